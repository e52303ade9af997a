/*
 * Handles the confirm button of a delete dialog: it removes the list whose id is in currentId,
 * then refreshes the list or names the failure in a short toast.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenridor.R;

class DeleteListClickListener implements DialogInterface.OnClickListener 
{
	final ListExpnHeader header;
	
	DeleteListClickListener( ListExpnHeader _header)
	{ this.header = _header;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) 
	{
		
		String msg = "";
		this.header.queryHelper.removeHeader( this.header.currentId);
		// A header delete count of zero means nothing was removed, so the list is not requeried.
		if( this.header.queryHelper.headerDeleteCount > 0 )
		{
			msg = this.header.queryHelper.itemDeleteCount+" items deleted with the list";
			this.header.cursor.requery();
			this.header.updateEmptyView();
		}
		else
		{
			msg = this.header.getString( R.string.share_delete_failed);
		}
		Toast.makeText( this.header, msg, Toast.LENGTH_SHORT).show();
		
	} // end onClick()
	
} // end handler
