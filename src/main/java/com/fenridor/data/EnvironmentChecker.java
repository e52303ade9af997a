/*
 * Runs a fixed sequence of startup checks and one-time data migrations, writing each step's
 * results to a progress log in the app data folder. runAll sets the order: the preference and
 * folder steps run first, the database is opened for the table, calendar, patch and count steps
 * and closed afterwards, and only then is the attachment path task started. One-time patches are
 * guarded by boolean preference flags, or for previous grades by a marker record, so later runs
 * skip them, while the other steps run every time. All steps share the one DbAdapter, preferences
 * object and editor created in the constructor.
 */
package com.fenridor.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.britenex.fenridor.appwidget.WidgetUpdater;
import com.britenex.fenridor.mod.calendar.GoogleCalendarSync;
import com.britenex.fenridor.mod.expn.ExpenseManager;
import com.britenex.share.utils.LogManager;

import java.io.File;
import java.util.ArrayList;

public class EnvironmentChecker {

    Context context;
    LogManager progressLog;
    private DbAdapter dbHelper;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Creates the DbAdapter but does not open it; steps that query it need the open call in runAll
     * first. The blank and dotted lines separate this run's entries from earlier ones in the
     * progress log.
     */
    public EnvironmentChecker(Context thisContext) {
        this.context = thisContext;
        dbHelper = new DbAdapter(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();
        progressLog = new LogManager(MyApp.appDataDir, 4);
        progressLog.appendLogDefault("");
        progressLog.appendLogDefault(". . . . . . . . . . . . . . . . . . . . ");
        progressLog.appendLogDefault("Start environment check");
        progressLog.appendLogDefault("");
    }

    /**
     * Every step from checkTableCounts to countData uses dbHelper, so they sit between open and
     * close. The background task starts only after close, outside that window.
     */
    public void runAll() {
        initPrefValues();
        checkFolders();
        dbHelper.open();
        checkTableCounts();
        checkTables();
        checkPrefRanges();
        setTargetCalendar();
        patchGradeScale();
        patchExpense();
        patchEndtime();
        patchEventType();
        updateAppWidgetStat();
        patchPrevGrade();
        countData();
        dbHelper.close();

        startBackgroundTask();
    }

    public void initPrefValues() {
        // always start with the admin tools locked
        this.progressLog.appendLogDefault("Check 1100: Init pref values");
        prefsEditor.putBoolean("key_admintools_unlock", false);
        prefsEditor.commit();
        this.progressLog.appendLogDefault("");
    }

    public void checkFolders() {
        // Create the app's data folders if they are missing
        this.progressLog.appendLogDefault("Check 1200: Check folders");
        String[] paths = new String[3];
        paths[0] = MyApp.appDataDir;
        paths[1] = MyApp.exportDir;
        paths[2] = MyApp.backupDir;
        int pathCount = paths.length;
        int insertCount = 0;
        File f;
        // insertCount counts only folders that mkdirs actually created. Existing folders and
        // failed creations add nothing, so 0 is normal on later runs.
        for (int i = 0; i < pathCount; i++) {
            f = new File(paths[i]);
            if (!f.isDirectory()) {
                insertCount += f.mkdirs() ? 1 : 0;
            }
        }
        // A second LogManager for the same folder trims old log files once the folder loop has
        // finished.
        LogManager logger = new LogManager(MyApp.appDataDir);
        logger.trimLogFiles();
        this.progressLog.appendLogDefault(" . insertCount: " + insertCount);
        this.progressLog.appendLogDefault("");
    }

    public void checkTableCounts() {

        this.progressLog.appendLogDefault("Check 2100: Tbl record count");

        // Each query's row count is logged and its cursor closed before the variable is reused, so
        // only one cursor is open at a time.
        Cursor cursor = dbHelper.queryTerms(null);
        this.progressLog.appendLogDefault(" . trm: " + cursor.getCount());
        cursor.close();

        cursor = dbHelper.queryCoursesOrdered(null, null);
        this.progressLog.appendLogDefault(" . crs: " + cursor.getCount());
        cursor.close();

        cursor = dbHelper.queryClasses(null);
        this.progressLog.appendLogDefault(" . cls: " + cursor.getCount());
        cursor.close();

        cursor = dbHelper.queryAllAttachments();
        this.progressLog.appendLogDefault(" . att: " + cursor.getCount());
        cursor.close();

        cursor = dbHelper.queryMiscOrdered(null);
        this.progressLog.appendLogDefault(" . tsk: " + cursor.getCount());
        cursor.close();

        this.progressLog.appendLogDefault("");
    }

    public void checkTables() {
        this.progressLog.appendLogDefault("Check 2101: Table check");
        // Lists every distinct table name in the SQLite schema table, numbered from 1 in the log.
        Cursor cursor = dbHelper.rawQuery("select DISTINCT tbl_name from sqlite_master");
        int count = cursor.getCount();
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            this.progressLog.appendLogDefault(" . tbl " + (i + 1) + ". " + cursor.getString(0));
        }
        cursor.close();
        this.progressLog.appendLogDefault(" . count: " + count);
        this.progressLog.appendLogDefault("");
    }

