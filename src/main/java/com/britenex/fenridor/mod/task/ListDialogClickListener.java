package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class ListDialogClickListener implements DialogInterface.OnClickListener {
    final ListTaskHeader header;

    ListDialogClickListener(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Choice 0 opens dialog 111 and choice 1 opens dialog 112. Any other index does nothing.
        switch (which) {
            case 0:
                header.showDialog(111);
                return;
            case 1:
                header.showDialog(112);
                return;
            default:
                return;
        }
    }
}
