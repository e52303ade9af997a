/*
 * Button handler that starts the backup analysis of PrefBackupDrbx through startAnalyzeForBackup.
 */
package com.fenridor;

import android.view.View;

class PrefBackupDrbxFirstClickListener implements View.OnClickListener {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxFirstClickListener(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    public void onClick(View v) {
    	drbx.startAnalyzeForBackup();
    }
}
