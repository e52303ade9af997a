/*
 * Applies a pending whole-list change when its dialog button is pressed: action 24 sets every item
 * of the owner's list to endMillis, action 23 sets every amount from the amount field, and any
 * other value does nothing. Each branch toasts the changed row count and requeries the cursor.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenridor.R;

class ApplyUpdateListener implements DialogInterface.OnClickListener {
	final ListExpnItem owner;
	ApplyUpdateListener(ListExpnItem o) { owner = o; }

	@Override public void onClick(DialogInterface dialog, int which) {

		if (owner.pendingResetAction == 24){	// TIME
			int i = owner.itemDao.updateItemDate(owner.headerId, owner.endMillis);
			String str = "" + i + " " + owner.getString(R.string.share_items_updated);
			Toast.makeText(owner, str, Toast.LENGTH_LONG).show();
			owner.itemCursor.requery();
		}
		else if (owner.pendingResetAction == 23){	// AMOUNT

			String amountStr = owner.amountInput.getText().toString();
			double amount = 0d;

			try {
				// Unparsable text becomes 0, which sets every amount in the list to zero.
				amount = Double.parseDouble(amountStr);

			} catch (Exception e) {}

			int i = owner.itemDao.updateItemAmount(owner.headerId, amount);
			
			String str = "" + i + " " + owner.getString(R.string.share_items_updated);
			
			Toast.makeText(owner, str, Toast.LENGTH_LONG).show();
			
			owner.itemCursor.requery();
			
			owner.updateEmptyView();
			owner.updateHeader();
		}
	}
}
