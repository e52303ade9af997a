package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class ListOptionsClickListener implements DialogInterface.OnClickListener 
{
	final ListExpnHeader header;
	
	ListOptionsClickListener( ListExpnHeader _header)
	{ this.header = _header;
	}
	
	public void onClick( DialogInterface idialog, int indexSelected) 
	{
		// Option 0 opens dialog 113 and option 1 opens dialog 112. Other indices do nothing.
		switch( indexSelected)
		{
		case 0:
		{ // launch the dialog for the first option
			this.header.showDialog( 113);			
		}
		break;
		
		case 1:
		{ // launch the dialog for the second option
			this.header.showDialog( 112);			
		}

		} // end switch( indexSelected)		
		
	} // end onClick()

}
