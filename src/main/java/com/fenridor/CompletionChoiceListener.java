package com.fenridor;

import android.content.DialogInterface;

/**
 * Item 0 is "not completed" and item 1 "completed", so the index is the new attend value.
 */
class CompletionChoiceListener implements DialogInterface.OnClickListener {
	final ViewClassCr owner;

	CompletionChoiceListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.setAttended(which);
	}
}
