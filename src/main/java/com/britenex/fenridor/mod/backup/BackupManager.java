/*
 * Backs up and restores the app's database, either as a raw copy of the database file or as an XML
 * dump of every table in DbAdapter.REC_NAMES, and starts or schedules BackupService10 for
 * background runs. Each backup or restore method opens the DbAdapter on entry and closes it before
 * every return. Each reports its outcome through the inherited lastCount and lastMessage fields:
 * 999 while the method runs, 0 on success, or a failure code from 100 to 403. Auto-backup runs
 * only when the database file is newer than the latest backup. XML restore drops and recreates the
 * tables, then replays each row through the row classes.
 */
package com.britenex.fenridor.mod.backup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import com.fenridor.PrefBackupDrbx;
import com.fenridor.PrefBackupLocal;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;
import com.share.BaseApplication;
import com.britenex.share.mod.backup.XmlBackupWriter;
import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.FileUtils;
import com.britenex.share.utils.LogManager;
import com.britenex.share.utils.MiscUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Scanner;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class BackupManager extends com.britenex.share.mod.backup.BackupManager {
	
	public final static String primaryBackupDir = MyApp.appDataDir + File.separator + LogManager.logFileNames[2]; 
	public static final String classBuddyBackupDir =
			MyApp.externalStoragePath + File.separator + "ClassBuddy" + File.separator + "backup";
	public static final String fenriDorBackupDir =
			MyApp.externalStoragePath + File.separator + "FenriDor" + File.separator + "backup";
	public static final String classBuddyAdvrBackupDir =
			MyApp.externalStoragePath + File.separator + "ClassBuddyAdvr" + File.separator + "backup";
	public static final String[] remotePaths = {"/backup/", "/export/"};
	
	/**
	 * Each entry pairs a local folder with a remote folder. BackupService10 syncs every pair on a
	 * forced full online run, and strips the slashes from the remote side for its notification
	 * text.
	 */
	public static final String[][] exportPathMap = {
		{MyApp.exportDir+File.separator, "/export/"}
	};
	
	public static final String[][] legacyExportPathMap = {
		{MyApp.exportDir+File.separator, "/export/"}
	};
	
	/**
	 * Every intent built here targets this service; it reads the three mExtra keys set below.
	 */
	private Class<BackupService10> serviceClass = BackupService10.class;
	
	private DbAdapter dbHelper;
	
	/**
	 * The adapter is built once per manager, but each operation below opens and closes it itself.
	 */
	public BackupManager(Context context, int dirMode) {
		super(context, MyApp.backupDir, dirMode);
		dbHelper = new DbAdapter(context);
	}
	
	
	//running once off backup manually
	public void startOnlineBackup(boolean showNotif, boolean forceFullOnline) {
		//run in background service
		Intent i = new Intent(context,serviceClass);
		
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		
	    // Type 2 marks a manual run. The service uploads for this type only when forceFullOnline
	    // is true, and then also syncs the export folders.
	    i.putExtra("mExtraBackupType", 2);
	    i.putExtra("mExtraShowNotif", showNotif);
	    i.putExtra("mExtraForceFullOnline", forceFullOnline);
	    context.startService(i);
	    
	    Toast.makeText(context, "Background backup job started", Toast.LENGTH_SHORT).show();
	}
	
	public void setSkipAutoBackup(boolean skip) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("key_backup_skip_auto", skip);
		// commit writes synchronously, so the next runAutoBackupIfNeeded sees the flag.
		editor.commit();
	}
	
	//to run when app start. clears skipauto status, otherwise backs up if the database changed since the last backup
	public void runAutoBackupIfNeeded() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean isSkipBackup = prefs.getBoolean("key_backup_skip_auto", false);
		// The flag is consumed here, so it suppresses exactly one automatic check and the
		// following launch checks again.
		if (isSkipBackup) {
			SharedPreferences.Editor ed = prefs.edit();
			ed.putBoolean("key_backup_skip_auto", false);
			ed.commit();
		} else {
			//get current data image file time
			File fil = context.getDatabasePath("data");
			// With no database file there is nothing to compare, so no backup starts.
			if (!fil.isFile()) return;
			
			//get latest backup file time
			long bktime = getLatestBackupTime();
			
			//get data file date
			long dbtime =  fil.lastModified();
			if (MyApp.debugEnabled) Log.e("Backup11", "bktime: "+DateTimeUtils.formatDateTimeMillis(bktime));
			if (MyApp.debugEnabled) Log.e("Backup11", "dbtime: "+DateTimeUtils.formatDateTimeMillis(dbtime));
			// Example: if the latest backup time is T and the database was modified at T plus 5 s,
			// a type 1 run starts. The service never uploads for type 1, so this run stays local.
			if (bktime < dbtime) {
				//start service
				Intent i = new Intent(context,serviceClass);

				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
						Intent.FLAG_ACTIVITY_NO_USER_ACTION);

				i.putExtra("mExtraBackupType", 1);
				i.putExtra("mExtraShowNotif", false);
				i.putExtra("mExtraForceFullOnline", false);
				context.startService(i);

				if (MyApp.debugEnabled) Toast.makeText(context, "Background backup job started", Toast.LENGTH_SHORT).show();
			} else {
				if (MyApp.debugEnabled) Log.e("Backup11", "no backup");
			}
		}
	}
	
	public void scheduleAutoBackup() {
		AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean isAutoBackup = prefs.getBoolean("backup_enabled", false);
		// Used as an index into the inherited INTERVAL_MILLIS table, so the stored preference must
		// be a valid index into it.
		int interval = MiscUtils.parseIntSafe(prefs.getString("backup_interval", "1"));
		
		Intent svc = new Intent(context,serviceClass);

		svc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
				Intent.FLAG_ACTIVITY_NO_USER_ACTION);

		//set auto backup type
		svc.putExtra("mExtraBackupType", 0);
		
		// The same request code and intent with FLAG_CANCEL_CURRENT replace any earlier
		// PendingIntent. That is why cancel in the else branch matches and clears the repeating
		// alarm set by an earlier call.
		PendingIntent pIntent = PendingIntent.getService(context, 0, svc,
				PendingIntent.FLAG_CANCEL_CURRENT);
		
		if (isAutoBackup) {
			// 30000 ms, so the first alarm fires 30 seconds after the setting changes, then
			// repeats at the chosen interval.
			long firstTime = System.currentTimeMillis() + 30000L; //first run after half a minute
			alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, firstTime,
					INTERVAL_MILLIS[interval], pIntent);
			if (BaseApplication.debugEnabled) Log.e("Backup11", "alarm trigger at "+DateFormat.format("k:m s S a", firstTime));
			Toast.makeText(context, "Auto-backup setting changed!"
					+"\nBackup run rescheduled.", Toast.LENGTH_LONG).show();
		} else {
			alarmMgr.cancel(pIntent);
			if (BaseApplication.debugEnabled) Log.e("Backup11", "alarm cancelled ");
			Toast.makeText(context, "Auto-backup setting changed!"
					+"\nBackup run cancelled.", Toast.LENGTH_LONG).show();
		}
	}
	
	/*******
	 * Datafile related
	 *******/
	
	/**
	 * create dat file
	 */
	public void backupDatabase(String backupFileName) {
		//open db
		dbHelper.open();
		// The live database path is the source for the copy.
		String dataFileName = dbHelper.getPath();
		
		//init return status
		lastCount = 999;
		lastMessage = "";

		if (BaseApplication.debugEnabled) Log.e("Backup11", "Restore 1. Check source file status");
		boolean status = false;
		try {
			// An exception leaves status false, so a thrown error and a false return both end as
			// code 100.
			status = dbHelper.backupDatabase(dataFileName, backupFileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (status) {
			lastCount = 0;
			lastMessage = "Created database backup";
		} else {
			lastCount = 100;
			// status can only be false on this branch, so the message always ends in "false".
			lastMessage = "Cannot create backup file"+"\n"+status;
		}
			
		if (BaseApplication.debugEnabled) Log.e("Backup11", "backupDat1: "+dataFileName+" ... "+backupFileName);
		if (BaseApplication.debugEnabled) Log.e("Backup11", "backupDat1: "+lastMessage);
		
		//close db
		dbHelper.close();
	}

	public void restoreFromDat(String restoreFileName) {
		//open db
		dbHelper.open();
		String dataFileName = dbHelper.getPath();
		
		//init return status
		lastCount = 999;
		lastMessage = "";
		
		//prepare variables
		File fil;
		Scanner scn = null;
		// The current database is copied here before being overwritten; this method does not read
		// the copy back.
		String tmpFileName = MyApp.backupDir+File.separator+"data.tmp";
		
		//---restore data file---
		if (BaseApplication.debugEnabled) Log.e("Backup11", "Restore 1. Check source file status");
		fil = new File(restoreFileName);
		if (fil != null && fil.isFile()) {
			if (BaseApplication.debugEnabled) Log.e("Backup11", "Source file found. File:"+restoreFileName);
			//validate file signature 
			try {
				// A SQLite database file begins with the header text "SQLite format 3", so the
				// first two whitespace-separated tokens read as ISO-8859-1 must be "SQLite" and
				// "format". Any other file is rejected with code 201.
				scn = new Scanner(fil, "ISO-8859-1");
				String sig1 = scn.next();
				String sig2 = scn.next();
				if (sig1.equals("SQLite") && sig2.equals("format")) {
					if (BaseApplication.debugEnabled) Log.e("Backup11", "Good! signature found:"+sig1+" "+sig2);
				} else {
					lastCount = 201;
					lastMessage = "Source is not right backup file. No signature found!";
					if (BaseApplication.debugEnabled) Log.e("Backup11", lastMessage);
					// Every early return closes the adapter first; the finally block still closes
					// the scanner.
					dbHelper.close();
					return;
				}
			} catch (Exception e) {
				lastCount = 202;
				lastMessage = "Exception occured while reading file "+e.getMessage();
				dbHelper.close();
				return;
			} finally {
				if (scn != null) scn.close();
			}
			
			//backup existing db
			if (BaseApplication.debugEnabled) Log.e("Backup11", "Restore 2. Create backup of current db image");
			// If the safety copy fails, the live database is left untouched and code 203 is
			// reported.
			boolean status = FileUtils.copyFile(dataFileName, tmpFileName);
			if (status) {
				if (BaseApplication.debugEnabled) Log.e("Backup11", "Good! Temp file created: "+tmpFileName);
			} else {
				lastCount = 203;
				lastMessage = "Cannot create current db image backup"+"\n"+status;
				if (BaseApplication.debugEnabled) Log.e("Backup11", lastMessage);
				dbHelper.close();
				return;
			}
			
			//restore db
			if (BaseApplication.debugEnabled) Log.e("Backup11", "Restore 3. Update db image");
			try {
				// Overwrites the live database file with the chosen backup. A false result gives
				// 204 and an exception gives 205.
				status = dbHelper.restoreDatabase(restoreFileName, dataFileName);
				if (status) {
					lastCount = 0;
					lastMessage = "Database restored (DAT)";
					if (BaseApplication.debugEnabled) Log.e("Backup11", "Good! db image overwritten");
				} else {
					lastCount = 204;
					lastMessage = "Cannot update current db image with backup"+"\n"+status;
					if (BaseApplication.debugEnabled) Log.e("Backup11", lastMessage);
				}
			} catch (Exception e) {
				lastCount = 205;
				lastMessage = "Cannot update current db image with backup"+"\n"+e.getMessage();
				if (BaseApplication.debugEnabled) Log.e("Backup11", lastMessage);
				e.printStackTrace();
			}
			
			//close db
			dbHelper.close();
		} else {
			// Missing or non-file source gives code 200 without touching the database.
			lastCount = 200;
			lastMessage = "Source file not found. File:"+restoreFileName;
			if (BaseApplication.debugEnabled) Log.e("Backup11", lastMessage);
			dbHelper.close();
		}
	}
	
	
	
	/*******
	 * XML related
	 *******/
	
	public void backupToXml(String backupFileName) {
		//open db
		dbHelper.open();
		
		// Uses the adapter's open SQLite handle directly for raw queries.
		SQLiteDatabase db = dbHelper.db;
		// The order of REC_NAMES sets the order of tables in the file. restoreFromXml maps indexes
		// 0 to 4 of the same array to its five row classes.
		String[] tableNames = DbAdapter.REC_NAMES;
		int qcount = tableNames.length;
		
		lastCount = 999;
		lastMessage = "";
		
        FileOutputStream fos = null;
        BufferedOutputStream bos;
        XmlBackupWriter xr = null;
        Cursor crs = null;
        File fil;
        // Appended to every query; it is empty, so each table is dumped in full.
        String criteria = "";
        int nrecord = 0;
        
        fil = new File(backupFileName);
        try {
        	//init backup output stream
			fos = new FileOutputStream(fil);
			bos = new BufferedOutputStream(fos);
            xr = new XmlBackupWriter(bos);
			xr.writeXmlHeader();
			xr.beginDatabase(db.getPath());
            
            //do backup in loop
			int counter = 0;
			for (counter=0; counter<qcount; counter++) {
				String tableName = tableNames[counter];
				
				//write table header
				xr.beginTable(tableName);
				
				crs = db.rawQuery("select * from "+tableName+criteria+"", new String[0]);
				// Rows are read by position from 0 to getCount minus 1, one row element per
				// record.
				int totalRows = crs.getCount();
				int totalCols;
				int x = 0;
				int y = 0;
				String columnName, columnVal;

				if (BaseApplication.debugEnabled) Log.e("Backup11", "Table "+tableName+" row count "+totalRows);
				for (y = 0; y < totalRows ; y++) {
					//retrieve data
					crs.moveToPosition(y);
					totalCols = crs.getColumnCount();
					xr.beginRow();
					for (x=0; x<totalCols; x++) {
						columnName = crs.getColumnName(x);
						columnVal = crs.getString(x);
						// A SQL NULL is written as an empty string, so after a restore a text
						// field holds "" rather than null. Other values are HTML-encoded before
						// the writer receives them.
						if (columnVal == null) columnVal = "";
						else columnVal = android.text.TextUtils.htmlEncode(columnVal);
						
						xr.writeColumn(columnName, columnVal);
					}
					xr.endRow();
					
					//report unit: record
					if (backupMode == 0) {
						nrecord++;
						if (context instanceof PrefBackupLocal)
							((PrefBackupLocal) context).setStatusMessage("Creating backup\nRecord exported: "+nrecord);
					}
					
				} //end for rows
				crs.close();
				//write table footer
				xr.endTable();
			} //end for tables
			
			//write root footer
            xr.endDatabase();

			// Closed from the outermost writer inward, so buffered output is flushed before the
			// file stream closes.
			xr.close();
			bos.close();
			fos.close();

    		lastCount = 0;
    		lastMessage = "Success";
			
        } catch (Exception e) {
			//error handling
			e.printStackTrace();
			// Any failure while writing gives code 301. The cursor, writer and file stream are
			// closed as far as they were opened, and the partial file stays on disk.
			lastCount = 301;
			lastMessage = "Failed!\n"+
				"backupXML exception occured" + e.toString();
			if (BaseApplication.debugEnabled) Log.e("Backup11", "backupXML exception occured" + e.toString());
			if (crs != null) crs.close();
			try { if (xr != null) xr.close(); } catch (Exception e2) {}
			try { if (fos != null) fos.close(); } catch (Exception e2) {}
		}
		
		//close db
		dbHelper.close();
	}
	

	
	/**
	 * Checks the file header, drops and recreates all tables, then streams the XML with a pull
	 * parser. Each row element becomes a row object for its table, which inserts itself at the row
	 * end tag.
	 */
	public void restoreFromXml(String restoreFileName) {
		String headerData = "";
		
		//open db
		dbHelper.open();
		
		//init return status
		lastCount = 999;
		lastMessage = "";
		
		//---restore xml file---
		if (BaseApplication.debugEnabled) Log.e("Backup11", "Restore 1. Check source file status");
		File fil = new File(restoreFileName);
		if (fil != null && fil.isFile()) {
			if (BaseApplication.debugEnabled) Log.e("Backup11", "Source file found. File:"+restoreFileName);
			//validate file signature
			Scanner scn = null;
			try {
				// Reads with the default charset and skips three tokens. The fourth
				// whitespace-separated token must contain one of the three package names, or the
				// file is rejected with 401 before any table is touched.
				scn = new Scanner(fil);
				scn.next(); //xml header
				scn.next(); //encoding
				scn.next(); //document encoding
				headerData = scn.next(); //info and version
				if (headerData.contains("com.britenex.classbuddypro") ||
						headerData.contains("com.britenex.fenridor") ||
						headerData.contains("com.britenex.classbuddyadvr")) {
					if (BaseApplication.debugEnabled) Log.e("Backup11", "Good! signature found:"+headerData);
				} else {
					lastCount = 401;
					lastMessage = "Source is not right backup file. No signature found!"+" Source header: "+headerData;
					if (BaseApplication.debugEnabled) Log.e("Backup11", lastMessage);
					dbHelper.close();
					return;
				}
			} catch (Exception e) {
				lastCount = 402;
				lastMessage = "Exception occured while reading file "+e.getMessage();
				dbHelper.close();
				return;
			} finally {
				if (scn != null) scn.close();
			}
			

			
			//drop and recreate empty tables
			String[] tableNames = DbAdapter.REC_NAMES;
			// Existing data is gone from this point on. If parsing fails later, the tables hold
			// only the rows inserted before the failure, and code 403 is reported.
			dbHelper.recreateTables(tableNames);
			if (MyApp.debugEnabled) Log.e("Backup11", "rebuilding tables. ");
			
			//import data from xml to database
			FileInputStream fis = null;
			try {
				XmlPullParserFactory pullParserFactory;
				XmlPullParser parser;
				//input
				pullParserFactory = XmlPullParserFactory.newInstance();
				parser = pullParserFactory.newPullParser();
				File is = new File(restoreFileName);

				fis = new FileInputStream(is);
				// The file is parsed as UTF-8 regardless of the default charset the header check
				// used.
				parser.setInput(fis, "utf-8");
	            
				//prepare rows
				CourseRow courseRow = new CourseRow(this);
				AssignmentRow asgnRow = new AssignmentRow(this);
				ClassTimeRow classtimeRow = new ClassTimeRow(this);
				AttachmentRow attachmentRow = new AttachmentRow(this);
				MiscRow miscRow = new MiscRow(this);

				String currColName = "";
				int ncount = 0;
				String currTableName = "";

				//do parsing
				while (parser.getEventType()!=XmlPullParser.END_DOCUMENT){
		            if(parser.getEventType()==XmlPullParser.START_TAG){
		            	if (parser.getName().equals("table")) {
							//pick new table
							currTableName = parser.getAttributeValue(0);
		            	} else if (parser.getName().equals("row")) {
							//start new row for current table
							if (currTableName.equals(tableNames[0])) {
								courseRow = new CourseRow(this);
							} else if (currTableName.equals(tableNames[1])) {
								asgnRow = new AssignmentRow(this);
							} else if (currTableName.equals(tableNames[2])) {
								classtimeRow = new ClassTimeRow(this);
							} else if (currTableName.equals(tableNames[3])) {
								attachmentRow = new AttachmentRow(this);
							} else if (currTableName.equals(tableNames[4])) {
								miscRow = new MiscRow(this);
							}
		            	} else if (parser.getName().equals("col")) {
							//pick new col name
							currColName = parser.getAttributeValue(0);
		                }
		            } else if (parser.getEventType() == XmlPullParser.TEXT) {
						//update current table
						if (currTableName.equals(tableNames[0])) {
							courseRow.setField(currColName, parser.getText());
						} else if (currTableName.equals(tableNames[1])) {
							asgnRow.setField(currColName, parser.getText());
						} else if (currTableName.equals(tableNames[2])) {
							classtimeRow.setField(currColName, parser.getText());
						} else if (currTableName.equals(tableNames[3])) {
							attachmentRow.setField(currColName, parser.getText());
						} else if (currTableName.equals(tableNames[4])) {
							miscRow.setField(currColName, parser.getText());
						}
		            }  else if(parser.getEventType()==XmlPullParser.END_TAG && parser.getName().equals("row")){
						// Stays -1 when the table name matches none of the five, so such a row is
						// not counted.
						long lastInsId = -1;
						//check current table
						if (currTableName.equals(tableNames[0])) {
							lastInsId = courseRow.insert(dbHelper);
						} else if (currTableName.equals(tableNames[1])) {
							lastInsId = asgnRow.insert(dbHelper);
						} else if (currTableName.equals(tableNames[2])) {
							lastInsId = classtimeRow.insert(dbHelper);
						} else if (currTableName.equals(tableNames[3])) {
							lastInsId = attachmentRow.insert(dbHelper);
						} else if (currTableName.equals(tableNames[4])) {
							lastInsId = miscRow.insert(dbHelper);
						}
						
						// In mode 0 the context must be either the local or the Dropbox preference
						// screen, because any other context is cast to PrefBackupDrbx.
						if (backupMode == 0) {
							if (lastInsId > 0) ncount++;
							if (context instanceof PrefBackupLocal)
							((PrefBackupLocal) context).setStatusMessage("Restoring database\nRecord imported: "+ncount);
							else ((PrefBackupDrbx) context).setStatusMessage("Restoring database\nRecord imported: "+ncount);
						}
		            }
					// Advances one event at a time, so the loop ends when the parser reports
					// END_DOCUMENT.
					parser.next();
				   }

				lastCount = 0;
				lastMessage = "Database restored successfully";
		    } catch (Throwable e) {
		      	lastCount = 403;
				lastMessage = "Exception occured while restoring database." + e.toString();
		    } finally {
		    	try { if (fis != null) fis.close(); } catch (Exception e2) {}
		    }
			
			//close db
			dbHelper.close();
		} else {
			// Missing or non-file source gives code 400, and the tables are left as they were.
			lastCount = 400;
			lastMessage = "Source file not found. File:"+restoreFileName;
			if (BaseApplication.debugEnabled) Log.e("Backup11", lastMessage);
			dbHelper.close();
		}
	}
	
} //END CLASS
