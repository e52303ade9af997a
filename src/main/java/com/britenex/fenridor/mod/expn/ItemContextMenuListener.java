/*
 * Builds the long-press menu for one item row unless the owner's selectionMode is 1. Before adding
 * entries 100 to 104, it copies the pressed row's id, title, amount and time into owner fields so
 * that later handlers act on that row.
 */
package com.britenex.fenridor.mod.expn;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.fenridor.R;
import com.britenex.share.utils.MiscUtils;

class ItemContextMenuListener implements View.OnCreateContextMenuListener {
	final ListExpnItem owner;
	ItemContextMenuListener(ListExpnItem o) { owner = o; }

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
		if (owner.selectionMode != 1) {

			AdapterView.AdapterContextMenuInfo info;
			// Menu info from anything but an adapter view fails this cast, and no menu is built.
			try {
				info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			} catch (ClassCastException e) {
				return;
			}

			owner.unusedCount = info.position;

			// get data for item that was clicked ----------------------------------------------------------------------

			owner.itemCursor.moveToPosition(owner.unusedCount);

			// get id and title - 0, 1
			owner.itemId = owner.itemCursor.getLong(0);
			owner.itemName = owner.itemCursor.getString(1);

			// get amount as double - 3
			long cents = owner.itemCursor.getLong(3);
			// Column 3 holds cents, kept on the owner as a double amount.
			owner.itemAmount = MiscUtils.centsToDouble(cents);

			// get date/time in full millis - 5
			owner.selectedDate = owner.itemCursor.getLong(5);

			menu.setHeaderTitle(owner.itemName);

			menu.add(0, 100, 0, R.string.share_edit);
			menu.add(0, 101, 0, R.string.share_delete);
			menu.add(0, 102, 0, R.string.share_m_task_move_item_to_other);
			menu.add(0, 103, 0, R.string.share_change_created);
			menu.add(0, 104, 0, R.string.share_duplicate);
		}
	}
}
