/*
 * Confirm handler that deletes the current list through the repository. It toasts how many items
 * were removed with it and closes the screen on success.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenridor.R;

class DeleteItemClickListener implements DialogInterface.OnClickListener {
    final ListTaskItem item;

    DeleteItemClickListener(ListTaskItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        long listId = item.currentListId;
        item.taskRepo.deleteHeader(listId, item.listTimestamp);
        // Success depends only on the header delete count left by deleteHeader. The item delete
        // count is just shown in the message.
        if (item.taskRepo.headerDeleteCount > 0) {
            Toast.makeText(
                    item,
                    item.taskRepo.itemDeleteCount + " "
                            + item.getString(R.string.share_items_deleted),
                    Toast.LENGTH_LONG).show();
            // The screen closes because the list it was showing is gone; on failure it stays open.
            item.finish();
        } else {
            Toast.makeText(item, R.string.share_delete_failed,
                    Toast.LENGTH_LONG).show();
        }
    }
}
