/*
 * Dialog button handler that, like ConfirmClickListener, deletes the owner's selected items.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final ListExpnItem owner;
	CancelClickListener(ListExpnItem o) { owner = o; }

	@Override public void onClick(DialogInterface dialog, int which) {

		owner.deleteSelectedItems();

	}
}
