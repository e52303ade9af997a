/*
 * Marks reset action 23 as pending on the item screen, then opens dialog 999; the tapped button
 * does not matter.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class ShowDialog999ClickListener implements DialogInterface.OnClickListener 
{
	final ListExpnItem item;
	
	ShowDialog999ClickListener( ListExpnItem _item)
	{ this.item = _item;
	}
	
	public void onClick( DialogInterface idialog, int which)
	{
		this.item.pendingResetAction = 23;
		this.item.showDialog( 999);
	}
	
} // end handler
