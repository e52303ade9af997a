/*
 * Imports a CSV file of terms, courses and events into the app's database in two phases. importCsv
 * reads the header row, maps the known column names to positions, and turns each data row into at
 * most one Term, one CourseRecord and one EventRecord. It resolves titles to database ids through
 * lookup arrays that loadTermsAndCourses builds, checks required fields, and counts how many
 * records would be created, updated or rejected. importAll or importByType then writes the records
 * through the term, course and event managers. The lookup arrays are reloaded between those steps
 * so later records can find rows created earlier.
 */
package com.britenex.fenridor.mod.csv;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Log;

import com.britenex.share.mod.importer.CsvReader;
import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.MiscUtils;
import com.fenridor.data.CourseManager;
import com.fenridor.data.CourseRecord;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventManager;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.fenridor.data.TermManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

/**
 * Holds the parsed records, the lookup tables and the counters that the parse and save phases
 * share. Each public method either fills or reads them, so one instance serves one import from
 * parsing to saving.
 */
public class CsvImporter {

    /**
     * Kept for the manager constructors and the preference lookups; dataHelper is the
     * already-opened adapter used for the event match query in importCsv and passed to the
     * managers.
     */
    private Context context = null;
    private DbAdapter dataHelper = null;

    /**
     * Records parsed from the file, in file order; save methods address them by index, so the
     * lists must not be reordered between importCsv and a save call.
     */
    public ArrayList<Term> terms = null;
    public ArrayList<CourseRecord> courses = null;
    public ArrayList<EventRecord> events = null;

    /**
     * Last error of either phase; every failing step overwrites it, so after importAll it reflects
     * only the most recent failure. -201 and -202 come from parsing, -401 to -408 from saving.
     */
    public int errorCode;
    public String errorMessage;

    // counters
    public int termsToCreate = 0;
    public int termsToUpdate = 0;
    public int termErrors = 0;
    public int coursesToCreate = 0;
    public int coursesToUpdate = 0;
    public int courseErrors = 0;
    public int eventsToCreate = 0;
    public int eventsToUpdate = 0;
    public int eventErrors = 0;

    /**
     * Results of the save phase, reset by importAll and importByType and raised only when a
     * manager call succeeds, in contrast to the preview counters above that importCsv fills.
     */
    public int termsCreated = 0;
    public int termsUpdated = 0;
    public int coursesCreated = 0;
    public int coursesUpdated = 0;
    public int eventsCreated = 0;
    public int eventsUpdated = 0;

    /**
     * Set by saveEvent when a created event's type id appears in the "widget_type" preference
     * string, so callers know to refresh whatever shows those types.
     */
    public boolean eventsNeedRefresh;

    /**
     * Position in this array is the key the row switch in importCsv uses: index 0 to 3 fill the
     * term, 4 to 14 the course, 15 to 22 the event. Inserting or reordering names shifts every
     * case, so the switch must change with it.
     */
    public static final String[] columnNames = new String[]{
        "termTitle",
        "termStartdate",
        "termEnddate",
        "termNote",
        "courseTermTitle",
        "courseTitle",
        "courseLocation",
        "courseInstructor",
        "courseEmail",
        "courseWeb",
        "coursePhone",
        "courseOffice",
        "courseCredit", // in float
        "courseGrade",
        "courseNote",
        "eventTermTitle",
        "eventCourseTitle",
        "eventType",
        "eventDate", // yyyy_mm_dd
        "eventStarttime", // hh_mm (24 hour format)
        "eventEndtime", // hh_mm (24 hour format)
        "eventLocation",
        "eventNote"
    };
    /**
     * One slot per known column name.
     */
    public static final int columnCount = columnNames.length;
    /**
     * For each entry of columnNames, the zero-based index of the matching header cell, or -1 when
     * the header lacks it. Example: header "courseTitle,TermTitle" gives columnMap[5] = 0,
     * columnMap[0] = 1 and -1 everywhere else.
     */
    public int[] columnMap = new int[columnCount];

    // terms and courses
    String[] termTitles;
    /**
     * Parallel lookup tables filled by loadTermsAndCourses: termIds[i] and termTitles[i] describe
     * one stored term, and courseIds[i][j] and courseTitles[i][j] the courses of that term. Titles
     * are lowercased so lookups ignore case. All are null until loadTermsAndCourses runs, so every
     * find method needs it first.
     */
    long[] termIds;
    String[][] courseTitles;
    long[][] courseIds;

    /**
     * Only stores the collaborators and creates empty record lists; no database or file access
     * happens here.
     */
    public CsvImporter(Context context, DbAdapter dataHelper) {
        this.context = context;
        this.dataHelper = dataHelper;

        terms = new ArrayList<Term>();
        courses = new ArrayList<CourseRecord>();
        events = new ArrayList<EventRecord>();
    }

    /**
     * Rebuilds the lookup tables from the database so titles can be mapped to ids. It has to run
     * again after terms or courses are inserted, which importAll and importByType do, or the new
     * rows stay invisible to the find methods.
     */
    public void loadTermsAndCourses() {
        String[] columns;
        columns = new String[]{
            "_id",
            "title",};

        // This local adapter hides the dataHelper field for the rest of the method and is opened
        // and closed here, so the field's connection is left as it was.
        DbAdapter dataHelper = new DbAdapter(context);
        dataHelper.open();

        // Rows are read by position: column 0 as the id and column 1 as the title, for both the
        // term and the course cursor.
        Cursor curTerm = dataHelper.queryTerms(com.fenridor.data.Term.columns);
        int totalTerms = curTerm.getCount();

        termTitles = new String[totalTerms];
        termIds = new long[totalTerms];
        courseTitles = new String[totalTerms][];
        courseIds = new long[totalTerms][];

        for (int i = 0; i < totalTerms; i++) {
            curTerm.moveToPosition(i);
            termIds[i] = curTerm.getLong(0);
            // Lowercasing here is what makes findTermId and findTermCourseIds case-insensitive,
            // since they lowercase their input the same way.
            termTitles[i] = curTerm.getString(1).toLowerCase();

            // One query per term, so courses are grouped under the term they belong to; a course
            // title is only unique within its term in these tables.
            Cursor curCourse = dataHelper.queryCoursesByTerm(columns, termIds[i], null);
            int totalCourses = curCourse.getCount();

            courseTitles[i] = new String[totalCourses];
            courseIds[i] = new long[totalCourses];

            for (int j = 0; j < totalCourses; j++) {
                curCourse.moveToPosition(j);
                courseIds[i][j] = curCourse.getLong(0);
                courseTitles[i][j] = curCourse.getString(1).toLowerCase();
            }

            // Each course cursor is closed inside the loop, so only one course cursor is open at
            // any time.
            curCourse.close();
        }

        curTerm.close();
        dataHelper.close();
    }

