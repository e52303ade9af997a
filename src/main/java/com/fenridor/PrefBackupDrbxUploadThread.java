package com.fenridor;

import com.britenex.fenridor.mod.backup.BackupManager;

/**
 * Calls syncDirectory (counting only) for each exportPathMap pair and adds each downloadCount, the
 * local files the backup will upload, to imageFileCount, then sends 5; the count is not reset here.
 */
class PrefBackupDrbxUploadThread extends Thread {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxUploadThread(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

	@Override
	public void run() {
		//upload image files
		for (int i=0; i<BackupManager.exportPathMap.length; i++) {
			drbx.dropboxClient.syncDirectory(
					BackupManager.exportPathMap[i][0], 
					BackupManager.exportPathMap[i][1],
					false
					);

			drbx.imageFileCount += drbx.dropboxClient.downloadCount;
		}

		drbx.handler.sendEmptyMessage(5);
	}
}
