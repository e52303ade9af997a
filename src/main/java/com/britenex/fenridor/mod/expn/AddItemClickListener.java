/*
 * Adds an item to the owner's current list from the inline title and amount fields, then requeries
 * the cursor, refreshes the empty view and header, and clears both fields.
 */
package com.britenex.fenridor.mod.expn;

import android.view.View;
import android.widget.Toast;

import com.fenridor.R;

class AddItemClickListener implements View.OnClickListener {
	final ListExpnItem owner;
	AddItemClickListener(ListExpnItem o) { owner = o; }

	@Override public void onClick(View v) {

		long listId = owner.headerId;

		String title = owner.newTaskInput.getText().toString();
		String amountStr = owner.newAmountInput.getText().toString();
		double amount = 0d;

		try {
			// Empty or unparsable text such as abc leaves the amount at 0, and the item is still
			// created.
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

		owner.newTaskInput.setText("");
		owner.newAmountInput.setText("");

		return;
	}
}
