package com.fenridor;

import com.britenex.share.utils.FileUtils;

/**
 * Asynchronous work for deletion of all previous backups
 */
class ClearBackupDirThread extends Thread {
	final PrefBackupLocal owner;

	ClearBackupDirThread(final PrefBackupLocal context) {
		owner = context;
	}

	@Override
	public void run() {
		FileUtils.deleteMatchingFiles(owner.backupFolder, null);
		// Sends message 3, the same completion signal as a single deletion.
		owner.handler.sendEmptyMessage(3);
	}
}
