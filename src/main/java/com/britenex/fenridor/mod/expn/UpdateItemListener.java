/*
 * Saves the edit fields' name and amount to the item id the owner holds, toasts if no row changed,
 * then refreshes the list, empty view and header.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenridor.R;

class UpdateItemListener implements DialogInterface.OnClickListener {
	final ListExpnItem owner;
	UpdateItemListener(ListExpnItem o) { owner = o; }

	@Override public void onClick(DialogInterface dialog, int which) {

		long itemId = owner.itemId;

		String title = owner.updateNameInput.getText().toString();
		String amountStr = owner.updateAmountInput.getText().toString();

		double amount = 0d;

		try {
			// Unparsable amount text saves the item with amount 0 rather than rejecting the edit.
			amount = Double.parseDouble(amountStr);

		} catch (Exception e) {}

		int recordUpdateCount = owner.itemDao.updateItem(itemId, title, amount);

		if (recordUpdateCount <= 0) {
			Toast.makeText(owner, R.string.share_update_failed, Toast.LENGTH_LONG).show();
		}

		owner.itemCursor.requery();

		owner.updateEmptyView();
		owner.updateHeader();

		return;

	}
}
