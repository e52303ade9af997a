/*
 * Main screen that shows the terms in a grid and sends the user to the other screens. onCreate
 * builds one database helper and three managers on it. It then runs the environment check, loads
 * app preferences and event types, inflates the layout, attaches the grid listeners and finally
 * opens the database. Each onResume rereads the title preference, rebuilds the shortcut bar and
 * queries the terms into a fresh cursor, which onPause closes. Options-menu ids become feature
 * numbers for openFeature, while context-menu actions work on the term in selectedObjId, and
 * deletion is confirmed through dialog 2.
 */
package com.fenridor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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

import com.britenex.fenridor.adapter.CourseListAdapter;
import com.britenex.fenridor.demo.ShareLauncher;
import com.britenex.fenridor.demo.TrialInfo;
import com.fenridor.data.CourseManager;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EnvironmentChecker;
import com.fenridor.data.EventManager;
import com.fenridor.data.EventTypes;
import com.fenridor.data.HelpDialog;
import com.fenridor.data.MyApp;
import com.fenridor.data.Navigator;
import com.fenridor.data.ShortcutBar;
import com.fenridor.data.Term;
import com.fenridor.data.TermManager;
import com.britenex.fenridor.mod.backup.BackupManager;
import com.fenridor.mod.calendar.MonthActivity;
import com.fenridor.mod.calendar.WeekActivity;
import com.britenex.fenridor.mod.expn.ListExpnHeader;
import com.britenex.fenridor.mod.task.ListTaskHeader;
import com.britenex.share.mod.theme.ThemeColors;

public class ListTerm extends Activity {
	
	/**
	 * Preference keys read by loadPreferences, which supplies its own default for each when the
	 * key is absent.
	 */
	private static final String PK_SHORTCUT_NAME = "showhide_shortcut_name";
	private static final String PK_MAIN_SCREEN_TITLE = "main_screen_title";
	
	/**
	 * Shared by the three managers and the grid adapter; opened at the end of onCreate and closed
	 * in onDestroy, so it is only usable between those two points.
	 */
	private DbAdapter dbHelper;
	
	TermManager termData;
	CourseManager courseData;
	EventManager taskData;
	/**
	 * Replaced by loadTerms on every resume and closed in onPause; the grid adapter reads from it
	 * while the screen is visible.
	 */
	Cursor termCursor;
	
	//for holding selected term
	long selectedObjId;
	int selectedTermIndex;
	/**
	 * Passed as the display name to ShareLauncher by context item 3, alongside selectedObjId.
	 */
	String selectedObjName;
	
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	/**
	 * Refilled from PK_SHORTCUT_NAME on every resume, defaulting to true when the key is unset.
	 */
	private boolean showShortcutName = true; 
	
	private String mainTitle;
	
	
	/**
	 * Starts at -1, which lies outside valid grid positions, since those begin at 0.
	 */
	int selectedPosition = -1;
	
	int pendingCount;
	
	final Handler handler = new ListTermHandler(this);
	ProgressDialog progressDialog;
	
    // --- UI ---
	private LinearLayout mainLayout;
	private GridView termGrid;
	private TextView titleView;
	
	
    //======================================================================
    //======================================================================
    //	Activity Function Calls
    //======================================================================
    //======================================================================
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		if(MyApp.debugEnabled) Log.e("ListTerm", "onCreate - start");
        // Must come before setupViews calls setContentView, because Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		// Every manager receives this same helper, so they all share its connection.
		dbHelper = new DbAdapter(this);
		termData = new TermManager(this, dbHelper);
		courseData = new CourseManager(this, dbHelper);
		taskData = new EventManager(this, dbHelper);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		
		//check and fix DB
		EnvironmentChecker envCheck = new EnvironmentChecker(this);
		// Runs before preferences and event types are loaded, so both of those steps work against
		// the checked database.
		envCheck.runAll();

		
		//check and load preferences
		((MyApp)getApplicationContext()).loadPreferences();
		
		//check and create event types (if empty)
		EventTypes ets = new EventTypes(this);
		ets.loadEventTypes();
		
		// Has to precede the two listener assignments below, because termGrid stays null until
		// setupViews looks it up.
		setupViews();
		
		termGrid.setOnItemClickListener(new ListTermItemClickListener(this));
		
		termGrid.setOnCreateContextMenuListener(new ListTermContextMenuListener(this));
		
		if(MyApp.debugEnabled) Log.e("ListTerm", "onCreate - end");
		
