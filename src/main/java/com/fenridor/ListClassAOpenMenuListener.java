/*
 * Opens the activity's options menu when the menu view is clicked.
 */
package com.fenridor;

import android.view.View;

class ListClassAOpenMenuListener implements View.OnClickListener {
	
	final ListClassA listClassA;
	
	ListClassAOpenMenuListener( ListClassA activity ) {
		listClassA = activity;
	}
	
    public void onClick( View v ) {
    	listClassA.openOptionsMenu();
    }
	
}
