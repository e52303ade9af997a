/*
 * Moves the current item to the list picked in a dialog by writing that row's id into the item's
 * zint3, the column that item queries match list ids on.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class DeleteItemListener implements DialogInterface.OnClickListener {
	final ListExpnItem owner;
	DeleteItemListener(ListExpnItem o) { owner = o; }

	@Override public void onClick(DialogInterface dialog, int clickedItemNo) {
		owner.dialogCursor.moveToPosition(clickedItemNo);
		long itemId = owner.dialogCursor.getLong(0);

		owner.dbHelper.setMiscZint3(owner.itemId, itemId);

		owner.itemCursor.requery();

		owner.updateEmptyView();
		owner.updateHeader();

		return;
	}
}
