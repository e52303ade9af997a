package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class SortOrderClickListener implements DialogInterface.OnClickListener 
{ // this is for the Sort Order list 
	final ListExpnHeader header;
	
	SortOrderClickListener( ListExpnHeader _header)
	{ this.header = _header;
	}
	
	public void onClick(DialogInterface idialog, int indexSelected) 
	{
		// The list index is stored directly as the sort code, so the option order must match the
		// codes.
		this.header.sortOrder = indexSelected;
		
		this.header.prefsEditor.putInt( "expn_sort_order", indexSelected);
		// commit writes before the reload reads the preference.
		this.header.prefsEditor.commit(); // make it take effect
		
		// Re-sort the cursor with this new sort order
		this.header.reloadList();
	}

}
