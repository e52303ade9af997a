/*
 * Shows the saved task lists in a GridView backed by a database cursor, and offers option menus,
 * context menus, managed dialogs, date and time pickers and export. onCreate opens the DbAdapter,
 * reads the detail level and sort order from preferences, then calls reloadList, which queries
 * headers through TaskItemManager and wraps the cursor in a TaskListAdapter. Listener objects are
 * built with this activity and share its package-visible state: the selected list fields, the
 * dialog inputs, the preferences editor and the pending values. Dialogs are built once in
 * onCreateDialog and refilled in onPrepareDialog each time they are shown. startExport turns a
 * chosen index into a destination and a format, then either asks for Google linking or starts a
 * background export thread.
 */
package com.britenex.fenridor.mod.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;
import com.fenridor.data.ShareExporter;
import com.britenex.fenridor.demo.ShareLauncher;
import com.cloud.share.mod.api.google.GoogleAuth;
import com.britenex.share.mod.dialog.NamedColor;
import com.britenex.share.mod.theme.ThemeData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ListTaskHeader extends FragmentActivity { 
	
 

	/**
	 * Opened in onCreate and closed in onDestroy, and shared with queryHelper and each list
	 * adapter, so it must stay open while the cursor is in use.
	 */
	DbAdapter dataHelper;
	TaskItemManager queryHelper;
	/**
	 * Replaced by every reloadList call and requeried in onResume; it is non-null after onCreate
	 * because reloadList always assigns it.
	 */
	Cursor cursor;
	
    /**
     * Reset to -1 in onCreate; the rename, duplicate and export actions read listId and listTitle
     * as the list they act on.
     */
    long listId;
    String listTitle;
    private Display display;

    //views
    private GridView gridView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView emptyView;

    /**
     * Holds a reference to this activity so that handler code can reach its fields.
     */
    final Handler handler = new ListTaskHeaderHandler(this);

    /**
     * Reassigned each time an export starts.
     */
    ProgressDialog progressDialog; 

    /**
     * Lifecycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) { 
    	super.onCreate(savedInstanceState);
    	// This must run before setContentView, which initViews calls; Android rejects window
    	// features requested after content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

    	if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onCreate"); 
    	
    	//reset data    	 
    	listId = -1;
    	// Gives the duplicate and rename dialogs a blank title until a list is selected.
    	listTitle = "";

        //get intent; ex. calling class.
        Bundle extras = getIntent().getExtras(); 

        //get default display; width and height of the screen.
        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        //initialize helper classes
        dataHelper = new DbAdapter(this); 
        // This shares the same DbAdapter, which is only opened further down, so no query may run
        // through it before dataHelper.open().
        queryHelper = new TaskItemManager(this, dataHelper); 
        
        //initialize authentification helper class.
        googleAuth = new GoogleAuth(this);

        //get shared preferences        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();

		//prepare views
        initViews(); 
        
        //set event listener for grid view item 
        gridView.setOnItemClickListener(new ListItemClickListener(this));
		// Each listener gets this activity so it can read and change the selected list and dialog
		// state.
		gridView.setOnCreateContextMenuListener(new ListContextMenuListener(this));
		

        // The order is required: the database opens first, the preferences load next, and only
        // then does reloadList query, because the query and the adapter depend on sortOrder and
        // detailLevel.
        dataHelper.open();
		loadPreferences(); 
		reloadList(); 
    }

    @Override
	protected void onResume() {
		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onResume");
		// The cursor is requeried on every return to the activity so that edits made elsewhere
		// show up. The empty view is then rechecked because the row count may have changed.
		googleAuth.loadTokens();
		//update cursor
		cursor.requery();
		updateEmptyView();
		//follow up
		super.onResume();  
	}
	@Override
	protected void onPause() {        
		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onPause");
		//follow up
		super.onPause();
	}
	@Override
	protected void onDestroy() { 
		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onDestroy");

		//clean up
    	if (cursor != null)
    		cursor.close();  
    	dataHelper.close(); 
    	//follow up
		super.onDestroy();
	}

    /**
     * Load form data
     */    
    public void loadPreferences() {
    	// Defaults are detail level 1 (a single column) and sort order 0. Both values are used as
    	// indexes: sortOrder into HEADER_SORT_ORDERS and into the sort dialog, and detailLevel
    	// into the display dialog.
    	detailLevel = prefs.getInt("todo_detail_level", 1); 
    	sortOrder = prefs.getInt("todo_sort_order", 0);
	}

    /**
     * Save and restore instance data
     */    
	@Override
    public void onSaveInstanceState(Bundle savedState) {
    	// Only logs; nothing is written to the bundle.
    	if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onSaveInstanceState");
    }
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onRestoreInstanceState");
	}
	
    /**
     * Handle on config change
     */ 
    @Override
	public void onConfigurationChanged(Configuration newConfig) { 
		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onConfigurationChanged");
		
		//update list views
		if (detailLevel == 0) {
			// Grid mode only: the column count comes from the current display size. A 1280x720
			// display is wider than tall, so it gets 3 columns, and 720x1280 gets 2. This replaces
			// the AUTO_FIT setting that reloadList applies.
			if (display.getWidth() > display.getHeight()) {
        		gridView.setNumColumns(3);
			} else {
				gridView.setNumColumns(2);
			} 
		}
        //update date picker
		if (datePicker != null)
			datePicker.refreshLayout();
		// Both pickers are created lazily on first use, so either may still be null here.
		if (timePicker != null)
			timePicker.refreshLayout();

		//follow up
		super.onConfigurationChanged(newConfig);
	}

    /**
     * Menu
     */
	static final int
		MENU_ADD_LIST			= 0;
    //menu option group 
	static final int
		GROUP_SETTINGS			= 1;
	//option menu ids
	static final int 
		SUBMENU_SCR_SETTINGS 	= 10,
		MENU_SETTINGS_DISPLAY	= 11, 
		MENU_SETTINGS_SORT 		= 12; 
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
    	
		// The "new list" item takes order 1. The settings submenu is pinned at 99 so that it sorts
		// after it, and both submenu items share order 0, so they keep the order in which they
		// were added.
		int order = 1;
    	menu.add(0, MENU_ADD_LIST, order++,	R.string.share_m_task_new_list)
    		.setIcon(R.drawable.ic_menud_m_add);
    	
		SubMenu subMenu = menu.addSubMenu(0, SUBMENU_SCR_SETTINGS, 99, R.string.share_scr_settings)
	    	.setIcon(R.drawable.ic_menud_scr_setting); 
    	order = 0;  
    	subMenu.add(GROUP_SETTINGS,	MENU_SETTINGS_DISPLAY,	order, R.string.share_display_option); 
    	subMenu.add(GROUP_SETTINGS,	MENU_SETTINGS_SORT,		order, R.string.share_sort_option); 

    	return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true; 
	}
	 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Returns true for every item, including ids that no case matches.
		switch (item.getItemId()) {
  
			case MENU_ADD_LIST:
				showDialog(DIALOG_NEW_LIST);
				break;
				
			case MENU_SETTINGS_DISPLAY: 
				showDialog(DIALOG_DISPLAY);
				break;
			case MENU_SETTINGS_SORT: 
				showDialog(DIALOG_SORT);
				break; 	
		}
		
		return true;
	}	


    /**
     * Context Menu
     */ 
	static final int 
		CONTEXTMENU_RENAME_LIST			= 100,
		CONTEXTMENU_DUPLICATE_LIST		= 103,
		CONTEXTMENU_DATE_FILTER			= 102,
		CONTEXTMENU_DELETE_LIST			= 101,
		CONTEXTMENU_COPY_LIST			= 104,
		CONTEXTMENU_EXPORT_LIST			= 105;
 
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		Intent i = new Intent();
		
		switch (item.getItemId()) {
			case CONTEXTMENU_EXPORT_LIST: 
				// Builds the share title from the share_task string, a colon and listTitle with no
				// space. For a list titled "Home" the result is that string followed by ":Home".
				String title = new StringBuilder(this.getString(R.string.share_task))
				.append(":").append(listTitle).toString();
				ShareLauncher.launch(this, listId, title); 
				break;	
				
			case CONTEXTMENU_RENAME_LIST:	
				showDialog(DIALOG_RENAME_LIST); 
				break;
			case CONTEXTMENU_DUPLICATE_LIST:	
				showDialog(DIALOG_DUPLICATE_LIST); 
				break;
			case CONTEXTMENU_DATE_FILTER:
				// The date filter opens the date picker instead of a managed dialog.
				showDatePicker();
				break;	
			case CONTEXTMENU_DELETE_LIST:	
				showDialog(DIALOG_DELETE_LIST); 
				break;
			case CONTEXTMENU_COPY_LIST:	
				// The copy action opens the export chooser, the same dialog built by
				// createExportDialog.
				showDialog(DIALOG_EXPORT); 
				break;
		}
		
		return true;
	}

	
	
    /**
     * Create Dialog
     */ 
	//dialog ids
	static final int
		DIALOG_NEW_LIST			= 102,
		DIALOG_RENAME_LIST		= 103,
		DIALOG_DUPLICATE_LIST	= 104,
		DIALOG_DELETE_LIST		= 105,
		DIALOG_DISPLAY			= 111,
		DIALOG_SORT				= 112,
		DIALOG_EXPORT			= 113,
		DIALOG_SETTINGS			= 901;

    //create data
	String pendingBody;
	String accountName;
	int pendingAction; 
	String pendingTitle;
	
	int pendingIndex;
	int pendingMode;
	int sortOrder;
	/**
	 * 0 means grid view; reloadList treats any other value as a single column.
	 */
	int detailLevel;
	int exportDestination, exportFormat; 

	/**
	 * selectedTime seeds both pickers. While it is still 0 they open at the epoch instant, shown
	 * in the device time zone.
	 */
	long selectedTime, modifiedTime; 
	com.cloud.share.mod.api.google.GoogleAuth googleAuth;
	com.britenex.fenridor.mod.csv.ListFeedResult taskHelper;
	//create window objects
    com.britenex.share.mod.dialog.timepicker.DatePickerDialog datePicker; 
    private com.britenex.share.mod.dialog.timepicker.TimePickerFragment timePicker;
	/**
	 * Each create*Dialog method reassigns its field to a newly inflated view, and onPrepareDialog
	 * writes to it. The managed-dialog framework calls onCreateDialog before the first
	 * onPrepareDialog for an id, so the field is set by then.
	 */
	EditText newListInput, renameListInput, duplicateListInput;
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
 
	@Override
	protected Dialog onCreateDialog(int id) {
		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onCreateDialog");
		
		// Unknown ids return null, so showDialog has no dialog to display for them.
		Dialog diag = null; 
		
		switch (id) {

			case DIALOG_NEW_LIST:
				diag = createNewListDialog();
				break;
			case DIALOG_RENAME_LIST:
				diag = createRenameDialog();
				break;
			case DIALOG_EXPORT:
				diag = createExportDialog();
				break;
			case DIALOG_DUPLICATE_LIST:
				diag = createDuplicateDialog();
				break;
			case DIALOG_DELETE_LIST:
				diag = createDeleteDialog();
				break;
			case DIALOG_SETTINGS:
				diag = createSettingsDialog();
				break; 
			case DIALOG_SORT:
				diag = createSortDialog();
				break; 
			case DIALOG_DISPLAY:
				diag = createDisplayDialog();
				break; 
		} 
		return diag; 
	}

	@Override
	protected void onPrepareDialog(int id, Dialog diag) {
		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onPrepareDialog");
		
		//default values
		Calendar cal = Calendar.getInstance();
		switch (id) { 
			case DIALOG_NEW_LIST:
				// The dialog instance is reused, so text typed earlier is cleared each time it
				// opens.
				newListInput.setText(""); 
				break;
			case DIALOG_RENAME_LIST:
				renameListInput.setText(listTitle);
				break;
			case DIALOG_DUPLICATE_LIST:
				// The English prefix is fixed in code. For example, "Groceries" becomes "Copy of
				// Groceries".
				duplicateListInput.setText("Copy of "+listTitle);
				break;
		}
	}
	
	public void showDatePicker() {

        if (datePicker == null) { 
        	// The start date given here is only a placeholder; setDate below replaces it from
        	// selectedTime before every show.
        	datePicker = com.britenex.share.mod.dialog.timepicker.DatePickerDialog.newInstance(new DatePickedListener(this), 1999, 2, 28, true);
        	datePicker.setButtonVisibility(true, false, true); 
        } 

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(selectedTime); 
        // Calendar.MONTH counts from 0 and is passed through unchanged, the same as the month
        // argument in the newInstance call above.
        datePicker.setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
     	datePicker.show(getSupportFragmentManager(), "mDatePickerDialog");
	}
	public void showTimePicker() {

        if (timePicker == null) { 
        	timePicker = com.britenex.share.mod.dialog.timepicker.TimePickerFragment.newInstance( 
	        		new TimePickedListener(this), 11, 59, MyApp.backupMode == 1, true);
        	timePicker.setButtonVisibility(true, false, true);
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(selectedTime); 
        // HOUR_OF_DAY gives 0 to 23, so afternoon times arrive as 13 to 23.
        timePicker.setCurrentTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        timePicker.show(getSupportFragmentManager(), "mTimePickerDialog");
	}
	
	

	public AlertDialog createSettingsDialog() {
		List<String> list = new ArrayList<String>(); 
		list.add(getString(R.string.share_display_option));
		list.add(getString(R.string.share_sort_option));
	     
		// List positions fix the item indexes: 0 is display options and 1 is sort options.
		String[] items = list.toArray(new String[list.size()]);

		return new AlertDialog.Builder(this)
		.setTitle(R.string.share_scr_settings)
		.setItems(items, new ListDialogClickListener(this))
		.create();
	}
	public Dialog createExportDialog() { 
		
		// The entries are in the same order as the index cases in startExport: 0 is email text, 1
		// is email CSV and 2 is Drive spreadsheet.
		NamedColor[] colors = new NamedColor[] { 
				new NamedColor("Email. Text", 	R.drawable.ic_launcher_email),
				new NamedColor("Email. CSV", 	R.drawable.ic_launcher_email),  
				new NamedColor("Google Drive. Spreadsheet", R.drawable.logo_gdrive), 
		}; 
		
		return ShareExporter.createShareDialog(this, colors); 
	} 
	public AlertDialog createSortDialog() {
		return new AlertDialog.Builder(this)
		.setTitle(R.string.share_sort_option)
		.setSingleChoiceItems(R.array.shr_m_task_label_sort_order, sortOrder, new ListSortOrderClickListener(this))
		.setNegativeButton(R.string.share_close, null)
		.create(); 
	}
	public AlertDialog createDisplayDialog() {
		return new AlertDialog.Builder(this)
		.setTitle(R.string.share_display_option)
		.setSingleChoiceItems(R.array.shr_m_task_label_disp_option, detailLevel, new DetailLevelClickListener(this))
		.setNegativeButton(R.string.share_close, null)
		.create(); 
	}
	public AlertDialog createNewListDialog() { 
		//create input box.
		View v = LayoutInflater.from(this).inflate(R.layout.diag_et1, null);
		newListInput = (EditText) v.findViewById(R.id.et_01);
		return new AlertDialog.Builder(this)
		.setTitle(R.string.share_m_task_new_list)
		.setView(v)
		.setPositiveButton(R.string.share_save, new NewListClickListener(this))
		.setNegativeButton(R.string.share_cancel, null)
		.create();  
	}
	public AlertDialog createRenameDialog() {
		View v = LayoutInflater.from(this).inflate(R.layout.diag_et1, null);
		renameListInput = (EditText) v.findViewById(R.id.et_01);
		return new AlertDialog.Builder(this)
		.setTitle(R.string.share_m_task_rename_list)
		.setView(v)
		.setPositiveButton(R.string.share_save, new RenameListClickListener(this))
		.setNegativeButton(R.string.share_cancel, null)
		.create();
	}
	public AlertDialog createDuplicateDialog() {
		View v = LayoutInflater.from(this).inflate(R.layout.diag_et1, null);
		duplicateListInput = (EditText) v.findViewById(R.id.et_01);
		return new AlertDialog.Builder(this)
		.setTitle(R.string.share_m_task_duplicate_list)
		.setView(v)
		.setPositiveButton(R.string.share_save, new DuplicateListClickListener(this))
		.setNegativeButton(R.string.share_cancel, null)
		.create();
	}
	public AlertDialog createDeleteDialog() {
		return new AlertDialog.Builder(this)
		.setTitle(R.string.share_delete)
		.setMessage(R.string.share_m_task_delete_list_msg)
		.setPositiveButton(R.string.share_ok,  new DeleteListClickListener(this)) 
		.setNegativeButton(R.string.share_cancel, null)
		.create();
	}
	 
	/**
	 * Lifecycle helper methods
	 */   

    /**
     * Prepare views
     */
	public void initViews() { 
		
		// The theme is set before setContentView so that the layout inflates with its styles.
		setTheme(R.style.MyLightTheme);
		setContentView(R.layout.mod_task_list_header);
		 
		//initialize views
		initHeaderViews();
        gridView = (GridView) findViewById(R.id.gv_01);  
        emptyView = (TextView) findViewById(R.id.tv_nodata);

        titleView.setText(R.string.share_m_task_title);
        emptyView.setText(R.string.share_m_task_no_header); 
	}	
	public void initHeaderViews() {
		//prepare views
        //load views
        LinearLayout ll_main = (LinearLayout) findViewById(R.id.ll_00);
        LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_01);

        titleView = (TextView) ll_top.findViewById(R.id.tv_01);
        subtitleView = (TextView) ll_top.findViewById(R.id.tv_02);
        ImageView imgLabel = (ImageView) ll_top.findViewById(R.id.iv_01);
        ImageView imgIndicator = (ImageView) ll_top.findViewById(R.id.iv_02);
        ImageView imgIconLeft = (ImageView) ll_top.findViewById(R.id.iv_03);
        ImageView imgIconRight = (ImageView) ll_top.findViewById(R.id.iv_04);

        //set theme else sets from xml
        ll_main.setBackgroundColor(ThemeData.THEME_COLORS[MyApp.timeFormat][4]);
        ll_top.setBackgroundResource(ThemeData.BAR_IDS[MyApp.timeFormat]);
        subtitleView.setVisibility(View.GONE);
        titleView.setTextColor(ThemeData.THEME_COLORS[MyApp.timeFormat][7]);

        imgLabel.setVisibility(View.GONE);
        imgIndicator.setVisibility(View.GONE); 
        //menu image buttons
        imgIconLeft.setImageResource(R.drawable.ic_menu4_add);
        imgIconRight.setImageResource(R.drawable.ic_menu4_more_menu);

        //set click listeners
        imgIconLeft.setOnClickListener(new ChangeDateClickListener(this));
        imgIconRight.setOnClickListener(new ListSettingsClickListener(this));
	}
	 
    /**
     * Load data-cursor
     */ 
    public void reloadList() {
    	//close old cursor
		if (cursor != null) {	
			// The previous cursor is closed before it is replaced, so that reloads do not leave
			// cursors open.
			cursor.close();
		}

    	String[] columns = DbAdapter.ZTBL1_COLS_SUM;
        // sortOrder picks the ORDER BY value; any value outside HEADER_SORT_ORDERS throws
        // ArrayIndexOutOfBoundsException.
        String sortOrderVal = TaskItemManager.HEADER_SORT_ORDERS[sortOrder];     
    	//load cursor
		cursor = queryHelper.queryHeaders(columns, sortOrderVal); 
    	//update view
        updateEmptyView();

        // A new adapter is built on every reload so that it picks up the new cursor and the
        // current detailLevel.
        TaskListAdapter listAdapter = new TaskListAdapter(this, R.layout.mod_task_list_header_detail, cursor, dataHelper, detailLevel);
        gridView.setAdapter(listAdapter); 

        if (detailLevel == 0) {
        	gridView.setNumColumns(GridView.AUTO_FIT);
        	// In grid mode the columns auto-fit at 150 scaled pixels. With a scaleFactor of 2.0
        	// each column is 300 px, so a 720 px wide grid fits 2 columns.
        	gridView.setColumnWidth((int) (150 * MyApp.scaleFactor));
        } else {
        	gridView.setNumColumns(1);
        }
        
    } 
    public void updateEmptyView() { 
        // The placeholder text is shown only when the query returned no rows.
        if (cursor.getCount() > 0) { 
        	emptyView.setVisibility(View.GONE);
        } else {  
    		emptyView.setVisibility(View.VISIBLE);
        }
    }



 
	/**
	 * Export
	 */ 
	
	public void startExport(int index) { 
		// An index other than 0, 1 or 2 leaves the previous destination and format unchanged; both
		// start at 0.
		switch (index) { 
			case 0:
				exportDestination = 1; //email
				exportFormat = 3; //text
				break; 
			case 1:
				exportDestination = 1; //email
				exportFormat = 1; //csv
				break; 
			case 2:
				exportDestination = 2; //drive
				exportFormat = 1; //google drive spreadsheet
				break; 
		}

		// Drive export needs a linked Google account. Without one, only the link dialog is shown
		// and no export starts.
		if (exportDestination == 2 &&
				!googleAuth.linked) {
			googleAuth.createLinkDialog().show();
		} else {
			// The progress dialog is indeterminate and cancelable. The same SaveToSdCardThread
			// runs for both email formats and for linked Drive exports.
			progressDialog = ProgressDialog.show(this, null, 
					getString(R.string.share_exporting), true, true);
			new SaveToSdCardThread(this).start();
		}
	}
	
	public void exportSpreadsheet() {
		// Unlike startExport, this checks no link state and starts ShareFileThread directly.
		progressDialog = ProgressDialog.show(this, null, 
				getString(R.string.share_exporting), true, true);
		new ShareFileThread(this).start();
	} 
}
