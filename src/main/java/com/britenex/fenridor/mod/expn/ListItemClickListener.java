package com.britenex.fenridor.mod.expn;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

//called when user taps on a list name
class ListItemClickListener implements AdapterView.OnItemClickListener 
{
	final ListExpnHeader header;
	
	ListItemClickListener( ListExpnHeader _header)
	{ this.header = _header;
	}
	
	/**
	 * eLongID is the row id of the tapped list and becomes the current header.
	 */
	public void onItemClick( AdapterView aView, View eView, int eIndex, long eLongID) 
	{
		// From here we need the header ID for navigating to the items
		this.header.currentId = eLongID;
		// Goto list items
		Intent intent = new Intent( this.header, ListExpnItem.class);
		// The key must match what ListExpnItem reads for the selected header.
		intent.putExtra( "mSelectedHeaderId", this.header.currentId);
		this.header.startActivity( intent);
	}
	
}
