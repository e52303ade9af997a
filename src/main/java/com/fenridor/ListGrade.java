/*
 * Shows the user's courses grouped by term in an expandable list, with a GPA for each term, a
 * "Prior terms" group, and a cumulative GPA in the header bar. loadGrades rebuilds termList and
 * courseLists from the database, and updateViews binds them to a fresh adapter. onResume opens the
 * database, the grade-scale cursor and the preferences before anything is drawn, and onPause
 * releases them in reverse. Menus and context actions open numbered dialogs that are built lazily
 * in onCreateDialog. Export sets an export type and format, then hands the work to a thread that
 * uses buildExportText.
 */
package com.fenridor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.ExpandableListContextMenuInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britenex.fenridor.adapter.GradeAdapter;
import com.britenex.fenridor.adapter.SimpleExpandableAdapter;
import com.fenridor.data.CourseRecord;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.GradeRow;
import com.fenridor.data.MyApp;
import com.fenridor.data.Navigator;
import com.fenridor.data.ShareExporter;
import com.fenridor.data.Term;
import com.britenex.fenridor.mod.csv.ListFeedResult;
import com.cloud.share.mod.api.google.GoogleAuth;
import com.britenex.share.mod.dialog.NamedColor;
import com.britenex.share.mod.theme.ThemeColors;
import com.britenex.share.utils.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Several fields are package-private, so the listener, handler and thread classes built with this
 * activity can read and change them.
 */
public class ListGrade extends Activity {
    
    // selected ids for passing to contextual activities
    long selectedCourseId;
    /**
     * Parsed from the "termid" value of the chosen group, so it is -1 when the chosen group is the
     * "Prior terms" one.
     */
    private long selectedTermId;
    
    /**
     * Rebuilt on every onResume from the open dbHelper; loadGrades uses it to turn grade strings
     * into grade points.
     */
    private CourseRecord gradeRecord;
    DbAdapter dbHelper;
    
    // id, name, grade, unit, hidden flag, color
    private static final String[] GRADE_COLUMNS = {
        "_id", "title", "grade", "unit", "zint3", "zint4",
    };
    
    /**
     * Opened in onResume and closed in onPause; the grade-scale dialog's GridView adapter reads
     * from it, so that dialog must not outlive the cursor.
     */
    Cursor cursor; // cursor for grade scale 

    /**
     * Total grade-point value divided by total credit across every listed term and the prior-term
     * courses; 0 when no counted course has credit.
     */
    private float cumulativeGpa;
 
    private ExpandableListView gradeListView;
    private SimpleExpandableAdapter adapter;
    
    private TextView gpaView;
    private TextView gradeSystemView;
    private TextView noDataView;
    
    /**
     * One map per displayed term, keyed "termid", "termname", "gpa" and "calc"; only terms with at
     * least one visible course appear.
     */
    List<Map<String, String>> termList; // header data for adapters
    /**
     * Parallel to termList, so index g holds the course maps shown under group g; every inner list
     * holds at least one entry.
     */
    List<List<Map<String, String>>> courseLists; // children for adapters
    
    /**
     * -1 means no group or course is chosen; createEditGradeDialog indexes courseLists with these
     * two values, so they must point at an existing course before dialog 0 is shown.
     */
    int selectedGroup = -1;
    int selectedChild = -1;
    
    // Preferences
    private SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    
    /**
     * Checked states for the display-option dialog, in the order loadPreferences fills them: show
     * grading-scale text, show the calculation rows, show courses with no grade, show courses with
     * no credit.
     */
    boolean[] displayOptions = new boolean[] { true, true, true, true };
    boolean gradeSystemDisabled;
    
    int exportType; // 1: Email; 2: Google Drive
    int exportFormat; // 0: text; 1: CSV
    /**
     * Index into ListCourse.SORT_ORDERS and the checked item of the sort dialog; for prior terms,
     * values below 2 sort by name and any other value sorts by zint2.
     */
    int sortOption; // visual order of courses in each term
   
