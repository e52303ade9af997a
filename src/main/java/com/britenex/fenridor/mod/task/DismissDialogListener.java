/*
 * Button handler that removes dialog 101 from the item screen, so the next showDialog(101) builds
 * it again.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ListTaskItem item;

    DismissDialogListener(ListTaskItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        item.removeDialog(101);
    }
}
