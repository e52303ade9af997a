/*
 * Dialog button handler that goes on to the backup upload by calling runBackup on PrefBackupDrbx.
 */
package com.fenridor;

import android.content.DialogInterface;

class PrefBackupDrbxFirstDialogListener implements DialogInterface.OnClickListener {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxFirstDialogListener(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
		//continue to upload backup files
    	drbx.runBackup();
    }
}
