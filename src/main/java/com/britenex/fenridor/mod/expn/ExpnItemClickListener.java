package com.britenex.fenridor.mod.expn;

import android.view.View;
import android.widget.AdapterView;

import com.britenex.share.utils.MiscUtils;

class ExpnItemClickListener implements AdapterView.OnItemClickListener 
{
	final ListExpnItem item;
	
	ExpnItemClickListener( ListExpnItem _item)
	{ this.item = _item;
	}

	public void onItemClick( AdapterView aview, View eview, int eindex, long eid) 
	{
		// user clicked a list entry
		this.item.unusedCount = eindex;
		
		// Mode 0 edits the tapped item; any other mode toggles its selection.
		if( this.item.selectionMode == 0)
		{ // not in selection mode: edit the clicked item
			this.item.itemCursor.moveToPosition( this.item.unusedCount);
			// Column 0 is the id, 1 the name and 3 the amount as a long.
			this.item.itemId = this.item.itemCursor.getLong( 0);
			
			// Get the details
			this.item.itemName = this.item.itemCursor.getString( 1);
			long millis = this.item.itemCursor.getLong( 3);
			this.item.itemAmount = MiscUtils.centsToDouble( millis);
	
			this.item.showDialog( 101);		
		}
		else
		{ // selection mode: add the clicked position to the selection, or remove it if already there
			this.item.listAdapter.toggleSelection( eindex);
			this.item.updateSelectionState();
		}
		
	} // end onItemClick()

}
