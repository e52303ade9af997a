/*
 * Saves the item dialog's text. An itemId of -1 inserts a new item into the current list; any
 * other id updates that item. A failure shows a toast. On every path the items are refreshed, the
 * empty view updated and dialog 101 removed.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenridor.R;

class SaveItemClickListener implements DialogInterface.OnClickListener {
    final ListTaskItem item;

    SaveItemClickListener(ListTaskItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (item.itemId == -1) {
            long listId = item.currentListId;
            String temp = item.itemEdit.getText().toString();
            long count1 = item.taskRepo.insertItem(listId, temp, 0);
            // An insert result of zero or below is treated as failure.
            if (count1 <= 0) {
                Toast.makeText(item, R.string.share_creation_failed,
                        Toast.LENGTH_LONG).show();
            }
        } else {
            long count1 = item.itemId;
            String temp = item.itemEdit.getText().toString();
            int count2 = item.taskRepo.updateItem(count1, temp, 0);
            // An update that touches no rows, or returns a negative value, is treated as failure.
            if (count2 <= 0) {
                Toast.makeText(item, R.string.share_update_failed,
                        Toast.LENGTH_LONG).show();
            }
        }
        item.itemAdapter.refresh();
        item.updateEmptyView();
        // Removing rather than dismissing means the next showDialog(101) builds the dialog again.
        item.removeDialog(101);
    }
}
