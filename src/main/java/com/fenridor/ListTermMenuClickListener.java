/*
 * Opens the term list's options menu on click, making the view act as a menu button.
 */
package com.fenridor;

import android.view.View;

class ListTermMenuClickListener implements View.OnClickListener {
	final ListTerm	listTerm;

	ListTermMenuClickListener(final ListTerm listTerm) { this.listTerm = listTerm; }
	
	@Override
	public void onClick(final View v) {
		listTerm.openOptionsMenu();
	}
}