    public void checkPrefRanges() {
        this.progressLog.appendLogDefault("Check 2102: PrefVal out of range");
        String[] prefNames = {"key_backup_online1"};
        // min, max, default
        int[][] prefValues = {{0, 1, 0}};
        int curValue;
        int prefsCount = prefNames.length;
        // A value outside [min, max] is reset to the default and logged. For example,
        // key_backup_online1 stored as 5 is rewritten to 0, while 0 or 1 is left alone. A missing
        // key reads as the default and so never needs fixing.
        for (int pt = 0; pt < prefsCount; pt++) {
            curValue = prefs.getInt(prefNames[pt], prefValues[pt][2]);
            if ((curValue < prefValues[pt][0]) || (curValue > prefValues[pt][1])) {
                prefsEditor.putInt(prefNames[pt], prefValues[pt][2]);
                prefsEditor.commit();
                this.progressLog.appendLogDefault(" . fixed: " + prefNames[pt]);
            }
        }
        progressLog.appendLogDefault("");
    }

    public void setTargetCalendar() {
        this.progressLog.appendLogDefault("Check 2: Set target calendar");
        int targetCalendarId = prefs.getInt("sync_cal_id", -1);
        boolean isSyncActive = prefs.getBoolean("sync_active", false);
        int defaultCalendarId = -1;

        GoogleCalendarSync cals = new GoogleCalendarSync(context, dbHelper);

        // For example, a stored id of 7 with found ids {3, 7} stays 7, and a stored 7 with ids {3,
        // 5} becomes 3. When no ids are found, the target stays -1 and sync is switched off.
        if ((cals.calendarIds != null) && (cals.calendarIds.length > 0)) {
            // if we found calendarId, use that as default. otherwise set default to the first found calendarId.
            defaultCalendarId = -1;
            int calendarIdsCount = cals.calendarIds.length;
            for (int i = 0; i < calendarIdsCount; i++) {
                if (targetCalendarId == cals.calendarIds[i]) {
                    defaultCalendarId = targetCalendarId;
                    break;
                }
            }
            if (defaultCalendarId == -1) {
                defaultCalendarId = cals.calendarIds[0];
            }
        } else {
            isSyncActive = false;
        }

        // Preferences are written only when a value differs from the stored one, so a run with
        // nothing to change commits nothing here.
        if (defaultCalendarId != targetCalendarId) {
            prefsEditor.putInt("sync_cal_id", defaultCalendarId);
            prefsEditor.commit();
        }
        if (isSyncActive != prefs.getBoolean("sync_active", false)) {
            prefsEditor.putBoolean("sync_active", isSyncActive);
            prefsEditor.commit();
        }

        this.progressLog.appendLogDefault(" . targetCal: " + defaultCalendarId);
        this.progressLog.appendLogDefault(" . syncActive: " + isSyncActive);
        this.progressLog.appendLogDefault("");
    }

    public void patchGradeScale() {
        // init default grading scale
        this.progressLog.appendLogDefault("Check 3: Patch grade scale");
        boolean isGradeScalePatched = prefs.getBoolean("isGradeScalePatched", false);
        int insertCount = 0;
        int gsPtr;
        if (!isGradeScalePatched) {
            // The stored grade_system string is a 1-based index into the grade tables, defaulting
            // to "8". An unparsable string leaves the index at 2, and 0 disables the grade system
            // instead of inserting rows.
            String tmpString = prefs.getString("grade_system", "8");
            int tartgetGradeSystemIndex = 2;
            try {
                tartgetGradeSystemIndex = Integer.parseInt(tmpString);
            } catch (Exception e) {
            }
            int tartgetGradeSystemIndexMin1 = tartgetGradeSystemIndex - 1;

            // Register default grade system, if enabled
            if (tartgetGradeSystemIndex != 0) {
                // Index n uses row n-1 of gradeNames and gradeValues. Each value is stored as an
                // int scaled by 1000 and truncated, so 2.5 becomes 2500.
                int gsLength = CourseRecord.gradeNames[tartgetGradeSystemIndexMin1].length;
                for (int i = 0; i < gsLength; i++) {
                    gsPtr = (int) (1000 * CourseRecord.gradeValues[tartgetGradeSystemIndexMin1][i]); // convert float to int
                    insertCount += dbHelper.insertMiscType2(CourseRecord.gradeNames[tartgetGradeSystemIndexMin1][i], gsPtr) > 0L ? 1 : 0;
                }
            } else {
                prefsEditor.putBoolean("grade_system_disable", true);
                prefsEditor.commit();
            }
            // The flag is set whether or not any insert succeeded, so later runs skip this block.
            prefsEditor.putBoolean("isGradeScalePatched", true);
            prefsEditor.commit();
        }
        // The logged flag is the value read before patching, so the first run logs false.
        this.progressLog.appendLogDefault(" . isGradeScalePatched: " + isGradeScalePatched);
        this.progressLog.appendLogDefault(" . insertCount: " + insertCount);
        this.progressLog.appendLogDefault("");
    }

