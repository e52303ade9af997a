/*
 * Saves the tapped detail level on the header screen and under the expn_detail_level preference,
 * then reloads the list.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class DetailLevelClickListener implements DialogInterface.OnClickListener 
{ // this is for the expenses detail level list
	final ListExpnHeader header;
	
	DetailLevelClickListener( ListExpnHeader _header)
	{ this.header = _header;
	}

	public void onClick( DialogInterface idialog, int indexSelected) 
	{
		// The index is kept as given, so 0 is the first choice.
		this.header.detailLevel = indexSelected;
		
		this.header.prefsEditor.putInt( "expn_detail_level", indexSelected);
		this.header.prefsEditor.commit();
		this.header.reloadList(); 
	}

}
