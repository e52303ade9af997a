/*
 * Closes the attachment list screen when its cancel view is clicked.
 */
package com.fenridor;

import android.view.View;

class ListAttachCancelListener implements View.OnClickListener {
	
	final ListAttach1 listAttach;
	
	ListAttachCancelListener( ListAttach1 activity ) {
		listAttach = activity;
	}
	
    public void onClick( View v ) {
    	listAttach.finish();
    }
	
}
