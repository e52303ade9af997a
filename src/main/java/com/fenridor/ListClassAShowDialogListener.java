/*
 * On a click, asks the activity to show its managed dialog with id 5.
 */
package com.fenridor;

import android.view.View;

class ListClassAShowDialogListener implements View.OnClickListener {
	
	final ListClassA listClassA;
	
	ListClassAShowDialogListener( ListClassA activity ) {
		listClassA = activity;
	}
	
    public void onClick( View v ) {
    	listClassA.showDialog( 5 );
    }
    
}
