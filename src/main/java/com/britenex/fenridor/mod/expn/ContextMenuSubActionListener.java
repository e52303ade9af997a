/*
 * Dispatches a two-entry dialog choice by position: 0 shows dialog 111, 1 shows 112, and any other
 * position does nothing.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class ContextMenuSubActionListener implements DialogInterface.OnClickListener {
	final ListExpnItem owner;
	ContextMenuSubActionListener(ListExpnItem o) { owner = o; }

	@Override public void onClick(DialogInterface dialog, int clickedItemNo) {

					switch (clickedItemNo) {

					case 0:

						owner.showDialog(111);

						break;

					case 1:
						owner.showDialog(112);
						break;

					default:
						break;

					} // end switch
	}
}
