package com.britenex.fenridor.mod.expn;

import android.view.View;

// the main purpose is to define what action is taken when the layout element is tapped
class ChangeDateClickListener implements View.OnClickListener
{
	final ListExpnHeader header;
	
	ChangeDateClickListener( ListExpnHeader _header)
	{ this.header = _header;
	}
	
	public void onClick(View v) 
	{ // launch a modal-Dialog
		
		// Opens managed dialog 102. The date callback then writes to the current headerId.
		this.header.showDialog(102);
	}
	
}
