package com.fenridor;

import com.britenex.fenridor.mod.backup.BackupManager;

/**
 * Calls downloadDirectory (counting only) for each exportPathMap pair and adds the client's
 * remoteCount to imageFileCount, then sends 6.
 */
class PrefBackupDrbxCountThread extends Thread {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxCountThread(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

	@Override
	public void run() {
		//check each export folder and add up its file count
		for (int i=0; i<BackupManager.exportPathMap.length; i++) {
			drbx.dropboxClient.downloadDirectory(
					BackupManager.exportPathMap[i][0], 
					BackupManager.exportPathMap[i][1],
					false
					);

			drbx.imageFileCount += drbx.dropboxClient.remoteCount;
		}

		drbx.handler.sendEmptyMessage(6);
	}
}
