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
		this.item.clickedPosition = eindex;
		
		// Mode 0 edits the tapped item; any other mode toggles its selection.
		if( this.item.selectionMode == 0)
		{ // not in selection mode: edit the clicked item
			this.item.cursor.moveToPosition( this.item.clickedPosition);
			// Column 0 is the id, 1 the name and 3 the amount as a long.
			this.item.itemId = this.item.cursor.getLong( 0);
			
			// Get the details
			this.item.itemName = this.item.cursor.getString( 1);
			long millis = this.item.cursor.getLong( 3);
			this.item.itemAmount = MiscUtils.centsToDouble( millis);
	
			this.item.showDialog( 101);		
		}
		else
		{ // selection mode: add the clicked position to the selection, or remove it if already there
			this.item.adapter.toggleSelection( eindex);
			this.item.refreshSelection();
		}
		
	} // end onItemClick()

}