    /**
     * Returns the id of the stored term whose title equals pTermTitle ignoring case, the first
     * match if titles repeat, or -1 for null, empty or unknown titles. Example: "Fall" matches a
     * stored "FALL" because both sides are lowercased.
     */
    public long findTermId(String pTermTitle) {
        long rtn = -1l;

        if (pTermTitle == null || pTermTitle.length() == 0) {
            return rtn;

        }
        // Lowercasing the parameter copy leaves the caller's string unchanged.
        pTermTitle = pTermTitle.toLowerCase();
        int count = termIds.length;
        for (int i = 0; i < count; i++) {
            if (termTitles[i].equals(pTermTitle)) {
                rtn = termIds[i];
                break;
            }
        }

        return rtn;
    }

    /**
     * Reverse lookup used for the default term: returns the lowercased stored title for pTermId,
     * or "" when the id is negative or not loaded. Callers test for an empty result to decide
     * whether the default applies.
     */
    public String findTermTitle(long pTermId) {
        String rtn = "";
        if (pTermId >= 0) {
            int count = termIds.length;
            for (int i = 0; i < count; i++) {
                if (termIds[i] == pTermId) {
                    rtn = termTitles[i];
                    break;
                }

            }

        }
        return rtn;
    }

    /**
     * Returns {termId, courseId}, each -1 when not found. If the term is found but the course is
     * not, the result is {termId, -1}, which the tally in importCsv treats as a course still to be
     * matched. Null or empty titles return {-1, -1} at once.
     */
    public long[] findTermCourseIds(String pTermTitle, String pCourseTitle) {
        long[] rtn = new long[]{
            -1l,
            -1l
        };
        if (pTermTitle == null || pTermTitle.length() == 0) {
            return rtn;
        }

        if (pCourseTitle == null || pCourseTitle.length() == 0) {
            return rtn;
        }

        pTermTitle = pTermTitle.toLowerCase();
        pCourseTitle = pCourseTitle.toLowerCase();
        int termCount = termIds.length;
        for (int i = 0; i < termCount; i++) {
            // The course search is limited to the first term with this title, so a course of the
            // same name under another term is never returned.
            if (termTitles[i].equals(pTermTitle)) {
               rtn[0] = termIds[i];

                int courseCount = courseIds[i].length;
                for (int j = 0; j < courseCount; j++) {
                    if (courseTitles[i][j].equals(pCourseTitle)) {
                        rtn[1] = courseIds[i][j];
                        break;
                    }
                }
                // Stops at the first matching term whether or not its course was found.
                break;
            }
        }

        if (MyApp.debugEnabled) Log.e("CSVFile", "getTermCourseId: name: " + pTermTitle + "/" + pCourseTitle + ", ids: " + rtn[0] + ", " + rtn[1]);
        return rtn;
    }

    /**
     * Returns {termTitle, courseTitle} for a course id, both lowercased, or two empty strings when
     * the id is negative or unknown. Callers check both strings for length before using them as
     * defaults.
     */
    public String[] findCourseTitles(long pCourseId) {
        String rtn[] = new String[]{
            "",
            ""
        };
        if (pCourseId >= 0) {
            int courseCount;
            int termCount = termIds.length;
            for (int i = 0; i < termCount; i++) {
                courseCount = courseIds[i].length;
                for (int j = 0; j < courseCount; j++) {
                    if (courseIds[i][j] == pCourseId) {
                        rtn[0] = termTitles[i];
                        rtn[1] = courseTitles[i][j];
                        break;
                    }
                }
            }

            if (MyApp.debugEnabled) Log.e("CSVFile", "getCourseTitle: id: " + pCourseId + ", titles: " + rtn[0] + ", " + rtn[1]);
        }

        return rtn;
    }

