package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class SortOrderClickListener implements DialogInterface.OnClickListener {
	
	ListTaskItem parentActivity;
	SortOrderClickListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes TaskItemManager.ITEM_SORT_ORDERS; index 6 is the custom order "zint2 ASC".
		parentActivity.itemSortOrder = which;
		
		// save the sort order preference setting and update the list
		parentActivity.prefsEditor.putInt("todo_item_sort_order", which);
		parentActivity.prefsEditor.commit();
		
		// items may need initialization if switching to custom sort order
		if (parentActivity.itemSortOrder==6) {
			// Renumbers items 0 to n-1 in the current cursor order, so the custom order starts out
			// matching that order. Earlier custom positions are overwritten.
			int cnt = parentActivity.itemCursor.getCount();
			for (int i=0; i<cnt; i++) {
				parentActivity.itemCursor.moveToPosition(i);
				long tmpId = parentActivity.itemCursor.getLong(0);
				parentActivity.dbHelper.setMiscZint2(tmpId, i);
			}
		}
		
		parentActivity.loadItems();
	}
}
