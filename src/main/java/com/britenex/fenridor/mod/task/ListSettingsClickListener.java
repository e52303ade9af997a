/*
 * Forwards a view click to ListTaskHeader by calling its showDialog with DIALOG_SETTINGS. It keeps
 * no state beyond the header.
 */
package com.britenex.fenridor.mod.task;

import android.view.View;

class ListSettingsClickListener implements View.OnClickListener {
    final ListTaskHeader header;

    ListSettingsClickListener(ListTaskHeader header) {
        this.header = header;
    }

    /**
     * Shows the header's settings dialog on every click.
     */
    @Override
    public void onClick(View view) {
        header.showDialog(ListTaskHeader.DIALOG_SETTINGS);
    }
}
