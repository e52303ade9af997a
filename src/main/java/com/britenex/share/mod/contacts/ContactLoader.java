/*
 * Looks up one contact by id through the Android contacts provider and fills a ContactInfo. A
 * first query reads id, name and the has-phone flag. Only if that row exists do two further
 * queries collect the contact's phone numbers and email addresses. The result is null when no row
 * matches or the provider returns no cursor.
 */
package com.britenex.share.mod.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.util.Log;

import com.share.BaseApplication;

import java.util.ArrayList;

public class ContactLoader {
	private Context context;

	public ContactLoader(Context context) {
		this.context = context;
	}
	
	public ContactInfo loadContact(String contactId) {
		ContactInfo cd = null;
		if(BaseApplication.debugEnabled) Log.e("CONTACT", "contactid: " + contactId);
		Cursor crsr = null;
		
		//ID, display_name, has_phone
		Uri uri;
		uri = Contacts.CONTENT_URI;

		String[] projection1 = new String[] {
			Contacts._ID,
		    Contacts.DISPLAY_NAME,
		    Contacts.HAS_PHONE_NUMBER,
		    };
		String selection;
		selection = Contacts._ID + " = ?";
		// This one array, holding the id, is reused by all three queries, since each selection has
		// exactly one "?" placeholder bound to the contact id.
		String[] selectionArgs = new String[] { String.valueOf(contactId) };

		crsr = context.getContentResolver().query(uri, projection1, selection, selectionArgs, null);
		// moveToFirst returns false on an empty result, so cd stays null and only the cursor close
		// below runs.
		if (crsr != null && crsr.moveToFirst()) {
			cd = new ContactInfo();
			// Indexes 0 to 2 follow the column order of projection1.
			cd.id = crsr.getString(0);
			cd.displayName = crsr.getString(1); 
			cd.hasPhoneNumber = crsr.getString(2);
			if(BaseApplication.debugEnabled) Log.e("CONTACT", "cd.id: " + cd.id);
			if(BaseApplication.debugEnabled) Log.e("CONTACT", "cd.display_name: " + cd.displayName);
			if(BaseApplication.debugEnabled) Log.e("CONTACT", "cd.has_phone_number: " + cd.hasPhoneNumber);

			Cursor dataCrsr;

			//Phone numbers
			uri = Phone.CONTENT_URI;
			String[] projection2 = new String[] {
			    Phone.NUMBER,
			    };
			selection = Phone.CONTACT_ID + " = ?";

			// The list is replaced here, so a contact without a phone flag still gets an empty,
			// non-null list.
			cd.phoneNumbers = new ArrayList<String>();
			// The phone query runs only when the provider reports the flag as the string "1".
			// Otherwise no phone numbers are added.
			if(cd.hasPhoneNumber.equals("1")) {
				dataCrsr = context.getContentResolver().query(uri, projection2, selection, selectionArgs, null);
				if (dataCrsr != null) {
					while (dataCrsr.moveToNext()) {
						String phoneNumber = dataCrsr.getString(0); //index: 0
						cd.phoneNumbers.add(phoneNumber);
					}
					dataCrsr.close();
				}
			}

			//Emails
			uri = Email.CONTENT_URI;
			String[] projection3 = new String[] {
			    Email.DATA,
			    };
			selection = Email.CONTACT_ID + " = ?";

			cd.emails = new ArrayList<String>();
			// Emails are queried whatever the phone flag says.
			dataCrsr = context.getContentResolver().query(uri, projection3, selection, selectionArgs, null);
			if (dataCrsr != null) {
			    while (dataCrsr.moveToNext()) {
			        String email = dataCrsr.getString(0); //index: 0
			        cd.emails.add(email);
			    }
			    dataCrsr.close();
			}
		}
		// The main cursor is closed only after the data queries, whether or not a row was found.
		if (crsr != null) {
			crsr.close();
		}

		return cd;
	}


}
