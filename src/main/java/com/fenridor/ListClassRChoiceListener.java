/*
 * Passes the index of the pressed dialog choice and the context menu's selected event to
 * termStore.shareItem.
 */
package com.fenridor;

import android.content.DialogInterface;

class ListClassRChoiceListener implements DialogInterface.OnClickListener {
	
	final ListClassR listClassR;
	
	ListClassRChoiceListener( ListClassR activity ) {
		listClassR = activity;
	}
	
    public void onClick( DialogInterface dialog, int which ) {
    	listClassR.termStore.shareItem( which, listClassR.selectedEvent );
    }

	
}
