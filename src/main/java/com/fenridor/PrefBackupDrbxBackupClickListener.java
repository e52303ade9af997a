/*
 * Button handler that opens the backup log preferences through ShareIntents, passing
 * BackupManager's primary backup directory.
 */
package com.fenridor;

import android.view.View;

import com.britenex.fenridor.mod.backup.BackupManager;
import com.share.ShareIntents;

class PrefBackupDrbxBackupClickListener implements View.OnClickListener {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxBackupClickListener(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    public void onClick(View v) {
        ShareIntents.startBackupLogPrefs(drbx, BackupManager.primaryBackupDir);
    }
}
