/*
 * Row tap on the item screen. In selection mode 0 it loads the row's id, text and column-6 time
 * into the screen and reopens dialog 101. In any other mode it toggles the row's selection and
 * updates the count.
 */
package com.britenex.fenridor.mod.task;

import android.view.View;
import android.widget.AdapterView;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
    final ListTaskItem item;

    TaskItemClickListener(ListTaskItem item) {
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        item.itemIndex = position;
        if (item.selectionMode == 0) {
            item.itemCursor.moveToPosition(item.itemIndex);
            item.itemId = item.itemCursor.getLong(0);
            item.itemText = item.itemCursor.getString(1);
            item.itemTime = item.itemCursor.getLong(6);
            // Removing first makes showDialog build a new dialog from the values just loaded.
            item.removeDialog(101);
            item.showDialog(101);
        } else {
            item.itemAdapter.toggleSelection(position);
            item.updateSelectionCount();
        }
    }
}
