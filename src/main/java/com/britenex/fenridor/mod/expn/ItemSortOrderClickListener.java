/*
 * Saves the tapped sort choice on the item screen and under the expn_item_sort_order preference,
 * then reloads the items in that order.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class ItemSortOrderClickListener implements DialogInterface.OnClickListener 
{
	final ListExpnItem item;
	
	ItemSortOrderClickListener( ListExpnItem _item)
	{ this.item = _item;
	}
	
	public void onClick( DialogInterface idialog, int indexSelected) 
	{ 
		this.item.itemSortOrder = indexSelected;
		
		this.item.prefsEditor.putInt( "expn_item_sort_order", indexSelected);
		this.item.prefsEditor.commit(); // make it take effect
		
		// Re-sort the cursor with new order
		this.item.loadItems();
	}

}
