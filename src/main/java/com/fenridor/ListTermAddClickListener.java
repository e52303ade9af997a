/*
 * Opens the term editor with id -1 instead of an existing term's id.
 */
package com.fenridor;

import android.view.View;

import com.fenridor.data.Navigator;

class ListTermAddClickListener implements View.OnClickListener {
	final ListTerm	listTerm;

	ListTermAddClickListener(final ListTerm listTerm) { this.listTerm = listTerm; }
	
	@Override
	public void onClick(final View v) {
		Navigator.openEditTerm(listTerm, -1L);
	}
}
