/*
 * Opens dialog 901 on the header screen when the view it is attached to is tapped.
 */
package com.britenex.fenridor.mod.expn;

import android.view.View;

class ShowDialog901ClickListener implements View.OnClickListener 
{
	final ListExpnHeader header;
	
	ShowDialog901ClickListener( ListExpnHeader _header)
	{ this.header = _header;
	}
	
	public void onClick( View view)
	{ 
		// launch a modal-Dialog
		
		this.header.showDialog( 901);
	}
	
}
