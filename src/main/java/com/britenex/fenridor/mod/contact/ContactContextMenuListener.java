/*
 * Builds the long-press menu for a contact row. It records the row's id, position and content URI
 * on the picker, where onContextItemSelected reads the URI to open the contact.
 */
package com.britenex.fenridor.mod.contact;

import android.content.ContentUris;
import android.provider.Contacts;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

class ContactContextMenuListener implements View.OnCreateContextMenuListener {
	final ContactPickr pickr;

	ContactContextMenuListener(ContactPickr pickr) {
		this.pickr = pickr;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info;

		try {
			info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		} catch (ClassCastException e) {
			// Without adapter info the pressed row is unknown, so no menu is built.
			return;
		}

		pickr.contextContactId = info.id;
		pickr.contextPosition = info.position;

		pickr.contextContactUri = ContentUris.withAppendedId(Contacts.People.CONTENT_URI, pickr.contextContactId);
		// The shared cursor is moved to the pressed row so that column 1, the display name, can be
		// read for the header.
		pickr.cursor.moveToPosition(pickr.contextPosition);

		menu.setHeaderTitle("Contact: " + pickr.cursor.getString(1));

		menu.add(0, 0, 0, "View contact");
	}
}
