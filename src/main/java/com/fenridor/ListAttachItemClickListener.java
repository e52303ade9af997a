/*
 * Opens the attachment in a tapped row. It moves the shared cursor to that row and keeps an
 * ItemSummary of it on the activity. It then passes the summary's status and secondaryText to
 * AttachmentOpener if the attachment manager accepts them.
 */
package com.fenridor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenridor.data.AttachmentOpener;
import com.fenridor.data.ItemSummary;

class ListAttachItemClickListener implements AdapterView.OnItemClickListener {
	
	final ListAttach1 listAttach;
	
	ListAttachItemClickListener( ListAttach1 activity ) {
		listAttach = activity;
	}
	
    public void onItemClick( AdapterView parent, View v, int position, long id ) {
    	listAttach.cursor.moveToPosition( position );
    	listAttach.attachment = new ItemSummary( listAttach.cursor );

    	if ( listAttach.attachmentManager.isValidAttach( listAttach.attachment.status, listAttach.attachment.secondaryText ) == true ) {
    		AttachmentOpener.openAttachment( listAttach, listAttach.attachment.secondaryText, listAttach.attachment.status );
        } else {
        	// Otherwise the user sees only a short toast, and nothing is opened.
        	Toast.makeText( listAttach, "Cannot find attached file", Toast.LENGTH_SHORT ).show();
        }
    }
	
}
