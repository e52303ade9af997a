package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class ListDialogClickListener implements DialogInterface.OnClickListener {
    final ListTaskHeader header;

    ListDialogClickListener(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Choice 0 opens the display dialog and choice 1 the sort dialog. Any other index does nothing.
        switch (which) {
            case 0:
                header.showDialog(ListTaskHeader.DIALOG_DISPLAY);
                return;
            case 1:
                header.showDialog(ListTaskHeader.DIALOG_SORT);
                return;
            default:
                return;
        }
    }
}
