/*
 * Returns the tapped contact to whoever started the picker. The row id is appended to the People
 * content URI and set as the data of a RESULT_OK intent, and then the picker finishes.
 */
package com.britenex.fenridor.mod.contact;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.Contacts;
import android.view.View;
import android.widget.AdapterView;

class ContactClickListener implements AdapterView.OnItemClickListener {
	final ContactPickr pickr;

	ContactClickListener(ContactPickr pickr) {
		this.pickr = pickr;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();
		// id is the row's _ID column, which a cursor adapter reports as the item id.
		Uri uri = ContentUris.withAppendedId(Contacts.People.CONTENT_URI, id);

		intent.setData(uri);

		pickr.setResult(Activity.RESULT_OK, intent);
		pickr.finish();
	}
}
