/*
 * Dispatches a choice from a dialog list by position: 0 rebuilds and shows dialog 104, 1 shows
 * 105, 2 shows 203, 3 opens the end date picker, and any other position does nothing.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class ContextMenuActionListener implements DialogInterface.OnClickListener {
	final ListExpnItem owner;
	ContextMenuActionListener(ListExpnItem o) { owner = o; }

	@Override public void onClick(DialogInterface dialog, int clickedItemNo) {

					switch (clickedItemNo) {

					case 0:

						// recreate dialog 104 so it is built fresh
						owner.removeDialog(104);

						owner.showDialog(104);

						break;

					case 1:
						owner.showDialog(105);
						break;

					case 2:
						owner.showDialog(203);
						break;

					case 3:
						owner.showEndDatePicker();
						break;

					default:
						break;

					} // end switch
	}
}
