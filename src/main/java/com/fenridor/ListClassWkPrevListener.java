/*
 * On a click, moves back one step. The second argument is 1 in day view (viewMode 0) and 0
 * otherwise.
 */
package com.fenridor;

import android.view.View;

class ListClassWkPrevListener implements View.OnClickListener {
	
	final ListClassWk listClassWk;
	
	ListClassWkPrevListener( ListClassWk activity ) {
		listClassWk = activity;
	}
	
    public void onClick( View v ) {
    	if ( listClassWk.viewMode == 0 ) {
    		listClassWk.moveByOffset( -1, 1 );
    	} else {
    		listClassWk.moveByOffset( -1, 0 );
    	}
    }
	
}
