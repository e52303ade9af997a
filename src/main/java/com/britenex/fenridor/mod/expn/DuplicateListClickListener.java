package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;
import android.widget.Toast;

//duplicating an existing list
class DuplicateListClickListener implements DialogInterface.OnClickListener 
{
	/**
	 * The typed name is stored on the header even when duplication fails.
	 */
	final ListExpnHeader header;
	
	DuplicateListClickListener( ListExpnHeader _header)
	{ this.header = _header;
	}
	
	public void onClick(DialogInterface dialog, int whichButton) 
	{
		
		// Get user input for the new name
		this.header.currentName = this.header.duplicateInput.getText().toString();
		// Duplicate the list under the new name
		if( this.header.queryHelper.duplicateHeader( this.header.currentId, this.header.currentName) > 0L )
      { // successfully duplicated
			
			Toast.makeText( this.header, "List duplicated", Toast.LENGTH_SHORT).show();
			this.header.cursor.requery();
			this.header.updateEmptyView();
		}
		else
		{
			Toast.makeText( this.header, "Duplication failed", Toast.LENGTH_SHORT).show();
		}
	} // end onClick()
}
