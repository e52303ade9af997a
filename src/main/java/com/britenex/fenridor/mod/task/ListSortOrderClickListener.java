package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class ListSortOrderClickListener implements DialogInterface.OnClickListener {
    final ListTaskHeader header;

    ListSortOrderClickListener(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The chosen index is the sort order, committed synchronously before the list is rebuilt.
        header.sortOrder = which;
        header.prefsEditor.putInt("todo_sort_order", header.sortOrder);
        header.prefsEditor.commit();
        header.reloadList();
    }
}
