/*
 * Opens the ListClassWk options menu when the attached view is clicked.
 */
package com.fenridor;

import android.view.View;

class OpenMenuClickListener implements View.OnClickListener {
	final ListClassWk owner;

	OpenMenuClickListener(ListClassWk owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openOptionsMenu();
	}
}