    /**
     * Parses csvFile into the record lists and fills the preview counters without writing anything
     * to the database. pTermId and pCourseId are defaults used when a row leaves its term or
     * course title blank; pass a negative value for no default. On return errorCode is -201 for a
     * header with no known column and -202 for any exception; otherwise the lists and counters are
     * complete.
     */
    public void importCsv(File csvFile, long pTermId, long pCourseId) {
        String row[];
        int i, j, k, m, n;
        // Loaded first because every row resolves titles through these tables during parsing.
        loadTermsAndCourses();

        // Fresh lists per call, so records from an earlier file never mix with this one.
        terms = new ArrayList<Term>();
        courses = new ArrayList<CourseRecord>();
        events = new ArrayList<EventRecord>();

        terms.clear();
        courses.clear();
        events.clear();

        Term oTerm;
        CourseRecord oCourseRecord;
        EventRecord oEventRecord;
        int termFieldCount;
        int courseFieldCount;
        int eventFieldCount;

        FileReader fileReader = null;
        BufferedReader br = null;
        String[] fields = null;

        try {
            // The file is read as a whole through CsvReader, which returns one row of cell strings
            // per call.
            fileReader = new FileReader(csvFile);
            br = new BufferedReader(fileReader);
            CsvReader cc = new CsvReader(br);
            i = 0;
            // i counts rows including the header, so i is 0 for the header and i + 1 is the
            // one-based row number shown in error messages.
            while ((row = cc.readNext()) != null) {

                // The first row is taken as the header whatever it contains; a file without a
                // header loses its first data row to this step.
                if (i == 0) { // heading column!
                    fields = row;
                    n = 0;
                    m = fields.length;

                    for (j = 0; j < columnCount; j++) {
                        if (MyApp.debugEnabled) Log.e("CSVFile", "fields: looking for " + columnNames[j]);
                        columnMap[j] = -1;
                        
                        for (k = 0; k < m; k++) {
                            if (MyApp.debugEnabled) Log.e("CSVFile", "      - matching with " + k + ". " + fields[k]);
                            // Header names match case-insensitively, and only the first header
                            // cell with a given name is mapped because of the break.
                            if (fields[k].toLowerCase().equals(columnNames[j].toLowerCase())) {
                                columnMap[j] = k;
                                n++;
                            break;
                            }
                        }
                    }

                    // n counts the known columns found; with none, no row could fill any record,
                    // so the parse stops here and the lists stay empty.
                    if (n == 0) {
                        errorCode = -201;
                        errorMessage = "Error 201: Not valid file\nNo column title declared.";
                        return;
                    }

                } else {    // WE GOT ROWS
                    // Each data row gets three new records; only the ones that receive at least
                    // one non-blank cell are kept, tracked by the three field counters.
                    fields = row;
                    oTerm = new Term(this);
                    oCourseRecord = new CourseRecord(this);
                    oEventRecord = new EventRecord(this);
                    termFieldCount = 0;
                    courseFieldCount = 0;
                    eventFieldCount = 0;

                    for (j = 0; j < columnCount; j++) {
                        k = columnMap[j];
                        // Skips columns absent from the header, rows shorter than the header, and
                        // blank cells. A blank cell therefore neither sets a value nor counts
                        // toward termFieldCount, courseFieldCount or eventFieldCount.
                        if (k<0 || k>=fields.length) continue;
                        if (fields[k] == null) continue;
                        if (fields[k].trim().length() <= 0) continue;

                        // The trimmed value replaces the cell so every assignment below stores it
                        // without surrounding spaces.
                        fields[k] = fields[k].trim();

                        if (MyApp.debugEnabled) Log.e("CSVFile", "Processing idx:" + columnNames[j] + ":" + j + ">" + k + "/" + fields[k]);

                    // j is the position in columnNames, k the position in this row; the case
                    // number picks the record and field. All values are stored as text here and
                    // converted in the post-processing below.
                    switch (j) { // assign value to object
                        case 0:
                            oTerm.termTitle = fields[k];
                            termFieldCount++;
                            break;
                        case 1:
                            oTerm.startDate = fields[k];
                            termFieldCount++;
                            break;
                        case 2:
                            oTerm.endDate = fields[k];
                            termFieldCount++;
                            break;
                        case 3:
                            oTerm.note = fields[k];
                            termFieldCount++;
                            break;
                        case 4:
                            oCourseRecord.courseTermTitle = fields[k];
                            courseFieldCount++;
                            break;
                        case 5:
                            oCourseRecord.courseTitle = fields[k];
                            courseFieldCount++;
                            break;
                        case 6:
                            oCourseRecord.location = fields[k];
                            courseFieldCount++;
                            break;
                        case 7:
                            oCourseRecord.instructor = fields[k];
                            courseFieldCount++;
                            break;
                        case 8:
                            oCourseRecord.email = fields[k];
                            courseFieldCount++;
                            break;
                        case 9:
                            oCourseRecord.web = fields[k];
                            courseFieldCount++;
                            break;
                        case 10:
                            oCourseRecord.phone = fields[k];
                            courseFieldCount++;
                            break;
                        case 11:
                            oCourseRecord.office = fields[k];
                            courseFieldCount++;
                            break;
                        case 12:
                            oCourseRecord.creditText = fields[k];
                            courseFieldCount++;
                            break;
                        case 13:
                            oCourseRecord.grade = fields[k];
                            courseFieldCount++;
                            break;
                        case 14:
                            oCourseRecord.note = fields[k];
                            courseFieldCount++;
                            break;
                        case 15:
                            oEventRecord.termTitle = fields[k];
                            eventFieldCount++;
                            break;
                        case 16:
                            oEventRecord.courseTitle = fields[k];
                            eventFieldCount++;
                            break;
                        case 17:
                            oEventRecord.type = fields[k];
                            eventFieldCount++;
                            break;
                        case 18:
                            oEventRecord.date = fields[k];
                            eventFieldCount++;
                            break;
                        case 19:
                            oEventRecord.startTime = fields[k];
                            eventFieldCount++;
                            break;
                        case 20:
                            oEventRecord.endTime = fields[k];
                            eventFieldCount++;
                            break;
                        case 21:
                            oEventRecord.location = fields[k];
                            eventFieldCount++;
                            break;
                        case 22:
                            oEventRecord.note = fields[k];
                            eventFieldCount++;
                            break;
                    }
                } // --  end of j loop

                    // post processing 1 (fill default value by search
                if (MyApp.debugEnabled) Log.e("CSVFile", "post processing 1 in " + i);
                // Resolves ids and converts text only for records this row actually touched, so a
                // row with only course columns creates no term record.
                if (termFieldCount > 0) {
                    // A named term is looked up by title; rowId stays -1 when no stored term
                    // matches, which later counts as a term to create.
                    if (oTerm.termTitle.length() > 0) {
                        oTerm.rowId = findTermId(oTerm.termTitle);
                    } else {
                        // With no title in the row, the default term fills both title and id, but
                        // only when pTermId names a loaded term.
                        if (pTermId >= 0) {
                            String termTitle = findTermTitle(pTermId);
                            if (termTitle != null && termTitle.length() > 0) {
                                oTerm.rowId = pTermId;
                                oTerm.termTitle = termTitle;
                            }
                        }
                    }

                    // Missing dates become -1; the validation below treats a parsed value of 0 as
                    // an unreadable date, so an absent date is not reported as invalid.
                    if (oTerm.startDate.length() > 0) {
                        oTerm.startTime = MiscUtils.parseDate(oTerm.startDate); // try to parse date
                    } else {
                        oTerm.startTime = -1l;
                    }

                    if (oTerm.endDate.length() > 0) {
                        oTerm.endTime = MiscUtils.parseDate(oTerm.endDate); // try to parse date
                    } else {
                        oTerm.endTime = -1l;
                    }

                } // -- end if termFieldCount>0

                // Course rows resolve their term first by the term title, or from the default term
                // when that column is blank.
                if (courseFieldCount > 0) {
                    if (oCourseRecord.courseTermTitle.length() >0) {
                        oCourseRecord.termId = findTermId(oCourseRecord.courseTermTitle);
                    } else {
                        if (pTermId >= 0) {
                            String termTitle = findTermTitle(pTermId);
                            if (termTitle != null && termTitle.length() >0) {
                                oCourseRecord.termId = pTermId;
                                oCourseRecord.courseTermTitle = termTitle;
                            }
                        }
                    }

                    // With both titles present, the pair lookup replaces the term id found above
                    // as well, so a term found but a course not found gives {termId, -1}.
                    if (oCourseRecord.courseTermTitle.length() >0 && oCourseRecord.courseTitle.length() > 0) {
                        long[] itemIds = findTermCourseIds(oCourseRecord.courseTermTitle, oCourseRecord.courseTitle);
                        oCourseRecord.termId = itemIds[0];
                        oCourseRecord.courseId = itemIds[1];
                    } else {
                        // Without both titles, the default course fills in titles and ids. Its
                        // term id comes from pTermId, not from the term that findCourseTitles
                        // reported.
                        if (pCourseId >= 0) {
                            String[] itemTitles = findCourseTitles(pCourseId);
                            if (itemTitles != null && itemTitles[0].length() >0 && itemTitles[1].length() > 0) {
                                oCourseRecord.termId = pTermId;
                                oCourseRecord.courseId = pCourseId;
                                oCourseRecord.courseTermTitle = itemTitles[0];
                                oCourseRecord.courseTitle = itemTitles[1];
                            }
                        }
                    }

                    // Credit text goes through parseFloatSafe; a blank credit becomes -1, which
                    // saveCourse turns into 0 on creation.
                    if (oCourseRecord.creditText.length() >0) {
                        oCourseRecord.credit = MiscUtils.parseFloatSafe(oCourseRecord.creditText);
                    } else {
                        oCourseRecord.credit = -1f;
                    }

                } // -- end if courseFieldCount>0

                // Event rows resolve term and course the same way as course rows, using the
                // event's own title columns and the same defaults.
                if (eventFieldCount > 0) {
                    if (oEventRecord.termTitle.length() >0) {
                        oEventRecord.termId = findTermId(oEventRecord.termTitle);
                    } else {
                        if (pTermId >= 0) {
                            String termTitle = findTermTitle(pTermId);
                            if (termTitle != null && termTitle.length() >0) {
                                oEventRecord.termId = pTermId;
                                oEventRecord.termTitle = termTitle;
                            }
                        }
                    }

                     // Example: eventTermTitle "Fall", eventCourseTitle "Math" with both stored
                     // gives their two ids; if "Math" is not under "Fall", courseId becomes -1 and
                     // the tally later searches the sheet's own courses.
                     if (oEventRecord.termTitle.length() >0 && oEventRecord.courseTitle.length() > 0) {
                        long[] itemIds = findTermCourseIds(oEventRecord.termTitle, oEventRecord.courseTitle);
                        oEventRecord.termId = itemIds[0];
                        oEventRecord.courseId = itemIds[1];
                    } else {
                        if (pCourseId >= 0) {
                            String[] itemTitles = findCourseTitles(pCourseId);
                            if (itemTitles != null && itemTitles[0].length() >0 && itemTitles[1].length() > 0) {
                                oEventRecord.termId = pTermId;
                                oEventRecord.courseId = pCourseId;
                                oEventRecord.termTitle = itemTitles[0];
                                oEventRecord.courseTitle = itemTitles[1];
                            }
                        }
                    }

                    // typeId is only set when a type is given; the checks below report a blank
                    // type as 233 and an unknown one, where eventTypeIndex returned -1, as 234.
                    if (oEventRecord.type.length() > 0) oEventRecord.typeId = eventTypeIndex(oEventRecord.type);
                    if (oEventRecord.date.length() > 0) oEventRecord.dateMillis = MiscUtils.parseDate(oEventRecord.date);
                    if (oEventRecord.startTime.length() > 0) oEventRecord.startMillis = MiscUtils.parseTime(oEventRecord.startTime);
                    // A missing end time becomes -1, so saveEvent later gives a new event a
                    // one-hour length.
                    if (oEventRecord.endTime.length() > 0) {
                        oEventRecord.endMillis = MiscUtils.parseTime(oEventRecord.endTime);
                    } else {
                        oEventRecord.endMillis = -1l;
                    }

                    // setting correct millis by date
                    if (oEventRecord.dateMillis > 0) {
                        // Only positive values are combined with the date, so a missing or
                        // unreadable date leaves the parsed times as they were.
                        if (oEventRecord.startMillis > 0) {
                            oEventRecord.startMillis = DateTimeUtils.copyHourMinute(oEventRecord.dateMillis, oEventRecord.startMillis);
                        }
                        if (oEventRecord.endMillis > 0) {
                            oEventRecord.endMillis = DateTimeUtils.copyHourMinute(oEventRecord.dateMillis, oEventRecord.endMillis);
                        }
                    }

                    // search for eventId
                    if (oEventRecord.termId > 0 && oEventRecord.courseId > 0 && oEventRecord.typeId >= 0 && oEventRecord.startMillis > 0) {
                        // An event with term, course, type and start time all resolved is matched
                        // against stored events on those four values; a match turns the record
                        // into an update. The selection is built only from numeric fields.
                        String selection = "termid=" + oEventRecord.termId + " AND courseid=" + oEventRecord.courseId + " AND type=" + oEventRecord.typeId + " AND starttime=" + oEventRecord.startMillis;
                        String[] columns = new String[]{
                            "_id",
                            "ztxt1"
                        };
                        // The stored ztxt1 is carried over so an update passes it back unchanged
                        // to updateEventLocal; only the first matching row is used.
                        Cursor cur = dataHelper.queryClassesWhere(columns, selection, null);
                        boolean hopeMatch = cur.moveToFirst();
                        if (hopeMatch) {
                            oEventRecord.eventId = cur.getLong(0);
                            oEventRecord.ztxt1 = cur.getString(1);
                        }
                        cur.close();
                        
                    }

                } // -- end if eventFieldCount>0

                if (MyApp.debugEnabled) Log.e("CSVFile", "post processing 2 in row " + i);

                // Validation runs after resolution, so a title filled from a default no longer
                // counts as missing.
                if (termFieldCount > 0) {
                    // Error and status text are rebuilt from empty strings for each record, and
                    // every failed check appends to them.
                    oTerm.rowIndex = i + 1;
                    oTerm.errorFlag = 0;
                    oTerm.updateFlag = 0;
                    oTerm.errorMessage = "";
                    oTerm.status = "";

                    // errorFlag keeps the code of the last failed check while updateFlag counts
                    // the failures; any non-zero errorFlag makes the term count as an error in the
                    // tally.
                    if (oTerm.termTitle.length() == 0) {
                            // warn title is missing
                        oTerm.errorFlag = -211;
                        oTerm.updateFlag ++;
                        oTerm.errorMessage += "Error:211, Row:" + (i+1) + ", Col:termTitle" + "<br>";
                        oTerm.status += "Error Code: 211"
                        + "<br>Row No: " + (i + 1)
                        + "<br>Column: termTitle"
                        + "<br><br>Required field."
                        + "<br><br>";
                        }
                    // A start date of 0 means a date was given but could not be read; an absent
                    // date is -1 and passes.
                    if (oTerm.startTime == 0l) {
                            // warn start date invalid
                        oTerm.errorFlag = -212;
                        oTerm.updateFlag ++;
                        oTerm.errorMessage += "Error:212, Row:" + (i+1) + ", Col:termStartdate" + "<br>";
                        oTerm.status += "Error Code: 212"
                        + "<br>Row No: " + (i + 1)
                        + "<br>Column: termStartdate"
                        + "<br><br>Invalid value. Please make sure the date in yyyy_MM_dd format."
                        + "<br>(i.e. 2011_12_31, 2012_02_28,...)"
                        + "<br><br>";
                        }
                    if (oTerm.endTime == 0l) {
                            // warn end date invalid
                        oTerm.errorFlag = -213;
                        oTerm.updateFlag ++;
                        oTerm.errorMessage += "Error:213, Row:" + (i+1) + ", Col:termEnddate" + "<br>";
                        oTerm.status += "Error Code: 213"
                        + "<br>Row No: " + (i + 1)
                        + "<br>Column: termEnddate"
                        + "<br><br>Invalid value. Please make sure the date in yyyy_MM_dd format."
                        + "<br>(i.e. 2011_12_31, 2012_02_28,...)"
                        + "<br><br>";
                    }
                    terms.add(oTerm);
                }  // -- end if termFieldCount>0

                // Course checks only cover the two titles; a course whose term is not stored is
                // handled later in the tally, when all terms of the file are known.
                if (courseFieldCount > 0) {
                    oCourseRecord.rowIndex = i + 1;
                    oCourseRecord.errorCode = 0;
                    oCourseRecord.errorCount = 0;
                    oCourseRecord.errorMessage = "";
                    oCourseRecord.errorHtml = "";

                    // m=course has no term title
                    if (oCourseRecord.courseTermTitle.length() == 0) {
                        // Like terms, errorCode holds the last failure and errorCount the number
                        // of failures.
                        oCourseRecord.errorCode = -221;
                        oCourseRecord.errorCount ++;

                        oCourseRecord.errorMessage += "Error:221, Row:" + (i + 1) + ", Col:courseTermTitle" + "<br>";
                        oCourseRecord.errorHtml += "Error Code: 221"
                            + "<br>Row No: " + (i + 1)
                            + "<br>Column: courseTermTitle"
                            + "<br><br>Required field."
                            + "<br><br>";
                        }

                    // m=course has no title
                    if (oCourseRecord.courseTitle.length() == 0) {
                        oCourseRecord.errorCode = -222;
                        oCourseRecord.errorCount ++;

                        oCourseRecord.errorMessage += "Error:222, Row:" + (i + 1) + ", Col:courseTitle" + "<br>";
                        oCourseRecord.errorHtml += "Error Code: 222"
                            + "<br>Row No: " + (i + 1)
                            + "<br>Column: courseTitle"
                            + "<br><br>Required field."
                            + "<br><br>";
                        }
                    
                    courses.add(oCourseRecord);
                }
                
                // Events need term, course, type, date and start time; an end time is optional but
                // must be readable if present.
                if (eventFieldCount > 0) {
                    oEventRecord.rowIndex = i+1;
                    oEventRecord.errorCode = 0;
                    oEventRecord.errorCount = 0;
                    oEventRecord.errorHtml = "";
                    oEventRecord.errorMessage = "";

                    // m=event has no term title
                    if (oEventRecord.termTitle.length() == 0) {
                        oEventRecord.errorCode = -231;
                        oEventRecord.errorCount ++;

                        oEventRecord.errorMessage += "Error:231, Row:" + (i+1) + ", Col:eventTermTitle" + "<br>";
                        oEventRecord.errorHtml += "Error Code: 231"
                            + "<br>Row No: " + (i + 1)
                            + "<br>Column: eventTermTitle"
                            + "<br><br>Required field."
                            + "<br><br>";
                        }

                    // m=event has no course title
                    if (oEventRecord.courseTitle.length() == 0) {
                        oEventRecord.errorCode = -232;
                        oEventRecord.errorCount ++;

                        oEventRecord.errorMessage += "Error:232, Row:" + (i+1) + ", Col:eventCourseTitle" + "<br>";
                        oEventRecord.errorHtml += "Error Code: 232"
                            + "<br>Row No: " + (i + 1)
                            + "<br>Column: eventCourseTitle"
                            + "<br><br>Required field."
                            + "<br><br>";
                        }

                    // m=event has no type text
                    if (oEventRecord.type.length() == 0) {
                        oEventRecord.errorCode = -233;
                        oEventRecord.errorCount ++;

                        oEventRecord.errorMessage += "Error:233, Row:" + (i+1) + ", Col:eventType" + "<br>";
                        oEventRecord.errorHtml += "Error Code: 233"
                            + "<br>Row No: " + (i + 1)
                            + "<br>Column: eventType"
                            + "<br><br>Required field."
                            + "<br><br>";
                    } else if (oEventRecord.typeId < 0) {
                        // A type was given but matched no known type name or alias.
                        oEventRecord.errorCode = -234;
                        oEventRecord.errorCount ++;

                        oEventRecord.errorMessage += "Error:234, Row:" + (i+1) + ", Col:eventType" + "<br>";
                        oEventRecord.errorHtml += "Error Code: 234"
                            + "<br>Row No: " + (i + 1)
                            + "<br>Column: eventType"
                            + "<br><br>Invalid value. Cannot use provided event type. Please use existing event types in Class Buddy"
                            + "<br><br>";
                    }

                    // m=event has no date or date invalid
                    if (oEventRecord.date.length() == 0) {
                        oEventRecord.errorCode = -235;
                        oEventRecord.errorCount ++;

                        oEventRecord.errorMessage += "Error:235, Row:" + (i+1) + ", Col:eventDate" + "<br>";
                        oEventRecord.errorHtml += "Error Code: 235"
                            + "<br>Row No: " + (i + 1)
                            + "<br>Column: eventDate"
                            + "<br><br>Required field."
                            + "<br><br>";
                    } else if (oEventRecord.dateMillis == 0l) {
                        // A date was given but parsed to 0.
                        oEventRecord.errorCode = -236;
                        oEventRecord.errorCount ++;

                        oEventRecord.errorMessage += "Error:236, Row:" + (i+1) + ", Col:eventDate" + "<br>";
                        oEventRecord.errorHtml += "Error Code: 236"
                            + "<br>Row No: " + (i + 1)
                            + "<br>Column: eventDate"
                            + "<br><br>Invalid value. Please make sure the date in yyyy_MM_dd format."
                            + "<br>(i.e. 2011_12_31, 2012_02_28,...)"
                            + "<br><br>";
                    }

                    // m=event has no starttime or time invalid
                    if (oEventRecord.startTime.length() == 0) {
                        oEventRecord.errorCode = -237;
                        oEventRecord.errorCount ++;

                        oEventRecord.errorMessage += "Error:237, Row:" + (i+1) + ", Col:eventStarttime" + "<br>";
                        oEventRecord.errorHtml += "Error Code: 237"
                            + "<br>Row No: " + (i + 1)
                            + "<br>Column: eventStarttime"
                            + "<br><br>Required field."
                            + "<br><br>";
                    } else if (oEventRecord.startMillis == 0l) {
                        oEventRecord.errorCode = -238;
                        oEventRecord.errorCount ++;

                        oEventRecord.errorMessage += "Error:238, Row:" + (i+1) + ", Col:eventStarttime" + "<br>";
                        oEventRecord.errorHtml += "Error Code: 238"
                            + "<br>Row No: " + (i + 1)
                            + "<br>Column: eventStarttime"
                            + "<br><br>Invalid value. Please make sure the time in 24 hour HH_mm format."
                            + "<br>(i.e. 23:59, 09_00, 15_00,...)"
                            + "<br><br>";
                    }

                    // m=event has invalid endtime
                    if (oEventRecord.endMillis == 0l) {
                        // endMillis is -1 when absent, so only a given but unreadable end time
                        // reaches this check.
                        oEventRecord.errorCode = -239;
                        oEventRecord.errorCount ++;

                        oEventRecord.errorMessage += "Error:239, Row:" + (i+1) + ", Col:eventEndtime" + "<br>";
                        oEventRecord.errorHtml += "Error Code: 239"
                            + "<br>Row No: " + (i + 1)
                            + "<br>Column: eventEndtime"
                            + "<br><br>Invalid value. Please make sure the time in 24 hour HH_mm format."
                            + "<br>(i.e. 23:59, 09_00, 15_00,...)"
                            + "<br><br>";
                    }

                    // Records with errors are kept in the list as well, so the counts and per-row
                    // messages can be shown together.
                    events.add(oEventRecord);
                }

                if (MyApp.debugEnabled) Log.e("CSVFile", "Field Count:" + i + ">>" + termFieldCount + "/" + courseFieldCount + "/" + eventFieldCount);
                } // -- end if-else heading column

                i++;
            } // -- end while

        } catch (Exception e) {
            // Any failure while reading or parsing, such as a missing file, ends the parse with
            // -202; the tally below is skipped, so the counters keep their earlier values.
            String msg = "";
            if (e != null) {
                e.printStackTrace();
                msg = e.getMessage();
            }
            errorCode = -202;
            errorMessage = "Error 202: Java Exception:" + msg;
            return;
        } finally {
            // Closing the BufferedReader also closes the FileReader it wraps, so the FileReader is
            // closed directly only when the wrapper was never created.
            try {
                if (br != null) br.close();
                else if (fileReader != null) fileReader.close();
            } catch (Exception ce) {}
        }

        // count up status
        //      a. terms
        termsToCreate = 0;
        // A term with no errors counts as an update when it matched a stored term, otherwise as a
        // create.
        termsToUpdate = 0;
        termErrors = 0;
        int termCount = terms.size();
        for (i = 0; i < termCount; i++) {
            if (terms.get(i).errorFlag != 0) {
                termErrors++;
            } else {
                if (terms.get(i).rowId > 0) {
                    termsToUpdate++;
                } else {
                    termsToCreate++;
                }
            }
        }

        //      b. courses
        coursesToCreate = 0;
        // Courses whose term is not stored may still name a term defined in this file, which
        // importAll creates before the courses.
        coursesToUpdate = 0;
        courseErrors = 0;
        int courseCount = courses.size();
        for (i = 0; i < courseCount; i++) {
            // termId is -1 when the term title matched no stored term, including a blank title
            // with no default.
            if (courses.get(i).termId == -1) {
                boolean foundTerm = false;
                for (j = 0; j < termCount; j++) {
                    if (courses.get(i).courseTermTitle.equals(terms.get(j).termTitle)) {
                        foundTerm = true;
                        // -2 marks a term that exists only in the sheet; saveCourse looks it up
                        // again by title once terms have been saved.
                        courses.get(i).termId = -2;
                        break;
                    }
                }
                // The comparison with the sheet's term titles is exact and case-sensitive, unlike
                // the database lookups.
                if (foundTerm == false) {
                // the term is neither in the database nor in the spreadsheet
                    courses.get(i).errorCode = -203;
                    courses.get(i).errorCount++;

                    courses.get(i).errorMessage += "Error:203, Row:" + courses.get(i).rowIndex + ", Col:courseTermTitle" + "<br>";
                    courses.get(i).errorHtml += "Error Code: 203"
                            + "<br>Row No: " + courses.get(i).rowIndex
                            + "<br>Column: courseTermTitle"
                            + "<br><br>Cannot find the term anywhere. please either (1) define new term in Spreadsheet or (2) use existing term name in Class Buddy. If the term title is not matched, Class Buddy cannot link this course to the right term."
                            + "<br><br>";
                }
            }

            // A course is an update only when a stored course of the same term and title was
            // found.
            if (courses.get(i).errorCode != 0) {
                courseErrors++;
            } else {
                if (courses.get(i).courseId > 0) {
                    coursesToUpdate++;
                } else {
                    coursesToCreate++;
                }
            }
        }
        
        //      c. events
        eventsToCreate = 0;
        // Events check both term and course against the sheet, since either may be created in the
        // same import.
        eventsToUpdate = 0;
        eventErrors = 0;
        int eventCount = events.size();
        for (i = 0; i < eventCount; i++) {
            // Same rule as for courses: an unstored term must appear among the sheet's terms, or
            // the event gets error -204.
            if (events.get(i).termId == -1) {
                boolean foundTerm = false;
                for (j = 0; j < termCount; j ++) {
                    if (events.get(i).termTitle.equals(terms.get(j).termTitle)) {
                        foundTerm = true;
                        events.get(i).termId = -2;
                        break;
                    }
                }
                if (foundTerm == false) {
                    // the term is neither in the database nor in the spreadsheet
                        events.get(i).errorCode = -204;
                        events.get(i).errorCount++;
                        events.get(i).errorMessage += "Error:204, Row:" + events.get(i).rowIndex + ", Col:eventTermTitle" + "<br>";
                        events.get(i).errorHtml += "Error Code: 204"
                            + "<br>Row No: " + events.get(i).rowIndex
                            + "<br>Column: eventTermTitle"
                            + "<br><br>Cannot find the term anywhere. please either (1) define new term in Spreadsheet or (2) use existing term name in Class Buddy. If the term title is not matched, Class Buddy cannot link this course to the right term."
                            + "<br><br>";
                    }
                }

            // A course not found in storage must match a course row of the sheet on both term
            // title and course title.
            if (events.get(i).courseId == -1) {
                boolean foundCourse = false;
                for (j = 0; j < courseCount; j ++) {
                    // A sheet match sets both ids to -2 so saveEvent resolves them again by title
                    // after courses are saved.
                    if (events.get(i).termTitle.equals(courses.get(j).courseTermTitle) && events.get(i).courseTitle.equals(courses.get(j).courseTitle)) {
                        foundCourse = true;
                        events.get(i).termId = -2;
                        events.get(i).courseId = -2;

                        break;
                    }
                }
                if (foundCourse == false) {
                    // the course is neither in the database nor in the spreadsheet
                        events.get(i).errorCode = -205;
                        events.get(i).errorCount++;
                        events.get(i).errorMessage += "Error:205, Row:" + events.get(i).rowIndex + ", Col:eventCourseTitle" + "<br>";
                        events.get(i).errorHtml += "Error Code: 205"
                            + "<br>Row No: " + events.get(i).rowIndex
                            + "<br>Column: eventTermTitle/eventCourseTitle"
                            + "<br><br>Cannot find the term/course anywhere. please either (1) define new course in Spreadsheet or (2) use existing term/course name in Class Buddy. If the term/course title is not matched, Class Buddy cannot link this event to the right course."
                            + "<br><br>";
                    }
                }

            if (events.get(i).errorCode != 0) {
                eventErrors++;
            } else {
                // An update needs a stored event found by the match query, which itself required
                // positive term and course ids.
                if (events.get(i).termId > 0 && events.get(i).courseId > 0 && events.get(i).eventId > 0) {
                    eventsToUpdate++;
                } else {
                    eventsToCreate++;
                }
            }
        }        
 
    }

