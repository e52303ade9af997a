/*
 * Creates a list named from the new-list input and dated now, then requeries the list cursor and
 * updates the empty view.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class NewListClickListener implements DialogInterface.OnClickListener {
    final ListTaskHeader header;

    NewListClickListener(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String listName = header.newListInput.getText().toString();
        long listDate = System.currentTimeMillis();
        // The refresh that follows runs whether or not the insert succeeded.
        header.queryHelper.insertHeader(listName, listDate);
        header.cursor.requery();
        header.updateEmptyView();
    }
}
