/*
 * Restores the database from the selected .msz backup on a worker thread. It copies the archive to
 * a path with the backup suffix removed, unzips that copy, and restores from either the data file
 * or the XML file. The choice depends on which files exist and on whether the info file shows the
 * backup came from this device. The outcome goes into owner.errorCode (0 on success, otherwise 219
 * to 223) and errorMessage, and the handler receives message 2 on every path.
 */
package com.fenridor;

import static com.britenex.share.mod.backup.BackupManager.BACKUP_SUFFIXES;

import android.util.Log;

import com.fenridor.data.MyApp;
import com.britenex.share.utils.FileUtils;
import com.britenex.share.utils.ZipUtil;

import java.io.File;

/**
 * Asynchronous work for restoring backup from uncompressed files
 * Sets owner.errorCode and owner.errorMessage and notifies the owner's
 * handler with message 2.
 */
class RestoreThread extends Thread {
	final PrefBackupLocal owner;

	RestoreThread(final PrefBackupLocal context) {
		owner = context;
	}

	@Override
	public void run() {
		owner.busy = false;
		// The value 999 means not finished; every exit below overwrites it.
		owner.errorCode = 999;
		owner.errorMessage = "";
		owner.backupStorage.appendLog(2, "Restore start");

		String backupPath = owner.backupFilePath;
		// 0: restore from data file, 1: restore from XML file
		int restoreMode = 1;
		File sourceFile = new File(backupPath);
		owner.backupStorage.appendLog(2, "3.selected backup: "+sourceFile.getName());


		// replace backup names to get file names
		String targetPath = backupPath;
		// For example, a path ending in a suffix followed by .msz becomes a path ending in plain
		// .msz. If no suffix is present, the path is unchanged and the copy is skipped.
		for (String BACKUP_SUFFIX : BACKUP_SUFFIXES) {
			targetPath = targetPath.replaceAll(BACKUP_SUFFIX, "");
		}
		File targetFile = new File(targetPath);

		if (targetPath.equals(backupPath)) {
			owner.backupStorage.appendLog(2, "4.copy backup : skip");
		}
		else {
			// A failed copy ends the run with code 219 before anything is unzipped.
			if (! FileUtils.copyFile(sourceFile, targetFile)) {
				owner.errorCode = 219;
				owner.errorMessage = "Copy failed.";
				owner.handler.sendEmptyMessage(2);
				return;
			}
			owner.backupStorage.appendLog(2, "4.copy backup: "+targetFile.getName());
		}
		if (ZipUtil.unzip(targetFile)) {
			owner.backupStorage.appendLog(2, "5.unzip backup");
			// uncompressed backup files
			File datFile = new File(targetPath.replaceAll(".msz", ".data"));
			File xmlFile = new File(targetPath.replaceAll(".msz", ".xml"));
			File infFile = new File(targetPath.replaceAll(".msz", ".inf"));

			boolean existDat = datFile.isFile();
			boolean existXml = xmlFile.isFile();
			boolean existInf = infFile.isFile();
			owner.backupStorage.appendLog(2, "  existDat? "+existDat);
			owner.backupStorage.appendLog(2, "  existXml? "+existXml);
			owner.backupStorage.appendLog(2, "  existInf? "+existInf);

			// Both files present: use the data file only for a same-device backup, otherwise the
			// XML. Data only: same device required, otherwise error 221. XML only: use the XML.
			// Neither: error 222.
			if (existDat && existXml) {
				boolean isBackupDatMadeInSameSys =
						owner.backupController.isBackupFromSameDevice(infFile);
				if (MyApp.debugEnabled) {
					Log.e("PrefBackupLocal", "isBackupDatMadeInSameSys: "+isBackupDatMadeInSameSys);
				}
				if (isBackupDatMadeInSameSys) {
					restoreMode = 0;
				}
				else {
					restoreMode = 1;
				}
			}
			else if (existDat && !existXml) {
				boolean isBackupDatMadeInSameSys =
						owner.backupController.isBackupFromSameDevice(infFile);
				if (MyApp.debugEnabled) {
					Log.e("PrefBackupLocal", "isBackupDatMadeInSameSys: "+isBackupDatMadeInSameSys);
				}
				if (isBackupDatMadeInSameSys) {
					restoreMode = 0;
				}
				else {
					owner.errorCode = 221;
					owner.errorMessage = "Cannot find uncompressed XML backup file";
					owner.handler.sendEmptyMessage(2);
					return;
				}
			}
			else if (!existDat && existXml) {
				restoreMode = 1;
			}
			else {
				owner.errorCode = 222;
				owner.errorMessage = "Cannot find uncompressed backup files.";
				owner.handler.sendEmptyMessage(2);
				return;
			}

			owner.backupStorage.appendLog(2, "6.Restore mode: "+restoreMode);
			if (MyApp.debugEnabled) {
				Log.e("PrefBackupLocal", "restoreMode: "+restoreMode);
			}
			switch (restoreMode) {
				case 0:
					owner.backupController.restoreFromDat(datFile.getAbsolutePath());
					break;
				case 1:
					owner.backupController.restoreFromXml(xmlFile.getAbsolutePath());
					break;
			}

			// A lastCount of 0 after the restore means success; otherwise its value and
			// lastMessage are placed in errorMessage.
			if (owner.backupController.lastCount == 0) {
				owner.errorCode = 0;
			}
			else {
				owner.errorCode = 223;
				owner.errorMessage = "Backup "+ owner.backupController.lastCount
						+"."+ owner.backupController.lastMessage;
			}

			// Deletes only the copy; when no copy was made, the selected archive itself is kept.
			if (!targetPath.equals(backupPath)) {
				FileUtils.deleteFile(targetFile);
			}
			FileUtils.deleteFile(infFile);
			FileUtils.deleteFile(datFile);
			FileUtils.deleteFile(xmlFile);
			owner.handler.sendEmptyMessage(2);
		}
		else {
			owner.errorCode = 220;
			owner.errorMessage = "Unzip failed";
			owner.handler.sendEmptyMessage(2);
		}
	}
}
