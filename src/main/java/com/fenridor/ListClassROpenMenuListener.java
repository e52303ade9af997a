/*
 * Opens the activity's options menu when the menu view is clicked.
 */
package com.fenridor;

import android.view.View;

class ListClassROpenMenuListener implements View.OnClickListener {
	
	final ListClassR listClassR;
	
	ListClassROpenMenuListener( ListClassR activity ) {
		listClassR = activity;
	}
	
    public void onClick( View v ) {
    	listClassR.openOptionsMenu();
    }
	
}
