/*
 * Stores a school planner's data in one writable SQLite database with five tables: trm for terms,
 * crs for courses, cls for events, att for attachments, and ztbl1 for records of several kinds
 * told apart by zint6. Callers build an adapter with a Context and must call open() before any
 * instance method, because db and dbHelper are set there. Each method builds its SQL by joining
 * strings and returns a new row id, a count of affected rows, or a Cursor that the caller must
 * close. Courses and events point to their parents through termid and courseid, and they also keep
 * copies of the parent's name, which the set...Name methods update in bulk. recreateTables builds
 * the schema, and the static seedSampleData fills it with two demo terms.
 */
package com.fenridor.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The only state is the helper and the open database. Every instance method except the constructor
 * and open() uses db or dbHelper, so each of them needs a prior open() on the same instance.
 */
public class DbAdapter
{
    /**
     * Projection for term rows. A Cursor read with it has _id at index 0, title 1, note 2,
     * startdate 3, enddate 4 and attach 5. Reordering the array changes the index every reader of
     * that cursor sees.
     */
    public static final String[] TERM_COLS = { "_id", "title", "note", "startdate", "enddate", "attach" };
    /**
     * Lists the crs columns in the same order as insertCourseFull's parameters. A row read with
     * this projection can be passed back field by field: index 6 (ztxt3) feeds the grade parameter
     * and index 12 (grade) feeds the starttime parameter. The crs columns starttime, endtime and
     * days are not in the list.
     */
    public static final String[] CRS_COLS = { "_id", "termid", "termname", "title", "location", "instr", "ztxt3", "ztxt4", "ztxt5", "ztxt2", "zint3", "unit", "grade", "ztxt1", "note", "zint1", "zint2", "attach", "zint4" };
    /**
     * Covers every cls column that insertClassFull writes, plus reminder, zint1 and ztxt1, which
     * that method resets. Location is at index 9, score at 10, zint2 at 11, ztxt2 at 12 and weight
     * at 13. The columns title, monthnum, weeknum and date1 are left out.
     */
    public static final String[] CLS_COLS = { "_id", "type", "termid", "termname", "courseid", "coursename", "starttime", "endtime", "attend", "location", "score", "zint2", "ztxt2", "weight", "note", "attach", "reminder", "zint1", "ztxt1" };
    /**
     * Projection for att rows. After _id, the columns follow the order of insertAttachment's
     * parameters that come after rID: objtype, objid, attdoctype, cpid, uri, data, text1, text2.
     */
    public static final String[] ATT_COLS = { "_id", "objtype", "objid", "attdoctype", "cpid", "uri", "data", "text1", "text2" };
    /**
     * Holds exactly the att columns that insertNoteAttachment writes, except objtype. After _id
     * they are in the order of its parameters: objid, text1, text2, data, attdoctype, cpid.
     */
    public static final String[] ATT_COLS_ALT = { "_id", "objid", "text1", "text2", "data", "attdoctype", "cpid" };
    /**
     * Projection for ztbl1 in the order of insertMiscFull's parameters: _id, ztxt1, zint7, then
     * zint1 to zint6. A row read with it can be handed back to insertMiscFull column by column.
     */
    public static final String[] ZTBL1_COLS = { "_id", "ztxt1", "zint7", "zint1", "zint2", "zint3", "zint4", "zint5", "zint6" };
    /**
     * This and the ztbl1 projections below are subsets that each start with _id, so index 0 is
     * always the row id. The positions after that differ from one array to the next; here zint4 is
     * at 2, zint7 at 3 and zint5 at 4.
     */
    public static final String[] ZTBL1_COLS_SUM = { "_id", "ztxt1", "zint4", "zint7", "zint5" };
    /**
     * Same as ZTBL1_COLS without zint6. Index 2 is zint7, and zint1 to zint5 sit at 3 to 7.
     */
    public static final String[] ZTBL1_COLS_SLOT = { "_id", "ztxt1", "zint7", "zint1", "zint2", "zint3", "zint4", "zint5" };
    public static final String[] ZTBL1_COLS_SHORT = { "_id", "ztxt1", "zint4" };
    /**
     * Leaves out zint1 and zint6. Index 3 holds zint2, not zint1 as it does in ZTBL1_COLS_SLOT.
     */
    public static final String[] ZTBL1_COLS_DTL = { "_id", "ztxt1", "zint7", "zint2", "zint3", "zint4", "zint5" };
    public static final String[] ZTBL1_COLS_ID_TXT = { "_id", "ztxt1", "zint2" };
    /**
     * Used by queryMiscType3Range and queryMiscType4ByZint3. It puts zint3 at index 1, before the
     * text in ztxt1 at 2 and zint2 at 3.
     */
    public static final String[] ZTBL1_COLS_DT1 = { "_id", "zint3", "ztxt1", "zint2" };
    /**
     * Holds the same columns in the same order as ZTBL1_COLS_DT1, so cursors read with either one
     * use the same indexes.
     */
    public static final String[] ZTBL1_COLS_DT2 = { "_id", "zint3", "ztxt1", "zint2" };
    public static final String[] ZTBL1_COLS_TXT = { "_id", "ztxt1", "zint2", "ztxt2" };
    /**
     * Used by queryMiscType8ByText. Its columns and order are the same as ZTBL1_COLS_ID_TXT.
     */
    public static final String[] ZTBL1_COLS_NOTE = { "_id", "ztxt1", "zint2" };
    /**
     * The same five table names that recreateTables creates. Passing this array to recreateTables
     * drops the whole schema and rebuilds it empty.
     */
    public static final String[] REC_NAMES = { "trm", "crs", "cls", "att", "ztbl1" };
    /**
     * Public, and null until open() runs. Other code can issue SQL on it directly, outside the
     * methods here.
     */
    public SQLiteDatabase db;
    /**
     * Created by open(). close(), backupDatabase and restoreDatabase all go through it.
     */
    private DatabaseHelper dbHelper;
    private final Context context;
    
    /**
     * Only keeps the Context. No database file is touched until open().
     */
    public DbAdapter(final Context ctx) {
        this.context = ctx;
    }
    
    /**
     * Each call creates a new helper and asks it for a writable database, replacing both fields.
     * Returning this allows chained use such as new DbAdapter(ctx).open().
     */
    public DbAdapter open() {
        this.dbHelper = new DatabaseHelper(this.context);
        // getWritableDatabase may create or upgrade the file through the helper, so the first
        // open() can do schema work before it returns.
        this.db = this.dbHelper.getWritableDatabase();
        return this;
    }
    
    /**
     * Closes through the helper. The db field still refers to the closed database, so instance
     * methods used after this fail until open() runs again.
     */
    public void close() {
        this.dbHelper.close();
    }
    
    /**
     * Begins a transaction on db. It must be matched by endTransaction on the same adapter, or the
     * database stays inside the transaction.
     */
    public void beginTransaction() {
        this.db.beginTransaction();
    }
    
    // Commits what ran since beginTransaction.
    public void endTransaction() {
        // Success is marked every time before the transaction ends. Any call here therefore keeps
        // the work done since beginTransaction, with no branch that discards it.
        this.db.setTransactionSuccessful();
        this.db.endTransaction();
    }
    
