package com.fenridor.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britenex.share.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This class handles the creation of the database used to store the event data. 
 */
class DatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Constructor
	 * \param context Context in which this class is used
	 */
	DatabaseHelper(Context context) {
		// The database file is named "data" at schema version 15. Raising the version calls
		// onUpgrade, which leaves every table as it is.
		super(context, "data", null, 15);
	}
	
	
	/**
	 * Create the database tables.
	 * Populate the database with example data.
	 * \param db Database to create tables in
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// EventManager reads zint1 of this table as the event type that goes into alarm intents,
		// and ztxt1 as the stored calendar event ID. Changing what those columns hold affects
		// alarms and calendar sync.
		db.execSQL("create table cls (_id integer primary key autoincrement, title text,note text,termid integer, termname text, courseid integer, coursename text, starttime integer, endtime integer, monthnum text, weeknum text, date1 text, attend integer,location text, type integer,weight real,score real,reminder integer,attach integer,ztxt1  text, ztxt2  text, ztxt3  text, ztxt4  text, ztxt5  text, zint1  integer, zint2  integer, zint3  integer, zint4  integer, zint5  integer)");
		db.execSQL("create table trm (_id integer primary key autoincrement, title text, note text, startdate integer, enddate integer, attach integer,ztxt1  text, ztxt2  text, ztxt3  text, ztxt4  text, ztxt5  text, zint1  integer, zint2  integer, zint3  integer, zint4  integer, zint5  integer)");
		db.execSQL("create table crs (_id integer primary key autoincrement, title text, note text, instr text, grade text, starttime integer, endtime integer, days text, termid integer, termname text, location text, unit integer, attach integer,ztxt1  text, ztxt2  text, ztxt3  text, ztxt4  text, ztxt5  text, zint1  integer, zint2  integer, zint3  integer, zint4  integer, zint5  integer)");
		db.execSQL("create table att (_id integer primary key autoincrement, objtype integer, objid integer, attdoctype integer, cpid integer, uri text, data text, text1 text, text2 text, ztxt1  text, ztxt2  text, ztxt3  text, ztxt4  text, ztxt5  text, zint1  integer, zint2  integer, zint3  integer, zint4  integer, zint5  integer)");
		db.execSQL("create table ztbl1 (_id integer primary key autoincrement, ztxt1  text, ztxt2  text, ztxt3  text, ztxt4  text, ztxt5  text, ztxt6  text, ztxt7  text, ztxt8  text, ztxt9  text, ztxt10 text, ztxt11 text, ztxt12 text, ztxt13 text, ztxt14 text, ztxt15 text, zint1  integer, zint2  integer, zint3  integer, zint4  integer, zint5  integer, zint6  integer, zint7  integer, zint8  integer, zint9  integer, zint10 integer, zint11 integer, zint12 integer, zint13 integer, zint14 integer, zint15 integer)");
		db.execSQL("create table ztbl2 (_id integer primary key autoincrement, ztxt1  text, ztxt2  text, ztxt3  text, ztxt4  text, ztxt5  text, ztxt6  text, ztxt7  text, ztxt8  text, ztxt9  text, ztxt10 text, ztxt11 text, ztxt12 text, ztxt13 text, ztxt14 text, ztxt15 text, zint1  integer, zint2  integer, zint3  integer, zint4  integer, zint5  integer, zint6  integer, zint7  integer, zint8  integer, zint9  integer, zint10 integer, zint11 integer, zint12 integer, zint13 integer, zint14 integer, zint15 integer)");

		// sample data
    	DbAdapter.seedSampleData(db);
	}

	/**
	 * Database upgrades are not handled.
	 * \param db Database to upgrade
	 * \param oldVersion Old version number
	 * \param newVersion New version number
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	

	/**
	 * Restore the database from a file: copies the source file over the target file
	 * (both must exist), then reopens the database. 
	 * \param srcPath File to copy from
	 * \param dstPath File to copy to
	 */
	public boolean restoreDatabase(String srcPath, String dstPath) throws IOException {
		boolean result = false;
		// The helper is closed before the copy so no open connection still holds the file that is
		// about to be overwritten.
		close();

		File src = new File(srcPath);
		File dst = new File(dstPath);
		// Nothing is copied unless both files exist. In that case false is returned and the helper
		// stays closed.
		if (src.exists() && dst.exists()) {
			// An IOException from the copy propagates to the caller, and the database is not
			// reopened.
			FileUtils.copyChannel(new FileInputStream(src), new FileOutputStream(dst));
			// Opening once makes SQLiteOpenHelper read the copied file and check its version.
			// Closing again leaves the next caller to open it fresh.
			getWritableDatabase().close();
			result = true;
		}

		return result;
	}

	/**
	 * Backup the database to a file: copies the source file to the target file. 
	 * \param srcPath File to copy from
	 * \param dstPath File to copy to
	 */
	public boolean backupDatabase(String srcPath, String dstPath) throws IOException {
		boolean result = false;
		// Closing first means the copy is taken with no open writer. Unlike restore, only the
		// source must exist: the target is created or overwritten, and the database is not
		// reopened here.
		close();

		File src = new File(srcPath);
		File dst = new File(dstPath);
		if (src.exists()) {
			FileUtils.copyChannel(new FileInputStream(src), new FileOutputStream(dst));
			result = true;
		}

		return result;
	}
}
