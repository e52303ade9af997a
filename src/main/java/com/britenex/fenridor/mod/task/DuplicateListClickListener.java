/*
 * Copies the selected list under the name typed in the duplicate input. On success it requeries
 * the list and updates the empty view; otherwise it shows a failure toast.
 */
package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;
import android.widget.Toast;

class DuplicateListClickListener implements DialogInterface.OnClickListener {
    final ListTaskHeader header;

    DuplicateListClickListener(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        header.listTitle = header.duplicateListInput.getText().toString();
        long success = header.queryHelper.duplicateHeader(header.listId, header.listTitle);
        // Any result above zero counts as success; zero or negative counts as failure.
        if (success > 0) {
            Toast.makeText(header, "List duplicated", Toast.LENGTH_SHORT).show();
            header.cursor.requery();
            header.updateEmptyView();
        } else {
            Toast.makeText(header, "Duplication failed", Toast.LENGTH_SHORT).show();
        }
    }
}