    // Inserts the demo terms, courses, events and remarks.
    public static void seedSampleData(final SQLiteDatabase db) {
        // Parses yyyy-MM-dd in the default time zone. Each parsed Date is local midnight of that
        // day, so event times set later fall on local clock hours.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Index i here matches index i in semDate, and term i becomes the trm row with _id 2 + i
        // in the INSERTs below.
        final String[] semTitle = { "2014, Fall", "2015, Spring" };
        final String[] semDate = { "2014-09-02", "2015-02-03" };
        // Offsets in days from the start of term i, indexed as deltaDay[term][course][event], with
        // 2 terms × 5 courses × 9 events. For example, deltaDay[0][1][0] = 10 puts course 1's
        // first event in term 0 ten days after that term's start date.
        final int[][][] deltaDay = { { { 0, 2, 21, 23, 35, 37, 49, 51, 65 }, { 10, 17, 24, 31, 45, 52, 59, 73, 80 }, { 9, 16, 23, 30, 44, 51, 58, 72, 79 }, { 9, 16, 23, 30, 44, 51, 58, 72, 79 }, { 0, 21, 28, 49, 56, 63, 70, 77, 84 } }, { { 0, 2, 7, 9, 14, 16, 21, 23, 30 }, { 3, 10, 17, 24, 31, 38, 45, 52, 59 }, { 2, 9, 16, 23, 30, 37, 44, 51, 58 }, { 4, 11, 18, 25, 32, 39, 46, 53, 60 }, { 0, 7, 14, 21, 28, 35, 42, 49, 56 } } };
        // Start times in HH:mm for course j in term i, paired with timeEnd at the same indexes.
        // All nine events of one course share these clock times and differ only by day.
        final String[][] timeBgn = { { "08:00", "09:30", "09:30", "13:30", "13:30" }, { "08:00", "09:30", "09:30", "13:30", "16:30" } };
        final String[][] timeEnd = { { "09:00", "11:30", "11:30", "15:30", "15:30" }, { "09:00", "11:30", "11:30", "15:30", "17:30" } };
        // One Calendar is reused for every event. Each pass resets it with setTime, so no date or
        // hour carries over from the previous event.
        final Calendar cal = Calendar.getInstance();
        // Starts at zero. Only termBegin[0][i] and termEnd[1][i] are written and read below; term
        // i's start goes in the first and its latest event end in the second.
        final long[][] termBegin = new long[2][2];
        final long[][] termEnd = new long[2][2];
        // Stores each term's start as epoch milliseconds. A ParseException stops the loop, so
        // entries not yet parsed keep the value 0.
        for (int i = 0; i < 2; ++i) {
            try {
                termBegin[0][i] = df.parse(semDate[i]).getTime();
            }
            catch (ParseException e) {
                break;
            }
        }
        // Filled below with each event's start in milliseconds, using the same
        // [term][course][event] indexes as deltaDay. An entry stays 0 if its term date fails to
        // parse.
        final long[][][] timeB = { { { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L } }, { { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L } } };
        final long[][][] timeE = { { { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L } }, { { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L }, { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L } } };
        // Each entry is the two-character text '' and is joined unquoted into the cls INSERTs for
        // monthnum, weeknum and date1. SQL reads it as an empty string literal there.
        final String[][][] monthNum = { { { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" } }, { { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" } } };
        final String[][][] weekNum = { { { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" } }, { { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" } } };
        final String[][][] dateNum = { { { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" } }, { { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" }, { "''", "''", "''", "''", "''", "''", "''", "''", "''" } } };
        // Walks every term, course and event, filling timeB and timeE and keeping the latest end
        // time per term in termEnd[1][i].
        for (int i = 0; i < 2; ++i) {
            for (int j = 0; j < 5; ++j) {
                for (int k = 0; k < 9; ++k) {
                    try {
                        monthNum[i][j][k] = "''";
                        weekNum[i][j][k] = "''";
                        dateNum[i][j][k] = "''";
                        // Resets to local midnight of term i's start. Without this, the day added
                        // below would build on the previous event's date and hour.
                        cal.setTime(df.parse(semDate[i]));
                        // Calendar field 5 is DATE, so this adds whole days and carries into the
                        // next month or year. Example: term start plus deltaDay[0][4][8] = 84 days
                        // lands 84 calendar days later, still at midnight.
                        cal.add(5, deltaDay[i][j][k]);
                        // "09:30".split(":") gives {"09", "30"}, and parseInt turns these into 9
                        // and 30. A value not in HH:mm form throws NumberFormatException, which
                        // the ParseException catch below does not handle.
                        final String[] s = timeBgn[i][j].split(":");
                        final String[] t = timeEnd[i][j].split(":");
                        // Field 11 is HOUR_OF_DAY and field 12 is MINUTE. Seconds and milliseconds
                        // stay 0 from the midnight set by setTime.
                        cal.set(11, Integer.parseInt(s[0]));
                        cal.set(12, Integer.parseInt(s[1]));
                        timeB[i][j][k] = cal.getTimeInMillis();
                        // The end time changes only the hour and minute of the same day, so each
                        // event starts and ends on one date. Example: course 1 of term 0 gets
                        // 09:30 to 11:30.
                        cal.set(11, Integer.parseInt(t[0]));
                        cal.set(12, Integer.parseInt(t[1]));
                        timeE[i][j][k] = cal.getTimeInMillis();
                        // Keeps a running maximum of event end times. For term 0 the largest
                        // offset is 84 days (course 4, event 8, ending 15:30), so enddate becomes
                        // the start plus 84 days at 15:30. For term 1 it is 60 days (course 3,
                        // event 8) at 15:30.
                        if (termEnd[1][i] < cal.getTimeInMillis()) {
                            termEnd[1][i] = cal.getTimeInMillis();
                        }
                    }
                    catch (ParseException ex) {}
                }
            }
        }
        // A separate Calendar set to today, used only for the timestamps of the demo remark rows.
        final Calendar rightNow = Calendar.getInstance();
        rightNow.set(11, 0);
        rightNow.set(12, 0);
        rightNow.set(13, 0);
        // Field 13 is SECOND and field 14 is MILLISECOND. Setting them to 0 and 999 makes midnight
        // 999 ms after the local start of today, not exactly the start.
        rightNow.set(14, 999);
        final long midnight = rightNow.getTimeInMillis();
        // Statements run in array order. First come two trm rows (_id 2 and 3), then ten crs rows
        // (_id 1–5 in term 2, 6–10 in term 3), then the cls rows, then three ztbl1 rows. Every _id
        // is explicit, so the AUTOINCREMENT counters move past the largest seeded id, and later
        // inserts in cls get ids above 249. Each course's ztxt1 has seven space-separated day
        // slots, then "=", then the first event's start and end milliseconds. The tab characters
        // sit between SQL values and act only as whitespace.
        final String[] s2 = {
            "INSERT INTO trm (_id,title,startdate,enddate,note) VALUES " + "(2,'" + semTitle[0] + "'," + termBegin[0][0] + "," + termEnd[1][0] + ",'To remove preloaded data, please \"long-press\" on this item and select \"delete term\" option');",
            "INSERT INTO trm (_id,title,startdate,enddate,note) VALUES " + "(3,'" + semTitle[1] + "'," + termBegin[0][1] + "," + termEnd[1][1] + ",'Preloaded terms and events are provided for demonstration purposes.');",
            "INSERT INTO crs (_id,title,note,instr,grade,ztxt1,termid,termname,location,unit,ztxt3,ztxt4,ztxt5,zint4) VALUES " + "(1,'ART 20B','Drawing II','Edward Hopper','A',\t\t\t\t\t'_ M _ W _ _ _=" + timeB[0][0][0] + "=" + timeE[0][0][0] + "',2,'" + semTitle[0] + "','ML-134',200,'demo@classbuddy.example','www.yahoo.com','999-999-9999',-14833819);",
            "INSERT INTO crs (_id,title,note,instr,grade,ztxt1,termid,termname,location,unit,ztxt3,ztxt4,ztxt5,zint4) VALUES " + "(2,'ART 10B','Design II','Francisco de Goya','A',\t\t\t\t'_ _ _ _ T _ _=" + timeB[0][1][0] + "=" + timeE[0][1][0] + "',2,'" + semTitle[0] + "','A118',300,'demo@classbuddy.example','www.yahoo.com','999-999-9999',-7306224);",
            "INSERT INTO crs (_id,title,note,instr,grade,ztxt1,termid,termname,location,unit,ztxt3,ztxt4,ztxt5,zint4) VALUES " + "(3,'ART 10A','Design I','Pablo Picasso','B+',\t\t\t\t\t'_ _ _ W _ _ _=" + timeB[0][2][0] + "=" + timeE[0][2][0] + "',2,'" + semTitle[0] + "','A120',200,'demo@classbuddy.example','www.yahoo.com','999-999-9999',-1999826);",
            "INSERT INTO crs (_id,title,note,instr,grade,ztxt1,termid,termname,location,unit,ztxt3,ztxt4,ztxt5,zint4) VALUES " + "(4,'ECON 10A','Basic Economics I','John Maynard Keynes','A+',\t'_ _ _ _ _ F _=" + timeB[0][3][0] + "=" + timeE[0][3][0] + "',2,'" + semTitle[0] + "','CM310',300,'demo@classbuddy.example','www.yahoo.com','999-999-9999',0);",
            "INSERT INTO crs (_id,title,note,instr,grade,ztxt1,termid,termname,location,unit,ztxt3,ztxt4,ztxt5,zint4) VALUES " + "(5,'PSY 10A','Principle of Psychology','Sigmund Freud','A',\t\t'_ M _ _ _ _ _=" + timeB[0][4][0] + "=" + timeE[0][4][0] + "',2,'" + semTitle[0] + "','LR110',300,'demo@classbuddy.example','www.yahoo.com','999-999-9999',-10476091);",
            "INSERT INTO crs (_id,title,note,instr,grade,ztxt1,termid,termname,location,unit,ztxt3,ztxt4,ztxt5,zint4) VALUES " + "(6,'ART 30A','Drawing III','Rene Magrit','A',\t\t\t\t\t'_ M _ W _ _ _=" + timeB[1][0][0] + "=" + timeE[1][0][0] + "',3,'" + semTitle[1] + "','ML-134',200,'demo@classbuddy.example','www.yahoo.com','999-999-9999',-5106899);",
            "INSERT INTO crs (_id,title,note,instr,grade,ztxt1,termid,termname,location,unit,ztxt3,ztxt4,ztxt5,zint4) VALUES " + "(7,'ECON 20A','Advanced Economics','Catherine Z-Jones','A+',\t\t'_ _ _ _ T _ _=" + timeB[1][1][0] + "=" + timeE[1][1][0] + "',3,'" + semTitle[1] + "','CM310',300,'demo@classbuddy.example','www.yahoo.com','999-999-9999',-14538275);",
            "INSERT INTO crs (_id,title,note,instr,grade,ztxt1,termid,termname,location,unit,ztxt3,ztxt4,ztxt5,zint4) VALUES " + "(8,'ART 40A','Mezzotints I: World of Mystery','M.C.Escher','B+',\t'_ _ _ W _ _ _=" + timeB[1][2][0] + "=" + timeE[1][2][0] + "',3,'" + semTitle[1] + "','A120',200,'demo@classbuddy.example','www.yahoo.com','999-999-9999',-2680387);",
            "INSERT INTO crs (_id,title,note,instr,grade,ztxt1,termid,termname,location,unit,ztxt3,ztxt4,ztxt5,zint4) VALUES " + "(9,'ECON 30A','Real estate economy','John Maynard Keynes','A+',\t'_ _ _ _ _ F _=" + timeB[1][3][0] + "=" + timeE[1][3][0] + "',3,'" + semTitle[1] + "','CM310',300,'demo@classbuddy.example','www.yahoo.com','999-999-9999',-14760520);",
            "INSERT INTO crs (_id,title,note,instr,grade,ztxt1,termid,termname,location,unit,ztxt3,ztxt4,ztxt5,zint4) VALUES " + "(10,'ECON 40A','Recession studies','Adam Smith','C+',\t\t\t'_ M _ _ _ _ _=" + timeB[1][4][0] + "=" + timeE[1][4][0] + "',3,'" + semTitle[1] + "','CM310',300,'demo@classbuddy.example','www.yahoo.com','999-999-9999',-10904051);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(11,'draw water',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][0] + "," + timeE[0][0][0] + "," + monthNum[0][0][0] + "," + weekNum[0][0][0] + "," + dateNum[0][0][0] + ",1,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(12,'draw apple',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][1] + "," + timeE[0][0][1] + "," + monthNum[0][0][1] + "," + weekNum[0][0][1] + "," + dateNum[0][0][1] + ",1,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(13,'draw orange',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][2] + "," + timeE[0][0][2] + "," + monthNum[0][0][2] + "," + weekNum[0][0][2] + "," + dateNum[0][0][2] + ",1,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(14,'draw pineapple',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][3] + "," + timeE[0][0][3] + "," + monthNum[0][0][3] + "," + weekNum[0][0][3] + "," + dateNum[0][0][3] + ",0,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(15,'draw banana',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][4] + "," + timeE[0][0][4] + "," + monthNum[0][0][4] + "," + weekNum[0][0][4] + "," + dateNum[0][0][4] + ",1,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(16,'draw cherry',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][5] + "," + timeE[0][0][5] + "," + monthNum[0][0][5] + "," + weekNum[0][0][5] + "," + dateNum[0][0][5] + ",1,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(17,'draw blueberry',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][6] + "," + timeE[0][0][6] + "," + monthNum[0][0][6] + "," + weekNum[0][0][6] + "," + dateNum[0][0][6] + ",0,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(18,'draw melon',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][7] + "," + timeE[0][0][7] + "," + monthNum[0][0][7] + "," + weekNum[0][0][7] + "," + dateNum[0][0][7] + ",1,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(19,'draw kiwi',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][8] + "," + timeE[0][0][8] + "," + monthNum[0][0][8] + "," + weekNum[0][0][8] + "," + dateNum[0][0][8] + ",1,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(211,'draw water',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][0] + ",0," + monthNum[0][0][0] + "," + weekNum[0][0][0] + "," + dateNum[0][0][0] + ",0,'ML-134',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(212,'draw water',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][1] + ",0," + monthNum[0][0][1] + "," + weekNum[0][0][1] + "," + dateNum[0][0][1] + ",0,'ML-134',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(213,'draw water',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][2] + ",0," + monthNum[0][0][2] + "," + weekNum[0][0][2] + "," + dateNum[0][0][2] + ",0,'ML-134',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(214,'draw water',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][3] + ",0," + monthNum[0][0][3] + "," + weekNum[0][0][3] + "," + dateNum[0][0][3] + ",0,'ML-134',3,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(215,'draw water',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][4] + ",0," + monthNum[0][0][4] + "," + weekNum[0][0][4] + "," + dateNum[0][0][4] + ",0,'ML-134',4,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(216,'draw water',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][5] + ",0," + monthNum[0][0][5] + "," + weekNum[0][0][5] + "," + dateNum[0][0][5] + ",0,'ML-134',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(217,'draw water',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][6] + ",0," + monthNum[0][0][6] + "," + weekNum[0][0][6] + "," + dateNum[0][0][6] + ",0,'ML-134',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(218,'draw water',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][7] + ",0," + monthNum[0][0][7] + "," + weekNum[0][0][7] + "," + dateNum[0][0][7] + ",0,'ML-134',3,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(219,'draw water',2,'" + semTitle[0] + "',1,'ART 20B'," + timeB[0][0][8] + ",0," + monthNum[0][0][8] + "," + weekNum[0][0][8] + "," + dateNum[0][0][8] + ",0,'ML-134',4,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(21,'draw water',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][0] + "," + timeE[0][1][0] + "," + monthNum[0][1][0] + "," + weekNum[0][1][0] + "," + dateNum[0][1][0] + ",1,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(22,'draw pencil',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][1] + "," + timeE[0][1][1] + "," + monthNum[0][1][1] + "," + weekNum[0][1][1] + "," + dateNum[0][1][1] + ",1,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(23,'draw paper',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][2] + "," + timeE[0][1][2] + "," + monthNum[0][1][2] + "," + weekNum[0][1][2] + "," + dateNum[0][1][2] + ",1,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(24,'draw notebook',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][3] + "," + timeE[0][1][3] + "," + monthNum[0][1][3] + "," + weekNum[0][1][3] + "," + dateNum[0][1][3] + ",1,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(25,'draw snow',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][4] + "," + timeE[0][1][4] + "," + monthNum[0][1][4] + "," + weekNum[0][1][4] + "," + dateNum[0][1][4] + ",0,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(26,'draw bird',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][5] + "," + timeE[0][1][5] + "," + monthNum[0][1][5] + "," + weekNum[0][1][5] + "," + dateNum[0][1][5] + ",1,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(27,'draw lion',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][6] + "," + timeE[0][1][6] + "," + monthNum[0][1][6] + "," + weekNum[0][1][6] + "," + dateNum[0][1][6] + ",1,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(28,'prepare the final',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][7] + "," + timeE[0][1][7] + "," + monthNum[0][1][7] + "," + weekNum[0][1][7] + "," + dateNum[0][1][7] + ",0,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(29,'fun fun fun',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][8] + "," + timeE[0][1][8] + "," + monthNum[0][1][8] + "," + weekNum[0][1][8] + "," + dateNum[0][1][8] + ",1,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(221,'draw water',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][0] + ",0," + monthNum[0][1][0] + "," + weekNum[0][1][0] + "," + dateNum[0][1][0] + ",0,'A118',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(222,'draw water',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][1] + ",0," + monthNum[0][1][1] + "," + weekNum[0][1][1] + "," + dateNum[0][1][1] + ",0,'A118',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(223,'draw water',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][2] + ",0," + monthNum[0][1][2] + "," + weekNum[0][1][2] + "," + dateNum[0][1][2] + ",0,'A118',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(224,'draw water',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][3] + ",0," + monthNum[0][1][3] + "," + weekNum[0][1][3] + "," + dateNum[0][1][3] + ",0,'A118',3,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(225,'draw water',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][4] + ",0," + monthNum[0][1][4] + "," + weekNum[0][1][4] + "," + dateNum[0][1][4] + ",0,'A118',4,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(226,'draw water',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][5] + ",0," + monthNum[0][1][5] + "," + weekNum[0][1][5] + "," + dateNum[0][1][5] + ",0,'A118',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(227,'draw water',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][6] + ",0," + monthNum[0][1][6] + "," + weekNum[0][1][6] + "," + dateNum[0][1][6] + ",0,'A118',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(228,'draw water',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][7] + ",0," + monthNum[0][1][7] + "," + weekNum[0][1][7] + "," + dateNum[0][1][7] + ",0,'A118',3,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(229,'draw water',2,'" + semTitle[0] + "',2,'ART 10B'," + timeB[0][1][8] + ",0," + monthNum[0][1][8] + "," + weekNum[0][1][8] + "," + dateNum[0][1][8] + ",0,'A118',4,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(31,'paint water',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][0] + "," + timeE[0][2][0] + "," + monthNum[0][2][0] + "," + weekNum[0][2][0] + "," + dateNum[0][2][0] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(32,'paint pizza',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][1] + "," + timeE[0][2][1] + "," + monthNum[0][2][1] + "," + weekNum[0][2][1] + "," + dateNum[0][2][1] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(33,'paint french fries',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][2] + "," + timeE[0][2][2] + "," + monthNum[0][2][2] + "," + weekNum[0][2][2] + "," + dateNum[0][2][2] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(34,'paint hot dog',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][3] + "," + timeE[0][2][3] + "," + monthNum[0][2][3] + "," + weekNum[0][2][3] + "," + dateNum[0][2][3] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(35,'paint hamburger',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][4] + "," + timeE[0][2][4] + "," + monthNum[0][2][4] + "," + weekNum[0][2][4] + "," + dateNum[0][2][4] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(36,'paint spaghetti',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][5] + "," + timeE[0][2][5] + "," + monthNum[0][2][5] + "," + weekNum[0][2][5] + "," + dateNum[0][2][5] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(37,'paint lasagna',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][6] + "," + timeE[0][2][6] + "," + monthNum[0][2][6] + "," + weekNum[0][2][6] + "," + dateNum[0][2][6] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(38,'prepare final',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][7] + "," + timeE[0][2][7] + "," + monthNum[0][2][7] + "," + weekNum[0][2][7] + "," + dateNum[0][2][7] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(39,'indulge!',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][8] + "," + timeE[0][2][8] + "," + monthNum[0][2][8] + "," + weekNum[0][2][8] + "," + dateNum[0][2][8] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(231,'draw water',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][0] + ",0," + monthNum[0][2][0] + "," + weekNum[0][2][0] + "," + dateNum[0][2][0] + ",0,'A120',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(232,'draw water',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][1] + ",0," + monthNum[0][2][1] + "," + weekNum[0][2][1] + "," + dateNum[0][2][1] + ",0,'A120',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(233,'draw water',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][2] + ",0," + monthNum[0][2][2] + "," + weekNum[0][2][2] + "," + dateNum[0][2][2] + ",0,'A120',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(234,'draw water',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][3] + ",0," + monthNum[0][2][3] + "," + weekNum[0][2][3] + "," + dateNum[0][2][3] + ",0,'A120',3,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(235,'draw water',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][4] + ",0," + monthNum[0][2][4] + "," + weekNum[0][2][4] + "," + dateNum[0][2][4] + ",0,'A120',4,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(236,'draw water',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][5] + ",0," + monthNum[0][2][5] + "," + weekNum[0][2][5] + "," + dateNum[0][2][5] + ",0,'A120',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(237,'draw water',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][6] + ",0," + monthNum[0][2][6] + "," + weekNum[0][2][6] + "," + dateNum[0][2][6] + ",0,'A120',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(238,'draw water',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][7] + ",0," + monthNum[0][2][7] + "," + weekNum[0][2][7] + "," + dateNum[0][2][7] + ",0,'A120',3,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(239,'draw water',2,'" + semTitle[0] + "',3,'ART 10A'," + timeB[0][2][8] + ",0," + monthNum[0][2][8] + "," + weekNum[0][2][8] + "," + dateNum[0][2][8] + ",0,'A120',4,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(41,'price water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][0] + "," + timeE[0][3][0] + "," + monthNum[0][3][0] + "," + weekNum[0][3][0] + "," + dateNum[0][3][0] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(42,'sell water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][1] + "," + timeE[0][3][1] + "," + monthNum[0][3][1] + "," + weekNum[0][3][1] + "," + dateNum[0][3][1] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(43,'buy water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][2] + "," + timeE[0][3][2] + "," + monthNum[0][3][2] + "," + weekNum[0][3][2] + "," + dateNum[0][3][2] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(44,'trade water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][3] + "," + timeE[0][3][3] + "," + monthNum[0][3][3] + "," + weekNum[0][3][3] + "," + dateNum[0][3][3] + ",0,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(45,'supply water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][4] + "," + timeE[0][3][4] + "," + monthNum[0][3][4] + "," + weekNum[0][3][4] + "," + dateNum[0][3][4] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(46,'consume water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][5] + "," + timeE[0][3][5] + "," + monthNum[0][3][5] + "," + weekNum[0][3][5] + "," + dateNum[0][3][5] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(47,'save water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][6] + "," + timeE[0][3][6] + "," + monthNum[0][3][6] + "," + weekNum[0][3][6] + "," + dateNum[0][3][6] + ",0,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(48,'waste water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][7] + "," + timeE[0][3][7] + "," + monthNum[0][3][7] + "," + weekNum[0][3][7] + "," + dateNum[0][3][7] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(49,'Glorious final',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][8] + "," + timeE[0][3][8] + "," + monthNum[0][3][8] + "," + weekNum[0][3][8] + "," + dateNum[0][3][8] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(241,'draw water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][0] + ",0," + monthNum[0][3][0] + "," + weekNum[0][3][0] + "," + dateNum[0][3][0] + ",0,'CM310',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(242,'draw water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][1] + ",0," + monthNum[0][3][1] + "," + weekNum[0][3][1] + "," + dateNum[0][3][1] + ",0,'CM310',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(243,'draw water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][2] + ",0," + monthNum[0][3][2] + "," + weekNum[0][3][2] + "," + dateNum[0][3][2] + ",0,'CM310',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(244,'draw water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][3] + ",0," + monthNum[0][3][3] + "," + weekNum[0][3][3] + "," + dateNum[0][3][3] + ",0,'CM310',3,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(245,'draw water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][4] + ",0," + monthNum[0][3][4] + "," + weekNum[0][3][4] + "," + dateNum[0][3][4] + ",0,'CM310',4,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(246,'draw water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][5] + ",0," + monthNum[0][3][5] + "," + weekNum[0][3][5] + "," + dateNum[0][3][5] + ",0,'CM310',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(247,'draw water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][6] + ",0," + monthNum[0][3][6] + "," + weekNum[0][3][6] + "," + dateNum[0][3][6] + ",0,'CM310',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(248,'draw water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][7] + ",0," + monthNum[0][3][7] + "," + weekNum[0][3][7] + "," + dateNum[0][3][7] + ",0,'CM310',3,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(249,'draw water',2,'" + semTitle[0] + "',4,'ECON 10A'," + timeB[0][3][8] + ",0," + monthNum[0][3][8] + "," + weekNum[0][3][8] + "," + dateNum[0][3][8] + ",0,'CM310',4,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(51,'think water',2,'" + semTitle[0] + "',5,'PSY 10A'," + timeB[0][4][0] + "," + timeE[0][4][0] + "," + monthNum[0][4][0] + "," + weekNum[0][4][0] + "," + dateNum[0][4][0] + ",1,'LR110',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(52,'think brain',2,'" + semTitle[0] + "',5,'PSY 10A'," + timeB[0][4][1] + "," + timeE[0][4][1] + "," + monthNum[0][4][1] + "," + weekNum[0][4][1] + "," + dateNum[0][4][1] + ",1,'LR110',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(53,'think instinct',2,'" + semTitle[0] + "',5,'PSY 10A'," + timeB[0][4][2] + "," + timeE[0][4][2] + "," + monthNum[0][4][2] + "," + weekNum[0][4][2] + "," + dateNum[0][4][2] + ",0,'LR110',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(54,'see water',2,'" + semTitle[0] + "',5,'PSY 10A'," + timeB[0][4][3] + "," + timeE[0][4][3] + "," + monthNum[0][4][3] + "," + weekNum[0][4][3] + "," + dateNum[0][4][3] + ",1,'LR110',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(55,'touch water',2,'" + semTitle[0] + "',5,'PSY 10A'," + timeB[0][4][4] + "," + timeE[0][4][4] + "," + monthNum[0][4][4] + "," + weekNum[0][4][4] + "," + dateNum[0][4][4] + ",1,'LR110',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(56,'smell water',2,'" + semTitle[0] + "',5,'PSY 10A'," + timeB[0][4][5] + "," + timeE[0][4][5] + "," + monthNum[0][4][5] + "," + weekNum[0][4][5] + "," + dateNum[0][4][5] + ",0,'LR110',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(57,'taste water',2,'" + semTitle[0] + "',5,'PSY 10A'," + timeB[0][4][6] + "," + timeE[0][4][6] + "," + monthNum[0][4][6] + "," + weekNum[0][4][6] + "," + dateNum[0][4][6] + ",1,'LR110',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(58,'Final',2,'" + semTitle[0] + "',5,'PSY 10A'," + timeB[0][4][7] + "," + timeE[0][4][7] + "," + monthNum[0][4][7] + "," + weekNum[0][4][7] + "," + dateNum[0][4][7] + ",1,'LR110',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(59,'Final',2,'" + semTitle[0] + "',5,'PSY 10A'," + timeB[0][4][8] + "," + timeE[0][4][8] + "," + monthNum[0][4][8] + "," + weekNum[0][4][8] + "," + dateNum[0][4][8] + ",1,'LR110',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(61,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][0] + "," + timeE[1][0][0] + "," + monthNum[1][0][0] + "," + weekNum[1][0][0] + "," + dateNum[1][0][0] + ",1,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(62,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][1] + "," + timeE[1][0][1] + "," + monthNum[1][0][1] + "," + weekNum[1][0][1] + "," + dateNum[1][0][1] + ",1,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(63,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][2] + "," + timeE[1][0][2] + "," + monthNum[1][0][2] + "," + weekNum[1][0][2] + "," + dateNum[1][0][2] + ",1,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(64,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][3] + "," + timeE[1][0][3] + "," + monthNum[1][0][3] + "," + weekNum[1][0][3] + "," + dateNum[1][0][3] + ",0,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(65,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][4] + "," + timeE[1][0][4] + "," + monthNum[1][0][4] + "," + weekNum[1][0][4] + "," + dateNum[1][0][4] + ",1,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(66,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][5] + "," + timeE[1][0][5] + "," + monthNum[1][0][5] + "," + weekNum[1][0][5] + "," + dateNum[1][0][5] + ",1,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(67,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][6] + "," + timeE[1][0][6] + "," + monthNum[1][0][6] + "," + weekNum[1][0][6] + "," + dateNum[1][0][6] + ",0,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(68,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][7] + "," + timeE[1][0][7] + "," + monthNum[1][0][7] + "," + weekNum[1][0][7] + "," + dateNum[1][0][7] + ",1,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(69,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][8] + "," + timeE[1][0][8] + "," + monthNum[1][0][8] + "," + weekNum[1][0][8] + "," + dateNum[1][0][8] + ",1,'ML-134',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(161,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][0] + ",0," + monthNum[1][0][0] + "," + weekNum[1][0][0] + "," + dateNum[1][0][0] + ",0,'ML-134',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(162,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][1] + ",0," + monthNum[1][0][1] + "," + weekNum[1][0][1] + "," + dateNum[1][0][1] + ",0,'ML-134',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(163,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][2] + ",0," + monthNum[1][0][2] + "," + weekNum[1][0][2] + "," + dateNum[1][0][2] + ",0,'ML-134',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(164,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][3] + ",0," + monthNum[1][0][3] + "," + weekNum[1][0][3] + "," + dateNum[1][0][3] + ",0,'ML-134',3,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(165,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][4] + ",0," + monthNum[1][0][4] + "," + weekNum[1][0][4] + "," + dateNum[1][0][4] + ",0,'ML-134',4,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(166,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][5] + ",0," + monthNum[1][0][5] + "," + weekNum[1][0][5] + "," + dateNum[1][0][5] + ",0,'ML-134',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(167,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][6] + ",0," + monthNum[1][0][6] + "," + weekNum[1][0][6] + "," + dateNum[1][0][6] + ",0,'ML-134',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(168,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][7] + ",0," + monthNum[1][0][7] + "," + weekNum[1][0][7] + "," + dateNum[1][0][7] + ",0,'ML-134',3,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(169,'draw water',3,'" + semTitle[1] + "',6,'ART 30A'," + timeB[1][0][8] + ",0," + monthNum[1][0][8] + "," + weekNum[1][0][8] + "," + dateNum[1][0][8] + ",0,'ML-134',4,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(71,'draw water',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][0] + "," + timeE[1][1][0] + "," + monthNum[1][1][0] + "," + weekNum[1][1][0] + "," + dateNum[1][1][0] + ",1,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(72,'draw pencil',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][1] + "," + timeE[1][1][1] + "," + monthNum[1][1][1] + "," + weekNum[1][1][1] + "," + dateNum[1][1][1] + ",1,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(73,'draw paper',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][2] + "," + timeE[1][1][2] + "," + monthNum[1][1][2] + "," + weekNum[1][1][2] + "," + dateNum[1][1][2] + ",1,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(74,'draw salt',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][3] + "," + timeE[1][1][3] + "," + monthNum[1][1][3] + "," + weekNum[1][1][3] + "," + dateNum[1][1][3] + ",1,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(75,'draw snow',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][4] + "," + timeE[1][1][4] + "," + monthNum[1][1][4] + "," + weekNum[1][1][4] + "," + dateNum[1][1][4] + ",0,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(76,'draw bird',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][5] + "," + timeE[1][1][5] + "," + monthNum[1][1][5] + "," + weekNum[1][1][5] + "," + dateNum[1][1][5] + ",1,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(77,'draw lion',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][6] + "," + timeE[1][1][6] + "," + monthNum[1][1][6] + "," + weekNum[1][1][6] + "," + dateNum[1][1][6] + ",1,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(78,'prepare the final',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][7] + "," + timeE[1][1][7] + "," + monthNum[1][1][7] + "," + weekNum[1][1][7] + "," + dateNum[1][1][7] + ",0,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(79,'fun fun fun',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][8] + "," + timeE[1][1][8] + "," + monthNum[1][1][8] + "," + weekNum[1][1][8] + "," + dateNum[1][1][8] + ",1,'A118',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(171,'draw water',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][0] + ",0," + monthNum[1][1][0] + "," + weekNum[1][1][0] + "," + dateNum[1][1][0] + ",0,'A118',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(172,'draw water',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][1] + ",0," + monthNum[1][1][1] + "," + weekNum[1][1][1] + "," + dateNum[1][1][1] + ",0,'A118',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(173,'draw water',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][2] + ",0," + monthNum[1][1][2] + "," + weekNum[1][1][2] + "," + dateNum[1][1][2] + ",0,'A118',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(174,'draw water',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][3] + ",0," + monthNum[1][1][3] + "," + weekNum[1][1][3] + "," + dateNum[1][1][3] + ",0,'A118',3,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(175,'draw water',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][4] + ",0," + monthNum[1][1][4] + "," + weekNum[1][1][4] + "," + dateNum[1][1][4] + ",0,'A118',4,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(176,'draw water',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][5] + ",0," + monthNum[1][1][5] + "," + weekNum[1][1][5] + "," + dateNum[1][1][5] + ",0,'A118',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(177,'draw water',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][6] + ",0," + monthNum[1][1][6] + "," + weekNum[1][1][6] + "," + dateNum[1][1][6] + ",0,'A118',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(178,'draw water',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][7] + ",0," + monthNum[1][1][7] + "," + weekNum[1][1][7] + "," + dateNum[1][1][7] + ",0,'A118',3,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(179,'draw water',3,'" + semTitle[1] + "',7,'ECON 20A'," + timeB[1][1][8] + ",0," + monthNum[1][1][8] + "," + weekNum[1][1][8] + "," + dateNum[1][1][8] + ",0,'A118',4,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(81,'paint water',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][0] + "," + timeE[1][2][0] + "," + monthNum[1][2][0] + "," + weekNum[1][2][0] + "," + dateNum[1][2][0] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(82,'paint pencil',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][1] + "," + timeE[1][2][1] + "," + monthNum[1][2][1] + "," + weekNum[1][2][1] + "," + dateNum[1][2][1] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(83,'paint salt',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][2] + "," + timeE[1][2][2] + "," + monthNum[1][2][2] + "," + weekNum[1][2][2] + "," + dateNum[1][2][2] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(84,'paint sugar',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][3] + "," + timeE[1][2][3] + "," + monthNum[1][2][3] + "," + weekNum[1][2][3] + "," + dateNum[1][2][3] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(85,'paint father',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][4] + "," + timeE[1][2][4] + "," + monthNum[1][2][4] + "," + weekNum[1][2][4] + "," + dateNum[1][2][4] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(86,'paint me',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][5] + "," + timeE[1][2][5] + "," + monthNum[1][2][5] + "," + weekNum[1][2][5] + "," + dateNum[1][2][5] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(87,'paint girl friend',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][6] + "," + timeE[1][2][6] + "," + monthNum[1][2][6] + "," + weekNum[1][2][6] + "," + dateNum[1][2][6] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(88,'prepare final',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][7] + "," + timeE[1][2][7] + "," + monthNum[1][2][7] + "," + weekNum[1][2][7] + "," + dateNum[1][2][7] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(89,'indulge!',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][8] + "," + timeE[1][2][8] + "," + monthNum[1][2][8] + "," + weekNum[1][2][8] + "," + dateNum[1][2][8] + ",1,'A120',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(181,'draw water',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][0] + ",0," + monthNum[1][2][0] + "," + weekNum[1][2][0] + "," + dateNum[1][2][0] + ",0,'A120',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(182,'draw water',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][1] + ",0," + monthNum[1][2][1] + "," + weekNum[1][2][1] + "," + dateNum[1][2][1] + ",0,'A120',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(183,'draw water',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][2] + ",0," + monthNum[1][2][2] + "," + weekNum[1][2][2] + "," + dateNum[1][2][2] + ",0,'A120',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(184,'draw water',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][3] + ",0," + monthNum[1][2][3] + "," + weekNum[1][2][3] + "," + dateNum[1][2][3] + ",0,'A120',3,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(185,'draw water',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][4] + ",0," + monthNum[1][2][4] + "," + weekNum[1][2][4] + "," + dateNum[1][2][4] + ",0,'A120',4,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(186,'draw water',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][5] + ",0," + monthNum[1][2][5] + "," + weekNum[1][2][5] + "," + dateNum[1][2][5] + ",0,'A120',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(187,'draw water',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][6] + ",0," + monthNum[1][2][6] + "," + weekNum[1][2][6] + "," + dateNum[1][2][6] + ",0,'A120',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(188,'draw water',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][7] + ",0," + monthNum[1][2][7] + "," + weekNum[1][2][7] + "," + dateNum[1][2][7] + ",0,'A120',3,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(189,'draw water',3,'" + semTitle[1] + "',8,'ART 40A'," + timeB[1][2][8] + ",0," + monthNum[1][2][8] + "," + weekNum[1][2][8] + "," + dateNum[1][2][8] + ",0,'A120',4,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(91,'price water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][0] + "," + timeE[1][3][0] + "," + monthNum[1][3][0] + "," + weekNum[1][3][0] + "," + dateNum[1][3][0] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(92,'sell water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][1] + "," + timeE[1][3][1] + "," + monthNum[1][3][1] + "," + weekNum[1][3][1] + "," + dateNum[1][3][1] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(93,'buy water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][2] + "," + timeE[1][3][2] + "," + monthNum[1][3][2] + "," + weekNum[1][3][2] + "," + dateNum[1][3][2] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(94,'trade water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][3] + "," + timeE[1][3][3] + "," + monthNum[1][3][3] + "," + weekNum[1][3][3] + "," + dateNum[1][3][3] + ",0,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(95,'supply water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][4] + "," + timeE[1][3][4] + "," + monthNum[1][3][4] + "," + weekNum[1][3][4] + "," + dateNum[1][3][4] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(96,'consume water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][5] + "," + timeE[1][3][5] + "," + monthNum[1][3][5] + "," + weekNum[1][3][5] + "," + dateNum[1][3][5] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(97,'save water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][6] + "," + timeE[1][3][6] + "," + monthNum[1][3][6] + "," + weekNum[1][3][6] + "," + dateNum[1][3][6] + ",0,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(98,'waste water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][7] + "," + timeE[1][3][7] + "," + monthNum[1][3][7] + "," + weekNum[1][3][7] + "," + dateNum[1][3][7] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(99,'Glorious final',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][8] + "," + timeE[1][3][8] + "," + monthNum[1][3][8] + "," + weekNum[1][3][8] + "," + dateNum[1][3][8] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(191,'draw water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][0] + ",0," + monthNum[1][3][0] + "," + weekNum[1][3][0] + "," + dateNum[1][3][0] + ",0,'CM310',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(192,'draw water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][1] + ",0," + monthNum[1][3][1] + "," + weekNum[1][3][1] + "," + dateNum[1][3][1] + ",0,'CM310',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(193,'draw water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][2] + ",0," + monthNum[1][3][2] + "," + weekNum[1][3][2] + "," + dateNum[1][3][2] + ",0,'CM310',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(194,'draw water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][3] + ",0," + monthNum[1][3][3] + "," + weekNum[1][3][3] + "," + dateNum[1][3][3] + ",0,'CM310',3,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(195,'draw water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][4] + ",0," + monthNum[1][3][4] + "," + weekNum[1][3][4] + "," + dateNum[1][3][4] + ",0,'CM310',4,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(196,'draw water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][5] + ",0," + monthNum[1][3][5] + "," + weekNum[1][3][5] + "," + dateNum[1][3][5] + ",0,'CM310',1,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(197,'draw water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][6] + ",0," + monthNum[1][3][6] + "," + weekNum[1][3][6] + "," + dateNum[1][3][6] + ",0,'CM310',2,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(198,'draw water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][7] + ",0," + monthNum[1][3][7] + "," + weekNum[1][3][7] + "," + dateNum[1][3][7] + ",0,'CM310',3,10,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type,weight,score,reminder,attach) VALUES " + "(199,'draw water',3,'" + semTitle[1] + "',9,'ECON 30A'," + timeB[1][3][8] + ",0," + monthNum[1][3][8] + "," + weekNum[1][3][8] + "," + dateNum[1][3][8] + ",0,'CM310',4,20,90,0,0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(201,'price oil',3,'" + semTitle[1] + "',10,'ECON 40A'," + timeB[1][4][0] + "," + timeE[1][4][0] + "," + monthNum[1][4][0] + "," + weekNum[1][4][0] + "," + dateNum[1][4][0] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(202,'sell oil',3,'" + semTitle[1] + "',10,'ECON 40A'," + timeB[1][4][1] + "," + timeE[1][4][1] + "," + monthNum[1][4][1] + "," + weekNum[1][4][1] + "," + dateNum[1][4][1] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(203,'buy oil',3,'" + semTitle[1] + "',10,'ECON 40A'," + timeB[1][4][2] + "," + timeE[1][4][2] + "," + monthNum[1][4][2] + "," + weekNum[1][4][2] + "," + dateNum[1][4][2] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(204,'trade oil',3,'" + semTitle[1] + "',10,'ECON 40A'," + timeB[1][4][3] + "," + timeE[1][4][3] + "," + monthNum[1][4][3] + "," + weekNum[1][4][3] + "," + dateNum[1][4][3] + ",0,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(205,'supply oil',3,'" + semTitle[1] + "',10,'ECON 40A'," + timeB[1][4][4] + "," + timeE[1][4][4] + "," + monthNum[1][4][4] + "," + weekNum[1][4][4] + "," + dateNum[1][4][4] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(206,'consume oil',3,'" + semTitle[1] + "',10,'ECON 40A'," + timeB[1][4][5] + "," + timeE[1][4][5] + "," + monthNum[1][4][5] + "," + weekNum[1][4][5] + "," + dateNum[1][4][5] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(207,'save oil',3,'" + semTitle[1] + "',10,'ECON 40A'," + timeB[1][4][6] + "," + timeE[1][4][6] + "," + monthNum[1][4][6] + "," + weekNum[1][4][6] + "," + dateNum[1][4][6] + ",0,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(208,'waste oil',3,'" + semTitle[1] + "',10,'ECON 40A'," + timeB[1][4][7] + "," + timeE[1][4][7] + "," + monthNum[1][4][7] + "," + weekNum[1][4][7] + "," + dateNum[1][4][7] + ",1,'CM310',0);",
            "INSERT INTO cls (_id,note,termid,termname,courseid,coursename,starttime,endtime,monthnum,weeknum,date1,attend,location,type) VALUES " + "(209,'Glorious oil',3,'" + semTitle[1] + "',10,'ECON 40A'," + timeB[1][4][8] + "," + timeE[1][4][8] + "," + monthNum[1][4][8] + "," + weekNum[1][4][8] + "," + dateNum[1][4][8] + ",1,'CM310',0);",
            "INSERT INTO ztbl1 (zint6,zint3,ztxt1,ztxt2,zint1,zint2,zint4,zint5) VALUES " + "(3," + (0L * 86400000L + midnight) + ",'Demo  remark','',0,5,0,0);",
            "INSERT INTO ztbl1 (zint6,zint3,ztxt1,ztxt2,zint1,zint2,zint4,zint5) VALUES " + "(3," + (-2L * 86400000L + midnight) + ",'Remark 1','',0,4,0,0);",
            "INSERT INTO ztbl1 (zint6,zint3,ztxt1,ztxt2,zint1,zint2,zint4,zint5) VALUES " + "(3," + (2L * 86400000L + midnight) + ",'Remark 2','',0,3,0,0);" };
        // Runs the statements one by one. If one fails, execSQL throws SQLException and the rest
        // are skipped; rows already inserted stay unless the caller's db is inside a transaction
        // that is then ended without success.
        for (int length = s2.length, l = 0; l < length; ++l) {
            // Writes every statement's full text to the log at error level with tag DBAdapter,
            // whatever the debug flag is, unlike the drop logging in recreateTables.
            Log.e("DBAdapter", s2[l]);
            // execSQL takes one statement at a time, which is why the seed data is an array rather
            // than one long script.
            db.execSQL(s2[l]);
        }
    }
    
    /**
     * Returns the file path of the database opened by open().
     */
    public String getPath() {
        return this.db.getPath();
    }
    
    // Drops the given tables and creates the five tables again.
    public void recreateTables(final String[] t) {
        // Drops only the names passed in. IF EXISTS makes a name with no table a no-op. Names are
        // joined into the SQL as given.
        for (int i = 0, g = t.length; i < g; ++i) {
            this.db.execSQL("DROP TABLE IF EXISTS " + t[i]);
            // The drop log is written only while MyApp.debugEnabled is true.
            if (MyApp.debugEnabled) {
                Log.e("DBAdapter", "deleting " + t[i]);
            }
        }
        // None of the CREATE statements uses IF NOT EXISTS. Any of the five tables that was not
        // named in t and still exists makes its CREATE throw SQLException. weight and score are
        // the only real columns in cls; time columns hold epoch milliseconds in integers.
        String s = "create table cls (" + "_id integer primary key autoincrement, " + "title text," + "note text," + "termid integer, " + "termname text, " + "courseid integer, " + "coursename text, " + "starttime integer, " + "endtime integer, " + "monthnum text, " + "weeknum text, " + "date1 text, " + "attend integer," + "location text, " + "type integer," + "weight real," + "score real," + "reminder integer," + "attach integer," + "ztxt1  text, " + "ztxt2  text, " + "ztxt3  text, " + "ztxt4  text, " + "ztxt5  text, " + "zint1  integer, " + "zint2  integer, " + "zint3  integer, " + "zint4  integer, " + "zint5  integer" + ")";
        this.db.execSQL(s);
        // Terms keep startdate and enddate as epoch milliseconds. queryCurrentTerm and
        // queryNextTerm compare these with a now value in the same unit.
        s = "create table trm (" + "_id integer primary key autoincrement, " + "title text, " + "note text, " + "startdate integer, " + "enddate integer, " + "attach integer," + "ztxt1  text, " + "ztxt2  text, " + "ztxt3  text, " + "ztxt4  text, " + "ztxt5  text, " + "zint1  integer, " + "zint2  integer, " + "zint3  integer, " + "zint4  integer, " + "zint5  integer" + ")";
        this.db.execSQL(s);
        // crs also has starttime, endtime and days columns, which no insert or update method here
        // writes. The course methods below put their values in location, grade, unit and the z
        // columns.
        s = "create table crs (" + "_id integer primary key autoincrement, " + "title text, " + "note text, " + "instr text, " + "grade text, " + "starttime integer, " + "endtime integer, " + "days text, " + "termid integer, " + "termname text, " + "location text, " + "unit integer, " + "attach integer," + "ztxt1  text, " + "ztxt2  text, " + "ztxt3  text, " + "ztxt4  text, " + "ztxt5  text, " + "zint1  integer, " + "zint2  integer, " + "zint3  integer, " + "zint4  integer, " + "zint5  integer" + ")";
        this.db.execSQL(s);
        // att rows point at their owner through the pair objtype and objid. The query and delete
        // methods below always filter on both together or on objtype alone.
        s = "create table att (" + "_id integer primary key autoincrement, " + "objtype integer, " + "objid integer, " + "attdoctype integer, " + "cpid integer, " + "uri text, " + "data text, " + "text1 text, " + "text2 text, " + "ztxt1  text, " + "ztxt2  text, " + "ztxt3  text, " + "ztxt4  text, " + "ztxt5  text, " + "zint1  integer, " + "zint2  integer, " + "zint3  integer, " + "zint4  integer, " + "zint5  integer" + ")";
        this.db.execSQL(s);
        // Fifteen text and fifteen integer columns, with no fixed meaning in the schema. The
        // insertMiscType methods store a kind number in zint6, and the other columns are read per
        // kind.
        s = "create table ztbl1 (" + "_id integer primary key autoincrement, " + "ztxt1  text, " + "ztxt2  text, " + "ztxt3  text, " + "ztxt4  text, " + "ztxt5  text, " + "ztxt6  text, " + "ztxt7  text, " + "ztxt8  text, " + "ztxt9  text, " + "ztxt10 text, " + "ztxt11 text, " + "ztxt12 text, " + "ztxt13 text, " + "ztxt14 text, " + "ztxt15 text, " + "zint1  integer, " + "zint2  integer, " + "zint3  integer, " + "zint4  integer, " + "zint5  integer, " + "zint6  integer, " + "zint7  integer, " + "zint8  integer, " + "zint9  integer, " + "zint10 integer, " + "zint11 integer, " + "zint12 integer, " + "zint13 integer, " + "zint14 integer, " + "zint15 integer" + ")";
        this.db.execSQL(s);
    }
    
    /**
     * Passes both paths straight to the helper and returns its result. Any IOException from the
     * copy reaches the caller.
     */
    public boolean backupDatabase(final String data, final String backupPath) throws IOException {
        return this.dbHelper.backupDatabase(data, backupPath);
    }
    
    /**
     * Calls the same helper method as backupDatabase, with the two paths in the opposite order.
     * The direction of the copy is decided only by which argument comes first.
     */
    public boolean restoreDatabase(final String backupPath, final String data) throws IOException {
        return this.dbHelper.backupDatabase(backupPath, data);
    }
    
    /**
     * Writes the caller's _id. If that id already exists, SQLiteDatabase.insert returns −1 instead
     * of throwing.
     */
    public long insertTermFull(final long rID, final String title, final String note, final long startdate, final long enddate, final int attach) {
        final ContentValues v = new ContentValues();
        v.put("_id", rID);
        v.put("title", title);
        v.put("note", note);
        v.put("startdate", startdate);
        v.put("enddate", enddate);
        v.put("attach", attach);
        return this.db.insert("trm", (String)null, v);
    }
    
    /**
     * Leaves _id to AUTOINCREMENT and sets attach to 0. Returns the new row id, or −1 if the
     * insert fails.
     */
    public long insertTerm(final String title, final String note, final long startdate, final long enddate) {
        final ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("note", note);
        v.put("startdate", startdate);
        v.put("enddate", enddate);
        v.put("attach", 0);
        return this.db.insert("trm", (String)null, v);
    }
    
    /**
     * Overwrites all four fields and leaves attach unchanged. Returns the number of rows changed:
     * 1, or 0 if no term has rowId.
     */
    public int updateTerm(final long rowId, final String title, final String note, final long startdate, final long enddate) {
        final String where = "_id=" + rowId;
        final ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("note", note);
        v.put("startdate", startdate);
        v.put("enddate", enddate);
        return this.db.update("trm", v, where, (String[])null);
    }
    
    /**
     * Writes only the fields that carry a value: non-empty strings and times above 0. A null title
     * or note throws NullPointerException at length(). If every field is skipped, ContentValues is
     * empty and SQLiteDatabase.update throws IllegalArgumentException.
     */
    public int updateTermPartial(final long rowId, final String title, final String note, final long startdate, final long enddate) {
        final String where = "_id=" + rowId;
        final ContentValues v = new ContentValues();
        if (title.length() > 0) {
            v.put("title", title);
        }
        if (note.length() > 0) {
            v.put("note", note);
        }
        if (startdate > 0L) {
            v.put("startdate", startdate);
        }
        if (enddate > 0L) {
            v.put("enddate", enddate);
        }
        return this.db.update("trm", v, where, (String[])null);
    }
    
    /**
     * Changes only the attach column of one term. The other fields stay as they are.
     */
    public int updateTermAttach(final long rowId, final int attach) {
        final String where = "_id=" + rowId;
        final ContentValues v = new ContentValues();
        v.put("attach", attach);
        return this.db.update("trm", v, where, (String[])null);
    }
    
    /**
     * Removes only the trm row. Courses and events whose termid equals rowId stay until
     * deleteCoursesByTerm and deleteClassesByTerm are called with the same id.
     */
    public int deleteTerm(final long rowId) {
        final String where = "_id=" + rowId;
        return this.db.delete("trm", where, (String[])null);
    }
    
    /**
     * Newest term first. A null colList returns all trm columns.
     */
    public Cursor queryTerms(final String[] colList) {
        return this.db.query("trm", colList, (String)null, (String[])null, (String)null, (String)null, "startdate DESC");
    }
    
    /**
     * Returns zero or one row, since _id is the primary key.
     */
    public Cursor queryTermById(final String[] colList, final long rowId) {
        String where = "_id=" + rowId;
        return this.db.query("trm", colList, where, (String[])null, (String)null, (String)null, (String)null);
    }
    
    /**
     * Both bounds are strict. A term whose startdate or enddate equals now exactly does not match.
     * With LIMIT 1 and no ORDER BY, overlapping terms return whichever row SQLite reaches first.
     */
    public Cursor queryCurrentTerm(final long now) {
        final String[] colList = { "_id" };
        final String where = "startdate<" + now + " AND " + "enddate" + ">" + now + " ";
        return this.db.query("trm", colList, where, (String[])null, (String)null, (String)null, (String)null, "1");
    }
    
    /**
     * Picks the term with the earliest startdate strictly after now. The cursor is empty when no
     * term starts later.
     */
    public Cursor queryNextTerm(final long now) {
        final String[] colList = { "_id" };
        final String where = "startdate" + ">" + now;
        return this.db.query("trm", colList, where, (String[])null, (String)null, (String)null, "startdate ASC", "1");
    }
    
    /**
     * Parameter names do not match columns. courseid goes to title, days to location, grade to
     * ztxt3, tel to ztxt4, eMail to ztxt5, web to ztxt2, unit to zint3, weight to unit, starttime
     * to grade and location2 to ztxt1. With an explicit rID, a duplicate id makes insert return
     * −1.
     */
    public long insertCourseFull(final long rID, final long termid, final String termname, final String courseid, final String days, final String instr, final String grade, final String tel, final String eMail, final String web, final int unit, final int weight, final String starttime, final String location2, final String note, final int zint1, final int zint2, final int attach, final int zint4) {
        final ContentValues v = new ContentValues();
        v.put("_id", rID);
        v.put("termid", termid);
        v.put("termname", termname);
        v.put("title", courseid);
        v.put("location", days);
        v.put("instr", instr);
        v.put("ztxt3", grade);
        v.put("ztxt4", tel);
        v.put("ztxt5", eMail);
        v.put("ztxt2", web);
        v.put("zint3", unit);
        v.put("unit", weight);
        v.put("grade", starttime);
        v.put("ztxt1", location2);
        v.put("note", note);
        v.put("zint1", zint1);
        v.put("zint2", zint2);
        v.put("attach", attach);
        v.put("zint4", zint4);
        return this.db.insert("crs", (String)null, v);
    }
    
    /**
     * Uses the same parameter-to-column mapping as insertCourseFull. It sets attach to 0 and
     * leaves zint1 and zint2 NULL, and _id comes from AUTOINCREMENT.
     */
    public long insertCourse(final long termid, final String termname, final String courseid, final String days, final String instr, final String grade, final String tel, final String eMail, final String web, final int unit, final int weight, final String starttime, final String location2, final String note, final int zint4) {
        final ContentValues v = new ContentValues();
        v.put("termid", termid);
        v.put("termname", termname);
        v.put("title", courseid);
        v.put("location", days);
        v.put("instr", instr);
        v.put("ztxt3", grade);
        v.put("ztxt4", tel);
        v.put("ztxt5", eMail);
        v.put("ztxt2", web);
        v.put("zint3", unit);
        v.put("unit", weight);
        v.put("grade", starttime);
        v.put("ztxt1", location2);
        v.put("note", note);
        v.put("attach", 0);
        v.put("zint4", zint4);
        return this.db.insert("crs", (String)null, v);
    }
    
    /**
     * Uses the same mapping as insertCourse, with the location parameter going to ztxt1. It can
     * move a course to another term through termid and termname. attach, zint1 and zint2 are left
     * unchanged.
     */
    public int updateCourse(final long rowId, final long termid, final String termname, final String courseid, final String days, final String instr, final String grade, final String tel, final String eMail, final String web, final int unit, final int weight, final String starttime, final String location, final String note, final int zint4) {
        final String where = "_id=" + rowId;
        final ContentValues v = new ContentValues();
        v.put("termid", termid);
        v.put("termname", termname);
        v.put("title", courseid);
        v.put("location", days);
        v.put("instr", instr);
        v.put("ztxt3", grade);
        v.put("ztxt4", tel);
        v.put("ztxt5", eMail);
        v.put("ztxt2", web);
        v.put("zint3", unit);
        v.put("unit", weight);
        v.put("grade", starttime);
        v.put("ztxt1", location);
        v.put("note", note);
        v.put("zint4", zint4);
        return this.db.update("crs", v, where, (String[])null);
    }
    
    /**
     * Skips empty strings and a weight of 0 or less, and cannot change termid, termname, zint3 or
     * zint4. Null strings throw at length(). If every value is skipped, update throws
     * IllegalArgumentException for the empty ContentValues.
     */
    public int updateCoursePartial(final long rowId, final String courseid, final String days, final String instr, final String grade, final String tel, final String eMail, final String web, final int weight, final String starttime, final String location, final String note) {
        final String where = "_id=" + rowId;
        final ContentValues v = new ContentValues();
        if (courseid.length() > 0) {
            v.put("title", courseid);
        }
        if (instr.length() > 0) {
            v.put("instr", instr);
        }
        if (days.length() > 0) {
            v.put("location", days);
        }
        if (grade.length() > 0) {
            v.put("ztxt3", grade);
        }
        if (tel.length() > 0) {
            v.put("ztxt4", tel);
        }
        if (eMail.length() > 0) {
            v.put("ztxt5", eMail);
        }
        if (web.length() > 0) {
            v.put("ztxt2", web);
        }
        if (weight > 0) {
            v.put("unit", weight);
        }
        if (starttime.length() > 0) {
            v.put("grade", starttime);
        }
        if (location.length() > 0) {
            v.put("ztxt1", location);
        }
        if (note.length() > 0) {
            v.put("note", note);
        }
        return this.db.update("crs", v, where, (String[])null);
    }
    
    /**
     * Copies a new term title into every course of that term, so the stored termname copies stay
     * in step. setClassTermName does the same for cls.
     */
    public int setCourseTermName(final long termid, final String termname) {
        final ContentValues v = new ContentValues();
        v.put("termname", termname);
        final String where = "termid=" + termid;
        return this.db.update("crs", v, where, (String[])null);
    }
    
    /**
     * Writes the grade column, which insertCourse fills from its starttime argument. The grade
     * argument of insertCourse goes to ztxt3 instead.
     */
    public int setCourseGrade(final long rowId, final String grade) {
        final ContentValues v = new ContentValues();
        v.put("grade", grade);
        final String where = "_id=" + rowId;
        return this.db.update("crs", v, where, (String[])null);
    }
    
    /**
     * Sets zint1 only. setCourseFlags writes it together with zint2 in one update.
     */
    public int setCourseFlag1(final long rowId, final int flag) {
        final ContentValues v = new ContentValues();
        v.put("zint1", flag);
        final String where = "_id=" + rowId;
        return this.db.update("crs", v, where, (String[])null);
    }
    
    /**
     * Sets zint2 only, on the single course with that _id.
     */
    public int setCourseFlag2(final long rowId, final int flag) {
        final ContentValues v = new ContentValues();
        v.put("zint2", flag);
        final String where = "_id=" + rowId;
        return this.db.update("crs", v, where, (String[])null);
    }
    
    /**
     * Writes both flags in one statement, so a reader never sees one changed without the other.
     */
    public int setCourseFlags(final long rowId, final int flag1, final int flag2) {
        final ContentValues v = new ContentValues();
        v.put("zint1", flag1);
        v.put("zint2", flag2);
        final String where = "_id=" + rowId;
        return this.db.update("crs", v, where, (String[])null);
    }
    
    /**
     * Writes the attach column of one course. Rows in att are not touched.
     */
    public int setCourseAttach(final long rowId, final int attach) {
        final ContentValues v = new ContentValues();
        v.put("attach", attach);
        final String where = "_id=" + rowId;
        return this.db.update("crs", v, where, (String[])null);
    }
    
    /**
     * Removes only the course row. Its events in cls and its att rows stay unless
     * deleteClassesByCourse and deleteAttachmentsFor are also called.
     */
    public int deleteCourse(final long rowId) {
        final String where = "_id=" + rowId;
        return this.db.delete("crs", where, (String[])null);
    }
    
    /**
     * Removes every course whose termid matches. Their events are not deleted here.
     */
    public int deleteCoursesByTerm(final long termId) {
        final String where = "termid=" + termId;
        return this.db.delete("crs", where, (String[])null);
    }
    
    /**
     * The inner join leaves out courses whose termid matches no term. Rows are sorted by term
     * start and then by title with binary, case-sensitive collation.
     */
    public Cursor queryCoursesWithTerms() {
        final String sql = "SELECT " + "crs.* FROM trm, crs WHERE " + "trm._id = crs.termid ORDER BY " + "trm.startdate ASC, " + "crs.title ASC";
        return this.db.rawQuery(sql, (String[])null);
    }
    
    /**
     * A null order sorts titles without regard to case. Any other value is used as the ORDER BY
     * text as given.
     */
    public Cursor queryCoursesByTerm(final String[] colList, final long termId, final String order) {
        final String where = "termid=" + termId;
        final String order2 = (order == null) ? "title COLLATE NOCASE" : order;
        return this.db.query("crs", colList, where, (String[])null, (String)null, (String)null, order2);
    }
    
    /**
     * With GROUP BY termid, a term with no courses gives an empty cursor rather than a row of
     * zeros. On the fresh demo data, term 2 gives COUNT 5 and SUM(unit) 200+300+200+300+300 =
     * 1300.
     */
    public Cursor queryCourseStats(final long termid) {
        final String sql = "SELECT COUNT(_id), SUM(unit) " + " FROM crs " + " WHERE termid = " + termid + " GROUP BY termid";
        return this.db.rawQuery(sql, (String[])null);
    }
    
    /**
     * Keeps only courses of the term whose _id appears as objid in at least one att row with
     * objtype 1. Results are sorted by title without regard to case.
     */
    public Cursor queryCoursesWithAttendance(final String[] columns, final long termId) {
        String where = "termid=" + termId;
        where += " AND _id IN ";
        where += "(SELECT DISTINCT objid FROM att WHERE objtype=" + 1 + " )";
        return this.db.query("crs", columns, where, (String[])null, (String)null, (String)null, "title COLLATE NOCASE");
    }
    
    /**
     * A null order leaves the row order to SQLite.
     */
    public Cursor queryCoursesOrdered(final String[] colList, final String order) {
        return this.db.query("crs", colList, (String)null, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * Returns at most one row, since _id is the primary key.
     */
    public Cursor queryCourseById(final String[] colList, final long rowId) {
        final String where = "_id=" + rowId;
        return this.db.query("crs", colList, where, (String[])null, (String)null, (String)null, (String)null);
    }
    
    /**
     * Sets every column in CLS_COLS from the arguments, except reminder, zint1 and ztxt1, which
     * are reset to 0, 0 and the empty string. The stoptime argument goes into endtime.
     */
    public long insertClassFull(final long rID, final int type, final long termid, final String termname, final long courseid, final String coursename, final long starttime, final long stoptime, final int attend, final float weight, final float score, final int attdtype, final String attdname, final String notes, final String location, final int attach) {
        final ContentValues v = new ContentValues();
        v.put("_id", rID);
        v.put("type", type);
        v.put("termid", termid);
        v.put("termname", termname);
        v.put("courseid", courseid);
        v.put("coursename", coursename);
        v.put("starttime", starttime);
        v.put("endtime", stoptime);
        v.put("attend", attend);
        v.put("location", location);
        v.put("score", score);
        v.put("zint2", attdtype);
        v.put("ztxt2", attdname);
        v.put("weight", weight);
        v.put("note", notes);
        v.put("attach", attach);
        v.put("reminder", 0L);
        v.put("zint1", 0);
        v.put("ztxt1", "");
        return this.db.insert("cls", (String)null, v);
    }
    
    /**
     * When type is 0, score, zint2, ztxt2 and weight are forced to 0 or empty whatever was passed.
     * Example: insertClass(0, …, 85f, 2, "x", 10f, …) stores score 0 and weight 0. reminder,
     * zint1, ztxt1 and attach start at zero or empty.
     */
    public long insertClass(final int type, final long termid, final String termname, final long courseid, final String coursename, final long starttime, final long endtime, final int attend, final String location, float score, int attdtype, String attdname, float weight, final String note) {
        if (type == 0) {
            score = 0.0f;
            attdtype = 0;
            attdname = "";
            weight = 0.0f;
        }
        final ContentValues v = new ContentValues();
        v.put("type", type);
        v.put("termid", termid);
        v.put("termname", termname);
        v.put("courseid", courseid);
        v.put("coursename", coursename);
        v.put("starttime", starttime);
        v.put("endtime", endtime);
        v.put("attend", attend);
        v.put("location", location);
        v.put("score", score);
        v.put("zint2", attdtype);
        v.put("ztxt2", attdname);
        v.put("weight", weight);
        v.put("note", note);
        v.put("reminder", 0L);
        v.put("zint1", 0);
        v.put("ztxt1", "");
        v.put("attach", 0);
        return this.db.insert("cls", (String)null, v);
    }
    
    /**
     * Clears the same four graded fields as insertClass when classtype is 0. It rewrites every
     * other field except reminder, zint1, ztxt1 and attach, which stay unchanged.
     */
    public int updateClass(final long classid, final int classtype, final long termid, final String termname, final long courseid, final String coursename, final long classtime, final long endtime, final int attended, final String location, float score, int attnType, String attnName, float weight, final String note) {
        if (classtype == 0) {
            score = 0.0f;
            attnType = 0;
            attnName = "";
            weight = 0.0f;
        }
        final String where = "_id=" + classid;
        final ContentValues v = new ContentValues();
        v.put("type", classtype);
        v.put("termid", termid);
        v.put("termname", termname);
        v.put("courseid", courseid);
        v.put("coursename", coursename);
        v.put("starttime", classtime);
        v.put("endtime", endtime);
        v.put("attend", attended);
        v.put("location", location);
        v.put("score", score);
        v.put("zint2", attnType);
        v.put("ztxt2", attnName);
        v.put("weight", weight);
        v.put("note", note);
        return this.db.update("cls", v, where, (String[])null);
    }
    
    /**
     * The first argument is matched against _id. A value is written only when it passes its test:
     * times above 0, attended of 0 or more (so −1 leaves it), non-empty strings, score and weight
     * above 0, zint2 above 0. When classtype is 0, the four graded values become 0 or empty and so
     * are skipped, leaving those columns unchanged rather than cleared. If all are skipped, update
     * throws IllegalArgumentException. classtype itself is never written.
     */
    public int updateClassTimes(final long datetime, int classtype, final long starttime, final long endtime, final int attended, final String location, float score, int attnType, String attnName, float weight, final String note) {
        if (classtype == 0) {
            score = 0.0f;
            attnType = 0;
            attnName = "";
            weight = 0.0f;
        }
        final String where = "_id=" + datetime;
        final ContentValues v = new ContentValues();
        if (starttime > 0L) {
            v.put("starttime", starttime);
        }
        if (endtime > 0L) {
            v.put("endtime", endtime);
        }
        if (attended >= 0) {
            v.put("attend", attended);
        }
        if (location.length() > 0) {
            v.put("location", location);
        }
        if (score > 0.0f) {
            v.put("score", score);
        }
        if (attnType > 0) {
            v.put("zint2", attnType);
        }
        if (attnName.length() > 0) {
            v.put("ztxt2", attnName);
        }
        if (weight > 0.0f) {
            v.put("weight", weight);
        }
        if (note.length() > 0) {
            v.put("note", note);
        }
        return this.db.update("cls", v, where, (String[])null);
    }
    
    /**
     * The first argument is matched against _id. Only attend changes.
     */
    public int setClassAttendance(final long datetime, final int attended) {
        final String where = "_id=" + datetime;
        final ContentValues v = new ContentValues();
        v.put("attend", attended);
        return this.db.update("cls", v, where, (String[])null);
    }
    
    /**
     * The first argument is matched against _id. Only the attach column changes.
     */
    public int setClassAttach(final long datetime, final int attached) {
        final String where = "_id=" + datetime;
        final ContentValues v = new ContentValues();
        v.put("attach", attached);
        return this.db.update("cls", v, where, (String[])null);
    }
    
    /**
     * Writes reminder together with zint1. queryUpcomingReminders later picks up rows whose
     * reminder is after the current time.
     */
    public int setClassReminder(final long rowId, final int zint1, final long reminder) {
        final ContentValues v = new ContentValues();
        v.put("zint1", zint1);
        v.put("reminder", reminder);
        final String where = "_id=" + rowId;
        return this.db.update("cls", v, where, (String[])null);
    }
    
    /**
     * Sets both times on one row with no check that the end comes after the start.
     */
    public int setClassTimes(final long rowId, final long starttime, final long endtime) {
        final ContentValues v = new ContentValues();
        v.put("starttime", starttime);
        v.put("endtime", endtime);
        final String where = "_id=" + rowId;
        return this.db.update("cls", v, where, (String[])null);
    }
    
    /**
     * Sets score, zint2 and ztxt2 without checking the row's type, so type-0 rows can receive
     * these values here.
     */
    public int setClassScore(final long rowId, final float score, final int type, final String name) {
        final ContentValues v = new ContentValues();
        v.put("score", score);
        v.put("zint2", type);
        v.put("ztxt2", name);
        final String where = "_id=" + rowId;
        return this.db.update("cls", v, where, (String[])null);
    }
    
    /**
     * Does the same as setClassScore and also sets weight, all in one update.
     */
    public int setClassScoreWeight(final long rowId, final float score, final int type, final String name, final float weight) {
        final ContentValues v = new ContentValues();
        v.put("score", score);
        v.put("zint2", type);
        v.put("ztxt2", name);
        v.put("weight", weight);
        final String where = "_id=" + rowId;
        return this.db.update("cls", v, where, (String[])null);
    }
    
    /**
     * Renames the stored course name on every event of that course, not only one row.
     */
    public int setClassCourseName(final long courseid, final String coursename) {
        final ContentValues v = new ContentValues();
        v.put("coursename", coursename);
        final String where = "courseid=" + courseid;
        return this.db.update("cls", v, where, (String[])null);
    }
    
    /**
     * Renames the stored term name on every event of that term. It does not change trm or crs.
     */
    public int setClassTermName(final long termid, final String termname) {
        final ContentValues v = new ContentValues();
        v.put("termname", termname);
        final String where = "termid=" + termid;
        return this.db.update("cls", v, where, (String[])null);
    }
    
    /**
     * Overwrites ztxt1 of one event. clearClassCalendarText clears this column when it contains
     * the word calendar.
     */
    public int setClassText(final long rowId, final String text) {
        final ContentValues v = new ContentValues();
        v.put("ztxt1", text);
        final String where = "_id=" + rowId;
        return this.db.update("cls", v, where, (String[])null);
    }
    
    /**
     * SQLite's LIKE ignores case for ASCII letters by default, so "Calendar" and "CALENDAR" match
     * too. Returns the number of rows cleared.
     */
    public int clearClassCalendarText() {
        final ContentValues v = new ContentValues();
        v.put("ztxt1", "");
        final String where = "ztxt1 LIKE '%calendar%'";
        return this.db.update("cls", v, where, (String[])null);
    }
    
    /**
     * Sets every negative type back to 0 and leaves rows of type 0 or above as they are. Returns
     * how many rows changed.
     */
    public int resetClassTypes() {
        final ContentValues v = new ContentValues();
        v.put("type", 0);
        final String where = "type<0";
        return this.db.update("cls", v, where, (String[])null);
    }
    
    /**
     * Removes one event row. att rows pointing at it stay.
     */
    public int deleteClass(final long rowId) {
        final String where = "_id=" + rowId;
        return this.db.delete("cls", where, (String[])null);
    }
    
    /**
     * Removes every event with that termid, of all types.
     */
    public int deleteClassesByTerm(final long termid) {
        final String where = "termid=" + termid;
        return this.db.delete("cls", where, (String[])null);
    }
    
    /**
     * Removes every event with that courseid, of all types.
     */
    public int deleteClassesByCourse(final long courseid) {
        final String where = "courseid=" + courseid;
        return this.db.delete("cls", where, (String[])null);
    }
    
    /**
     * Both bounds are inclusive, and only starttime is checked. An event starting at end is
     * deleted even if it ends later.
     */
    public int deleteClassesInRange(final long begin, final long end) {
        final String where = "starttime>=" + begin + " AND " + "starttime" + "<=" + end;
        return this.db.delete("cls", where, (String[])null);
    }
    
    /**
     * Uses the same inclusive starttime range as deleteClassesInRange, limited to one course.
     */
    public int deleteClassesInRangeForCourse(final long begin, final long end, final long courseid) {
        final String where = "starttime>=" + begin + " AND " + "starttime" + "<=" + end + " AND " + "courseid" + "=" + courseid;
        return this.db.delete("cls", where, (String[])null);
    }
    
    /**
     * Sorts by term name and course name without regard to case, then by type and start time. The
     * graded rows of a course follow its type-0 events.
     */
    public Cursor queryClasses(final String[] colList) {
        final String order = "termname COLLATE NOCASE, coursename COLLATE NOCASE, type ASC, starttime ASC";
        return this.db.query("cls", colList, (String)null, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * Returns at most one row, since _id is the primary key.
     */
    public Cursor queryClassById(final String[] colList, final long rowId) {
        String where = "_id=" + rowId;
        return this.db.query("cls", colList, where, (String[])null, (String)null, (String)null, (String)null);
    }
    
    /**
     * where and order go into SQL as given. A null where returns every event.
     */
    public Cursor queryClassesWhere(final String[] colList, final String where, final String order) {
        return this.db.query("cls", colList, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * Selects events whose starttime lies in the inclusive range. endtime is not checked.
     */
    public Cursor queryClassesInRange(final String[] colList, final long firstinstant, final long finaltinstant, final String order) {
        String where = "starttime>=" + firstinstant + " AND " + "starttime" + "<=" + finaltinstant;
        return this.db.query("cls", colList, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * Same range test as queryClassesInRange for one course, with no ORDER BY.
     */
    public Cursor queryClassesInRangeForCourse(final String[] colList, final long firstinstant, final long finaltinstant, final long courseId) {
        String where = "starttime>=" + firstinstant + " AND " + "starttime" + "<=" + finaltinstant + " AND " + "courseid" + "=" + courseId;
        return this.db.query("cls", colList, where, (String[])null, (String)null, (String)null, (String)null);
    }
    
    /**
     * Joins cls with crs to add the course's zint4 next to each event's time and type. zeTypes is
     * a comma list such as "1,2", and results are in no set order.
     */
    public Cursor queryClassTimesByType(final long firstinstant, final long finaltinstant, final String zeTypes) {
        final String[] colList = { "cls.starttime", "cls.type", "crs.zint4" };
        return this.queryClassesByTypes(colList, firstinstant, finaltinstant, zeTypes, null);
    }
    
    /**
     * zeTypes goes into IN (…) as raw text, so "1,2" becomes cls.type IN (1,2) and an empty string
     * makes the SQL invalid. The join condition drops events whose courseid matches no course.
     * Column names in colList need a table prefix wherever cls and crs share a name, such as _id.
     */
    public Cursor queryClassesByTypes(final String[] colList, final long firstinstant, final long finaltinstant, final String zeTypes, final String order) {
        final String where = "cls.type IN (" + zeTypes + ")" + " AND cls.starttime>=" + firstinstant + " AND cls.starttime<=" + finaltinstant + " AND cls.courseid=crs._id";
        return this.db.query("cls, crs", colList, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * Filters on termid and courseid together with the inclusive start range. It returns cls._id
     * at index 3 after start, type and the course's zint4.
     */
    public Cursor queryClassesForCourseInRange(final long firstinstant, final long finaltinstant, final long termid, final long courseid) {
        final String[] colList = { "cls.starttime", "cls.type", "crs.zint4", "cls._id" };
        final String where = "cls.termid=" + termid + " AND " + "cls.courseid" + "=" + courseid + " AND " + "cls.starttime" + ">=" + firstinstant + " AND " + "cls.starttime" + "<=" + finaltinstant + " AND " + "cls.courseid" + "=crs._id";
        return this.db.query("cls, crs", colList, where, (String[])null, (String)null, (String)null, (String)null);
    }
    
    /**
     * Same type and range filter as queryClassesByTypes but on cls alone, so events whose course
     * is missing are still returned.
     */
    public Cursor queryClassesByTypeRange(final String[] colList, final long firstinstant, final long finaltinstant, final String zeTypes, final String order) {
        final String where = "starttime>=" + firstinstant + " AND " + "starttime" + "<=" + finaltinstant + " AND " + "type" + " IN (" + zeTypes + ")";
        return this.db.query("cls", colList, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * Caps the result at 10 rows after ordering. Callers get the first ten by their order, or any
     * ten if order is null.
     */
    public Cursor queryClassesWithLimit(final String[] colList, final String where, final String order) {
        return this.db.query("cls", colList, where, (String[])null, (String)null, (String)null, order, "10");
    }
    
    /**
     * EventTypes.inClause is joined directly after the word type, so its text has to finish the
     * condition itself.
     */
    public Cursor queryClassesOfCourseType(final String[] colList, final long crsId, final String order) {
        String where = "courseid=" + crsId + " AND type" + EventTypes.inClause;
        return this.db.query("cls", colList, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * Same query as queryClassesWhere. The explicit null limit adds no LIMIT clause.
     */
    public Cursor queryClassesOrdered(final String[] colList, final String where, final String order) {
        return this.db.query("cls", colList, where, (String[])null, (String)null, (String)null, order, (String)null);
    }
    
    /**
     * Keeps only events of the term whose _id appears as objid in an att row with objtype 2.
     */
    public Cursor queryClassesWithAttachments(final String[] columns, final long termId, final String order) {
        String where = "termid=" + termId;
        where += " AND _id IN ";
        where += "(SELECT DISTINCT objid FROM att WHERE objtype=" + 2 + " )";
        return this.db.query("cls", columns, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * Same query as queryClassesWhere and queryClassesOrdered.
     */
    public Cursor queryClassesSorted(final String[] colList, final String where, final String order) {
        return this.db.query("cls", colList, where, (String[])null, (String)null, (String)null, order, (String)null);
    }
    
    /**
     * The clock is read on each call. Rows with reminder 0, as set by the insert methods, never
     * match.
     */
    public Cursor queryUpcomingReminders(final String[] colList) {
        final String where = "reminder>" + System.currentTimeMillis();
        return this.db.query("cls", colList, where, (String[])null, (String)null, (String)null, (String)null, (String)null);
    }
    
    /**
     * All events of one term of every type. A null order leaves the row order to SQLite.
     */
    public Cursor queryClassesByTerm(final String[] colList, final long termid, final String order) {
        final String where = "termid=" + termid;
        return this.db.query("cls", colList, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * All events of one course of every type, in the given order.
     */
    public Cursor queryClassesByCourse(final String[] colList, final long crsId, final String order) {
        final String where = "courseid=" + crsId;
        return this.db.query("cls", colList, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * Returns one row per type for the course, in ascending type. count is the number of events
     * and completed is SUM(attend). For demo course 1 in term 2: type 0 gives 9 and 7, type 1
     * gives 3 and 0, and types 2 to 4 give 2 and 0 each.
     */
    public Cursor queryAttendanceSummary(final long termid, final long courseId) {
        final String sql = "SELECT type, COUNT(_id) as count, SUM(attend) as completed FROM cls" + " WHERE " + "termid" + " =" + termid + " AND " + "courseid" + "=" + courseId + " GROUP BY " + "type" + " ORDER BY " + "type" + " ASC";
        return this.db.rawQuery(sql, (String[])null);
    }
    
    /**
     * Counts type-0 events only, without GROUP BY, so it always returns one row. attend is NULL
     * when the course has no type-0 events. For demo course 1 it gives count 9 and attend 7.
     */
    public Cursor queryAttendanceTotals(final long termid, final long courseId) {
        final String sql = "SELECT COUNT(*) as count, SUM(attend) as attend FROM cls" + " WHERE " + "termid" + " =" + termid + " AND " + "courseid" + "=" + courseId + " AND " + "type" + "=" + 0;
        return this.db.rawQuery(sql, (String[])null);
    }
    
    // Gives events without an end time an end one hour after their start.
    public int fillMissingEndTimes() {
        // Only rows with endtime exactly 0 and a type above 0 qualify. These are the graded rows
        // seedSampleData writes, 72 on fresh demo data. Type-0 rows with end 0 are left alone.
        final String[] zc = { "_id", "starttime" };
        final String zw = "endtime" + "=0 AND " + "type" + ">0";
        final Cursor cc = this.db.query("cls", zc, zw, (String[])null, (String)null, (String)null, (String)null);
        int count = 0;
        // Reads the matching rows by position, and the count is fixed before any updates run.
        for (int i = 0, howMany = cc.getCount(); i < howMany; ++i) {
            cc.moveToPosition(i);
            final long id = cc.getLong(0);
            final long st = cc.getLong(1);
            final ContentValues values = new ContentValues();
            // The end is set to start plus 3600000 ms. Example: a start of 1000 gives an end of
            // 3601000.
            values.put("endtime", st + 3600000L);
            final String where = "_id=" + id;
            // Adds up the rows each update changed, normally 1 per id, and the sum is what the
            // method returns.
            count += this.db.update("cls", values, where, (String[])null);
        }
        // Closed here, since the cursor is created and used only inside this method.
        cc.close();
        return count;
    }
    
    /**
     * _id comes from AUTOINCREMENT. objtype and objid together tie the attachment to its owner
     * row. Returns the new id, or −1 if the insert fails.
     */
    public long insertAttachment(final long rID, final int objType, final long objId, final int attDocType, final String cpId, final String uri, final String data, final String text1, final String text2) {
        final ContentValues v = new ContentValues();
        v.put("objtype", objType);
        v.put("objid", objId);
        v.put("attdoctype", attDocType);
        v.put("cpid", cpId);
        v.put("uri", uri);
        v.put("data", data);
        v.put("text1", text1);
        v.put("text2", text2);
        return this.db.insert("att", (String)null, v);
    }
    
    /**
     * Removes one attachment by _id and returns the number of rows removed.
     */
    public int deleteAttachment(final long rowId) {
        final String where = "_id=" + rowId;
        return this.db.delete("att", where, (String[])null);
    }
    
    /**
     * Replaces only the data text of one attachment.
     */
    public int setAttachmentData(final long rowId, final String data) {
        final ContentValues v = new ContentValues();
        v.put("data", data);
        final String where = "_id=" + rowId;
        return this.db.update("att", v, where, (String[])null);
    }
    
    /**
     * Removes every attachment of one owner and returns how many went. Example: objtype 2 with an
     * event's _id clears that event's attachments.
     */
    public int deleteAttachmentsFor(final int objtype, final long objid) {
        final String where = "objtype=" + objtype + " AND " + "objid" + "=" + objid;
        return this.db.delete("att", where, (String[])null);
    }
    
    /**
     * Returns all att columns and rows with no filter or order.
     */
    public Cursor queryAllAttachments() {
        return this.db.query("att", (String[])null, (String)null, (String[])null, (String)null, (String)null, (String)null, (String)null);
    }
    
    /**
     * Filters on both objtype and objid, so the same objid under another objtype is not returned.
     */
    public Cursor queryAttachmentsFor(final String[] colList, final int objtype, final long objid) {
        final String where = "objtype=" + objtype + " AND " + "objid" + "=" + objid;
        return this.db.query("att", colList, where, (String[])null, (String)null, (String)null, (String)null, (String)null);
    }
    
    /**
     * With GROUP BY, an owner with no attachments gives an empty cursor, not a row holding 0.
     * Callers must check moveToFirst before reading the count.
     */
    public Cursor countAttachmentsFor(final int objtype, final long objid) {
        final String sql = "SELECT COUNT(*) " + " FROM att " + " WHERE " + "objtype" + "=" + objtype + " AND " + "objid" + "=" + objid + " GROUP BY " + "objtype" + ", " + "objid" + " ";
        return this.db.rawQuery(sql, (String[])null);
    }
    
    /**
     * types is raw text for IN (…), such as "1,3". where_args must hold exactly one value, the
     * pattern for the single ?, such as "%.tmp".
     */
    public Cursor queryAttachmentsNotLike(final String[] columns, final String types, final String[] where_args) {
        final String where = "attdoctype IN (" + types + ") AND " + "data" + " NOT LIKE ? ";
        return this.db.query("att", columns, where, where_args, (String)null, (String)null, (String)null);
    }
    
    /**
     * Rows added here always get objtype 98. updateNoteAttachment and queryNoteAttachments only
     * see rows with that value.
     */
    public long insertNoteAttachment(final int objid, final String text1, final String text2, final String data, final int attdoctype, final int cpid) {
        final ContentValues values = new ContentValues();
        values.put("objid", objid);
        values.put("objtype", 98);
        values.put("text1", text1);
        values.put("text2", text2);
        values.put("data", data);
        values.put("attdoctype", attdoctype);
        values.put("cpid", cpid);
        return this.db.insert("att", (String)null, values);
    }
    
    /**
     * Matches on _id and objtype 98 together. An id that belongs to another kind of attachment
     * changes nothing and returns 0.
     */
    public int updateNoteAttachment(final long rowId, final String text1, final String text2, final String data, final int attdoctype, final int cpid) {
        String where = "_id=" + rowId + " AND " + "objtype" + "=" + 98;
        ContentValues values = new ContentValues();
        values.put("text1", text1);
        values.put("text2", text2);
        values.put("data", data);
        values.put("attdoctype", attdoctype);
        values.put("cpid", cpid);
        return this.db.update("att", values, where, (String[])null);
    }
    
    /**
     * All objtype-98 attachments, sorted by owner objid.
     */
    public Cursor queryNoteAttachments(final String[] columns) {
        final String where = "objtype=" + 98;
        final String order = "objid ASC";
        return this.db.query("att", columns, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * Writes the caller's _id. A duplicate id makes insert return −1. zint7 is taken as a String
     * while the column is declared integer, so SQLite converts numeric text and keeps other text,
     * such as "", as text.
     */
    public long insertMiscFull(final long rID, final String text, final String zint7, final int zint1, final int zint2, final long zint3, final long zint4, final long zint5, final int zint6) {
        final ContentValues v = new ContentValues();
        v.put("_id", rID);
        v.put("ztxt1", text);
        v.put("zint7", zint7);
        v.put("zint1", zint1);
        v.put("zint2", zint2);
        v.put("zint3", zint3);
        v.put("zint4", zint4);
        v.put("zint5", zint5);
        v.put("zint6", zint6);
        return this.db.insert("ztbl1", (String)null, v);
    }
    
    /**
     * Parameter names do not match columns. zint3 goes to ztxt1, zint6 to zint7, zint4 to zint3,
     * zint5 to zint4, ztxt1 to zint5 and zint7 to zint6. _id comes from AUTOINCREMENT.
     */
    public long insertMisc(final String zint3, final int zint6, final int zint1, final int zint2, final long zint4, final long zint5, final long ztxt1, final int zint7) {
        final ContentValues v = new ContentValues();
        v.put("ztxt1", zint3);
        v.put("zint7", zint6);
        v.put("zint1", zint1);
        v.put("zint2", zint2);
        v.put("zint3", zint4);
        v.put("zint4", zint5);
        v.put("zint5", ztxt1);
        v.put("zint6", zint7);
        return this.db.insert("ztbl1", (String)null, v);
    }
    
    /**
     * Removes one ztbl1 row by _id. deleteMiscById and deleteMiscRecord do the same.
     */
    public int deleteMisc(final long rID) {
        final String where = "_id=" + rID;
        return this.db.delete("ztbl1", where, (String[])null);
    }
    
    /**
     * Returns one row per distinct zint6 with its row count. Fresh demo data gives a single row of
     * 3 and 3.
     */
    public Cursor queryMiscCountByType() {
        final String[] result_columns = { "zint6", "COUNT(*)" };
        return this.db.query("ztbl1", result_columns, (String)null, (String[])null, "zint6", (String)null, (String)null);
    }
    
    /**
     * Returns every ztbl1 row of all kinds, sorted by zint2 ascending.
     */
    public Cursor queryMiscOrdered(final String[] cols) {
        return this.db.query("ztbl1", cols, (String)null, (String[])null, (String)null, (String)null, "zint2 ASC");
    }
    
    /**
     * Returns at most one row, since _id is the primary key.
     */
    public Cursor queryMiscById(final String[] cols, final long rID) {
        String where = "_id=" + rID;
        return this.db.query("ztbl1", cols, where, (String[])null, (String)null, (String)null, (String)null);
    }
    
    /**
     * Overwrites ztxt1 of one row whatever its kind.
     */
    public int setMiscText(final long rID, final String ztxt1) {
        final ContentValues v = new ContentValues();
        v.put("ztxt1", ztxt1);
        final String where = "_id=" + rID;
        return this.db.update("ztbl1", v, where, (String[])null);
    }
    
    /**
     * Sets zint4 of one row. setMiscZint4Value does the same.
     */
    public int setMiscZint4(final long rID, final long zint4) {
        final ContentValues v = new ContentValues();
        v.put("zint4", zint4);
        final String where = "_id=" + rID;
        return this.db.update("ztbl1", v, where, (String[])null);
    }
    
    /**
     * Writes zint5 and zint7 together in one update.
     */
    public int setMiscZint5AndType(final long id, final int zint7, final long zint5) {
        final String where = "_id=" + id;
        final ContentValues v = new ContentValues();
        v.put("zint5", zint5);
        v.put("zint7", zint7);
        return this.db.update("ztbl1", v, where, (String[])null);
    }
    
    /**
     * Writes ztxt1 and zint2 in one statement. updateMiscText does the same with an int for zint2.
     */
    public int setMiscTextAndZint2(final long id, final String ztxt1, final long zint2) {
        final ContentValues v = new ContentValues();
        v.put("ztxt1", ztxt1);
        v.put("zint2", zint2);
        final String where = "_id=" + id;
        return this.db.update("ztbl1", v, where, (String[])null);
    }
    
    /**
     * Matches on zint3 across every kind. Rows of other zint6 values that share the zint3 value
     * change too.
     */
    public int setMiscZint2ByZint3(final long zint3, final long zint2) {
        final ContentValues v = new ContentValues();
        v.put("zint2", zint2);
        final String where = "zint3=" + zint3;
        return this.db.update("ztbl1", v, where, (String[])null);
    }
    
    /**
     * Like setMiscZint2ByZint3, it changes every row with that zint3, whatever zint6 holds.
     */
    public int setMiscZint4ByZint3(final long zint3, final long zint4) {
        final ContentValues v = new ContentValues();
        v.put("zint4", zint4);
        final String where = "zint3=" + zint3;
        return this.db.update("ztbl1", v, where, (String[])null);
    }
    
    /**
     * Sets zint2 of one row. setMiscZint2Value does the same.
     */
    public int setMiscZint2(final long rID, final int zint2) {
        final ContentValues v = new ContentValues();
        v.put("zint2", zint2);
        final String where = "_id=" + rID;
        return this.db.update("ztbl1", v, where, (String[])null);
    }
    
    /**
     * Sets zint1 of one row by _id.
     */
    public int setMiscZint1(final long rID, final int zint1) {
        final ContentValues v = new ContentValues();
        v.put("zint1", zint1);
        final String where = "_id=" + rID;
        return this.db.update("ztbl1", v, where, (String[])null);
    }
    
    /**
     * Sets zint1 on every row with that zint3, of any kind.
     */
    public int setMiscZint1ByZint3(final long zint3, final int zint1) {
        final ContentValues v = new ContentValues();
        v.put("zint1", zint1);
        final String where = "zint3=" + zint3;
        return this.db.update("ztbl1", v, where, (String[])null);
    }
    
    /**
     * Moves one row to a new zint3 value. For kind-3 rows this changes which range query in
     * queryMiscType3Range finds it.
     */
    public int setMiscZint3(final long rID, final long zint3) {
        final ContentValues v = new ContentValues();
        v.put("zint3", zint3);
        final String where = "_id=" + rID;
        return this.db.update("ztbl1", v, where, (String[])null);
    }
    
    /**
     * Same update as setMiscZint4.
     */
    public int setMiscZint4Value(final long rID, final long zint4) {
        final ContentValues v = new ContentValues();
        v.put("zint4", zint4);
        final String where = "_id=" + rID;
        return this.db.update("ztbl1", v, where, (String[])null);
    }
    
    /**
     * Same update as setMiscZint2.
     */
    public int setMiscZint2Value(final long rID, final int zint2) {
        final ContentValues v = new ContentValues();
        v.put("zint2", zint2);
        final String where = "_id=" + rID;
        return this.db.update("ztbl1", v, where, (String[])null);
    }
    
    /**
     * Same delete as deleteMisc.
     */
    public int deleteMiscById(final long rID) {
        final String where = "_id=" + rID;
        return this.db.delete("ztbl1", where, (String[])null);
    }
    
    /**
     * Removes every row with that zint3 of any kind. deleteMiscType3ByZint3 limits the same delete
     * to kind 3.
     */
    public int deleteMiscByZint3(final long zint3) {
        final String where = "zint3=" + zint3;
        return this.db.delete("ztbl1", where, (String[])null);
    }
    
    /**
     * All rows of one kind, in the given order.
     */
    public Cursor queryMiscByType(final String[] cols, final int zint6, final String order) {
        final String where = "zint6=" + zint6;
        return this.db.query("ztbl1", cols, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * zint2_and_part is added after the zint3 test with no space or AND. It must be empty or start
     * with one, such as " AND zint2>0".
     */
    public Cursor queryMiscByTypeAndZint3(final String[] cols, final int zint6, final long zint3, final String zint2_and_part, final String order) {
        final String where = "zint6=" + zint6 + " AND " + "zint3" + "=" + zint3 + zint2_and_part;
        return this.db.query("ztbl1", cols, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * All rows of one kind except the row whose _id is given.
     */
    public Cursor queryMiscByTypeExcluding(final String[] cols, final int zint6, final long _id, final String order) {
        final String where = "zint6=" + zint6 + " AND _id!=" + _id;
        return this.db.query("ztbl1", cols, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * Rows of the kind whose zint5 is later than the current time in milliseconds, checked on each
     * call. Rows with zint5 0 never match.
     */
    public Cursor queryMiscActiveAfterNow(final String[] cols, final int zint6) {
        final String where = "zint6=" + zint6 + " AND " + "zint5" + ">" + System.currentTimeMillis();
        return this.db.query("ztbl1", cols, where, (String[])null, (String)null, (String)null, (String)null);
    }
    
    /**
     * Creates a kind-2 row. The numeric fields are 0 except zint2, and zint7 gets empty text.
     */
    public long insertMiscType2(final String ztxt1, final int zint2) {
        final ContentValues v = new ContentValues();
        v.put("ztxt1", ztxt1);
        v.put("zint7", "");
        v.put("zint1", 0);
        v.put("zint2", zint2);
        v.put("zint3", 0L);
        v.put("zint4", 0L);
        v.put("zint5", 0L);
        v.put("zint6", 2);
        return this.db.insert("ztbl1", (String)null, v);
    }
    
    /**
     * Overwrites ztxt1 and zint2 by _id without checking zint6.
     */
    public int updateMiscText(final long id, final String newText, final int newInt) {
        final ContentValues v = new ContentValues();
        v.put("ztxt1", newText);
        v.put("zint2", newInt);
        return this.db.update("ztbl1", v, "_id=" + id, (String[])null);
    }
    
    /**
     * Same delete as deleteMisc.
     */
    public int deleteMiscRecord(final long id) {
        return this.db.delete("ztbl1", "_id=" + id, (String[])null);
    }
    
    /**
     * All kind-2 rows, in the given order.
     */
    public Cursor queryMiscType2(final String[] cols, final String order) {
        final String where = "zint6=" + 2;
        return this.db.query("ztbl1", cols, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * Creates a kind-3 row keyed by zint3, the field that queryMiscType3Range searches on. The
     * demo remarks store a midnight timestamp there.
     */
    public long insertMiscType3(final long zint3, final String ztxt1, final int zeInt) {
        final ContentValues v = new ContentValues();
        v.put("ztxt1", ztxt1);
        v.put("zint7", "");
        v.put("zint1", 0);
        v.put("zint2", zeInt);
        v.put("zint3", zint3);
        v.put("zint4", 0L);
        v.put("zint5", 0L);
        v.put("zint6", 3);
        return this.db.insert("ztbl1", (String)null, v);
    }
    
    /**
     * Matches kind-3 rows by zint3 rather than _id. Every kind-3 row sharing that value is
     * rewritten.
     */
    public int updateMiscType3(final long zint3, final String ztxt1, final int zeInt) {
        final String where = "zint3=" + zint3 + " AND " + "zint6" + "=" + 3;
        final ContentValues v = new ContentValues();
        v.put("ztxt1", ztxt1);
        v.put("zint2", zeInt);
        return this.db.update("ztbl1", v, where, (String[])null);
    }
    
    /**
     * Removes kind-3 rows with that zint3 and leaves other kinds that share the value.
     */
    public int deleteMiscType3ByZint3(final long zint3) {
        final String where = "zint3=" + zint3 + " AND " + "zint6" + "=" + 3;
        return this.db.delete("ztbl1", where, (String[])null);
    }
    
    /**
     * Both bounds are inclusive. With the demo remarks, a range from midnight minus 2 days to
     * midnight returns the rows stored for those two days.
     */
    public Cursor queryMiscType3Range(final long from, final long to, final String order) {
        final String[] cols = DbAdapter.ZTBL1_COLS_DT1;
        final String where = "zint3>=" + from + " AND " + "zint3" + "<=" + to + " AND " + "zint6" + "=" + 3;
        return this.db.query("ztbl1", cols, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * Kind-4 rows with an exact zint3 match, read with the DT1 projection.
     */
    public Cursor queryMiscType4ByZint3(final long zint3, final String order) {
        final String[] cols = DbAdapter.ZTBL1_COLS_DT1;
        final String where = "zint3=" + zint3 + " AND " + "zint6" + "=" + 4;
        return this.db.query("ztbl1", cols, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * GROUP BY zint3 gives each distinct zint3 among kind-4 rows once.
     */
    public Cursor queryMiscZint3ForType4() {
        final String[] cols = { "zint3" };
        final String where = "zint6=" + 4;
        return this.db.query("ztbl1", cols, where, (String[])null, "zint3", (String)null, (String)null);
    }
    
    /**
     * Creates a kind-7 row. zint3 is written as 0 and ztxt2 holds the second text.
     */
    public long insertMiscType7(final String ztxt1, final int zeInt, final String zsText2) {
        final ContentValues v = new ContentValues();
        v.put("ztxt1", ztxt1);
        v.put("zint7", "");
        v.put("zint1", 0);
        v.put("zint2", zeInt);
        v.put("zint3", 0);
        v.put("zint4", 0L);
        v.put("zint5", 0L);
        v.put("zint6", 7);
        v.put("ztxt2", zsText2);
        return this.db.insert("ztbl1", (String)null, v);
    }
    
    /**
     * The argument named zint3 is matched against _id. The row's zint6 is not checked.
     */
    public int updateMiscType7(final long zint3, final String ztxt1, final int zeInt, final String zsText2) {
        final ContentValues v = new ContentValues();
        v.put("ztxt1", ztxt1);
        v.put("zint2", zeInt);
        v.put("ztxt2", zsText2);
        return this.db.update("ztbl1", v, "_id=" + zint3, (String[])null);
    }
    
    /**
     * All kind-7 rows, in the given order.
     */
    public Cursor queryMiscType7(final String[] cols, final String order) {
        final String where = "zint6=" + 7;
        return this.db.query("ztbl1", cols, where, (String[])null, (String)null, (String)null, order);
    }
    
    /**
     * Writes only ztxt1, zint7 and zint6 = 8, leaving the other columns NULL, so ZTBL1_COLS_NOTE
     * reads zint2 as NULL.
     */
    public long insertMiscType8(final String ztxt1) {
        final ContentValues v = new ContentValues();
        v.put("ztxt1", ztxt1);
        v.put("zint7", "");
        v.put("zint6", 8);
        return this.db.insert("ztbl1", (String)null, v);
    }
    
    /**
     * Binds the text as a parameter rather than joining it into the SQL. String.valueOf turns a
     * null argument into the text "null".
     */
    public Cursor queryMiscType8ByText(final String which) {
        final String[] cols = DbAdapter.ZTBL1_COLS_NOTE;
        final String where = "zint6=" + 8 + " AND " + "ztxt1" + "=?";
        return this.db.query("ztbl1", cols, where, new String[] { String.valueOf(which) }, (String)null, (String)null, (String)null);
    }
    
    /**
     * Runs SQL text unchanged with no bound arguments. The caller owns and must close the cursor.
     */
    public Cursor rawQuery(final String sql) {
        return this.db.rawQuery(sql, (String[])null);
    }
    
    /**
     * Passes no bound arguments, so where must not contain ? placeholders.
     */
    public int countRows(final String table, final String where) {
        return this.countRows(table, where, null);
    }
    
    /**
     * table and where are joined into the SQL as given. A null where becomes WHERE null, which
     * matches no rows. Example: countRows("cls", "type=0") on fresh demo data returns 90.
     */
    public int countRows(final String table, final String where, final String[] whereArgs) {
        final String sql = "SELECT COUNT(*) FROM " + table + " WHERE " + where;
        final Cursor cursor = this.db.rawQuery(sql, whereArgs);
        // COUNT(*) without GROUP BY always returns one row. The 0 fallback only applies if the
        // cursor is empty.
        final int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }
}
