/*
 * Creates an item in the owner's current list from the dialog's name and amount fields, toasts if
 * the insert returns an id of 0 or less, then refreshes the list, empty view and header.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenridor.R;

class CreateItemListener implements DialogInterface.OnClickListener {
	final ListExpnItem owner;
	CreateItemListener(ListExpnItem o) { owner = o; }

	@Override public void onClick(DialogInterface dialog, int which) {

		long listId = owner.headerId;

		String title = owner.expenseNameInput.getText().toString();
		String amountStr = owner.expenseAmountInput.getText().toString();
		double amount = 0d;

		try {
			// Bad amount text is stored as 0, and the fields are not cleared here.
			amount = Double.parseDouble(amountStr);

		} catch (Exception e) {}

		long nowMillis = System.currentTimeMillis();

		long recordNumber = owner.itemDao.createItem(listId, title, amount, nowMillis);

		if (recordNumber <= 0) {
			Toast.makeText(owner, R.string.share_creation_failed, Toast.LENGTH_LONG).show();
		}

		owner.itemCursor.requery();

		owner.updateEmptyView();
		owner.updateHeader();

		return;

	}
}
