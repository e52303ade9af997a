/*
 * Renames the list picked in the context menu to the rename input's text, stores it with
 * setMiscText and requeries the list cursor.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class RenameListClickListener implements DialogInterface.OnClickListener {
    final ListTaskHeader header;

    RenameListClickListener(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        header.listTitle = header.renameListInput.getText().toString();
        header.dataHelper.setMiscText(header.listId, header.listTitle);
        header.cursor.requery();
    }
}
