package com.britenex.fenridor.mod.task;

import android.content.DialogInterface;

class DetailLevelClickListener implements DialogInterface.OnClickListener {
    final ListTaskHeader header;

    DetailLevelClickListener(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        header.detailLevel = which;
        header.prefsEditor.putInt("todo_detail_level", header.detailLevel);
        // commit writes the preference synchronously, before the reload starts.
        header.prefsEditor.commit();
        header.reloadList();
    }
}
