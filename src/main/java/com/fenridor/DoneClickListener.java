package com.fenridor;

import android.view.View;

/**
 * The header's done button, shown on the Events tab, switches multi-select mode on.
 */
class DoneClickListener implements View.OnClickListener {
	final ViewClassCr owner;

	DoneClickListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleSelectMode();
	}
}