    /**
     * Maps a type text to a type index, ignoring case: first against EventTypes' full names, short
     * names and abbreviations at the same index, then against a fixed list of aliases. Returns -1
     * when nothing matches.
     */
    public int eventTypeIndex(String pType) {
        int rtn = -1;
        // pType must be non-null; importCsv only calls this for non-empty type text.
        String s = pType.toLowerCase();
        int count = EventTypes.typeNames.length;
        for (int i = 0; i < count; i ++) {
            if (s.equals(EventTypes.typeNames[i].toLowerCase())) {
                rtn = i;
                break;
            } else if (s.equals(EventTypes.typeShortNames[i].toLowerCase())) {
                rtn = i;
                break;
            } else if (s.equals(EventTypes.typeAbbreviations[i].toLowerCase())) {
                rtn = i;
                break;
            }
        }

        // The alias list is checked in order, so "ex" stops at the exam branch and yields 4, and
        // the "ex" in the exercise branch is never reached. Example: "QZ" becomes "qz" and yields
        // 3 if EventTypes did not match it first.
        if (rtn == -1) { // giving more chance for type
            if (s.equals("class") || s.equals("clss") || s.equals("cl")) {
                rtn = 0;
            } else if (s.equals("assignment") || s.equals("assgn") || s.equals("asgn") || s.equals("as")) {
                rtn = 1;
            } else if (s.equals("project") || s.equals("prjt") || s.equals("pr")) {
                rtn = 2;
            } else if (s.equals("quiz") || s.equals("qz")) {
                rtn = 3;
            } else if (s.equals("exam") || s.equals("ex")) {
                rtn = 4;
            } else if (s.equals("meeting") || s.equals("meet") || s.equals("mt")) {
                rtn = 5;
            } else if (s.equals("lab") || s.equals("lb")) {
                rtn = 6;
            } else if (s.equals("report") || s.equals("rprt") || s.equals("rp")) {
                rtn = 7;
            } else if (s.equals("reading") || s.equals("read") || s.equals("rd")) {
                rtn = 8;
            } else if (s.equals("exercise") || s.equals("exer") || s.equals("ex")) {
                rtn = 9;
            }
        }

        return rtn;
    }

