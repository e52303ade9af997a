/*
 * Shows the courses of one term in a grid and lets the user add, edit, delete, contact, share or
 * export them. onCreate reads the term id from the launching intent and builds the managers around
 * one shared DbAdapter. It then wires the grid listeners, opens the database and loads
 * preferences, the term title and a course cursor. Menu selections map to numeric dialog ids that
 * onCreateDialog turns into dialogs, whose listeners are separate classes holding this activity.
 * The cursor field is shared state: loadCourses replaces it, refresh, empty-view and CSV code read
 * it, and onDestroy closes it.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britenex.fenridor.adapter.ClassDetailAdapter;
import com.fenridor.data.Course;
import com.fenridor.data.CourseManager;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventManager;
import com.fenridor.data.MyApp;
import com.fenridor.data.Navigator;
import com.fenridor.data.ShareExporter;
import com.fenridor.data.Term;
import com.fenridor.data.TermManager;
import com.britenex.fenridor.demo.ShareLauncher;
import com.britenex.fenridor.demo.TrialInfo;
import com.britenex.fenridor.mod.csv.ListFeedResult;
import com.cloud.share.mod.api.google.GoogleAuth;
import com.britenex.share.mod.dialog.NamedColor;
import com.britenex.share.mod.theme.ThemeColors;

public class ListCourse extends Activity {

    /**
     * Indexed by sortOption and passed as the ORDER BY of queryCoursesByTerm. sortOption is also
     * the checked index of the sort dialog, so a stored value outside 0..2 makes loadCourses throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] SORT_ORDERS = new String[] {
        "title COLLATE NOCASE",
        "ztxt1 ASC",
        "unit DESC" };
    
    /**
     * Stays 0 when the intent has no extras, and Bundle.getLong also returns 0 when the key is
     * absent.
     */
    long termId;
    DbAdapter dbAdapter;
    TermManager termManager;
    CourseManager courseManager;
    EventManager eventManager;
    
    GoogleAuth googleAuth;
    ListFeedResult feedResult;
    ProgressDialog progressDialog;
    /**
     * sendCourses sets these: exportType 1 for sendType 0 and 2 for sendType 1 (the Google path),
     * with exportFormat 1 in both cases; buildCsvText passes exportFormat to the header and row
     * formatters.
     */
    int exportType, exportFormat;
    String exportName, exportPath;
    private ShareExporter shareExporter;
    int exportIndex;
    int pendingAction = -1;

    Term term;
    /**
     * Context-menu actions dereference this without a null check, so it must hold a loaded course
     * before onContextItemSelected runs; clearSelectedCourse resets it.
     */
    Course course;
    int selectedOption;
    String note;
    int sortOption;
    /**
     * A one-element array so it can be handed directly to the display-option dialog as its
     * checked-items array; showInfo[0] also picks the adapter mode and column width in
     * loadCourses.
     */
    boolean[] showInfo = new boolean[] {true};
    Cursor cursor;

    private GridView courseGrid;
    private TextView emptyView;
    private SharedPreferences preferences;
    SharedPreferences.Editor prefsEditor;
    private TextView termTitle;
    private TextView breadcrumb;

    final Handler handler = new ListCourseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, which happens later inside
        // initViews.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        Bundle extras = getIntent().getExtras();  
        if (extras != null) {  
            termId = extras.getLong("mSelectedTermId");
        }
        
        // Initialize all variables
        dbAdapter = new DbAdapter(this);
        shareExporter = new ShareExporter(this);
        termManager = new TermManager(this, dbAdapter);
        courseManager = new CourseManager(this, dbAdapter);
        eventManager = new EventManager(this, dbAdapter);
        googleAuth = new GoogleAuth(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = preferences.edit();

        // Must run before the listener calls below, because courseGrid is only assigned inside
        // initViews.
        initViews();
        
        courseGrid.setOnItemClickListener(new ListCourseItemClickListener(this));
        courseGrid.setOnCreateContextMenuListener(new ListCourseContextMenuListener(this));

        // The database is opened before the loads because loadTermTitle and loadCourses query
        // through this adapter.
        dbAdapter.open();
        loadPreferences();
        loadTermTitle();
        loadCourses();
    }

    @Override
    protected void onResume() {
        if (MyApp.debugEnabled) { Log.e("ListLabel", "onResume"); }
        googleAuth.loadTokens();
        loadPreferences();
        // requery reruns the query with the ORDER BY chosen at the last loadCourses, so a
        // sortOption reloaded just above only takes effect once loadCourses is called again.
        refreshCourses();  // Update the table with any new changes
        updateEmptyView();
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (MyApp.debugEnabled) { Log.e("ListLabel", "onPause"); }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The cursor is closed before the adapter it came from; the null check covers the case
        // where loadCourses never ran.
        if (cursor != null) { cursor.close(); };
        dbAdapter.close();
        super.onDestroy();
    }

    public void loadPreferences() {
        sortOption = preferences.getInt("listcourse_sort_option1", 0);
        showInfo[0] = preferences.getBoolean("showhide_courseinfo", true);
    }

    public void loadTermTitle() {
        term = termManager.loadTerm(termId);
        termTitle.setText(term.title);
    }

    public void loadCourses() {
        // The previous cursor is closed before it is replaced, so repeated calls keep only one
        // cursor open.
        if (cursor != null) { cursor.close(); }
        String[] projection = Course.columns;
        String orderBy = SORT_ORDERS[sortOption];
        cursor = dbAdapter.queryCoursesByTerm(projection, termId, orderBy);
        
        // The adapter receives showInfo[0] once at construction, so toggling the display option
        // needs a fresh loadCourses to change the cells.
        ClassDetailAdapter adapter = new ClassDetailAdapter(ListCourse.this, R.layout.list_course_detail, cursor, dbAdapter, showInfo[0]);
        courseGrid.setAdapter(adapter);
        if (showInfo[0]) {
            // Width scales with density, for example scaleFactor 1.5 gives 405 px with info shown
            // and 225 px without.
            courseGrid.setColumnWidth((int)(270 * MyApp.scaleFactor)); 
        } else {
            courseGrid.setColumnWidth((int)(150 * MyApp.scaleFactor)); 
        }
    }
    
    public void refreshCourses() {
        // Needs the cursor created by loadCourses, so it is only valid after onCreate has run.
        cursor.requery();
    }

    public void clearSelectedCourse() {
        course = null;
    }

    public void refreshList() {
        refreshCourses();
        updateEmptyView();
    }

    public void updateEmptyView() {
        if (cursor.getCount() == 0) { emptyView.setVisibility(View.VISIBLE); }
        else { emptyView.setVisibility(View.GONE); }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // Create options menu when user presses the phone's Menu button
    @Override
    public boolean onCreateOptionsMenu(Menu menu) { 
        super.onCreateOptionsMenu(menu);

        // Ids 20 and 10 only hold submenus, and onOptionsItemSelected does not handle them; the
        // leaf ids are matched there.
        SubMenu subMenu1 = menu.addSubMenu(0, 20, 0, R.string.common_term_more).setIcon(R.drawable.ic_menud_letter_t);
        subMenu1.add(0, 2, 0, R.string.common_edit_term);
        subMenu1.add(0, 3, 1, R.string.common_delete_term);

        menu.add(0, 0, 0, R.string.common_new_course).setIcon(R.drawable.ic_menud_add);

        menu.add(0, 4, 0, R.string.share_send).setIcon(R.drawable.ic_menud_share);

        SubMenu subMenu2 = menu.addSubMenu(0, 10, 0, R.string.share_scr_settings).setIcon(R.drawable.ic_menud_scr_setting);
        subMenu2.add(0, 12, 0, R.string.share_display_option);
        subMenu2.add(0, 11, 0, R.string.share_sort_option);

        return true;
    }

    // Prepare options menu each time it gets displayed
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    // Handle clicking of options menu. Use with onCreateOptionsMenu()
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu ids and dialog ids differ: item 3 opens dialog 1 (delete term), 4 opens 115
        // (share), 11 opens 11 (sort) and 12 opens 10 (display). Every id, handled or not, reports
        // the click as consumed.
        switch (item.getItemId()) {
            case 0: 
                Navigator.openEditCourse(this, termId, -1L);
                break;
                
            case 2:
                Navigator.openEditTerm(this, termId);
                break;

            case 3:
                showDialog(1);
                break;

            case 4:
                showDialog(115);
                break;

            case 11: showDialog(11); break;
            case 12: showDialog(10); break;
        }
        return true;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 10:
                Navigator.openEditCourse(this, course.termId, course.id);
                break;
            case 11:
                showDialog(0);
                break;
            case 12:
                Intent mEmailIntent = new Intent(Intent.ACTION_SEND);
                mEmailIntent.setType("plain/text");
                mEmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {course.email});
                mEmailIntent.putExtra(Intent.EXTRA_SUBJECT, course.code);
                mEmailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(mEmailIntent);
                break;
            case 13:
                Uri number = Uri.parse("tel:" + course.website);
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, number);
                startActivity(dialIntent);
                break;
            case 14:
                final String url = course.phone.contains("http") ? 
                          course.phone : "http://" + course.phone;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                break;
            case 15:
                Intent intent3 = new Intent();
                intent3.setClass(this, ListAttach1.class);
                intent3.putExtra("mExtraObjType", 1);
                intent3.putExtra("mExtraObjId", course.id);
                startActivity(intent3);
                break;

            case 16: ShareLauncher.launch(this, 1, course.termId, course.id, -1L, -1, course.code); break;

            case 18:
                String tmp = courseManager.describeSchedule(course.startDate);
                // A null schedule becomes empty text, and every "_ " pair is removed, so "Mon_
                // Wed" becomes "MonWed" before the course is shared.
                course.sourceText = tmp == null ? "" : tmp.replaceAll("_ ", ""); 
                shareExporter.shareCourse(course);
                break;
        }
        return true;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Any id not listed returns null, which showDialog does not accept as a dialog.
        Dialog dialog = null;
        switch (id) {
            case 0:
                dialog = buildDeleteCourseDialog();
                break;

            case 1:
                dialog = buildDeleteTermDialog();
                break;

            case 10:
                dialog = buildDisplayOptionDialog();
                break;

            case 11:
                dialog = buildSortDialog();
                break;

            case 115:
                dialog = buildEmailDialog();
                break;
        }
        return dialog;
    }

    /**
     * Left empty, so a managed dialog is reused as first built; the sort dialog keeps the checked
     * item it had at creation.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    }

    public Dialog buildEmailDialog() {
        // Offers two share targets, each a label paired with an icon, in the order given here.
        return ShareExporter.createShareDialog(this, new NamedColor[] {
            new NamedColor("Email. CSV", R.drawable.ic_launcher_email),
            new NamedColor("Google Drive. Spreadsheet", R.drawable.logo_gdrive)
        });
    }

    // Delete Term Dialog
    public AlertDialog buildDeleteTermDialog() {
        return new AlertDialog.Builder(this)
            .setTitle(R.string.share_delete)
            .setMessage(R.string.listterm_delete_term_msg)
            .setPositiveButton(R.string.share_ok, new ListCourseTermDeleteListener(this))
            .setNegativeButton(R.string.share_cancel, null)
            .create();
    }

    public AlertDialog buildDisplayOptionDialog() {
        return new AlertDialog.Builder(this)
            .setTitle(R.string.share_display_option)
            .setMultiChoiceItems(R.array.listlabel_disp_option, showInfo, new ListCourseInfoChoiceListener(this))
            .setNegativeButton(R.string.share_close, null)
            .create();
    }

    public AlertDialog buildSortDialog() {
        return new AlertDialog.Builder(this)
            .setTitle(R.string.share_sort_option)
            .setSingleChoiceItems(R.array.listcourse_sort_option, sortOption, new ListCourseSortListener(this))
            .setNegativeButton(R.string.share_close, null)
            .create();
    }

    public AlertDialog buildDeleteCourseDialog() {
        return new AlertDialog.Builder(this)
            .setTitle(R.string.share_delete)
            .setMessage(R.string.listlabel_delete_course_msg)
            .setPositiveButton(R.string.share_ok, new ListCourseDeleteListener(this))
            .setNegativeButton(R.string.share_cancel, null)
            .create();
    }

    // Initialize all UI elements
    public void initViews() {
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(R.style.MyLightTheme);
        setContentView(R.layout.list_course);
        setupTitleBar();
        
        courseGrid = (GridView) findViewById(R.id.gv_01);
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        
        // The trial check runs on every creation, after the views exist.
        TrialInfo trialInfo = new TrialInfo(this);
        trialInfo.checkExpiration();
    }

    public void setupTitleBar() {
        LinearLayout outerPanel = (LinearLayout) findViewById(R.id.ll_00);
        LinearLayout headerPanel = (LinearLayout) findViewById(R.id.ll_01);
        LinearLayout titlePanel = (LinearLayout) findViewById(R.id.ll_title);
        termTitle = (TextView) headerPanel.findViewById(R.id.tv_01);
        breadcrumb = (TextView) headerPanel.findViewById(R.id.tv_02);
        ImageView dropdownIcon = (ImageView) headerPanel.findViewById(R.id.iv_02);
        ImageView addIcon = (ImageView) headerPanel.findViewById(R.id.iv_03);
        ImageView moreMenuIcon = (ImageView) headerPanel.findViewById(R.id.iv_04);
        
        // MyApp.timeFormat must be a valid row, and each THEME_COLORS row needs at least nine
        // entries because index 8 is read.
        outerPanel.setBackgroundColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][4]);
        // The bar background is looked up with the same MyApp.timeFormat index as the colors, so
        // BAR_IDS needs that row too.
        headerPanel.setBackgroundResource(ThemeColors.BAR_IDS[MyApp.timeFormat]);
        termTitle.setTextColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][7]);
        breadcrumb.setTextColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][8]);
        
        dropdownIcon.setVisibility(View.GONE);
        breadcrumb.setText("Term > Course");
        addIcon.setImageResource(R.drawable.ic_menu4_add);
        moreMenuIcon.setImageResource(R.drawable.ic_menu4_more_menu);
        
        titlePanel.setOnClickListener(new ListCourseTermPickListener(this));
        addIcon.setOnClickListener(new ListCourseAddClickListener(this));
        moreMenuIcon.setOnClickListener(new ListCourseMenuClickListener(this));
    }

    public void sendCourses(int sendType) {
        // Guards against a missing or empty cursor so that no export starts with nothing to write.
        if (cursor == null || cursor.getCount() == 0) { 
            Toast.makeText(this, "No course to send", Toast.LENGTH_SHORT).show();
            return;
        }

        // Any other sendType leaves exportType and exportFormat from the previous call, or 0 on
        // first use, and then takes the progress branch below.
        switch (sendType) {
        case 0:
            exportType = 1;
            exportFormat = 1;
            break;
        case 1:
            exportType = 2;
            exportFormat = 1;
            break;
        }
        
        // Google export needs a linked account first
        if (exportType == 2 && !googleAuth.linked) {
            googleAuth.createLinkDialog().show();
            
        } else {
            // The progress dialog is indeterminate and cancelable, and it is stored in a field so
            // code outside this method can reach it.
            progressDialog = ProgressDialog.show(this, null, getString(R.string.share_exporting), true, true);
            (new ListCourseExportThread(this)).start();
        }
    }

    // Build CSV text of the listed courses
    public String buildCsvText() {
        // The output is the format's header followed by one formatted row per cursor position, in
        // the grid's current sort order.
        StringBuffer buffer = new StringBuffer();
        buffer.append(ShareExporter.courseCsvHeader(exportFormat));

        // One Course is reused for every row; loadFromCursor overwrites it and each row is
        // appended before the next load.
        Course course = new Course();
        
        int count = cursor.getCount();
        for (int j=0; j<count; j++) {
            // This moves the cursor that also backs the grid adapter.
            cursor.moveToPosition(j);
            course.loadFromCursor(cursor);
            course.sourceText = courseManager.describeSchedule(course.startDate);
            buffer.append(ShareExporter.formatCourse(exportFormat, course));
        }
        
        return buffer.toString();
    }

    public void exportToDrive() {
        // Shows the same cancelable progress dialog as sendCourses but starts the report thread
        // instead of the export thread.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.share_exporting), true, true);
        (new ListCourseReportThread(this)).start();
    }

}
