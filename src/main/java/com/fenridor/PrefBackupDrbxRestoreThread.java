/*
 * Restores the app's data from the newest Dropbox backup on a background thread. It finds and
 * downloads the backup archive, fetches any legacy image files missing locally, copies the archive
 * to a name without backup suffixes, unzips it, picks a restore source, restores the database and
 * deletes the unpacked files. Progress goes to the progress dialog through setStatusMessage and to
 * the notifier log. Each result is stored in errorCode and errorMessage on PrefBackupDrbx before
 * message 3 is sent, while a destroyed screen makes the thread return at several checkpoints
 * without sending anything.
 */
package com.fenridor;

import android.util.Log;

import com.fenridor.data.MyApp;
import com.britenex.fenridor.mod.backup.BackupManager;
import com.share.BaseApplication;
import com.britenex.share.utils.FileUtils;
import com.britenex.share.utils.ZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PrefBackupDrbxRestoreThread extends Thread {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxRestoreThread(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

	@Override
	public void run() {

		// These locals hold the result of each client step, while the drbx fields hold the result
		// reported to the handler.
		int errorCode;
		String errorMessage;
		
		// Preset to a nonzero code until the latest backup lookup sets the real outcome.
		drbx.errorCode = 999;
		drbx.errorMessage = "";

        String fileName = "";
        String targetFile = "";
		
		drbx.notifier.appendLog(2,"Restore start");
		

		//fetch latest remote backup
        drbx.setStatusMessage("Downloading files...\nbackup file");

		if (drbx.destroyed) return;
		drbx.dropboxClient.findLatestBackup();

		// This is the same empty-name rule as the latest backup thread: a client error is passed
		// on, otherwise code 200.
		if (drbx.dropboxClient.latestBackupName.length() == 0) {
			//null result
			if (drbx.dropboxClient.errorCode > 0) {
				drbx.errorCode = drbx.dropboxClient.errorCode;
				drbx.errorMessage = drbx.dropboxClient.errorMessage;
			} else {
				drbx.errorCode = 200;
				drbx.errorMessage = "No backup found in Dropbox.";
			}
			drbx.handler.sendEmptyMessage(3);
			return;
		} else {
			drbx.errorCode = 0;
	        drbx.lastBackupTime = drbx.dropboxClient.latestBackupTime;
	        drbx.lastBackupName = drbx.dropboxClient.latestBackupName;
		}
    	drbx.notifier.appendLog(2,"1.most recent backup: " + drbx.lastBackupName);
		
    	
		//download backup zip file from dropbox
		if (drbx.destroyed) return;
    	// The archive is saved under MyApp.backupDir with its remote name and fetched from the
    	// remote /backup/ folder.
    	targetFile = MyApp.backupDir + File.separator + drbx.lastBackupName;
    	fileName = "/backup/" + drbx.lastBackupName;
    	
    	drbx.dropboxClient.downloadFile(targetFile, fileName);
    	errorCode = drbx.dropboxClient.errorCode;
    	errorMessage = drbx.dropboxClient.errorMessage;
    	// A positive client error becomes code 216 with the client's code and text in the message,
    	// so client code 5 with text X gives "5. X".
    	if (errorCode > 0) {
    		drbx.errorCode = 216;
    		drbx.errorMessage = errorCode + ". " + errorMessage;
    		drbx.handler.sendEmptyMessage(3);
    		return;
    	}
    	
    	File backupFile = new File(targetFile);
    	// A download that reported no error but left no regular file at the target becomes 217.
    	if (!backupFile.isFile()) {
    		drbx.errorCode = 217;
    		drbx.errorMessage = "Found problem in downloaded backup file.";
    		drbx.handler.sendEmptyMessage(3);
    		return;
    	}
		drbx.notifier.appendLog(2,"2.download backup");


        //download image files for legacy backup file
    	errorCode = 999;
    	errorMessage = "Unknown error";
    	// Counts only the images downloaded in this restore.
    	drbx.imageFileCount = 0;
		
		for (int i=0; i<BackupManager.legacyExportPathMap.length; i++) {
			if (drbx.destroyed) return;
			
			// Column 0 is the local folder and column 1 the remote one, and file names are
			// appended to both by plain concatenation, so each path is expected to end with a
			// separator.
			String localPath = BackupManager.legacyExportPathMap[i][0];
			String remotePath = BackupManager.legacyExportPathMap[i][1];

			List <String> remoteFileNameList = new ArrayList<>();
			List <String> localFileNameList = new ArrayList<>();
			List <String> missingFileNameList = new ArrayList<>();

			//set new list
			drbx.dropboxClient.fetchFileList(remotePath);
			// A listing error stops the whole restore with 244, and a null entry list stops it
			// with 243.
			if (drbx.dropboxClient.errorCode > 0) {
				drbx.errorCode = 244;
				drbx.errorMessage = "Dropbox " + drbx.dropboxClient.errorCode + ". " + drbx.dropboxClient.errorMessage;
				drbx.handler.sendEmptyMessage(3);
				return;
			}

			if (drbx.dropboxClient.entries == null) {
				drbx.errorCode = 243;
				drbx.errorMessage = "Null content received from Dropbox";
				drbx.handler.sendEmptyMessage(3);
				return;
			}

			for (int j = 0, count = drbx.dropboxClient.entries.size(); j < count; j++) {
				remoteFileNameList.add(drbx.dropboxClient.entries.get(j).fileName());
			}

			File file = new File(localPath);
			if (file != null) {
				File [] fileArray = file.listFiles();
				// listFiles returns null when the local folder is missing or unreadable, and then
				// every remote name counts as missing.
				if (fileArray != null) {
					for (File localFile : fileArray) {
						localFileNameList.add(localFile.getName());
					}
				}
			}

			//check for missing files
			for (int j=0, count = remoteFileNameList.size(); j<count; j++) {
				String remoteName = remoteFileNameList.get(j);
				// Only names are compared, so a local file with the same name as a remote one is
				// kept as it is.
				if (!localFileNameList.contains(remoteName)) {
					missingFileNameList.add(remoteName);
				}
			}

			int missingArraySize = missingFileNameList.size();
			if (BaseApplication.debugEnabled) Log.e("PrefBackupDrbx", "syncDir: Count: " + missingArraySize);

			// Nothing missing counts as success for this folder and clears the preset failure.
			if (missingArraySize == 0) {
				errorCode = 0;
				errorMessage = "";
			} else {
				//download file one by one
				for (int j=0; j<missingArraySize; j++) {
					if (drbx.destroyed) return;
					
					drbx.setStatusMessage("Downloading files...\n" + "image file: " + (j+1) + "/" + missingArraySize);
					String missingName = missingFileNameList.get(j);
					drbx.dropboxClient.downloadFile(localPath + missingName, remotePath + missingName);
					errorCode = drbx.dropboxClient.errorCode;
					errorMessage = drbx.dropboxClient.errorMessage;
					// The first failed download ends this folder, and the check below then skips
					// every later folder.
					if (errorCode != 0) {
						break;
					} else {
						errorMessage = "";
						drbx.imageFileCount++;
					}
				}
			}
			
			if (errorCode != 0) break;
		}

		// Any nonzero code left, including the preset 999, is reported as 218 with the client's
		// code and text.
		if (errorCode != 0) {
			drbx.errorCode = 218;
			drbx.errorMessage = "Dropbox " + errorCode + ". " + errorMessage;
			drbx.handler.sendEmptyMessage(3);
			return;
		}

		drbx.notifier.appendLog(2,"3.download " + drbx.imageFileCount + " images");

		
		//copy backup file to a name without the backup suffixes
		if (drbx.destroyed) return;

        File contentFile;
        String contentPath = targetFile;
        for (String suffix : BackupManager.BACKUP_SUFFIXES) {
            // replaceAll reads each suffix as a regular expression and removes every match
            // anywhere in the path, not only at its end.
            contentPath = contentPath.replaceAll(suffix, "");
        }
        contentFile = new File(contentPath);

        // An unchanged path means the download already has the plain name, so that file itself is
        // unzipped.
        if (contentPath.equals(targetFile)) {
            //no rename done
            drbx.notifier.appendLog(2,"4.copy backup : skip");
        } else {
            if (!FileUtils.copyFile(backupFile,contentFile)) {
                drbx.errorCode = 219;
                drbx.errorMessage = "Copy failed.";
                drbx.handler.sendEmptyMessage(3);
                return;
            } else {
                drbx.notifier.appendLog(2, "4.copy backup: " + contentFile.getName());
            }
        }
		
		
		//unzip backup file
        if (!ZipUtil.unzip(contentFile)) {
            drbx.errorCode = 220;
            drbx.errorMessage = "Unzip failed";
            drbx.handler.sendEmptyMessage(3);
            return;
        }
		drbx.notifier.appendLog(2,"5.unzip backup");
		

		//determine restoreMode 
        if (drbx.destroyed) return;
        
		// The unpacked files are expected next to the archive with ".msz" swapped for each
		// extension, so a path ending in name.msz gives name.data, name.xml and name.inf.
		File backupDatFile = new File(contentPath.replaceAll(".msz", ".data"));
    	File backupXmlFile = new File(contentPath.replaceAll(".msz", ".xml"));
    	File backupInfFile = new File(contentPath.replaceAll(".msz", ".inf"));
    	boolean isDatUnzipped = backupDatFile.isFile();
    	boolean isXmlUnzipped = backupXmlFile.isFile();
    	boolean isInfUnzipped = backupInfFile.isFile();
    	
    	drbx.notifier.appendLog(2,"  existDat? " + isDatUnzipped);
    	drbx.notifier.appendLog(2,"  existXml? " + isXmlUnzipped);
    	drbx.notifier.appendLog(2,"  existInf? " + isInfUnzipped);

    	//0 restores from the .data file, 1 from the .xml file
    	int restoreMode;
    	
    	// With both files present, the .data file is used only when the .inf file shows the backup
    	// came from this device, and otherwise the .xml file is used.
    	if (isDatUnzipped && isXmlUnzipped) {
    		boolean isBackupDatMadeInSameSys = drbx.backupManager.isBackupFromSameDevice(backupInfFile);
			if (MyApp.debugEnabled) Log.e("PrefBackupDrbx", "isBackupDatMadeInSameSys: " + isBackupDatMadeInSameSys);
    		if (isBackupDatMadeInSameSys) restoreMode = 0;
    		else restoreMode = 1;
    	} else if (isDatUnzipped && !isXmlUnzipped) {
    		boolean isBackupDatMadeInSameSys = drbx.backupManager.isBackupFromSameDevice(backupInfFile);
			if (MyApp.debugEnabled) Log.e("PrefBackupDrbx", "isBackupDatMadeInSameSys: " + isBackupDatMadeInSameSys);
    		if (isBackupDatMadeInSameSys) {
    			restoreMode = 0;
    		} else {
				drbx.errorCode = 221;
				drbx.errorMessage = "Cannot find uncompressed XML backup file";
				drbx.handler.sendEmptyMessage(3);
				return;
    		}
    	} else if (!isDatUnzipped && isXmlUnzipped) {
   			restoreMode = 1;
    	} else {
			drbx.errorCode = 222;
			drbx.errorMessage = "Cannot find uncompressed backup files.";
			drbx.handler.sendEmptyMessage(3);
			return;
    	}
		drbx.notifier.appendLog(2,"6.Restore mode: " + restoreMode);
		

        //restore database records
        drbx.setStatusMessage("Restoring database...");
        if (drbx.destroyed) return;

        if (MyApp.debugEnabled) Log.e("PrefBackupDrbx", "restoreMode: " + restoreMode);

        switch (restoreMode) {
            case 0:
                drbx.backupManager.restoreFromDat(backupDatFile.getAbsolutePath());
                break;
            case 1:
                drbx.backupManager.restoreFromXml(backupXmlFile.getAbsolutePath());
                break;
        }

        // A lastCount of 0 from the backup manager means success, and any other value gives 223
        // with that count and lastMessage in the message.
        if (drbx.backupManager.lastCount == 0) {
            drbx.errorCode = 0;
        } else {
            //error
            drbx.errorCode = 223;
            drbx.errorMessage = "Backup" + " " + drbx.backupManager.lastCount + "." + drbx.backupManager.lastMessage;
        }

	    //delete processed files
        FileUtils.deleteFile(contentFile);
    	FileUtils.deleteFile(backupInfFile);
    	FileUtils.deleteFile(backupDatFile);
    	FileUtils.deleteFile(backupXmlFile);

	    //return result
		drbx.handler.sendEmptyMessage(3);
	}
}
