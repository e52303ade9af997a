/*
 * On a click, shows a term picker dialog. ListClassRDateCallback handles the chosen term and
 * reaches the activity through this listener.
 */
package com.fenridor;

import android.view.View;

import com.britenex.fenridor.dialog.TermDialog;

class ListClassRAddClickListener implements View.OnClickListener {
	
	final ListClassR listClassR;
	
	ListClassRAddClickListener( ListClassR activity ) {
		listClassR = activity;
	}
	
    public void onClick( View v ) {
		new TermDialog( listClassR, listClassR.dbHelper, new ListClassRDateCallback( this ) ).show();
    }
	
}
