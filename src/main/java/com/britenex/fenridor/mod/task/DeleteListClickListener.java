/*
 * Deletes the list picked in the header screen's context menu. When at least one header row was
 * removed, it requeries the list cursor and updates the empty view. A short toast reports either
 * the number of items deleted or failure.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenridor.R;

class DeleteListClickListener implements DialogInterface.OnClickListener {
    final ListTaskHeader header;

    DeleteListClickListener(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String statusText;
        // Uses the listId and modifiedTime that ListContextMenuListener stored when the menu
        // opened.
        header.queryHelper.deleteHeader(header.listId, header.modifiedTime);
        if (header.queryHelper.headerDeleteCount > 0) {
            statusText = header.queryHelper.itemDeleteCount + " items deleted with the list";
            header.cursor.requery();
            header.updateEmptyView();
        } else {
            statusText = header.getString(R.string.share_delete_failed);
        }
        Toast.makeText(header, statusText, Toast.LENGTH_SHORT).show();
    }
}