    /**
     * Saves one parsed record: pImportType 0 saves terms[pIndex], 1 courses[pIndex], 2
     * events[pIndex]. The matching created and updated counters are reset first, so they describe
     * only this one record afterwards.
     */
    public void importByType(int pImportType, int pIndex) {
        if (pImportType == 0) { // terms
            TermManager mgr = new TermManager(context, dataHelper);
            termsCreated = 0;
            termsUpdated = 0;
            saveTerm(mgr, pIndex);
        } else if (pImportType == 1) { // courses
            // Reloads the lookup tables so terms saved by earlier calls can be found by title.
            loadTermsAndCourses();
            CourseManager mgr = new CourseManager(context, dataHelper);
            coursesCreated = 0;
            coursesUpdated = 0;
            saveCourse(mgr, pIndex);
        } else if (pImportType == 2) { // events
            loadTermsAndCourses();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The two preferences become 1 or 0; saveEvent gives attendance to type 0 events and
            // completion to all others.
            int attendance = (prefs.getBoolean("attendance", false) == true ? 1 : 0);
            int completion = (prefs.getBoolean("completion", false) == true ? 1 : 0);
            // Read as a plain string; saveEvent only checks whether it contains a type number.
            String widgetType = prefs.getString("widget_type", "0,1,2,3,4,5,6,7,8,9");
            
            EventManager mgr = new EventManager(context, dataHelper);
            eventsCreated = 0;
            eventsUpdated = 0;
            eventsNeedRefresh = false;
            saveEvent(mgr, pIndex, attendance, completion, widgetType);
        }
    }

