/*
 * A dialog button handler that calls moveToStep(0) on the host creator, whichever button was
 * pressed.
 */
package com.fenridor.data;

import android.content.DialogInterface;

class DismissRepeatListener implements DialogInterface.OnClickListener {

    final MultiEventCreator host;

    DismissRepeatListener(MultiEventCreator host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.moveToStep(0);
    }
}
