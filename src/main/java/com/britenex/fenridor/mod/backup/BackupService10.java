/*
 * Started service that runs one backup on its own thread and can upload the result to Dropbox.
 * onStartCommand reads the backup type and the notification and full-online flags from the intent
 * extras. It builds a fresh BackupManager, preferences handle and log, then either logs a skip
 * when backupRunning is set or starts the shared runnable on a new thread. uploadToDropbox decides
 * from the type and preferences whether to upload a file, and on a forced manual run it also syncs
 * the export folders. showNotification maps a step number to the notification text.
 */
package com.britenex.fenridor.mod.backup;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fenridor.data.BackupNotifier;
import com.fenridor.data.MyApp;
import com.britenex.share.mod.api.dropbox.DropboxManager;
import com.britenex.share.utils.LogManager;

import java.io.File;

public class BackupService10 extends Service {
	
	/**
	 * Set from mExtraBackupType: 0 for the scheduled alarm, 1 for the launch check, 2 for the
	 * manual menu run.
	 */
	int backupType = 0;
	boolean showNotif = false;
	private boolean forceFullOnline = false;
	
	BackupManager backupTask;
	LogManager logger;
	boolean backupRunning = false;
	private SharedPreferences prefs;
	
	/**
	 * One runnable per service instance; each start that is not skipped wraps it in a new thread.
	 */
	private Runnable backupRunnable = new BackupRunnable(this);
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}
	
    @Override
    public void onCreate() {
    	if (MyApp.debugEnabled) Log.e("BackupService11", "onCreate");
    }
    
    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
		if (MyApp.debugEnabled) Log.e("BackupService11", "flag: "+flag);
		if (MyApp.debugEnabled) Log.e("BackupService11", "startId: "+startId);
    	
		//read argument
		if (intent!=null && !backupRunning) {
		    Bundle extras = intent.getExtras();
		    if (extras!=null) {
		    	backupType = extras.getInt("mExtraBackupType");
		    	showNotif = extras.getBoolean("mExtraShowNotif");
		    	forceFullOnline = extras.getBoolean("mExtraForceFullOnline");
		    	if (showNotif) showNotification(0, "");
		    }
		}
    	
	    // Replaced on every start, including starts that are then skipped.
	    backupTask = new BackupManager(BackupService10.this, 1);
	    
		//open preference
		prefs = PreferenceManager.getDefaultSharedPreferences(BackupService10.this);
	    
		logger = new LogManager(MyApp.appDataDir);
	
		//check global option
		if (backupRunning) {
			logger.appendLog(2, "Backup currently running");
			logger.appendLog(2, "Backup Skipped\n");
			// A start that arrives while backupRunning is set only logs and stops the service.
			this.stopSelf();
		} else {
        	Thread customThread = new Thread(null, backupRunnable, "BackupService");
        	customThread.start();
	    }
    	
    	return super.onStartCommand(intent, flag, startId);
    }
    
    
    //called when stop called in this service
    @Override
    public void onDestroy() {
    	if (MyApp.debugEnabled) Log.e("BackupService11", "onDestroy");
    }
    
    /**
     * runUpload 0 means no upload, 1 means the backup file only, and 2 means the file plus the
     * export folders. Type 0 takes the value from the key_backup_online1 preference, type 1 never
     * uploads, and type 2 uploads only when forceFullOnline is set. Any other type keeps 0.
     */
    public void uploadToDropbox(File lcFile) {
		int runUpload = 0;
		if (backupType == 0) { // auto backup
			runUpload = prefs.getInt("key_backup_online1", 0);
			if (runUpload == 0) logger.appendLog(2, "Online backup disabled");
		} else if (backupType == 1) {
			runUpload = 0;
		} else if (backupType == 2) { //manual invocation from menu
			if (forceFullOnline) {
				runUpload = 2; //with export folders
			} else { 
				runUpload = 0;
			}
		}
		
		if (runUpload != 0) {
			DropboxManager drbx = new DropboxManager(this);
			
			// Authorization is processed first; linked is checked only afterwards.
			drbx.processAuth();
			
			if (!drbx.linked) {
				logger.appendLog(2, "Dropbox link disabled");
			} else {
				if (showNotif) showNotification(1, "");
				
				//upload backup data file
				String targetFileName = "/backup/"+lcFile.getName();
				drbx.uploadFile(lcFile.getAbsolutePath(), targetFileName);
				logger.appendLog(2, "Dropbox folder: "+"/backup/");
				// errorCode 0 means the upload succeeded; the export folders are synced only after
				// a successful file upload.
				if (drbx.errorCode == 0) {
					logger.appendLog(2, "  file upload: 1");
					
					//sync export folders
					if (runUpload == 2) {
						String notifTitle;
						for (int i=0; i<BackupManager.exportPathMap.length; i++){
							// Stripping slashes turns "/export/" into "export" for the
							// notification.
							notifTitle = BackupManager.exportPathMap[i][1].replaceAll("/","");
							if (showNotif) showNotification(2, "files in "+notifTitle);
							drbx.syncDirectory(
									BackupManager.exportPathMap[i][0],
									BackupManager.exportPathMap[i][1], true);
							logger.appendLog(2, "Dropbox folder: "+
									BackupManager.exportPathMap[i][1]);
							if (drbx.errorCode == 0) {
								// When both counters are 0, the folder is logged as already in
								// sync instead of logging two zero counts.
								if (drbx.downloadCount == 0 && drbx.deleteCount == 0) {
									logger.appendLog(2, "  folder already in sync");
								} else {
									logger.appendLog(2, "  file upload: "+drbx.downloadCount);
									logger.appendLog(2, "  file delete: "+drbx.deleteCount);
								}
							} else {
								logger.appendLog(2, "file upload error\n"+drbx.errorCode+". "+drbx.errorMessage+"\n");
							}
						}
					}
					
					// This check sees the error code left by the last sync, if any ran, otherwise
					// the one from the file upload.
					if (drbx.errorCode == 0) {
						logger.appendLog(2, "Dropbox backup completed");
					}
				} else {
					logger.appendLog(2, "  file upload error\n"+drbx.errorCode+". "+drbx.errorMessage+"\n");
				}
			}
		}
	}
    
    /**
     * Type 0, or any value other than 1 to 3, keeps the "Creating backup files" text. Only type 2
     * uses s, which is placed inside the text.
     */
    final void showNotification(int type, String s) {
    	String nTitle = "Class Buddy Backup running";
        String nText = "Creating backup files";
        if (type == 1) {
        	nTitle = "Class Buddy Backup running";
        	nText = "Uploading text data....";
        } else if (type == 2) {
        	nTitle = "Class Buddy Backup running";
        	nText = "Uploading "+s+"...";
        } else if (type == 3) {
        	nTitle = "Class Buddy Backup completed";
        	nText = "Completed!";
        }
        
        new BackupNotifier(BackupService10.this).showBackupNotification(nTitle, "Class Buddy Online backup", nText);
    }
    
    
} //END CLASS
