/*
 * Builds a new backup on a worker thread. It dumps the database to a data file, exports an XML
 * copy and an info file, zips the three into one .msz archive named from the current time, then
 * removes the loose files. Each step runs only if the controller's lastCount is 0 after the step
 * before it. The owner's handler gets message 1 on every path, even when no archive was made.
 */
package com.fenridor;

import static com.britenex.share.mod.backup.BackupManager.BACKUP_ACTION_KEYS;
import static com.britenex.share.mod.backup.BackupManager.BACKUP_DATE_FORMAT;
import static com.britenex.share.mod.backup.BackupManager.BACKUP_SUFFIXES;

import com.fenridor.data.MyApp;
import com.britenex.share.utils.FileUtils;
import com.britenex.share.utils.ZipUtil;

import java.io.File;

/**
 * Asynchronous work for creation of backup.
 * Changes owner.statusMessage and notifies the owner's handler with message 1
 * when done.
 */
class BackupThread extends Thread {
	final PrefBackupLocal owner;

	BackupThread(final PrefBackupLocal context) {
		owner = context;
	}

	@Override
	public void run() {
		owner.backupStorage.appendLog(2, "Backup start by "+BACKUP_ACTION_KEYS[2]);
		// Starts lastCount at a non-zero value, so unless backupDatabase sets it to 0 the check
		// below treats the run as failed.
		owner.backupController.lastCount = 999;
		owner.backupController.lastMessage = "";

		String backupName = BACKUP_DATE_FORMAT.format(System.currentTimeMillis());
		String backupSuffix = BACKUP_SUFFIXES[2];
		// The archive name is the time stamp, then the suffix, then .msz. The loose files use the
		// stamp alone, so they can be zipped and then deleted by name.
		File backupFile = new File(MyApp.backupDir, backupName+backupSuffix+".msz");
		File datFile = new File(MyApp.backupDir, backupName+".data");
		File xmlFile = new File(MyApp.backupDir, backupName+".xml");
		File infFile = new File(MyApp.backupDir, backupName+".inf");

		owner.backupController.backupDatabase(datFile.getAbsolutePath());
		if (owner.backupController.lastCount == 0) {
			owner.backupController.backupToXml(xmlFile.getAbsolutePath());
			if (owner.backupController.lastCount == 0) {
				owner.backupController.exportBackup(infFile);
				ZipUtil.zip(backupFile, new String[]{
					infFile.getAbsolutePath(),
					datFile.getAbsolutePath(),
					xmlFile.getAbsolutePath()});

				FileUtils.deleteFile(infFile);      // cleanup
				FileUtils.deleteFile(datFile);
				FileUtils.deleteFile(xmlFile);

				// The backup counts as created only if the archive exists as a file after zipping.
				if (backupFile.isFile()) {
					owner.backupStorage.appendLog(2, "Backup file created");
					owner.statusMessage = "Backup file created";
				}
				else {
					owner.backupStorage.appendLog(2, "Error! file not created");
					FileUtils.deleteFile(infFile);      // cleanup
					FileUtils.deleteFile(datFile);
					FileUtils.deleteFile(xmlFile);
					owner.statusMessage = "Error! file not created";
				}
			}
			else {
				// if error occurs, delete partially created files
				FileUtils.deleteFile(datFile);
				FileUtils.deleteFile(xmlFile);
			}
		}
		// This line is reached on every path, including when the database step failed and
		// statusMessage was left unchanged.
		owner.backupStorage.appendLog(2, "Backup completed\n");
		owner.handler.sendEmptyMessage(1);
	}
}
