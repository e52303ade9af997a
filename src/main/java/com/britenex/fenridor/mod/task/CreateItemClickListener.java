package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.fenridor.data.MyApp;

/**
 * Creates a new task item at the entered position and updates the positions of
 * the existing items to accomodate the new one.
 */
class CreateItemClickListener implements DialogInterface.OnClickListener {

	ListTaskItem parentActivity;
	CreateItemClickListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		long newId = 0;
		String itemText = parentActivity.itemEdit.getText().toString();
		// The entered position is 1-based and stored 0-based, so entering 1 stores 0. Empty or
		// non-numeric input makes parseInt throw.
		int newZint2Val = Integer.parseInt(parentActivity.seqText.getText().toString())-1;
		
		// create the new item at the specified position
		newId = parentActivity.taskRepo.insertItem(parentActivity.currentListId, itemText, newZint2Val);
		// A failed insert is only reported; the existing positions below are still shifted.
		if (newId<=0) 
			Toast.makeText(parentActivity, "Failed" + "\n" + "Todo not created", Toast.LENGTH_LONG).show();
		
		if (MyApp.debugEnabled) 
			Log.e("ListTaskItem", "Trigger Id: " + parentActivity.itemId + " from: " + parentActivity.seqPosition + " to: " + newZint2Val);
		
		// update the positions of the existing items
		if (newZint2Val<parentActivity.seqPosition) {
			// With target 1 and currentPosition 4, cursor rows 1, 2 and 3 move to positions 2, 3
			// and 4.
			for (int i=newZint2Val; i<parentActivity.seqPosition; i++) {
				parentActivity.itemCursor.moveToPosition(i);
				long tmpId = parentActivity.itemCursor.getLong(0);
				parentActivity.dbHelper.setMiscZint2(tmpId, i+1);
			}			
		} else if (newZint2Val>parentActivity.seqPosition) {
			// With a target below currentPosition, each row from the target down to
			// currentPosition+1 moves up by one.
			for (int i=newZint2Val; i>parentActivity.seqPosition; i--) {
				parentActivity.itemCursor.moveToPosition(i);
				long tmpId = parentActivity.itemCursor.getLong(0);
				parentActivity.dbHelper.setMiscZint2(tmpId, i-1);
			}
		}
		
		parentActivity.itemAdapter.refresh();
		
		parentActivity.updateEmptyView();
		// Dialog 101 is removed so that it is rebuilt on its next show.
		parentActivity.removeDialog(101);
	}
}