    /**
     * Saves every parsed record in dependency order: all terms, then all courses, then all events.
     * Records flagged with errors are still passed to the save methods, which report their own
     * failures through errorCode.
     */
    public void importAll() {
        int i;
        TermManager tmgr = new TermManager(context, dataHelper);
        termsCreated = 0;
        termsUpdated = 0;

        int termCount = terms.size();
        for (i = 0; i < termCount; i++) {
            saveTerm(tmgr, i);
        }

        // Reload after terms so courses marked -2 can find their newly created term by title.
        loadTermsAndCourses();
        CourseManager cmgr = new CourseManager(context, dataHelper);
        coursesCreated = 0;
        coursesUpdated = 0;
        
        int courseCount = courses.size();
        for (i = 0; i < courseCount; i++) {
            saveCourse(cmgr, i);
        }

        // Reload after courses so events can resolve newly created terms and courses in saveEvent.
        loadTermsAndCourses();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int attendance = (prefs.getBoolean("attendance", false) == true ? 1 : 0);
        int completion = (prefs.getBoolean("completion", false) == true ? 1 : 0);
        String widgetType = prefs.getString("widget_type", "0,1,2,3,4,5,6,7,8,9");
        
        EventManager emgr = new EventManager(context, dataHelper);
        eventsCreated = 0;
        eventsUpdated = 0;
        eventsNeedRefresh = false;

        int eventCount = events.size();
        for (i = 0; i < eventCount; i++) {
            saveEvent(emgr, i, attendance, completion, widgetType);
            // Pauses 100 ms after each event, so a large import takes at least one tenth of a
            // second per event.
            try {Thread.sleep(100l);} catch (InterruptedException ie) {}
        }


    }

