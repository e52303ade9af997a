package com.fenridor;

import android.view.View;

/**
 * Add button of the summary page: picks the type of a new course attachment.
 */
class SummaryAddClickListener implements View.OnClickListener {
	final ViewClassCr owner;

	SummaryAddClickListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.attachmentManager.createTypeDialog().show();
	}
}