    GoogleAuth driveHelper; // For export to Drive
    ListFeedResult modHelper;
    int exportOption;
    int exportMimeType;
    String googleId;
    String exportPath;
    String exportTitle;
    
    ProgressDialog progressDialog;
    
    /**
     * Starts at -1 and is not read or written anywhere in this class.
     */
    private int pendingPosition = -1;
    
    final Handler handler = new ListGradeHandler(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView in initViews, because window features cannot be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        dbHelper = new DbAdapter(this);
        driveHelper = new GoogleAuth(this);
        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        
        initViews();
        
        gradeSystemView.setOnClickListener(new ListGradeScaleClickListener(this));
        
        gradeListView.setOnChildClickListener(new ListGradeChildClickListener(this));
        gradeListView.setOnCreateContextMenuListener(new ListGradeContextMenuListener(this));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The database stays open only between onResume and onPause; every query in this class,
        // including those in buildExportText, relies on that.
        dbHelper.open();
        
        gradeRecord = new CourseRecord(this, dbHelper);
        // Sorted by zint2 in descending order; createGradeScaleDialog binds this cursor to its
        // grid.
        cursor = dbHelper.queryMiscType2(DbAdapter.ZTBL1_COLS_ID_TXT,
                "zint2 DESC");
        driveHelper.loadTokens();
        
        // Preferences are read before updateViews, because loadGrades filters and sorts using
        // displayOptions and sortOption.
        loadPreferences();
        updateViews();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        // Ids 0 to 5 cover every dialog onCreateDialog can build. Removing them forces a rebuild
        // on the next show, so no dialog keeps a reference to the grade-scale cursor that is
        // closed just below.
        for (int i = 0; i <= 5; i++) {
            removeDialog(i);
        }
        
        if (cursor != null) {
            cursor.close();
        }
        
        dbHelper.close();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        menu.add(0, 0, 0, R.string.prefgradescale_title)
        .setIcon(R.drawable.ic_menud_grade);
        menu.add(0, 1, 0, "Prior terms")
        .setIcon(R.drawable.ic_menud_letter_t);
        
        menu.add(0, 3, 0, R.string.share_send)
        .setIcon(R.drawable.ic_menud_share);
        
        SubMenu subMenu1 = menu.addSubMenu(0, 10, 0, R.string.share_scr_settings)
        .setIcon(R.drawable.ic_menud_scr_setting);
        
        subMenu1.add(0, 12, 0, R.string.share_display_option);
        subMenu1.add(0, 11, 0, R.string.share_sort_option);
        
        return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
              
        // termList is set by loadGrades during onResume, so it exists by the time the menu is
        // prepared. With no terms, the share item (3) and the screen-settings submenu (10) are
        // hidden, since there is nothing to export or arrange.
        if (termList.size() == 0) {
           menu.findItem(3).setVisible(false);
           menu.findItem(10).setVisible(false);
        } else {
            menu.findItem(3).setVisible(true);
            menu.findItem(10).setVisible(true);
        }
        
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        
        switch (item.getItemId()) {
            case 0:
                startActivity(new Intent(this, PrefGradeScale.class));
                break;
                
            case 1:
                startActivity(new Intent(this, PrefPrevGrades.class));
                break;
                
            case 3:
                showDialog(5);
                break;
                
            case 11:
                showDialog(3);
                break;
                
            case 12:
                showDialog(2);
                break;
                
            default:
                result = super.onOptionsItemSelected(item);
        }   
        return result;
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // A long press on a group header leaves the type as group, so groupPos and childPos stay 0
        // and the first course of the first group is taken. Every group holds at least one course,
        // so get(0) always finds an entry.
        ExpandableListContextMenuInfo info =
            (ExpandableListContextMenuInfo) item.getMenuInfo();
        
        int groupPos = 0;
        int childPos = 0;
        
        int type =
            ExpandableListView.getPackedPositionType(info.packedPosition);
        
        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
            childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);
        }
        
        // Extracts course and term id information.
        String courseIdString = courseLists.get(groupPos).get(childPos).get("courseid");
        String termIdString = termList.get(groupPos).get("termid");
        
        // For courses under "Prior terms", both strings are "-1", so both ids become -1.
        selectedCourseId = Long.parseLong(courseIdString);
        selectedTermId = Long.parseLong(termIdString);
        
        switch (item.getItemId()) {
            case 11:
                Navigator.openEditCourse(this, selectedTermId, selectedCourseId);
                break;
                
            case 12: {
                Intent intent = new Intent();
                intent.setClass(this, ViewClassCr.class);
                intent.putExtra("mSelectedTermId", selectedTermId);
                intent.putExtra("mSelectedCourseId", selectedCourseId);
                startActivity(intent);
            }
                break;
                
            // Both dialogs are removed first because onPrepareDialog does nothing, so the only way
            // to load current data into them is to rebuild them through onCreateDialog. When
            // grade_system_disable is set, a free-text grade editor opens instead of the
            // grade-scale grid.
            case 13:
                if (gradeSystemDisabled) {
                    removeDialog(0);
                    showDialog(0);
                } else {
                    removeDialog(1);
                    showDialog(1);
                }
                break;
        }
        return true;
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
   
        // Dialogs are dropped before the configuration change is passed on, so they are rebuilt
        // with the new configuration and not restored in their old state.
        for (int i = 0; i <= 5; i++) {
            removeDialog(i);
        }
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    protected Dialog onCreateDialog(int paramInt) {
        // Id 4 has no case and yields null; ids 0 to 5 match the removal loops in onPause and
        // onConfigurationChanged.
        Dialog dialog = null;
        switch (paramInt) {
            case 0:
                dialog = createEditGradeDialog();
                break;
            case 1:
                dialog = createGradeScaleDialog();
                break;
            case 2:
                dialog = createDisplayOptionDialog();
                break;
            case 3:
                dialog = createSortOptionDialog();
                break;
            case 5:
                dialog = createEmailDialog();
                break;
        }
        return dialog;
    }
    
    @Override
    protected void onPrepareDialog(int paramInt, Dialog paramDialog) {
    }
    
    // Called after clicking on Display Option from the menu.
    public AlertDialog createDisplayOptionDialog() {
        // displayOptions is passed as the checked-state array, so the dialog starts from the
        // values loadPreferences last read; ListGradeOptionsListener is given this activity to act
        // on a change.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
        .setTitle(R.string.share_display_option)
        .setMultiChoiceItems(R.array.listgrade_disp_option, displayOptions,
                new ListGradeOptionsListener(this))
        .setNegativeButton(R.string.share_close, null)
        .create();
        return alertDialog;
    }
    
    public AlertDialog createSortOptionDialog() {
        // sortOption marks the preselected row; ListGradeSortListener receives this activity to
        // act on the new choice.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
        .setTitle(R.string.share_sort_option)
        .setSingleChoiceItems(R.array.listcourse_sort_option, sortOption,
                new ListGradeSortListener(this))
        .setNegativeButton(R.string.share_close, null)
        .create();
        return alertDialog;
    }
    
    // Creates the share dialog. Passes an array of labels with their icons.
    public Dialog createEmailDialog() {
        // Listed in the same order as the cases in startExport: position 0 is email and text, 1 is
        // email and CSV, 2 is Drive with format 0, and 3 is Drive with format 1.
        NamedColor[] exportFormats = {
                new NamedColor("Email. Text", R.drawable.ic_launcher_email),
                new NamedColor("Email. CSV", R.drawable.ic_launcher_email),
                new NamedColor("Google Drive. Document", R.drawable.logo_gdrive),
                new NamedColor("Google Drive. Spreadsheet", R.drawable.logo_gdrive),
        };
        
        Dialog dialog = ShareExporter.createShareDialog(this, exportFormats);
     
        return dialog;
    }
    
    public AlertDialog createGradeScaleDialog() {
        
        View alertContent = LayoutInflater.from(this).inflate(R.layout.diag_gv, null);
        GridView gradeGridView = (GridView) alertContent.findViewById(R.id.gv_01);
        
        // Reads the grade-scale rows from the cursor opened in onResume, so this dialog can only
        // be built between onResume and onPause.
        GradeAdapter back = new GradeAdapter(this, R.layout.dia_gradescale_detail, cursor);
        
        gradeGridView.setNumColumns(3);
        gradeGridView.setAdapter(back);
        
        gradeGridView.setOnItemClickListener(new ListGradeItemClickListener(this));
        
        // The delete, edit and cancel buttons each receive the activity, so their listeners can
        // reach its fields and the database.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
        .setTitle(R.string.common_grade_system)
        .setView(alertContent)
        .setPositiveButton(R.string.share_delete,
                new ListGradeDeleteListener(this))
        .setNeutralButton(R.string.common_edit,
                new ListGradeScaleListener(this))
        .setNegativeButton(R.string.share_cancel,
                new ListGradeDismissListener(this))
        .create();
        return alertDialog;
    }
    
    /**
     * Kept as a field so ListGradeUpdateListener, which receives this activity, can read the
     * edited text after the dialog closes.
     */
    EditText gradeEdit;
    
    public AlertDialog createEditGradeDialog() {
        
        View alertContent = LayoutInflater.from(this).inflate(
                R.layout.diag_update_grade, null);
        gradeEdit = (EditText) alertContent.findViewById(R.id.et_grade);
        
        // Loads grade information.
        String gradeString = courseLists.get(selectedGroup).get(selectedChild).get("grade");
        gradeEdit.setText(gradeString);
        
        AlertDialog alertDialog = new AlertDialog.Builder(this)
        .setTitle(R.string.common_grade)
        .setView(alertContent)
        .setPositiveButton(R.string.share_save,
                new ListGradeUpdateListener(this))
        .setNegativeButton(R.string.share_cancel, null)
        .create();
        return alertDialog;
    }

    public void initViews() {
        
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(R.style.MyLightTheme);
        
        setContentView(R.layout.list_grade);
        
        initHeader();
        
        gradeSystemView = (TextView) findViewById(R.id.tv_gradesystem);
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        gradeListView = (ExpandableListView) findViewById(R.id.elv_01);
    }
    
    public void initHeader() {
        
        LinearLayout llBar0 = (LinearLayout) findViewById(R.id.ll_00);
        LinearLayout llBar1 = (LinearLayout) findViewById(R.id.ll_01);
        
        gpaView = (TextView) llBar1.findViewById(R.id.tv_01);
        TextView titleView = (TextView) llBar1.findViewById(R.id.tv_02);
        ImageView iv1 = (ImageView) llBar1.findViewById(R.id.iv_01);
        ImageView iv2 = (ImageView) llBar1.findViewById(R.id.iv_02);
        ImageView iv3 = (ImageView) llBar1.findViewById(R.id.iv_03);
        ImageView iv4 = (ImageView) llBar1.findViewById(R.id.iv_04);
        
        // Colours come from row MyApp.timeFormat of ThemeColors.THEME_COLORS, with columns 4, 7
        // and 8 used for the outer bar, the GPA text and the title text.
        llBar0.setBackgroundColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][4]);
        llBar1.setBackgroundResource(ThemeColors.BAR_IDS[MyApp.timeFormat]);
        
        gpaView.setTextColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][7]);
        titleView.setTextColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][8]);
        
        // Only the last icon stays active; it carries the more-menu image and its click goes to
        // ListGradeMenuClickListener.
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        
        titleView.setText("Grades & GPA");
        
        iv3.setVisibility(View.GONE);
        iv4.setImageResource(R.drawable.ic_menu4_more_menu);
        
        // The more-menu icon in the header bar is given this activity as its click handler target.
        iv4.setOnClickListener(new ListGradeMenuClickListener(this));
    }
    
    public void refreshData() {
        
        // Keeps the current adapter and swaps in the rebuilt lists, so it relies on adapter having
        // already been set by an updateViews call that found at least one term.
        loadGrades();
        
        adapter.setData(termList, courseLists);
        adapter.notifyDataSetChanged();
    }
    
    public void loadPreferences() {
        
        // Every display option defaults to true, so with no saved settings every course is shown
        // along with its calculation rows.
        gradeSystemDisabled = prefs.getBoolean("grade_system_disable", false);
        
        displayOptions[0] = prefs.getBoolean("show_system_desc", true);
        displayOptions[1] = prefs.getBoolean("show_calc", true);
        displayOptions[2] = prefs.getBoolean("no_grade", true);
        displayOptions[3] = prefs.getBoolean("no_credit", true);
        
        sortOption = prefs.getInt("listgrade_sort_option1", 0);
    }

    // Initializes ExpandableListView.
    final void updateViews() {
        
        // Rebuilds termList and courseLists, and the cumulative GPA text, before deciding what to
        // show.
        loadGrades();
        
        if (displayOptions[0]) {
            gradeSystemView.setVisibility(View.VISIBLE);
            
            if (gradeSystemDisabled) {
                gradeSystemView.setText(R.string.prefgradescale_no_gradingscale);
            } else {
                gradeSystemView.setText(gradeRecord.getGradeSystemText());
            }
        } else {
            gradeSystemView.setVisibility(View.GONE);
        }
        
        // With no terms, the list is made INVISIBLE rather than GONE, so it keeps its place in the
        // layout while the no-data message shows.
        if (termList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            gradeListView.setVisibility(View.INVISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
            gradeListView.setVisibility(View.VISIBLE);
            
            // The two adapters differ only in layouts and bound keys; each String array lines up
            // item by item with the id array after it, so "calc" is bound only when calculations
            // are shown.
            if (displayOptions[1]) {
                adapter = new SimpleExpandableAdapter(this, termList,
                        R.layout.list_grade_group, new String[] { "termname", "gpa","calc" },
                        new int[] { R.id.tv_termname, R.id.tv_gpa,R.id.tv_calc}, courseLists,
                        R.layout.list_grade_detail,
                        new String[] { "coursename", "grade", "gradeF", "unit", "calc" },
                        new int[] { R.id.tv_coursename, R.id.tv_grade,
                                R.id.tv_gradef, R.id.tv_unit, R.id.tv_calc });
            } else {
                adapter = new SimpleExpandableAdapter(this, termList,
                        R.layout.list_grade_group_s, new String[] { "termname", "gpa" },
                        new int[] { R.id.tv_termname, R.id.tv_gpa }, courseLists,
                        R.layout.list_grade_detail_s,
                        new String[] { "coursename", "grade", "gradeF", "unit" },
                        new int[] { R.id.tv_coursename, R.id.tv_grade,
                                R.id.tv_gradef, R.id.tv_unit });
            }
        
            gradeListView.setAdapter(adapter);
            
            // A fresh adapter starts collapsed, so the previously chosen group is expanded again
            // when it still exists. Its index can shift when the filters hide a whole term.
            if (selectedGroup >= 0 && selectedGroup < termList.size()) {
                gradeListView.expandGroup(selectedGroup);
            }
        }
    }
    
    // Loads grades and calculates GPA's.
    // Retrieving by temp cursor and transfer to adapters.
    public void loadGrades() {
        // header and children pairs for Adapter display.
        termList = new ArrayList<Map<String, String>>();
        courseLists = new ArrayList<List<Map<String, String>>>();

        // Cumulative totals run across all terms and the prior-term courses; the per-term totals
        // are reset inside the loop.
        float cumulativeCredit = 0.0f;
        float cumulativeValue = 0.0f;
        
        String[] termColumns = Term.columns; // Reused
        Cursor termCursor = dbHelper.queryTerms(termColumns);
        
        Map<String, String> semesterMap;
        List<Map<String, String>> classList;
        Map<String, String> courseMap;
      
        int classCount;
        int termCount = termCursor.getCount();
        
        for (int i = 0; i < termCount; i++) {
            classList = new ArrayList<Map<String, String>>();
            float totalValue = 0.0f;
            float totalCredit = 0.0f;
            
            termCursor.moveToPosition(i);
            long termId = termCursor.getLong(0);
            String termName = termCursor.getString(1);
             
            // The indices read below follow GRADE_COLUMNS: 0 id, 1 title, 2 grade, 3 unit, 4 zint3
            // as status, 5 zint4 as color. Reordering that array would shift every getXxx call.
            String[] courseColumns = GRADE_COLUMNS; // reused
            String sortOrder = ListCourse.SORT_ORDERS[sortOption]; //reused
            
            Cursor courseCursor = dbHelper.queryCoursesByTerm(
                    courseColumns, termId, sortOrder);
            classCount = courseCursor.getCount();
            
            for (int j = 0; j < classCount; j++) {
                boolean isVisible = true;
                
                courseCursor.moveToPosition(j);
                long courseId = courseCursor.getLong(0);
                String courseName = courseCursor.getString(1);
                String grade = courseCursor.getString(2);
                int unitCents = courseCursor.getInt(3);
                int status = courseCursor.getInt(4);
                int color = courseCursor.getInt(5);
                
                // status 1 marks a hidden course
                if (status == 1) {
                    isVisible = false;
                } else {
                    if (displayOptions[2]==false) {
                        if (grade==null || grade.length()==0) {
                            isVisible = false;
                        }
                    }
                    if (displayOptions[3]==false) {
                        if (unitCents == 0) {
                            isVisible = false;
                        }
                    }
                }
                
                if (isVisible) {
                    float unitValue = MiscUtils.centsIntToFloat(unitCents);
                    float gradePoint = (float) gradeRecord.getGradePoint(grade); 
                    float courseValue = gradePoint * unitValue;
                    
                    String calcString;
                    // A visible course with zero credit or no grade is still listed, but gets an
                    // explanation text and adds nothing to any total. Example: grade point 3.5
                    // with unit value 3 adds 10.5 to both value sums and 3 to both credit sums,
                    // shown as "3.5 x 3 = 10.5".
                    if (unitCents == 0) {
                        calcString = this.getString(R.string.listgrade_no_credit_course);
                    } else if (grade == null || grade.length() == 0) {
                        calcString = this.getString(R.string.listgrade_no_grade_course);
                    } else {
                        totalValue += courseValue;
                        cumulativeValue += courseValue;
                        totalCredit += unitValue;
                        cumulativeCredit += unitValue;
                        
                        calcString = MyApp.shortNumberFormat.format(gradePoint)
                        +" x "+MyApp.shortNumberFormat.format(unitValue)+" = "
                        +MyApp.shortNumberFormat.format(courseValue);
                    }
                    
                    courseMap = new HashMap<String, String>();
                    courseMap.put("courseid", "" + courseId);
                    courseMap.put("coursename", courseName);
                    courseMap.put("grade", grade);
                    courseMap.put("gradeF", MyApp.shortNumberFormat.format(gradePoint));
                    courseMap.put("unit", MyApp.shortNumberFormat.format(unitValue));
                    courseMap.put("calc",calcString);
                    courseMap.put("color", color + "");
                    classList.add(courseMap);
                }
            }
            courseCursor.close();
            String gpaText;
            float gpaValue;
            
            // A term is added only when it has visible courses, so group indices need not match
            // term cursor positions. Example: courses 4.0 x 3 = 12 and 3.0 x 2 = 6 give 18 / 5 =
            // 3.6. If every visible course lacks credit or a grade, the GPA is 0 with "No
            // calculation".
            if (classList != null && classList.size() > 0) {
                if (totalCredit != 0) {

                    gpaValue = totalValue / totalCredit;
                    gpaText = MyApp.shortNumberFormat.format(totalValue)+" / "
                    +MyApp.shortNumberFormat.format(totalCredit) + " = "
                    + MyApp.shortNumberFormat.format(gpaValue);
                } else {
                    gpaValue = 0;
                    gpaText = "No calculation";
                }
                
                semesterMap = new HashMap<String, String>();
                semesterMap.put("termid", "" + termId);
                semesterMap.put("termname", termName);
                semesterMap.put("gpa", MyApp.shortNumberFormat.format(gpaValue));
                semesterMap.put("calc", gpaText);
                termList.add(semesterMap);
                courseLists.add(classList);
            }
        }
        termCursor.close();

        // Prior terms
        List<Map<String, String>> courseList2 = new ArrayList<Map<String, String>>();
        
        // Prior-term rows come from queryMiscType7. A sortOption of 0 or 1 sorts them by ztxt1
        // without regard to case, and any higher value sorts by zint2 in descending order.
        String[] tieSort = {"ztxt1 COLLATE NOCASE",
                "zint2 DESC",
              };
            
        String sortPrior = sortOption < 2 ? tieSort[0] : tieSort[1];
        Cursor priorCursor2 = dbHelper.queryMiscType7(
              DbAdapter.ZTBL1_COLS_TXT, sortPrior);
        int courseCount2 = priorCursor2.getCount();
        
        // These sums belong to the prior-term group only; the per-term variables of the same names
        // lived inside the loop above and no longer exist here.
        float totalValue = 0.0f;
        float totalCredit = 0.0f;
        
        for (int i = 0; i < courseCount2; i++) {
            priorCursor2.moveToPosition(i);
            String courseName = priorCursor2.getString(1);
            int unitCents = priorCursor2.getInt(2);
            String grade = priorCursor2.getString(3);

            // 0 credit hour and missing grades are excluded.
            if (unitCents != 0 && grade != null && grade.length() > 0) {
                float unitValue = MiscUtils.centsIntToFloat(unitCents);
                float gradePoint = (float) gradeRecord.getGradePoint(grade);
                float status = gradePoint * unitValue;

                totalValue += status;
                cumulativeValue += status;
                totalCredit += unitValue;
                cumulativeCredit += unitValue;
                
                String calcString = MyApp.shortNumberFormat.format(gradePoint)+
                " x "+MyApp.shortNumberFormat.format(unitValue)
                +" = "+MyApp.shortNumberFormat.format(status);
                    
                courseMap = new HashMap<String, String>();
                // "-1" marks a course that has no course record, and the group gets termid "-1"
                // below; a context action on such a row therefore parses both ids as -1.
                courseMap.put("courseid", "-1");
                courseMap.put("coursename", courseName);
                courseMap.put("grade", grade);
                courseMap.put("gradeF", MyApp.shortNumberFormat.format(gradePoint));
                courseMap.put("unit", MyApp.shortNumberFormat.format(unitValue));
                courseMap.put("calc",calcString);
                courseList2.add(courseMap);
            }
        }
        priorCursor2.close();
        
        if (courseList2 != null && courseList2.size() > 0) {
            String gpaText;
            float gpaValue;
            if (totalCredit != 0) {
                gpaValue = totalValue / totalCredit;
                gpaText = MyApp.shortNumberFormat.format(totalValue)+" / "
                +MyApp.shortNumberFormat.format(totalCredit) + " = "
                + MyApp.shortNumberFormat.format(gpaValue);
            } else {
                gpaValue = 0;
                gpaText = "No calculation";
            }
        
            semesterMap = new HashMap<String, String>();
            semesterMap.put("termid", "-1");
            semesterMap.put("termname", "Prior terms");
            semesterMap.put("gpa", MyApp.shortNumberFormat.format(gpaValue));
            semesterMap.put("calc", gpaText);
            termList.add(semesterMap);
            courseLists.add(courseList2);
        }
        
        
        // Uses every counted course from all groups. Example: a term with 18 / 5 plus one prior
        // course of 2.0 x 1 gives (18 + 2) / (5 + 1), which is about 3.33.
        if (cumulativeCredit != 0) {
            cumulativeGpa = cumulativeValue / cumulativeCredit;
        } else {
            cumulativeGpa = 0;
        }

        // With no groups at all, placeholder text is shown instead of a number, even though
        // cumulativeGpa is already 0.
        if (termList.size() == 0) {
            gpaView.setText("Cum.GPA: ...");
        } else {
            gpaView.setText("Cum.GPA: "
                    + MyApp.shortNumberFormat.format(cumulativeGpa));
        }
    }

    public void startExport(int pos) {
        // A pos outside 0 to 3 leaves exportType and exportFormat as they were from an earlier
        // call.
        switch (pos) {
            case 0: // Export 1. Text to Email.
                exportType = 1;
                exportFormat = 0;
                break;
                
            case 1: // Export 2. CSV to Email.
                exportType = 1;
                exportFormat = 1;
                break;
                
            case 2: // Export 3. Text to Google Drive.
                exportType = 2;
                exportFormat = 0;
                break;
                
            case 3: // Export 4. CSV to Google Drive.
                exportType = 2;
                exportFormat = 1;
                break;
        }
        
        // Google Drive has to be linked before exporting to it.
        if (exportType == 2 && driveHelper.linked == false) {
            Dialog dialog = driveHelper.createLinkDialog();
            dialog.show();
            
        } else { // Sending data.
            
            // Displays Progress Dialog before exporting data.
            progressDialog = ProgressDialog.show(this,
                    null,
                    getString(R.string.share_exporting),
                    true, //indeterminate
                    true); //cancel

            new ListGradeExportThread(this).start();
        }
        
    }
    
    
    public String buildExportText() {
        StringBuffer buffer = new StringBuffer();
        
        // The header and each row are formatted by ShareExporter according to exportFormat, so
        // that field must be set by startExport before this runs.
        buffer.append(ShareExporter.gradeCsvHeader(exportFormat));
        
        // One GradeRow is reused for every row; it is reloaded from the cursor each time, and its
        // formatted text is appended before the next load.
        GradeRow row = new GradeRow();
        
        // Local copies shadow the fields of the same names, so the grade-scale cursor owned by the
        // activity is neither moved nor closed here. Every course is exported through
        // queryCoursesWithTerms, without the display filters or the sort option.
        CourseRecord gradeRecord = new CourseRecord(this, dbHelper);
        Cursor cursor = dbHelper.queryCoursesWithTerms();
        int rowCount = cursor.getCount();
        for (int i = 0; i < rowCount; i++) {
            cursor.moveToPosition(i);
            row.load(cursor, gradeRecord);
            buffer.append(ShareExporter.formatGrade(exportFormat, row));
        }
        cursor.close();
        
        return buffer.toString();
    }
    
    public void exportAll() {
       
        // Same progress dialog as in startExport, but this path skips the Drive-link check and
        // hands the work straight to ListGradeReportThread.
        progressDialog = ProgressDialog.show(this,
                null,
                ListGrade.this.getString(R.string.share_exporting),
                true, //indeterminate
                true); //cancel
        
        new ListGradeReportThread(this).start();
    }
}