    /**
     * Inserts the term when rowId is negative and replaces the stored row otherwise. On failure it
     * sets errorCode -401 or -402 and leaves the counters unchanged.
     */
    public void saveTerm(TermManager pTermManager, int pIndex) {
        long tmp_id;
        String tmp_title;
        long tmp_start;
        long tmp_end;
        String tmp_note;

        Term oTerm = terms.get(pIndex);
        tmp_id = oTerm.rowId;
        tmp_title = oTerm.termTitle;
        tmp_start = oTerm.startTime;
        tmp_end = oTerm.endTime;
        tmp_note = oTerm.note;

        // rowId is -1 for terms not found while parsing, so they are inserted as new rows.
        if (tmp_id < 0) {
            // Missing or unreadable dates, -1 or 0, are replaced by the current time on insert;
            // replaceTerm below gets the raw values instead.
            long rowId = pTermManager.insertTerm(tmp_title, (tmp_start > 0 ? tmp_start : System.currentTimeMillis()), (tmp_end > 0 ? tmp_end : System.currentTimeMillis()), tmp_note);
            if (rowId < 0) {
                errorCode = -401;
                errorMessage = "Failed to create Term: " + oTerm.termTitle;
            } else {
                termsCreated += 1;
            }
        } else {
            // A result of 0 is treated as no row changed.
            int res = pTermManager.replaceTerm(tmp_id, tmp_title, tmp_start, tmp_end, tmp_note);
            if (res == 0) {
                errorCode = -402;
                errorMessage = "Failed to update Term: " + oTerm.termTitle;
            } else {
                termsUpdated += 1;
            }
        }
    }

