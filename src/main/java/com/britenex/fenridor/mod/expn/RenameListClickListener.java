package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class RenameListClickListener implements DialogInterface.OnClickListener 
{
	final ListExpnHeader header;
	
	/**
	 * Stores the new name on the header before saving, so later actions on this list use it.
	 */
	RenameListClickListener( ListExpnHeader _header)
	{ this.header = _header;
	}
	
	public void onClick( DialogInterface dialog, int whichButton) 
	{
		        
		// Retrieve user input for the new name
		this.header.currentName = this.header.renameInput.getText().toString();
		
		// Update the db & list
		this.header.dataHelper.setMiscText( this.header.currentId, this.header.currentName);
		
		// Re-bind the list
		this.header.cursor.requery();
	}

}
