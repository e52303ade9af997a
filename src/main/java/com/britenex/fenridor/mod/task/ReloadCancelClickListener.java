/*
 * Dialog button handler that runs the item screen's deleteSelectedItems, the same call
 * ReloadClickListener makes.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class ReloadCancelClickListener implements DialogInterface.OnClickListener {
    final ListTaskItem item;

    ReloadCancelClickListener(ListTaskItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        item.deleteSelectedItems();
    }
}
