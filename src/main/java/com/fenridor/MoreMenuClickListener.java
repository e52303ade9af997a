package com.fenridor;

import android.view.View;

/**
 * Lets the header's more button open the options menu.
 */
class MoreMenuClickListener implements View.OnClickListener {
	final ViewClassCr owner;

	MoreMenuClickListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openOptionsMenu();
	}
}
