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
      // The typed name is saved through renameList for headerId, then the rows are refreshed.
      this.item.newName = this.item.renameInput.getText().toString();
		
		// Update the db & list
      this.item.headerStore.renameList( this.item.headerId, this.item.newName);
		
		// Re-bind the list
      this.item.requeryItems();
	}
}
