/*
 * A dialog button handler that calls moveToStep(0) on its host creator, whichever button was
 * pressed.
 */
package com.fenridor.data;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final MultiEventCreator host;

    CancelDialogListener(MultiEventCreator host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.moveToStep(0);
    }
}
