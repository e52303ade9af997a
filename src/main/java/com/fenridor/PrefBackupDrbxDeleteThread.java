/*
 * Background thread that deletes each remote folder in BackupManager.remotePaths in order, builds
 * a success or failure status message, and sends message 4 to the handler.
 */
package com.fenridor;

import com.britenex.fenridor.mod.backup.BackupManager;

class PrefBackupDrbxDeleteThread extends Thread {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxDeleteThread(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

	@Override
	public void run() {
		for (int i=0; i<BackupManager.remotePaths.length;i++) {
			drbx.setStatusMessage("Deleting files in " + BackupManager.remotePaths[i] + " folder");
			drbx.dropboxClient.deleteFile(BackupManager.remotePaths[i]);

			// The client's error is copied after each delete, and the first positive code stops
			// the loop, so later folders are not tried.
			drbx.errorCode = drbx.dropboxClient.errorCode;
			drbx.errorMessage = drbx.dropboxClient.errorMessage;
			
			if (drbx.errorCode > 0) break;
		}

		if (drbx.errorCode == 0) {
			drbx.statusMessage = drbx.getString(R.string.share_delete_success);
		} else {
			// For example, code 3 with client text X gives the failure string, a blank line, then
			// "Error 3.X".
			drbx.statusMessage = drbx.getString(R.string.share_delete_failed) + "\n\n" + "Error " + drbx.errorCode + "." + drbx.errorMessage;
		}
		drbx.handler.sendEmptyMessage(4);
	}
}
