package com.britenex.fenridor.mod.task;

import android.view.View;
import android.widget.Toast;

/**
 * Adds the entered text as a new item at position 0 of the list
 */
class AddItemClickListener implements View.OnClickListener {
	ListTaskItem parentActivity;
	AddItemClickListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onClick(View v) {
		long newId = 0;
		// New items always go to position 0; the positions of existing items are not shifted here.
		int addPosition = 0;
		
		long headerId = parentActivity.currentListId;
		String itemText = parentActivity.newTaskEdit.getText().toString();
		
		// create the new item at the specified position
		newId = parentActivity.taskRepo.insertItem(headerId, itemText, addPosition);
		// Even on failure, the input below is still cleared.
		if (newId<=0) Toast.makeText(parentActivity, "Failed" + "\n" + "Todo not created", Toast.LENGTH_LONG).show();
		
		// The cursor is requeried before the adapter refresh, so the new row is included.
		parentActivity.itemCursor.requery();
		parentActivity.itemAdapter.refresh();
		parentActivity.updateEmptyView();
		parentActivity.newTaskEdit.setText("");
	}
}
