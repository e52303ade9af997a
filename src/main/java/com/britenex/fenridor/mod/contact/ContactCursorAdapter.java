/*
 * Fills each contact row with the name, the phone number if there is one, and a label for that
 * number. The label comes from the system phone type names or, for a custom type, from the
 * contact's own label column.
 */
package com.britenex.fenridor.mod.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.Contacts;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.fenridor.R;

class ContactCursorAdapter extends SimpleCursorAdapter {
	final ContactPickr pickr;
	
	public ContactCursorAdapter(ContactPickr pickr, Context context, int layout, Cursor cursor, String[] from, int[] to) {
		super(context, layout, cursor, from, to);
		
		this.pickr = pickr;
	}
	
	@Override
	public void bindView(View row, Context context, Cursor cursor) {
		super.bindView(row, context, cursor);
		
		TextView name = (TextView) row.findViewById(R.id.name);
		name.setText(cursor.getString(1));
		
		TextView number = (TextView) row.findViewById(R.id.number);
		TextView label = (TextView) row.findViewById(R.id.label);
		
		// Both start empty, so a row with a null or empty number shows a blank number and label.
		// The label also stays blank when the type column is null.
		String tmpNumber = "";
		String tmpLabel = "";
		
		if (!cursor.isNull(2)) {
			tmpNumber = cursor.getString(2);
			
			if (tmpNumber.length() != 0) {
				if (!cursor.isNull(3)) {
					int type = cursor.getInt(3);
					
					if (type != Contacts.People.Phones.TYPE_CUSTOM) {
						try {
							// Phone types start at 1 and the array at 0, so type 2 reads
							// phoneTypeLabels[1]. A type beyond the array falls back to entry 0.
							tmpLabel = pickr.phoneTypeLabels[type - 1];
						} catch (ArrayIndexOutOfBoundsException e) {
							tmpLabel = pickr.phoneTypeLabels[0];
						}
					} else {
						if (!cursor.isNull(4)) {
							tmpLabel = cursor.getString(4);
						}
					}
				}
			}
		}
		
		number.setText(tmpNumber);
		label.setText(tmpLabel);
	}
}
