package com.fenridor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Asynchronous work for listing the backup files in the backup folder.
 * Collects the .msz files newest first and notifies the owner's handler
 * with message 0.
 */
class ListBackupsThread extends Thread {
	final PrefBackupLocal owner;

	ListBackupsThread(final PrefBackupLocal context) {
		owner = context;
	}

	@Override
	public void run() {
		// A fresh list replaces the old one, so a missing or empty folder yields an empty list.
		owner.backupFiles = new ArrayList<String>();
		File folder = new File(owner.backupFolder);
		// Creates the folder on first use; listFiles still returns null if it cannot be read.
		folder.mkdir();
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					if (file.getName().contains(".msz")) {
						owner.backupFiles.add(file.getAbsolutePath());
					}
				}
			}
		}
		// Reverse order of full paths, newest first as long as names start with the date stamp.
		Collections.sort(owner.backupFiles, Collections.reverseOrder());
		owner.handler.sendEmptyMessage(0);
	}
}
