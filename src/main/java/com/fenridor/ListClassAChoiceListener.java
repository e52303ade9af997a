/*
 * Passes the index of the pressed dialog choice and the event picked from the context menu to
 * termStore.shareItem.
 */
package com.fenridor;

import android.content.DialogInterface;

class ListClassAChoiceListener implements DialogInterface.OnClickListener {
	
	final ListClassA listClassA;
	
	ListClassAChoiceListener( ListClassA activity ) {
		listClassA = activity;
	}
	
	public void onClick( DialogInterface dialog, int whichButton ) {
		listClassA.termStore.shareItem( whichButton, listClassA.selectedEvent );
	}
	
}