		// Opened last; the first query happens in onResume, which Android always runs after
		// onCreate.
		dbHelper.open();
    }
    
    
    @Override
    protected void onResume() {
    	// Reread on every resume so that changes made in the settings screen show up when the user
    	// returns here.
    	this.loadPreferences();
    	titleView.setText(mainTitle);
    	
    	// A new bar is built on each resume, so shortcut changes made on other screens are picked
    	// up.
    	new ShortcutBar(this).populate(mainLayout);
    	
    	// Needs a new query each time because onPause closed the previous cursor.
    	this.loadTerms();
    	
        super.onResume();
		if(MyApp.debugEnabled) Log.e("ListTerm", "onResume");
    }
    
    @Override
    protected void onPause() {
  	  	super.onPause();
  	  	// Closes the cursor bound to the grid adapter; the null check covers the case where no
  	  	// cursor was ever loaded.
  	  	if(termCursor!=null) termCursor.close();
		if(MyApp.debugEnabled) Log.e("ListTerm", "onPause");
    }

    
    @Override
    protected void onDestroy() {
  	  	// Closed before super.onDestroy and the auto-backup, so the managers and the adapter can
  	  	// no longer use the helper after this point.
  	  	dbHelper.close();
  	  	super.onDestroy();
  	  	
  		if(MyApp.debugEnabled) Log.e("ListTerm", "onDestroy");
  	  	
  	  	// Called on every destroy with mode 0; runAutoBackupIfNeeded decides whether a backup is
  	  	// actually made.
  	  	BackupManager bm = new BackupManager(this, 0);
  	  	bm.runAutoBackupIfNeeded();
    }
 
    
    
    //======================================================================
    //======================================================================
    //	Load Database Data
    //======================================================================
    //======================================================================
    
     public void loadPreferences(){
	    	// A missing key falls back to true for shortcut names and to a fixed default string
	    	// for the title.
	    	showShortcutName = prefs.getBoolean(PK_SHORTCUT_NAME, true);
	    	mainTitle = prefs.getString(PK_MAIN_SCREEN_TITLE, "Class Buddy");
	}

     /**
      * Queries every Term.columns field into termCursor and binds a new CourseListAdapter to the
      * grid, replacing the old adapter. It does not close the previous cursor itself; onPause does
      * that before the next call from onResume.
      */
     public void loadTerms() {
 		String[] from = Term.columns;
			 
		// load the terms into the cursor
		termCursor = dbHelper.queryTerms(from);
			 
		//wrap cursor and set adapter to the grid
		CourseListAdapter termExpl = new CourseListAdapter(
				this, R.layout.list_term_detail, termCursor, dbHelper);
		termGrid.setAdapter(termExpl);
	    }


	@Override
    public void onSaveInstanceState(Bundle savedState) {
            super.onSaveInstanceState(savedState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedState) {
            super.onRestoreInstanceState(savedState);
    }

    
    //======================================================================
    //======================================================================
    //	Options Menu
    //======================================================================
    //======================================================================
    
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        //CREATE OPTION MENU
		menu.add(Menu.NONE, 0, 1, R.string.common_new_term).setIcon(R.drawable.ic_menud_add);
		
		// Submenu entries use group 1 with ids 21-26 and 31-33, which onOptionsItemSelected maps
		// to feature numbers. The parent ids 20, 30 and 40 fall to its default branch. All entries
		// have order 0, so they appear in insertion order: grade, task, expense.
		SubMenu sm_events = menu.addSubMenu(Menu.NONE, 20, 2, R.string.listterm_menu_eventlistby).setIcon(R.drawable.ic_menud_list);
			sm_events.add(1, 21, 0, R.string.shortcut_l_thiswk);
			sm_events.add(1, 22, 0, R.string.shortcut_l_calendar);
			sm_events.add(1, 23, 0, R.string.shortcut_l_asgnexm);
			sm_events.add(1, 24, 0, R.string.shortcut_l_attachment);
			sm_events.add(1, 25, 0, R.string.shortcut_l_reminder);
			sm_events.add(1, 26, 0, R.string.shortcut_l_time_table);
			
		SubMenu sm_features = menu.addSubMenu(Menu.NONE, 30, 3, R.string.listterm_menu_extrafeatures).setIcon(R.drawable.ic_menud_task);
			sm_features.add(1, 31, 0, R.string.shortcut_l_grade);
			sm_features.add(1, 33, 0, R.string.shortcut_l_task);
			sm_features.add(1, 32, 0, R.string.shortcut_l_expn);
		// Id 2 opens MyPref directly instead of going through openFeature.
		menu.add(Menu.NONE, 2, 5, R.string.share_settings).setIcon(R.drawable.ic_menud_settings);

        // Order 99 places this submenu after the entries with orders 1, 2, 3 and 5.
        SubMenu sm_settings = menu.addSubMenu(Menu.NONE, 40, 99, R.string.share_scr_settings).setIcon(R.drawable.ic_menud_scr_setting);
        	sm_settings.add(Menu.NONE, 44, 0, R.string.share_p_shortcut_buttons);

		return true;
	}
    
    
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	super.onPrepareOptionsMenu(menu);
    	return true;
    }
    

	// Called when an option menu item has been selected by the user
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Created up front but only used in the settings branch.
        Intent intent = new Intent();
        
        // Handle main menu item selection
        switch (item.getItemId()) {
        
        //MENU - add new term
        case 0:
        	// The -1 passed in place of a term id is the add-new path, matching the menu label.
        	Navigator.openEditTerm(this, -1);
            return true;
        //MENU - view this week
        case 21:
        	// Menu ids do not equal feature numbers. For example, this week (21) calls
        	// openFeature(1), reminders (25) calls openFeature(10) and timetable (26) calls
        	// openFeature(9).
        	openFeature(1);
	        return true;
        //MENU - view calendar
        case 22:
        	openFeature(2);
	        return true;
        case 23:
        	openFeature(3);
	        return true;
        case 24:
        	openFeature(4);
	        return true;
        //MENU - view list reminders
        case 25:
        	openFeature(10);
	        return true;
        //MENU - view list times (timetable)
        case 26:
        	openFeature(9);
	        return true;

        case 31:
        	openFeature(0);
	        return true;
        case 32:
        	openFeature(6);
	        return true;
        //MENU - view list tasks
        case 33:
        	openFeature(5);
	        return true;
    	   
        //MENU - show settings (preferences)
        case 2:
        	intent.setClass(this, MyPref.class);
	        startActivity(intent);
	        return true;
	        
        case 44:
     		Navigator.openShortcuts(this);
     		return true;

        // Unknown ids, including the submenu parents, are still reported as handled by returning
        // true.
        default:
          return true;
        }
    }
    

	// Called when a context menu item has been selected by the user
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	// Ids 0 to 3 edit, delete, list attachments for and share the term in selectedObjId; any
    	// other id is reported as handled and does nothing.
    	switch (item.getItemId()) {
        
    	case 0:
        	Navigator.openEditTerm(this, selectedObjId);
        	return true;
         
    	case 1:
        	// Nothing is deleted here. Dialog 2 comes from createDeleteDialog, and
        	// ListTermDeleteListener runs only if the user confirms.
        	showDialog(2);
        	return true;
        	
    	case 2:
    		Intent intent = new Intent();
            intent.setClass(this, ListAttach1.class);
            // ListAttach1 receives object type 0 together with the term id as its extras.
            intent.putExtra("mExtraObjType", 0);
            intent.putExtra("mExtraObjId", selectedObjId);
            startActivity(intent);
        	return true;
        	
    	case 3:
    		// Uses the same object type 0 as the attachment case, passes the remaining ids as -1
    		// and uses selectedObjName as the name.
    		ShareLauncher.launch(this, 0, selectedObjId, -1L, -1L, -1, selectedObjName);
        	return true;

        default: return true;
    	}
    }
    

    

	// Displays dialog window
    @Override
    protected Dialog onCreateDialog(int id) {
      Dialog dialog=null;
      // Only id 2 produces a dialog; any other id returns null.
      switch(id) {
      	case 2:
      		dialog = createDeleteDialog();
      		break;
      }
     return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog){
    }

    
    public AlertDialog createDeleteDialog() {
		// The positive button runs ListTermDeleteListener, while cancel has a null listener, so
		// AlertDialog simply dismisses.
		AlertDialog deleDialog = 
        	new AlertDialog.Builder(this)
 	        .setTitle(R.string.share_delete)
 	        .setMessage(R.string.listterm_delete_term_msg)
 	        .setPositiveButton(R.string.share_ok, new ListTermDeleteListener(this))
 	        .setNegativeButton(R.string.share_cancel, null)
 	        .create();
     
     	return deleDialog;
     }
    
    
    
    /**
     * Sets the theme before setContentView, because Android applies setTheme only to views
     * inflated after the call. It then wires the header and caches the shortcut container and the
     * grid that onCreate and onResume use.
     */
    public void setupViews() {
    	//setup theme
		setTheme(R.style.MyLightTheme);

		setContentView(R.layout.list_term);   
		setupHeader();
		
        mainLayout = (LinearLayout)findViewById(R.id.ll_02); //view containing shortcuts (or shortcut-bar)
        termGrid = (GridView)findViewById(R.id.gv_01);
        
        //== LOAD AD ==
        LinearLayout ad_layout = (LinearLayout) findViewById(R.id.ll_demo_ad);
        
    	// TrialInfo places its content inside the ll_demo_ad container.
    	TrialInfo ti = new TrialInfo(this);
    	ti.attach(ad_layout);
    }
    

    
    /**
     * Must run after setContentView, since findViewById returns null before the layout exists. It
     * colours the bar, hides the secondary title and the forward button, and gives the logo, add
     * and menu images their click listeners.
     */
    public void setupHeader() {
		LinearLayout bar_outer = (LinearLayout)findViewById(R.id.ll_00);
		LinearLayout bar = (LinearLayout)findViewById(R.id.ll_01);
		
		titleView = (TextView)bar.findViewById(R.id.tv_01);
		TextView extraTitle = (TextView)bar.findViewById(R.id.tv_02);
		ImageView btn_left = (ImageView)bar.findViewById(R.id.iv_01);
		ImageView btn_forward = (ImageView)bar.findViewById(R.id.iv_02);
		ImageView btn_add = (ImageView)bar.findViewById(R.id.iv_03);
		ImageView btn_menu = (ImageView)bar.findViewById(R.id.iv_04);
		
		//-- set theme colors --
		bar_outer.setBackgroundColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][4]);
		// Colours and the bar drawable come from the row at index MyApp.timeFormat; column 4
		// colours the outer bar and column 8 colours the title text.
		bar.setBackgroundResource(ThemeColors.BAR_IDS[MyApp.timeFormat]);
    	titleView.setTextColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][8]);

    	//-- set logo --
		btn_left.setImageResource(R.drawable.classbuddypro_icon_main);
		
		// The value 18 is read as scaled pixels, the default unit of setTextSize(float).
		titleView.setTextSize(18);
		extraTitle.setVisibility(View.GONE);
    	btn_forward.setVisibility(View.GONE);
    	btn_add.setImageResource(R.drawable.ic_menu4_add);
    	btn_menu.setImageResource(R.drawable.ic_menu4_more_menu);
    	
    	// The logo image acts as a button, just like the add and menu images.
    	btn_left.setOnClickListener(new ListTermAdminClickListener(this));
		btn_add.setOnClickListener(new ListTermAddClickListener(this));
		btn_menu.setOnClickListener(new ListTermMenuClickListener(this));
	}

    
    /**
     * Looks up the current term once, for every feature number, even those that do not use it.
     */
    public void openFeature(int no) {
    	long selectedTermId = termData.findCurrentTermId();
    	Intent intent = new Intent();
		// Features 1, 2, 3, 4, 9 and 10 need a term: if findCurrentTermId returns -1 they show a
		// toast and start nothing. Features 0, 5, 6 and 8 start their screens directly, 7 shows
		// help, and any other number does nothing.
		switch(no) {
		case 0: intent.setClass(this, ListGrade.class); startActivity(intent); break;
		case 1: 
			if(selectedTermId == -1) 
				Toast.makeText(this, "Please create term first.", Toast.LENGTH_LONG).show();
			else {
				intent.setClass(this, ListClassWk.class);
				intent.putExtra("mSelectedTermId", selectedTermId);
				// The week screen is also given the current time in milliseconds as its selected
				// date.
				intent.putExtra("mSelectedDate", System.currentTimeMillis());
				startActivity(intent); 
			} break;
		case 2: 
			if(selectedTermId == -1) 
				Toast.makeText(this, "Please create term first.", Toast.LENGTH_LONG).show();
			else {
				intent.setClass(this, MonthActivity.class);
				intent.putExtra("mSelectedTermId", selectedTermId);
			    startActivity(intent);
			} break;
		case 3:
			if(selectedTermId == -1) Toast.makeText(this, "Please create term first.", Toast.LENGTH_LONG).show();
			else {
				intent.setClass(this, ViewClassNC.class);
				intent.putExtra("mSelectedTermId", selectedTermId);
				startActivity(intent); } 
			break;
		case 4:
			if(selectedTermId == -1) Toast.makeText(this, "Please create term first.", Toast.LENGTH_LONG).show();
			else { 
				intent.setClass(this, ListClassA.class);
				intent.putExtra("mSelectedTermId", selectedTermId);
				startActivity(intent); } 
			break;
		case 5: intent.setClass(this, ListTaskHeader.class); startActivity(intent); break;
		case 6: intent.setClass(this, ListExpnHeader.class); startActivity(intent); break;
		case 7: 
			new HelpDialog(this).createDialog().show(); 
			break;
		case 8: 
			intent.setClass(this, MyPref.class); startActivity(intent); break;		//MyPref
		case 9: 
			if(selectedTermId == -1) Toast.makeText(this, "Please create term first.", Toast.LENGTH_LONG).show();
			else {
				intent.setClass(this, WeekActivity.class); 
				intent.putExtra("mSelectedTermId", selectedTermId);
				startActivity(intent); } break;  
		case 10: 
			if(selectedTermId == -1) Toast.makeText(this, "Please create term first.", Toast.LENGTH_LONG).show();
			else { 
				intent.setClass(this, ListClassR.class);
				intent.putExtra("mSelectedTermId", selectedTermId);
				startActivity(intent); } break;  
	
        default: break;
		}
    }
	
}
