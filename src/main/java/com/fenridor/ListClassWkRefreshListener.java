/*
 * On a click, toggles the activity's view mode.
 */
package com.fenridor;

import android.view.View;

class ListClassWkRefreshListener implements View.OnClickListener {
	
	final ListClassWk listClassWk;
	
	ListClassWkRefreshListener( ListClassWk activity ) {
		listClassWk = activity;
	}
	
    public void onClick( View v ) {
    	listClassWk.toggleViewMode();
    }
	
}
