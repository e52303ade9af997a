/*
 * Builds the long-press menu for a term row. It stores the pressed row's position, id and name on
 * the term list for the menu handlers, then adds edit, delete, attachment and shortcut items.
 */
package com.fenridor;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

class ListTermContextMenuListener implements View.OnCreateContextMenuListener {
	final ListTerm	listTerm;

	ListTermContextMenuListener(final ListTerm listTerm) { this.listTerm = listTerm; }
	
	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfoIn) {
		AdapterView.AdapterContextMenuInfo info;
		// If the menu info is of another type, the cast fails and the method returns before adding
		// anything.
		try {
			info = (AdapterView.AdapterContextMenuInfo) menuInfoIn;
		}
		catch (final ClassCastException e) {
			return;
		}
		listTerm.selectedTermIndex = info.position;
		listTerm.termCursor.moveToPosition(listTerm.selectedTermIndex);
		
		listTerm.selectedObjId = info.id;
		listTerm.selectedObjName = listTerm.termCursor.getString(1);
		
		final int attachCount = listTerm.termCursor.getInt(5);
		// The attachment count from column 5 is shown only when above zero, so a count of 3
		// appends " (3)".
		String attachString = "";
		if (attachCount > 0) attachString = " (" + attachCount + ")";
		
		menu.setHeaderTitle(listTerm.getString(R.string.common_term) + ": " + listTerm.selectedObjName);
		menu.add(Menu.NONE, 0, Menu.NONE, R.string.common_edit_term);
		menu.add(Menu.NONE, 1, Menu.NONE, R.string.common_delete_term);
		menu.add(Menu.NONE, 2, Menu.NONE, listTerm.getString(R.string.common_attachment) + attachString);
		menu.add(Menu.NONE, 3, Menu.NONE, R.string.common_shortcut);
	}
}
