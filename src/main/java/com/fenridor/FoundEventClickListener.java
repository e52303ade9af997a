package com.fenridor;

import android.content.DialogInterface;

import com.fenridor.data.Navigator;

/**
 * ids is parallel to the dialog's items, so the clicked position gives the event to edit.
 */
class FoundEventClickListener implements DialogInterface.OnClickListener {
	final ViewClassCr owner;
	private final long[] ids;

	FoundEventClickListener(ViewClassCr owner, long[] ids) {
		this.owner = owner;
		this.ids = ids;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Navigator.openEditEventForClass(owner, ids[which]);
	}
}
