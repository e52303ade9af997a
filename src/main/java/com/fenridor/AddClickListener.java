package com.fenridor;

import android.view.View;

/**
 * Header add button of ViewClassCr: opens the new-event dialog (id 3).
 */
class AddClickListener implements View.OnClickListener {
	final ViewClassCr owner;

	AddClickListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showDialog(3);
	}
}
