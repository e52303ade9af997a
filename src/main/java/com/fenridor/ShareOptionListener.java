package com.fenridor;

import android.content.DialogInterface;

/**
 * Shares selectedEvent the way the clicked share option names.
 */
class ShareOptionListener implements DialogInterface.OnClickListener {
	final ViewClassCr owner;

	ShareOptionListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.shareHelper.shareItem(which, owner.selectedEvent);
	}
}