    public void patchExpense() {
        this.progressLog.appendLogDefault("Check 4: Patch Expense");
        int insertCount = 0;
        boolean isExpensePatched = prefs.getBoolean("isExpensePatched", false);
        this.progressLog.appendLogDefault(" . isExpensePatched: " + isExpensePatched);
        if (!isExpensePatched) {

            // collect the ids of the old expense lists
            ArrayList expensesIdList = new ArrayList<Long>();
            Cursor expenseMiscCursor = dbHelper.queryMiscZint3ForType4();
            int expensesCount = expenseMiscCursor.getCount();
            for (int i = 0; i < expensesCount; i++) {
                expenseMiscCursor.moveToPosition(i);
                expensesIdList.add(expenseMiscCursor.getLong(0));
            }
            expenseMiscCursor.close();

            // create new expense headers and items from the old data
            int expenseIdsCount = expensesIdList.size();
            String[] headerColumns = new String[]{"title"};
            ExpenseManager expensesHeader = new ExpenseManager(context, dbHelper);
            for (int i = 0; i < expenseIdsCount; i++) {
                // Each old list id is looked up in the terms table for its title. An id with no
                // matching row is skipped and yields no new header.
                long expensePatchHeaderId = (Long) expensesIdList.get(i);
                Cursor headerData = dbHelper.queryTermById(headerColumns, expensePatchHeaderId);

                if (headerData.moveToFirst()) {
                    String newHeaderTitle = headerData.getString(0);
                    // Migrated headers and items are all stamped with the current time, not any
                    // time from the old records.
                    long newHeaderId = expensesHeader.createHeader(newHeaderTitle, System.currentTimeMillis());
                    this.progressLog.appendLogDefault(" . creating expn header: " + newHeaderId + ", " + newHeaderTitle);
                    Cursor itemData = dbHelper.queryMiscType4ByZint3(expensePatchHeaderId, null);
                    for (int expenseItemCount = itemData.getCount(), ii = 0; ii < expenseItemCount; ii++) {
                        itemData.moveToPosition(ii);
                        // Column 2 holds the item title and column 3 the amount in hundredths, so
                        // 1250 becomes 12.5. Only items for which createItem returns a positive id
                        // are counted.
                        insertCount +=
                                expensesHeader.createItem(
                                        newHeaderId,
                                        itemData.getString(2),  // title
                                        itemData.getInt(3) / 100.0,  // amount
                                        System.currentTimeMillis()) > 0L ? 1 : 0;
                    }
                    itemData.close();
                }
                headerData.close();
            }
            // The flag is set even when some headers were missing, so the migration runs at most
            // once.
            prefsEditor.putBoolean("isExpensePatched", true);
            prefsEditor.commit();
        }
        this.progressLog.appendLogDefault(" . insertCount: " + insertCount);
        this.progressLog.appendLogDefault("");
    }

    public void patchEndtime() {
        // fill in missing end times once
        this.progressLog.appendLogDefault("Check 5: Patch Endtime");
        int updateCount = 0;
        boolean isEndtimePatched = prefs.getBoolean("isEndtimePatched", false);
        this.progressLog.appendLogDefault(" . isEndtimePatched: " + isEndtimePatched);
        if (!isEndtimePatched) {
            updateCount = dbHelper.fillMissingEndTimes();
            prefsEditor.putBoolean("isEndtimePatched", true);
            prefsEditor.commit();
        }
        // Both log lines show the flag as read before patching, so a first run logs false twice.
        this.progressLog.appendLogDefault(" . isEndtimePatched: " + isEndtimePatched);
        this.progressLog.appendLogDefault(" . updateCount: " + updateCount);
        this.progressLog.appendLogDefault("");
    }

