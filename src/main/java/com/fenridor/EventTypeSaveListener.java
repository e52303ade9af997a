/*
 * Saves the event type being edited. It reads the dialog fields, cuts the short description to 4
 * characters and the code to 2, and rejects any empty field with a toast. When the update
 * succeeds, it requeries the cursor and reloads the cached type list.
 */
package com.fenridor;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.fenridor.data.MyApp;
import com.britenex.share.utils.MiscUtils;

/**
 * Listen for event type save button events
 */
class EventTypeSaveListener implements DialogInterface.OnClickListener {
	final PrefEventType owner;
	EventTypeSaveListener(final PrefEventType context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// save settings;
		long id = owner.rowId;
		String name = owner.descriptionEdit.getText().toString();
		String desc = MiscUtils.truncate(owner.shortDescEdit.getText().toString(), 4);
		String code = MiscUtils.truncate(owner.abbrEdit.getText().toString(), 2);
		// The first radio button maps to 0; any other selection, or none at all (id -1), maps to
		// 1.
		int isGrade = owner.radioGroup.getCheckedRadioButtonId() == R.id.rb_01 ? 0 : 1;
		int flags = 0;
		if (name.length() == 0 || desc.length() == 0 || code.length() == 0) {
			Toast.makeText(owner, "Error. field cannot be empty!\nPlease enter type info.",
				Toast.LENGTH_LONG).show();
		}
		else {
			if (MyApp.debugEnabled) {
				Log.e("ListTodo", String.valueOf(id) +"/"+ name +"/"+ code);
			}
			// An update count of 0 or less is reported as a failure, and nothing is refreshed.
			if (owner.dbAdapter.updateNoteAttachment(id, name, desc, code, isGrade, flags) > 0) {
				owner.cursor.requery();
				owner.eventTypes.loadEventTypes();
			}
			else {
				Toast.makeText(owner, R.string.share_update_failed, Toast.LENGTH_LONG).show();
			}
		}
	}
}
