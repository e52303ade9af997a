/*
 * Manages a directory of timestamped backup files: it finds the newest backup, parses backup times
 * from file names and prunes old backups per type. It also writes a device-info file and checks
 * whether such a file came from this device. A file name carries a yyyy_MM_dd_HH_mm_ss timestamp,
 * a type suffix from BACKUP_SUFFIXES and ".msz". parseBackupTime strips the suffix and extension
 * to read the time, and removeOldBackups relies on these names sorting by timestamp. lastCount and
 * lastMessage are public state not touched by the methods here.
 */
package com.britenex.share.mod.backup;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.share.BaseApplication;
import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.FileUtils;
import com.britenex.share.utils.MiscUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

@SuppressLint("SimpleDateFormat")
public abstract class BackupManager {
		
	public static final String BACKUP_ACTION_KEYS[] = {
		"BACKUP_SCHEDL", "BACKUP_LATEST", "BACKUP_MANUAL", "RESTOR_MANUAL"
	};
	
	/**
	 * Indexes of BACKUP_SUFFIXES and BACKUP_TYPE_NAMES line up (0 scheduled, 1 auto, 2 manual),
	 * and removeOldBackups takes the same index.
	 */
	public static final String[] BACKUP_SUFFIXES = {".schd", ".auto", ".manu"};
	public static final String[] BACKUP_TYPE_NAMES = {"scheduled", "auto", "manual"};
	/**
	 * Four repeat intervals: half a day, one day, three days and seven days.
	 */
	public static final long[] INTERVAL_MILLIS = {
		AlarmManager.INTERVAL_HALF_DAY, 
		AlarmManager.INTERVAL_DAY, 
		3*AlarmManager.INTERVAL_DAY, 
		7*AlarmManager.INTERVAL_DAY
	};
	/**
	 * Zero-padded fields in year-to-second order, so names that differ only in their timestamp
	 * sort lexically in time order.
	 */
	public static final SimpleDateFormat BACKUP_DATE_FORMAT = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
	
	public int backupMode;
	public String backupDir;
	public Context context;
	
	public int lastCount = 0;
	public String lastMessage = "";

	/**Sets up the backup manager for the given backup directory (without final slash) and mode.*/
	public BackupManager(Context context, String backupPathNoslash, int mode){
		this.context = context;
		this.backupMode = mode;
		this.backupDir = backupPathNoslash;
	}
	
	/**Gets the saved time of the most recent backup in milliseconds, or 0 if none is found.*/
	public long getLatestBackupTime(){
		// Stays 0 when the directory is missing or unreadable (listFiles then gives null) or holds
		// no ".msz" file.
		long result = 0;
		File filelist[] = new File(backupDir).listFiles();
		if(filelist!=null) for(File file: filelist){
			String name = file.getName();
			if(name.contains(".msz")){
				long temp = parseBackupTime(name);
				if(temp>result) result = temp;
			}
		}
		if(BaseApplication.debugEnabled) Log.e("Backup01", "Count: Latest: "+DateTimeUtils.formatDateTimeMillis(result));
		return result;
	}
	
	/**
	 * Returns the epoch millis encoded in a backup name or path, using only the last path segment.
	 * Returns 0 when the remainder does not parse.
	 */
	public static long parseBackupTime(String rawName){
		long result = 0;
		String processed;
		if(rawName.contains("/")) processed = new File(rawName).getName();
		else processed = rawName;
		// Removes the container extension and then every type suffix, leaving the bare timestamp
		// for the parser.
		processed = processed.replaceAll(".msz", "");
		for(String suffixes: BACKUP_SUFFIXES) processed = processed.replaceAll(suffixes, "");
		Date date = null;
		try{
			 // DateFormat.parse reads from the start of the text; a ParseException is only
			 // printed, leaving result at 0.
			 date = BACKUP_DATE_FORMAT.parse(processed);
			 result = date.getTime();
		}
		catch(ParseException e){e.printStackTrace();}
		return result;
	}
	
	/**Keeps the newest backups of the given type (index into {@link #BACKUP_SUFFIXES}) and deletes the rest.*/
	public int removeOldBackups(int backupMode){
		int deleteCount = 0;
		String targetSuffix = BACKUP_SUFFIXES[backupMode];
		int backupCount;
		// Number of newest files to keep: auto keeps 2, and manual or any other index keeps 1.
		// Scheduled reads key_backup_count, where 0 or less means nothing is deleted.
		if(backupMode==1) backupCount = 2;
		else if(backupMode==0){
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			backupCount = prefs.getInt("key_backup_count", 0);
			if(backupCount<=0){
				return deleteCount;
			}
		}
		else backupCount = 1;
		File[] filelist = new File(backupDir).listFiles();
		if(filelist!=null){
			List<String> backups = new ArrayList<String>();
			for(File file: filelist){
				if(file.isFile()){
					String name = file.getName();
					// Any file whose name contains the suffix anywhere is counted; directories are
					// skipped.
					if(name.contains(targetSuffix)) backups.add(name);
				}
			}
			int backupsLength = backups.size();
			if(backupsLength>0 && backupsLength>backupCount){
				// Descending name order puts the newest first, and every index from backupCount on
				// is deleted. Example: five ".auto" files with backupCount 2 sort newest first,
				// and the files at indexes 2 to 4 are removed.
				Collections.sort(backups, Collections.reverseOrder());
				for(int x=backupCount; x<backupsLength; x++){
					String path = backupDir+File.separator+backups.get(x);
					// Only deletions that deleteFile reports as successful are counted.
					if(FileUtils.deleteFile(path)) deleteCount++;
				}
			}
		}
		if(BaseApplication.debugEnabled) Log.e("Backup01", "removeOldBackup: deleteCount: "+deleteCount);
		return deleteCount;
	}
	
	/**Writes brief device info to the given file; returns its path, or null if it is not a file afterwards.*/
	public String exportBackup(File sysInfor){
		// The result depends on the file existing afterwards, not on any status from the write.
		String sysInfo = MiscUtils.deviceInfoBrief(context);
		FileUtils.writeTextFile(sysInfor, sysInfo, false, false);
		if(sysInfor.isFile()) return sysInfor.getAbsolutePath();
		else return null;
	}
	
	/**Checks if the specified system info file was made on this same device or another device*/ 
	public boolean isBackupFromSameDevice(File file){
		// A null, missing or empty file counts as coming from another device.
		if(file==null || !file.isFile() || file.length()==0){
			 if(BaseApplication.debugEnabled) Log.e("Backup01", "IsBackupDatMadeInSameSys: SysInfoFile not exist");
		     return false;
		} else try {
		     Scanner scanner = new Scanner(file);
			 String line;
			 try { line = scanner.nextLine(); } finally { scanner.close(); }
			 if(BaseApplication.debugEnabled) Log.e("Backup01", "IsBackupDatMadeInSameSys: line: "+line);
			 // Only the first line is compared, and it must equal "Model: " followed by
			 // Build.MODEL exactly; a read failure, including a file with no line, yields false.
			 boolean result = line.equals("Model: "+Build.MODEL);
			 return result;
		} catch (Exception e) {
		     if(BaseApplication.debugEnabled) Log.e("Backup01", "IsBackupDatMadeInSameSys: Exception occured while reading file "+e.getMessage());
		     return false;
		}
	}
}
