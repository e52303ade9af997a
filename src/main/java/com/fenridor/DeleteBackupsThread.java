/*
 * Deletes, on a worker thread, every file in the backup folder whose name contains the selected
 * backup's base name. It then sends message 3 to the owner's handler.
 */
package com.fenridor;

import static com.britenex.share.mod.backup.BackupManager.BACKUP_SUFFIXES;

import java.io.File;

/**
 * Asynchronous work for deletion of the selected backup and its related files.
 */
class DeleteBackupsThread extends Thread {
	final PrefBackupLocal owner;
	DeleteBackupsThread(final PrefBackupLocal context) {
		owner = context;
	}

	@Override
	public void run() {
		// Strips .msz and each backup suffix to get the shared stem, so the loose files that share
		// the stem are matched as well.
		String backupName = owner.backupFileName.replaceAll(".msz", "");
		for (String suffix : BACKUP_SUFFIXES) {
			backupName = backupName.replaceAll(suffix, "");
		}
		File folder = new File(owner.backupFolder);
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && file.getName().contains(backupName)) {
					file.delete();
				}
			}
		}
		owner.handler.sendEmptyMessage(3);
	}

}
