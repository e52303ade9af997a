/*
 * Moves the current task to the list picked by index in the header cursor. It then requeries that
 * cursor and refreshes the items, empty view and header display.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;
import android.util.Log;

import com.fenridor.data.MyApp;

class MoveTaskClickListener implements DialogInterface.OnClickListener {
    final ListTaskItem item;

    MoveTaskClickListener(ListTaskItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        item.headerCursor.moveToPosition(which);
        // The dialog index must match the header cursor's position, and column 0 there gives the
        // target list id.
        long headerId = item.headerCursor.getLong(0);
        int count2 = item.dbHelper.setMiscZint3(item.itemId, headerId);
        if (MyApp.debugEnabled) {
            Log.e("ListTaskItem", "count2:" + count2 + ", mSelectedHeaderId:" + headerId);
        }
        item.headerCursor.requery();
        item.itemAdapter.refresh();
        item.updateEmptyView();
        item.refreshHeader();
    }
}
