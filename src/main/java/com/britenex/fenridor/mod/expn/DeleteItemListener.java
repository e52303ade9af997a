package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class DeleteItemListener implements DialogInterface.OnClickListener {
	final ListExpnItem owner;
	DeleteItemListener(ListExpnItem o) { owner = o; }

	/**
	 * clickedItemNo indexes headerCursor; the selected item is moved to the header at that
	 * position.
	 */
	@Override public void onClick(DialogInterface dialog, int clickedItemNo) {
		owner.headerCursor.moveToPosition(clickedItemNo);
		long itemId = owner.headerCursor.getLong(0);

		owner.dataStore.moveMiscToHeader(owner.selectedItemId, itemId);

		owner.itemCursor.requery();

		// Totals are refreshed after the requery because they are derived from the item rows.
		owner.refreshTotals();
		owner.refreshHeader();

		return;
	}
}
