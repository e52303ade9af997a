/*
 * Builds the long-press menu for one row of the attachment list. It moves the shared cursor to the
 * pressed row and keeps a summary of that row on the activity as its current attachment.
 */
package com.fenridor;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.fenridor.data.ItemSummary;

class ListAttachContextMenuListener implements View.OnCreateContextMenuListener {
	
	final ListAttach1 listAttach;
	
	ListAttachContextMenuListener( ListAttach1 activity ) {
		listAttach = activity;
	}
	
    public void onCreateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo ) {
        AdapterView.AdapterContextMenuInfo contextInfo = null;

        // If menuInfo is not an adapter row info, the method returns before any item is added.
        try {
        	contextInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        } catch (ClassCastException e) {
            return;
        }

        // ItemSummary is built from the cursor, so the cursor is moved to the pressed row first.
        listAttach.cursor.moveToPosition( contextInfo.position );
        listAttach.attachment = new ItemSummary( listAttach.cursor );

        // Delete (id 0) is always offered. Item id 1 is added only for the status values listed
        // below.
        menu.add( 0, 0, 0, R.string.share_delete );
        // only these attachment kinds offer a detail view
        if ( listAttach.attachment.status == 1
        		|| listAttach.attachment.status == 2
        		|| listAttach.attachment.status == 4
        		|| listAttach.attachment.status == 6
        		|| listAttach.attachment.status == 5
        		|| listAttach.attachment.status == 9 ) {
        	menu.add( 0, 1, 0, "Detail" );
        }
    }
	
}
