/*
 * A dialog button handler that calls moveToStep(-1) on its host creator and ignores the dialog and
 * button arguments.
 */
package com.fenridor.data;

import android.content.DialogInterface;

class DismissStartListener implements DialogInterface.OnClickListener {

    final MultiEventCreator host;

    DismissStartListener(MultiEventCreator host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.moveToStep(-1);
    }
}
