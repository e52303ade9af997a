/*
 * Builds the long-press menu for a task item. It first stores the pressed row's id, list position,
 * text and due time on the activity. It then adds entries with ids 100 to 104 under a title
 * showing the item text. The later menu handlers act on those stored fields.
 */
package com.britenex.fenridor.mod.task;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.fenridor.R;

class ItemContextMenuListener implements View.OnCreateContextMenuListener {
	ListTaskItem parentActivity;
	ItemContextMenuListener(ListTaskItem parentActivity) {
		this.parentActivity = parentActivity;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// No menu is built while selectionMode is 1.
		if (parentActivity.selectionMode==1) return;
		
		AdapterView.AdapterContextMenuInfo info;
        // Menu info that is not an adapter menu info fails the cast, and no menu is built.
        try {
            info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        } catch (ClassCastException e) {
            return;
        }
        
		parentActivity.itemId = info.id;
		parentActivity.itemIndex = info.position;
		// Cursor column 1 is read as the item text and column 6 as the due time, so the activity's
		// item cursor must keep that column layout.
		parentActivity.itemCursor.moveToPosition(parentActivity.itemIndex);
		parentActivity.itemText = parentActivity.itemCursor.getString(1);
		parentActivity.itemTime = parentActivity.itemCursor.getLong(6);
		
		// set the context menu title and items
		menu.setHeaderTitle(parentActivity.itemText);
		menu.add(0, 100, 0, R.string.share_edit);
		menu.add(0, 101, 0, R.string.share_delete);
		menu.add(0, 102, 0, R.string.share_m_task_move_item_to_other);
		menu.add(0, 103, 0, R.string.share_change_due_date);
		menu.add(0, 104, 0, R.string.share_duplicate);
	}

}
