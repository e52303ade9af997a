/*
 * Shows the ListClassWk dialog with id 1 when the attached view is clicked.
 */
package com.fenridor;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final ListClassWk owner;

	ShowDialogClickListener(ListClassWk owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showDialog(1);
	}
}
