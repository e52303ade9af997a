/*
 * Applies the edit dialog for an item. It saves the edited text and the new zero-based position
 * for itemId. It then shifts every item between the old position, seqPosition, and the new one by
 * one slot. This uses itemCursor rows as they were before the save.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.fenridor.data.MyApp;

/**
 * Saves the selected item's text and new position and updates the positions of
 * the items in between.
 */
class MoveItemClickListener implements DialogInterface.OnClickListener {

	ListTaskItem parentActivity;
	MoveItemClickListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		long updateCount = 0;
		String itemText = parentActivity.itemEdit.getText().toString();
		// The field holds a one-based number, so "3" becomes position 2. Non-numeric text throws
		// NumberFormatException.
		int newZint2Val = Integer.parseInt(parentActivity.seqText.getText().toString())-1;
		
		// move the item to the chosen position
		updateCount = parentActivity.dbHelper.setMiscTextAndZint2(parentActivity.itemId, itemText, (long) newZint2Val);
		if (updateCount<=0) Toast.makeText(parentActivity, "Failed" + "\n" + "Todo not updated", Toast.LENGTH_LONG).show();;

		if (MyApp.debugEnabled) Log.e("ListTaskItem", "Trigger Id: " + parentActivity.itemId + " from: " + parentActivity.seqPosition + " to: " + newZint2Val);
		
		// update the positions of the existing items
		if (newZint2Val<parentActivity.seqPosition) {
			for (int i=newZint2Val; i<parentActivity.seqPosition; i++) {
				parentActivity.itemCursor.moveToPosition(i);
				long tmpId = parentActivity.itemCursor.getLong(0);
				parentActivity.dbHelper.setMiscZint2(tmpId, i+1);
			}			
		} else if (newZint2Val>parentActivity.seqPosition) {
			for (int i=newZint2Val; i>parentActivity.seqPosition; i--) {
				parentActivity.itemCursor.moveToPosition(i);
				long tmpId = parentActivity.itemCursor.getLong(0);
				parentActivity.dbHelper.setMiscZint2(tmpId, i-1);
			}
		}
		
		parentActivity.itemAdapter.refresh();

		parentActivity.updateEmptyView();
		// Discarding dialog 101 makes its fields be rebuilt from current values the next time it
		// is shown.
		parentActivity.removeDialog(101);
	}
}
