/*
 * Stores the chosen sort option on the activity, commits it to preferences under a fixed key, and
 * rebuilds the list.
 */
package com.fenridor;

import android.content.DialogInterface;

class ListClassASortListener implements DialogInterface.OnClickListener {
	
	final ListClassA listClassA;
	
	ListClassASortListener( ListClassA activity ) {
		listClassA = activity;
	}
	
    public void onClick( DialogInterface dialog, int which ) {
		listClassA.sortOption = which;
		listClassA.prefsEditor.putInt( "listclassra_sort_option0", which );
		listClassA.prefsEditor.commit();
		listClassA.refreshList();
    }
	
}
