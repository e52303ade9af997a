/*
 * Button handler that starts the restore analysis of PrefBackupDrbx through
 * startAnalyzeForRestore.
 */
package com.fenridor;

import android.view.View;

class PrefBackupDrbxSecondClickListener implements View.OnClickListener {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxSecondClickListener(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    public void onClick(View v) {
    	drbx.startAnalyzeForRestore();
    }
}
