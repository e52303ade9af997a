/*
 * On a click, asks the activity to show its managed dialog with id 5.
 */
package com.fenridor;

import android.view.View;

class ListClassRShowDialogListener implements View.OnClickListener {
	
	final ListClassR listClassR;
	
	ListClassRShowDialogListener( ListClassR activity ) {
		listClassR = activity;
	}
	
    public void onClick( View v ) {
    	listClassR.showDialog( 5 );
    }
	
}
