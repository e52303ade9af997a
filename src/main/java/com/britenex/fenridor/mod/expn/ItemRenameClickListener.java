/*
 * Renames the list open on the item screen: it stores the rename field's text for headerId through
 * dbHelper, then refreshes the header.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class ItemRenameClickListener implements DialogInterface.OnClickListener 
{
	final ListExpnItem item;
	
	ItemRenameClickListener( ListExpnItem _item)
	{ this.item = _item;
	}
	
	public void onClick( DialogInterface dialog, int whichButton) 
	{
      this.item.headerName = this.item.renameInput.getText().toString();
		
		// Update the db & list
      this.item.dbHelper.setMiscText( this.item.headerId, this.item.headerName);
		
		// Re-bind the list
      this.item.updateHeader();
	}
}
