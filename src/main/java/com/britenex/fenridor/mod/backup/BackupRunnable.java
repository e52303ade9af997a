/*
 * Runs one backup, then stops the service. It marks the service busy, dumps the database to a
 * .data file, then XML, then an .inf file, and zips the three into a timestamp-named .msz archive
 * in MyApp.backupDir. Each step after the first runs only if task.lastCount is 0 after the step
 * before it, so a nonzero count skips the rest and no archive is made. The loose files are deleted
 * either way. Only when the archive exists are old backups trimmed and uploadToDropbox called.
 */
package com.britenex.fenridor.mod.backup;

import com.fenridor.data.MyApp;
import com.britenex.share.utils.FileUtils;
import com.britenex.share.utils.ZipUtil;

import java.io.File;

/**
 * The service's backup job: writes the archive for the service's backup type, trims old backups
 * of that type, uploads when the type allows it, then stops the service.
 */
class BackupRunnable implements Runnable {
	final BackupService10 service;

	BackupRunnable(BackupService10 owner) {
		service = owner;
	}

	@Override
	public void run() {
		service.backupRunning = true;
		BackupManager task = service.backupTask;
		service.logger.appendLog(2, "Backup start by " + BackupManager.BACKUP_ACTION_KEYS[service.backupType]);
		// lastCount starts at 999, a nonzero value, so a step that never resets it counts as
		// failed. lastMessage is cleared of any earlier run's text.
		task.lastCount = 999;
		task.lastMessage = "";

		String backupName = BackupManager.BACKUP_DATE_FORMAT.format(System.currentTimeMillis());
		String backupSuffix = BackupManager.BACKUP_SUFFIXES[service.backupType];
		// The archive name joins the timestamp and the type's suffix. The three part files share
		// the timestamp but have no suffix.
		File backupFile = new File(MyApp.backupDir, backupName + backupSuffix + ".msz");
		File datFile = new File(MyApp.backupDir, backupName + ".data");
		File xmlFile = new File(MyApp.backupDir, backupName + ".xml");
		File infFile = new File(MyApp.backupDir, backupName + ".inf");

		task.backupDatabase(datFile.getAbsolutePath());
		if (task.lastCount == 0) {
			task.backupToXml(xmlFile.getAbsolutePath());
			if (task.lastCount == 0) {
				task.exportBackup(infFile);
				ZipUtil.zip(backupFile, new String[]{
					infFile.getAbsolutePath(),
					datFile.getAbsolutePath(),
					xmlFile.getAbsolutePath()});
			}
		}
		// These deletes run on both paths, so the parts are cleaned up after a failed step as well
		// as after zipping.
		FileUtils.deleteFile(infFile);
		FileUtils.deleteFile(datFile);
		FileUtils.deleteFile(xmlFile);

		// Success is judged by the archive being on disk, not by lastCount, so old backups are
		// trimmed only once a new one exists.
		if (backupFile.isFile()) {
			service.logger.appendLog(2, "Backup file created");
			task.removeOldBackups(service.backupType);
			service.uploadToDropbox(backupFile);
		} else {
			service.logger.appendLog(2, "Error! file not created");
		}
		service.logger.appendLog(2, "Backup completed\n");
		if (service.showNotif) service.showNotification(3, "");
		// The flag is cleared just before stopSelf, after the notification.
		service.backupRunning = false;
		service.stopSelf();
	}
}