    public void patchEventType() {
        this.progressLog.appendLogDefault("Check 6: Patch event type");
        // Unlike the flagged patches, resetClassTypes runs on every startup.
        int updateCount = dbHelper.resetClassTypes();
        this.progressLog.appendLogDefault(" . updateCount: " + updateCount);
        this.progressLog.appendLogDefault("");
    }

    public void patchPrevGrade() {

        this.progressLog.appendLogDefault("Check 10: Patch PrevGrade");

        int insertCount = 0;
        int updateCount = 0;

        // check if prev grade was converted, then do query and convert prev grades
        Cursor cursor = dbHelper.queryMiscType8ByText("PrevGradeUnit");

        // if not, convert them and create a marker record
        if (!cursor.moveToFirst()) {

            // load existing data
            String[] DbAdapter_miscTextColumns = DbAdapter.ZTBL1_COLS_TXT;
            // Column 0 of each type-7 row is its record id, and column 2 holds the old grade,
            // which is multiplied by 100 and written as zint2; for example, 4 becomes 400.
            Cursor oldGradeListCursor = dbHelper.queryMiscType7(DbAdapter_miscTextColumns, null);

            // update prev grades
            int oldGradesCount = oldGradeListCursor.getCount();
            long recId;
            for (int i = 0; i < oldGradesCount; i++) {
                oldGradeListCursor.moveToPosition(i);
                recId = oldGradeListCursor.getLong(0);
                int valueX100 = oldGradeListCursor.getInt(2) * 100;
                updateCount += dbHelper.setMiscZint2Value(recId, valueX100);
            }
            oldGradeListCursor.close();

            // The marker record is inserted only after the conversion loop, so a later run finds
            // it and leaves the scaled values alone.
            insertCount += dbHelper.insertMiscType8("PrevGradeUnit") > 0L ? 1 : 0;
        }
        cursor.close();

        this.progressLog.appendLogDefault(" . insertCount: " + insertCount);
        this.progressLog.appendLogDefault(" . updateCount: " + updateCount);
        this.progressLog.appendLogDefault("");
    }

    public void updateAppWidgetStat() {
        this.progressLog.appendLogDefault("Check 7: Update AppWidget stat");
        // Refreshes the active status of the app widgets, using only the context and not dbHelper.
        WidgetUpdater widget = new WidgetUpdater(context);
        widget.refreshActiveStatus();
        this.progressLog.appendLogDefault("");
    }

    public void countData() {

        this.progressLog.appendLogDefault("Check 99: Data count");

        String[] columns = {"_id", "title"};
        // The same _id and title projection is reused for the per-course event query, where each
        // event cursor is only counted and then closed.
        Cursor courseCursor = dbHelper.queryCoursesOrdered(columns, null);

        long currPtr;
        int i;
        int courseCount = courseCursor.getCount();
        this.progressLog.appendLogDefault(" . count course: " + courseCursor.getCount());
        for (i = 0; i < courseCount; i++) {
            courseCursor.moveToPosition(i);
            currPtr = courseCursor.getLong(0);
            String courseTitle = courseCursor.getString(1);
            // Logs one line per course, giving its title and the number of events found for its
            // _id.
            Cursor eventCursor = dbHelper.queryClassesByCourse(columns, currPtr, null);
            this.progressLog.appendLogDefault(" . count event: " + courseTitle + "/" + eventCursor.getCount());
            eventCursor.close();
        }
        courseCursor.close();

        // show total count of all attachments
        Cursor attCursor = dbHelper.queryAllAttachments();
        this.progressLog.appendLogDefault(" . count attach: " + attCursor.getCount());
        attCursor.close();

        // loop through all misc lists and count entries
        Cursor taskCursor = dbHelper.queryMiscCountByType();
        int taskCountTotal = taskCursor.getCount();
        int completed, halfOpen;
        for (i = 0; i < taskCountTotal; i++) {
            taskCursor.moveToPosition(i);
            // Each row of the per-type count holds two ints, which are logged as
            // "completed/halfOpen".
            completed = taskCursor.getInt(0);
            halfOpen = taskCursor.getInt(1);
            this.progressLog.appendLogDefault(" . count task: " + completed + "/" + halfOpen);
        }
        taskCursor.close();

        this.progressLog.appendLogDefault("");
    }

    public void startBackgroundTask() {
        // AttachmentPathFixer is given this checker, and runAll calls this method only after
        // dbHelper.close().
        new AttachmentPathFixer(this).start();
    }
}
