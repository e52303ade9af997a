/*
 * Dialog button handler that continues to the Dropbox restore by calling startRestore on
 * PrefBackupDrbx.
 */
package com.fenridor;

import android.content.DialogInterface;

class PrefBackupDrbxThirdDialogListener implements DialogInterface.OnClickListener {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxThirdDialogListener(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
		//continue to restore from dropbox
    	drbx.startRestore();
    }
}
