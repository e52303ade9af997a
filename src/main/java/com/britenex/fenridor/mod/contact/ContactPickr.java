/*
 * Lets the user pick a contact from the Contacts provider and returns it to the caller. onCreate
 * fills a spinner with three fixed filters followed by one entry per contact group. Choosing an
 * entry sets filterMode and selectedGroupId, and refreshContacts then queries with the matching
 * URI, selection and sort and swaps in a new list adapter. The current cursor is shared with that
 * adapter and with the context-menu listener, which reads rows from it and stores the pressed
 * contact for onContextItemSelected.
 */
package com.britenex.fenridor.mod.contact;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Contacts.Groups;
import android.provider.Contacts.People;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenridor.R;
import com.fenridor.data.MyApp;

public class ContactPickr extends Activity {
	/**
	 * Other classes read these columns by index: 1 is the display name, 2 the number, 3 the phone
	 * type and 4 the custom label.
	 */
	static final String[] peopleProjection = new String[]{
			People._ID,
			People.DISPLAY_NAME,
			People.NUMBER,
			People.TYPE,
			People.LABEL,
			People.STARRED,
			People.TIMES_CONTACTED};
	static final String[] peopleProjectionAlt = new String[]{
			People._ID,
			People.DISPLAY_NAME,
			People.NUMBER,
			People.TYPE,
			People.LABEL,
			People.STARRED,
			People.TIMES_CONTACTED};

	private Spinner groupSpinner;
	private ListView contactList;

	/**
	 * Column 0, the group's system id, fills groupLabels, and column 1, its name, fills
	 * groupNames.
	 */
	private static final String[] groupProjection = new String[]{
			Groups.SYSTEM_ID,
			Groups.NAME};

	private Uri contentUri;
	private String[] projection;
	private String selection;
	private String[] selectionArgs;
	private String sortOrder;

	private String[] groupNames;
	/**
	 * Parallel to groupNames: entries 0 to 2 hold the fixed filter titles, and each entry from 3
	 * on holds a group's system id, which GroupSelectedListener copies into selectedGroupId.
	 */
	String[] groupLabels;
	private char sdkVersionChar;
	/**
	 * 0 is the first fixed filter, 1 all contacts, 2 contacts with a phone, and 3 members of
	 * selectedGroupId; higher spinner positions are clamped to 3.
	 */
	int filterMode;
	String selectedGroupId;
	private int groupCount = 0;
	String[] phoneTypeLabels;
	Cursor cursor;
	int contextPosition;
	long contextContactId;
	Uri contextContactUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Select Contact");

		getIntent().getExtras();

		// Only the first character of the release string is compared, e.g. "1.6" gives '1'. That
		// picks the 1.x branches here and in refreshContacts. Two-digit releases such as "10" are
		// marked '+' so they are not taken for 1.x.
		sdkVersionChar = Build.VERSION.RELEASE.charAt(0);
		if (sdkVersionChar == '1' && Build.VERSION.RELEASE.length() > 1 && Character.isDigit(Build.VERSION.RELEASE.charAt(1)))
			sdkVersionChar = '+';
		phoneTypeLabels = getResources().getStringArray(android.R.array.phoneTypes);
		filterMode = 0;

		setContentView(R.layout.mod_contact_contact_pickr);
		groupSpinner = (Spinner) findViewById(R.id.sp_group);
		contactList = (ListView) findViewById(R.id.lv_01);

		Cursor cursor = getContentResolver().query(Groups.CONTENT_URI, groupProjection, null, null, Groups.DEFAULT_SORT_ORDER);
		groupCount = cursor.getCount();

		// Three slots are reserved for the fixed filters, so with 4 groups both arrays hold 7
		// entries and group i sits at i + 3.
		groupLabels = new String[groupCount + 3];
		groupNames = new String[groupCount + 3];

		// On 1.x the first filter queries the provider's strequent path; otherwise it lists
		// contacts whose times_contacted is not zero.
		if (sdkVersionChar == '1') {
			groupLabels[0] = "Favorite";
			groupNames[0] = "Favorite";
		} else {
			groupLabels[0] = "Frequently contacted";
			groupNames[0] = "Frequently contacted";
		}
		groupLabels[1] = "All contacts";
		groupNames[1] = "All contacts";
		groupLabels[2] = "Contacts with phone number";
		groupNames[2] = "Contacts with phone number";

		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			groupLabels[i + 3] = cursor.getString(0);
			groupNames[i + 3] = cursor.getString(1);
		}

		cursor.close();

		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, android.R.id.text1, groupNames);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		groupSpinner.setAdapter(spinnerAdapter);
		groupSpinner.setOnItemSelectedListener(new GroupSelectedListener(this));

		contactList.setOnItemClickListener(new ContactClickListener(this));
		contactList.setOnCreateContextMenuListener(new ContactContextMenuListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		refreshContacts();
	}

	@Override
	protected void onPause() {
		// The cursor is built in onResume through refreshContacts and closed here, so each resume
		// opens a fresh one.
		cursor.close();

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void refreshContacts() {
		// All spinner positions from 3 up mean a group: for position 5, filterMode becomes 3, and
		// the group id was already taken from groupLabels[5].
		if (filterMode > 2)
			filterMode = 3;

		switch (filterMode) {
			case 0:
				if (sdkVersionChar == '1') {
					contentUri = Uri.withAppendedPath(People.CONTENT_URI, "strequent");
					projection = peopleProjection;

					selection = null;
					selectionArgs = null;
					sortOrder = null;

				} else {
					contentUri = People.CONTENT_URI;
					projection = peopleProjectionAlt;

					selection = "times_contacted!='0'";
					selectionArgs = null;
					sortOrder = People.DISPLAY_NAME + " ASC";
				}

				if (MyApp.debugEnabled) Log.e("ContactPickr", sdkVersionChar + "/" + Build.VERSION.RELEASE);
				break;
			case 1:
				contentUri = People.CONTENT_URI;
				projection = peopleProjectionAlt;

				selection = null;
				selectionArgs = null;
				sortOrder = People.DISPLAY_NAME + " ASC";

				break;
			case 2:
				contentUri = People.CONTENT_URI;
				projection = peopleProjectionAlt;

				selection = People.PRIMARY_PHONE_ID + " IS NOT NULL";
				selectionArgs = null;
				sortOrder = People.DISPLAY_NAME + " ASC";

				break;
			case 3:
				// Lists the members of the group whose system id was chosen in the spinner.
				contentUri = Uri.parse("content://contacts/groups/system_id/" + selectedGroupId + "/members");
				projection = peopleProjectionAlt;

				selection = null;
				selectionArgs = null;
				sortOrder = People.DISPLAY_NAME + " ASC";

				break;
			default:
				break;
		}

		// The old cursor is closed only after the new adapter is installed, so the list is never
		// left bound to a closed cursor.
		Cursor oldCursor = cursor;
		cursor = getContentResolver().query(contentUri, projection, selection, selectionArgs, sortOrder);

		ContactCursorAdapter adapter = new ContactCursorAdapter(this, this, R.layout.mod_contact_contacts_list_item, cursor,
				new String[]{People.DISPLAY_NAME},
				new int[]{R.id.name});

		contactList.setAdapter(adapter);

		if (oldCursor != null)
			oldCursor.close();
	}

	//Menu
	//Options
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Item 0 is the one entry ContactContextMenuListener adds; it opens the contact URI stored
		// when the menu was built.
		switch (item.getItemId()) {
			case 0:
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(contextContactUri);

				startActivity(intent);
				break;
		}

		return true;
	}
}