    /**
     * Inserts or partially updates one course. The term id comes from parsing when it is 0 or
     * more; -1 and -2 are looked up again by title, so terms saved earlier in the same import are
     * found.
     */
    public void saveCourse(CourseManager pCourseManager, int pIndex) {
        long tmp_id;
        String tmp_title;
        String tmp_instructor;
        String tmp_location;
        String tmp_grade;
        long tmp_termId;
        String tmp_termTitle;
        int tmp_credit;
        String tmp_office;
        String tmp_email;
        String tmp_weblink;
        String tmp_phone;
        String tmp_note;

        CourseRecord oCourseRecord = courses.get(pIndex);
        tmp_id = oCourseRecord.courseId;
        tmp_title = oCourseRecord.courseTitle;
        tmp_instructor = oCourseRecord.instructor;
        tmp_location = oCourseRecord.location;
        tmp_grade = oCourseRecord.grade;

        // terms without an id yet are looked up by title
        tmp_termId = (oCourseRecord.termId >= 0 ? oCourseRecord.termId : findTermId(oCourseRecord.courseTermTitle));     

        tmp_termTitle = oCourseRecord.courseTermTitle;
        // credit is -1 when the cell was blank; the converted value is clamped to 0 only on
        // insert, while the update below passes it as converted.
        tmp_credit = MiscUtils.floatToCents(oCourseRecord.credit);
        tmp_office = oCourseRecord.office;
        tmp_email = oCourseRecord.email;
        tmp_weblink = oCourseRecord.web;
        tmp_phone = oCourseRecord.phone;
        tmp_note = oCourseRecord.note;

        // A term that still cannot be resolved leaves the course unsaved with -403.
        if (tmp_termId < 0) {
            errorCode = -403;
            errorMessage = "Cannot find the term for Course: " + oCourseRecord.courseTitle;
        } else if (tmp_id < 0) {
            // New courses receive an empty string and several fixed values alongside the parsed
            // fields; a negative row id means the insert failed.
            long rowId = pCourseManager.addCourseRow(tmp_termId, tmp_termTitle, tmp_title, tmp_location, tmp_instructor, tmp_email, tmp_weblink, tmp_phone, tmp_office, 0, (tmp_credit <= 0 ? 0 : tmp_credit), tmp_grade, "", tmp_note, -16746027);
            if (rowId < 0) {
                errorCode = -404;
                errorMessage = "Failed to create Course: " + oCourseRecord.courseTitle;
            } else {
                coursesCreated += 1;
            }
        } else {
            // Updates only the fields passed here; term id and term title are not passed, so an
            // update keeps the course under its stored term.
            int res = pCourseManager.updateCoursePartial(tmp_id, tmp_title, tmp_location, tmp_instructor, tmp_email, tmp_weblink, tmp_phone, tmp_office, tmp_credit, tmp_grade, "", tmp_note);
            if (res == 0) {
                errorCode = -405;
                errorMessage = "Failed to update Course: " + oCourseRecord.courseTitle;
            } else {
                coursesUpdated += 1;
            }
        }
    }

    /**
     * Inserts or updates one event. Unresolved ids, -1 or -2, are looked up again by title, and
     * the resulting flags choose between creating, updating or reporting -406.
     */
    public void saveEvent(EventManager pEventManager, int pIndex, int pAttendance, int pCompletion, String pWidgetType) {
        long tmp_id;
        String tmp_title;
        String tmp_location;
        long tmp_termId;
        String tmp_termTitle;
        long tmp_courseId;
        String tmp_courseTitle;
        long tmp_start;
        long tmp_end;
        int tmp_attendance;
        int tmp_type;
        String tmp_notify;

        EventRecord oEventRecord = events.get(pIndex);
        // Both ids are replaced together from the pair lookup, so a found term with a missing
        // course still leaves courseId at -1.
        if (oEventRecord.termId < 0 || oEventRecord.courseId < 0) {
            long[] itemIds = findTermCourseIds(oEventRecord.termTitle, oEventRecord.courseTitle);
        oEventRecord.termId = itemIds[0];
        oEventRecord.courseId = itemIds[1];
        }
        tmp_id = oEventRecord.eventId;
        // The event's note cell is passed as the title argument of the event manager.
        tmp_title = oEventRecord.note;
        tmp_location = oEventRecord.location;
        tmp_termId = oEventRecord.termId;
        tmp_termTitle = oEventRecord.termTitle;
        tmp_courseId = oEventRecord.courseId;
        tmp_courseTitle = oEventRecord.courseTitle;
        tmp_start = oEventRecord.startMillis;
        tmp_end = oEventRecord.endMillis;
        // Example: with attendance on and completion off, a type 0 event gets 1 and any other type
        // gets 0.
        tmp_attendance = (oEventRecord.typeId == 0 ? pAttendance : pCompletion);        
        tmp_type = oEventRecord.typeId;
        tmp_notify = oEventRecord.ztxt1;

        // Events are never saved without both a term and a course id.
        if (tmp_termId < 0 || tmp_courseId < 0) {
            errorCode = -406;
            errorMessage = "Cannot match the term & course for Event: " + oEventRecord.termTitle + "/" + oEventRecord.courseTitle + "/" + oEventRecord.type + "/" + oEventRecord.date;
        } else if (tmp_id < 0) {
            // A missing end time gets start plus 60 × 60 × 1000 = 3,600,000 ms, one hour later; an
            // existing event's update below passes the end time unchanged, including -1.
            long rowId = pEventManager.createEvent(tmp_type, tmp_termId, tmp_termTitle, tmp_courseId, tmp_courseTitle, tmp_start, (tmp_end > 0 ? tmp_end : (tmp_start + 60l * 60l * 1000l)), tmp_attendance, tmp_location, 0f, 0, "", 0f, tmp_title);
            if (rowId < 0) {
                errorCode = -407;
                errorMessage = "Failed to create Event: " + oEventRecord.termTitle + "/" + oEventRecord.courseTitle + "/" + oEventRecord.type + "/" + oEventRecord.date;
            } else {
                eventsCreated += 1;
                // A plain substring test: type 1 with the default "0,1,2,3,4,5,6,7,8,9" contains
                // "1", so the refresh flag is set.
                if (pWidgetType.contains(String.valueOf(tmp_type))) eventsNeedRefresh = true;
            }
        } else {
            // Updates the stored event found while parsing and passes back its stored ztxt1.
            int res = pEventManager.updateEventLocal(tmp_id, tmp_type, tmp_courseTitle, tmp_start, tmp_end, tmp_attendance, tmp_location, 0f, 0, "", 0f, tmp_title, tmp_notify);
            if (res == 0) {
                errorCode = -408;
                errorMessage = "Failed to update Event: " + oEventRecord.termTitle + "/" + oEventRecord.courseTitle + "/" + oEventRecord.type + "/" + oEventRecord.date;
            } else {
                eventsUpdated += 1;
            }
        }
    }
}
