package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class AddListClickListener implements DialogInterface.OnClickListener 
{
	final ListExpnHeader header;
	
	AddListClickListener( ListExpnHeader _header)
	{ this.header = _header;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) 
	{
        // User clicked OK so do some stuff
		String iln = this.header.newListNameInput.getText().toString();
		// Add a new list with this name
		long listDate = java.lang.System.currentTimeMillis(); // milliseconds
		this.header.queryHelper.createHeader( iln, listDate);
		// Update & rebind the list
		this.header.cursor.requery();
		this.header.updateEmptyView();
	}

}
