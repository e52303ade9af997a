/*
 * Opens a list: the clicked row id becomes the header's listId and is passed as the
 * mSelectedHeaderId extra to a new ListTaskItem activity.
 */
package com.britenex.fenridor.mod.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListTaskHeader header;

    ListItemClickListener(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        header.listId = id;
        Intent intent = new Intent(header, ListTaskItem.class);
        intent.putExtra("mSelectedHeaderId", header.listId);
        header.startActivity(intent);
    }
}
