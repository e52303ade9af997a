/*
 * On a click, builds the attachment manager's type dialog and shows it at once.
 */
package com.fenridor;

import android.view.View;

class ListAttachAddListener implements View.OnClickListener {
	
	final ListAttach1 listAttach;
	
	ListAttachAddListener( ListAttach1 activity ) {
		listAttach = activity;
	}
	
    public void onClick( View v ) {
    	listAttach.attachmentManager.createTypeDialog().show();
    }
	
}
