/*
 * Stores the chosen sort option on the activity, commits it under the same key
 * ListClassASortListener writes, and queries the reminders again.
 */
package com.fenridor;

import android.content.DialogInterface;

class ListClassRSortListener implements DialogInterface.OnClickListener {
	
	final ListClassR listClassR;
	
	ListClassRSortListener( ListClassR activity ) {
		listClassR = activity;
	}
	
    public void onClick( DialogInterface dialog, int which ) {
		listClassR.sortOption = which;
		listClassR.prefsEditor.putInt( "listclassra_sort_option0", which );
		listClassR.prefsEditor.commit();
		listClassR.queryReminders();
    }

	
}
