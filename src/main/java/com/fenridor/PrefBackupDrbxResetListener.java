/*
 * Dialog button handler that tells the backup manager to skip the automatic backup, then opens the
 * term list through Navigator.
 */
package com.fenridor;

import android.content.DialogInterface;

import com.fenridor.data.Navigator;

class PrefBackupDrbxResetListener implements DialogInterface.OnClickListener {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxResetListener(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
		drbx.backupManager.setSkipAutoBackup(true);
		Navigator.openTermList(drbx);
    }
}
