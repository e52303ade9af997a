/*
 * Dialog button handler that calls deleteSelectedItems on the item screen, whichever button was
 * pressed.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class ReloadClickListener implements DialogInterface.OnClickListener {
    final ListTaskItem item;

    ReloadClickListener(ListTaskItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        item.deleteSelectedItems();
    }
}
