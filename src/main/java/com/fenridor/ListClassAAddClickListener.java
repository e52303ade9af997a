/*
 * On a click, shows a term picker dialog built on the activity's database helper.
 * ListClassADateCallback handles the chosen term and reaches the activity through this listener.
 */
package com.fenridor;

import android.view.View;

import com.britenex.fenridor.dialog.TermDialog;

class ListClassAAddClickListener implements View.OnClickListener {
	
	final ListClassA listClassA;
	
	ListClassAAddClickListener( ListClassA activity ) {
		listClassA = activity;
	}
	
    public void onClick( View v ) {
		new TermDialog( listClassA, listClassA.dbHelper, new ListClassADateCallback( this ) ).show();
    }
	
}
