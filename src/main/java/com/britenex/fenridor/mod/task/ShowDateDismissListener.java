/*
 * Opens dialog 102 on the item screen, then removes dialog 101 so it is built again the next time
 * it is shown.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class ShowDateDismissListener implements DialogInterface.OnClickListener {
    final ListTaskItem item;

    ShowDateDismissListener(ListTaskItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        item.showDialog(102);
        item.removeDialog(101);
    }
}
