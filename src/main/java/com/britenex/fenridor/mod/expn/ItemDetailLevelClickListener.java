/*
 * Saves the tapped item detail level on the item screen and under expn_item_detail_level, then
 * reloads the items.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class ItemDetailLevelClickListener implements DialogInterface.OnClickListener 
{
	final ListExpnItem item;
	
	ItemDetailLevelClickListener( ListExpnItem _item)
	{ this.item = _item;
	}

	public void onClick( DialogInterface idialog, int indexSelected) 
	{
		this.item.detailLevel = indexSelected;
		
		this.item.prefsEditor.putInt( "expn_item_detail_level", indexSelected);
		this.item.prefsEditor.commit();
		this.item.loadItems(); 
	}

}
