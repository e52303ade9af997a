/*
 * Shows a term's non-class events in two swipeable tabs of expandable lists, one grouped by event
 * type and one by course name. onCreate builds views, helpers and adapters and opens the database,
 * then loadCursors queries both cursors with a filter and ORDER BY clause taken from preferences;
 * onResume requeries them and refreshLists turns the rows into the group headers and child lists
 * the adapters show. The display flags, sort positions, selected tab and selectedEvent are shared
 * fields that the menu, dialog and listener classes read and change. Context menu actions work on
 * selectedEvent, then requery and rebuild when they changed data.
 */
package com.fenridor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britenex.fenridor.adapter.ClassNcExpandableAdapter;
import com.britenex.fenridor.demo.ShareLauncher;
import com.britenex.fenridor.demo.TrialInfo;
import com.fenridor.data.CourseManager;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventManager;
import com.fenridor.data.EventRecord;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.fenridor.data.Navigator;
import com.fenridor.data.ShareExporter;
import com.fenridor.data.Term;
import com.fenridor.data.TermManager;
import com.fenridor.mod.alarm.ReminderAlarms;
import com.britenex.fenridor.mod.calendar.GoogleCalendarSync;
import com.britenex.share.mod.theme.ThemeData;
import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.StateDrawableFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewClassNC extends Activity {
	
	/**
	 * Preference keys for the display dialog's checkboxes; attendanceKeys, typeIds and itemLabels
	 * are parallel, so index i names the same item in all three and all three must keep the same
	 * length (10).
	 */
	static final String[] attendanceKeys = {
		"showhide_evtlist_attended", "showhide_eventtype1",	"showhide_eventtype2", "showhide_eventtype3",
		"showhide_eventtype4", "showhide_eventtype5", "showhide_eventtype6", "showhide_eventtype7",
		"showhide_eventtype8", "showhide_eventtype9"
	};
	private static final int attendanceKeyCount = attendanceKeys.length;
	
	/**
	 * Type ids put into the SQL IN list; the -1 at index 0 is never added there because that slot
	 * is the completed-events switch, applied as an attend filter instead.
	 */
	private static final int[] typeIds = {
		-1, 1, 2, 3, 4, 5, 6, 7, 8, 9
	};
	
	/**
	 * Checkbox labels in the same order as showItemFlags, so entries 1 to 9 show
	 * EventTypes.typeNames of the matching type id.
	 */
	private static final String[] itemLabels = {
		"Completed events", EventTypes.typeNames[1], EventTypes.typeNames[2],
		EventTypes.typeNames[3],  EventTypes.typeNames[4],
		EventTypes.typeNames[5], EventTypes.typeNames[6],
		EventTypes.typeNames[7], EventTypes.typeNames[8],
		EventTypes.typeNames[9]
	};
	
	/**
	 * Titles of the two tabs, 0 for event type and 1 for course; updateTabs also uses them to
	 * build the header subtitle.
	 */
	private static int[] tabTitleIds = {
		R.string.common_event_type, R.string.common_course
	};

	private static final int[] tabViewIds = {
		R.id.tv_tab0, R.id.tv_tab1
	};
	
	/**
	 * Number of tabs; initViews and updateTabs index tabTitleIds with it too, so both arrays need
	 * this many entries.
	 */
	static final int tabCount = tabViewIds.length;
	
	/*######################## Shared #######################*/
	
	/* UI */
	private TextView headerTitle;
	private TextView headerSubtitle;
	
	/* Database */
	DbAdapter dbHelper;
	GoogleCalendarSync alarmHelper;
	ShareExporter settingsHelper;
	private TermManager termDb;
	private CourseManager timeDb;
	EventManager attendanceDb;
	
	/* Data */
	private Term currentTerm;
	/**
	 * Term whose events are listed, read from the mSelectedTermId extra; it stays 0 when the
	 * intent carries no extras.
	 */
	long termId;
	/**
	 * Event the context menu acts on; every context action except the share and delete dialog
	 * cases dereferences it, so it must be set before such an item is chosen.
	 */
	EventRecord selectedEvent;
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
  
	/*###################### Type-based variables ########################*/
	
	/* Cursor */
	Cursor typeCursor;
	
	/* UI */
	ExpandableListView typeList;
	private TextView typeNoDataView;
	ClassNcExpandableAdapter typeAdapter;
	
	/* Data */
	private List<Map<String, Object>> typeRows;
	/**
	 * One child list per entry in typeRows at the same index; buildTypeList replaces both lists on
	 * each rebuild.
	 */
	List<List<EventRecord>> typeGroups;
		
	/*###################### Course-based variables ########################*/

	/* Cursor */
	Cursor courseCursor;
	
	/* UI */
	ExpandableListView courseList;
	private TextView courseNoDataView;
	ClassNcExpandableAdapter courseAdapter;
	
	/* Data */
	private List<Map<String, Object>> courseRows;
	
	/**
	 * Child lists matching courseRows index for index, replaced together by buildCourseList.
	 */
	List<List<EventRecord>> courseGroups;
	
	/*###################### Misc components ########################*/

	ViewPager viewPager;
	private ClassPagerAdapter pagerAdapter;
	LinearLayout typeListLayout;
	LinearLayout courseListLayout;
	
	private LinearLayout tabBar;
	private Drawable tabSelectedBackground;
	private TextView[] tabViews = new TextView[tabCount];
	
	/*###################### Misc variables ########################*/
	
	int tabPos;
	/**
	 * Checkbox states loaded from attendanceKeys (default true); index 0 controls completed
	 * events, 1 to 9 the event types.
	 */
	boolean[] showItemFlags = new boolean[attendanceKeyCount];


	/**
	 * ORDER BY clauses for the type tab, chosen by typeSortPos. Each starts with type so rows of
	 * one type stay together, which buildTypeList needs because it starts a new group whenever the
	 * heading changes between consecutive rows.
	 */
	private static final String[] typeSortOrders = {
		"type ASC, coursename COLLATE NOCASE, starttime ASC",
		"type ASC, coursename COLLATE NOCASE, starttime DESC",
		"type ASC, starttime ASC, coursename COLLATE NOCASE",
		"type ASC, starttime DESC, coursename COLLATE NOCASE"
	};

	/**
	 * Course tab counterparts chosen by courseSortPos; coursename leads so each course's rows are
	 * consecutive for buildCourseList. The sort dialog lists these strings themselves as its
	 * choices.
	 */
	private static final String[] courseSortOrders = {
		"coursename COLLATE NOCASE, type ASC, starttime ASC",
		"coursename COLLATE NOCASE, type ASC, starttime DESC",
		"coursename COLLATE NOCASE, starttime ASC, type ASC",
		"coursename COLLATE NOCASE, starttime DESC, type ASC"
	};
	
	/**
	 * Positions in typeSortOrders and courseSortOrders, read from preferences; a value outside 0
	 * to 3 would throw when the cursor is queried.
	 */
	int typeSortPos;
	int courseSortPos;
	
	
	//======================= Lifecycle ========================

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Must run before setContentView in initViews, since window features cannot be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        Bundle bundle = getIntent().getExtras();

    	if(bundle != null) {
    		termId = bundle.getLong("mSelectedTermId");
    	}
       
    	if(MyApp.debugEnabled) Log.e("ViewClassNC", "" + termId);

    	// Every manager below shares this one DbAdapter, which is opened later in onCreate and
    	// closed in onDestroy.
    	dbHelper = new DbAdapter(this);
    	alarmHelper = new GoogleCalendarSync(this, dbHelper);
    	settingsHelper = new ShareExporter(this);
    	
    	termDb = new TermManager(this, dbHelper);
        timeDb = new CourseManager(this, dbHelper);
        attendanceDb = new EventManager(this, dbHelper);
        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
    	prefsEditor = prefs.edit();
        
        /* Initialize views */
        initViews();
        
        /* Setup on-click listeners */
        typeList.setOnChildClickListener(new TypeChildClickListener(this));
        
        courseList.setOnChildClickListener(new ChildClickListener(this));
        
        typeList.setOnCreateContextMenuListener(new TypeListContextMenuListener(this));
        
        courseList.setOnCreateContextMenuListener(new CourseListContextMenuListener(this));
        
        /* Setup UI and adapter */
        
        pagerAdapter = new ClassPagerAdapter(this);
    	viewPager.setAdapter(pagerAdapter);
    	
    	/* Setup type list adapter */
        typeRows    = new ArrayList<Map<String, Object>>();
    	typeGroups  = new ArrayList<List<EventRecord>>();
    	
        // The type adapter gets 0 and the course adapter 1, matching their tab indexes.
        typeAdapter = new ClassNcExpandableAdapter(this,
                typeRows, typeGroups, 0);

    	typeList.setAdapter(typeAdapter);
    	
    	/* Setup course list adapter */
    	courseRows    = new ArrayList<Map<String, Object>>();
        courseGroups  = new ArrayList<List<EventRecord>>();
    	
        courseAdapter = new ClassNcExpandableAdapter(this,
                courseRows, courseGroups, 1);
        
    	courseList.setAdapter(courseAdapter);
    	
        // The database must be open before the term and cursors load below; the lists themselves
        // are first filled by onResume, which runs after onCreate.
        dbHelper.open();
        
        /* Load data */
        loadTermName();
        loadPreferences();
        loadCursors();
        
        // tabPos comes from loadPreferences, so the pager reopens on the tab last saved by
        // updateTabs, or tab 1 (course) by default.
        viewPager.setCurrentItem(tabPos, true);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Reloading refreshes flags and sort positions, but requeryCursors reruns the queries
    	// already built by loadCursors, so a changed filter or sort only takes effect once
    	// loadCursors runs.
    	loadPreferences();
    	requeryCursors();
    	refreshLists();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    }
    
    @Override
    protected void onDestroy() {
    	// Cursors are closed before the adapter they were queried from.
    	if(typeCursor != null) typeCursor.close();
    	if(courseCursor != null) courseCursor.close();
        dbHelper.close();
        super.onDestroy();
    }
    
    /*################### Options menu #####################*/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Ids 0, 11 and 12 are the cases onOptionsItemSelected handles; the submenu id 10 falls to
        // its default branch.
        MenuItem itemNew =
        	menu.add(0, 0, 1, R.string.common_new_event);
		itemNew.setIcon(R.drawable.ic_menud_add);
        
        SubMenu menuSettings =
        	menu.addSubMenu(1, 10, 99, R.string.share_scr_settings);
        menuSettings.setIcon(R.drawable.ic_menud_scr_setting);
        
        menuSettings.add(0, 12, 0, R.string.share_display_option);
        menuSettings.add(0, 11, 0, R.string.share_sort_option);

        return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	super.onPrepareOptionsMenu(menu);
		return true;
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
        case 0:
            showDialog(DIALOGID_EVENTACTION);
        	break;
        case 11:
        	// Removing first makes onCreateDialog rebuild the sort dialog, so its choices and
        	// checked item match the tab now shown; the display dialog is not removed and is
        	// reused once built.
        	removeDialog(DIALOGID_SORTOPTIONS);
            showDialog(DIALOGID_SORTOPTIONS);
        	break;
        case 12:
        	showDialog(DIALOGID_DISPLAYOPTIONS);
        	break;
        default:
            result = super.onOptionsItemSelected(item);
            break;
        }

        return result;
    }


	/*################### Context menu #####################*/

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch(item.getItemId()) {
        case 10:
        	Navigator.openEditEventForClass(this, selectedEvent.eventId);
        	break;
        case 13:
        	long time = System.currentTimeMillis();
        	// Cases 13 and 12 differ only in the 0 or 1 passed to refreshEventsCount; both then
        	// requery both cursors and rebuild both lists so the change, including the attend
        	// filter, shows at once.
        	attendanceDb.refreshEventsCount(selectedEvent.eventId,
        			0, selectedEvent.type);
        	// In debug mode the update time and the refresh time are logged separately, in
        	// milliseconds.
        	if(MyApp.debugEnabled) Log.e("ViewClassNC", "Attendance: go1 " + (System.currentTimeMillis() - time));
        	time = System.currentTimeMillis();
        	requeryCursors();
        	refreshLists();
        	if(MyApp.debugEnabled) Log.e("ViewClassNC", "Attendance: go2 " + (System.currentTimeMillis() - time));
        	break;
        case 12:
        	attendanceDb.refreshEventsCount(selectedEvent.eventId,
        			1, selectedEvent.type);
        	requeryCursors();
        	refreshLists();
        	break;
        case 14:
        	showDialog(DIALOGID_SHAREACTION);
        	break;
        case 11:
        	showDialog(DIALOGID_DELETECONFIRM);
        	break;
        case 15:
    		Intent intent = new Intent();
    		// Opens ListAttach1 with object type 2 and the event's id as extras.
    		intent.setClass(this, ListAttach1.class);
    		intent.putExtra("mExtraObjType", 2);
    		intent.putExtra("mExtraObjId", selectedEvent.eventId);
			startActivity(intent);
        	break;
        case 16:
        	long eventId = selectedEvent.eventId;
        	int eventType = selectedEvent.type;
        	// eventType must be a valid index into typeNames. The date part uses month/day and
        	// short weekday.
        	ShareLauncher.launch(this, 2, -1L, -1L, eventId, eventType,
        			EventTypes.typeNames[eventType] + ". "
        			+ DateFormat.format("M/d EEE", selectedEvent.startTime));
        	break;
        case 17:
        	alarmHelper.syncFromEntry(selectedEvent);
        	break;
        case 18:
        	ReminderAlarms remAlarms = new ReminderAlarms(this);
        	remAlarms.openAlarmPickr(selectedEvent.eventId, 0);
        	break;
        }
    	return true;
    }
	
	/*################### State #####################*/

    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedState) {
     	super.onRestoreInstanceState(savedState);
    }
	
	/*################### Configuration changes ###################*/

	@Override 
	public void onConfigurationChanged(Configuration newConfig){
	   super.onConfigurationChanged(newConfig);
	}
	
	/*################### Dialogs #####################*/

	static final int DIALOGID_SORTOPTIONS = 9;
	static final int DIALOGID_DISPLAYOPTIONS = 8;

	static final int DIALOGID_EVENTACTION = 0;
	static final int DIALOGID_SHAREACTION = 4;
	static final int DIALOGID_DELETECONFIRM = 3;
    
    @Override
    protected Dialog onCreateDialog(int id) {
        // Managed dialogs: this runs only the first time an id is shown after creation or
        // removeDialog, so each dialog keeps the state it was built with; an unknown id yields
        // null.
        switch(id) {
        case DIALOGID_EVENTACTION:
        	return createAddEventDialog();
        case DIALOGID_SORTOPTIONS:
        	return createSortDialog();
        case DIALOGID_DISPLAYOPTIONS:
        	return createDisplayDialog();
        case DIALOGID_SHAREACTION:
        	return createShareDialog(); 
        case DIALOGID_DELETECONFIRM:
        	return createDeleteDialog(); 
        }
        return null;
    }
	
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    }
    
    // Add event
    public Dialog createAddEventDialog() {
    	long courseId = termId;
    	// The new event's start time is the current time passed through roundToHour.
    	long startTime = DateTimeUtils.roundToHour(System.currentTimeMillis());
    	return attendanceDb.createEventTypeDialog(0, courseId, -1L, startTime);
    }
	
    // Sort options
    public AlertDialog createSortDialog() {
    	// Page 0 is the type tab, so it gets the type sort orders and typeSortPos; any other page
    	// gets the course ones.
    	String[] choices = (viewPager.getCurrentItem() == 0) ? 
 			   typeSortOrders : courseSortOrders;
    	
    	int checked = (viewPager.getCurrentItem() == 0) ?
   			   typeSortPos : courseSortPos;
    	
    	return new AlertDialog.Builder(ViewClassNC.this)
    			.setTitle(R.string.share_sort_option)
    			.setSingleChoiceItems(choices, checked, new SortOptionDialogListener(ViewClassNC.this))
    			.setPositiveButton(R.string.share_close, null)
    			.create();
    }
    
    // View options
    public AlertDialog createDisplayDialog() {
    	// The checkboxes start from showItemFlags as they are when the dialog is first built;
    	// ticks are handled by ViewOptionChoiceListener.
    	return new AlertDialog.Builder(ViewClassNC.this)
    			.setTitle(R.string.common_show_items)
    			.setMultiChoiceItems(itemLabels, showItemFlags, new ViewOptionChoiceListener(this))
    			.setPositiveButton(R.string.share_close, null)
    			.create();
    }
    
    // Share options
    public AlertDialog createShareDialog() {	
    	return new AlertDialog.Builder(ViewClassNC.this)
    			.setTitle(R.string.common_share_option)
    			.setItems(R.array.share_options_single, new ItemActionDialogListener(ViewClassNC.this))
    			.setNegativeButton(R.string.share_close, null)
    			.create();
    }
    
    // Delete confirmation
    public AlertDialog createDeleteDialog() {
    	return new AlertDialog.Builder(ViewClassNC.this)
    			.setTitle(R.string.share_delete)
    			.setMessage(R.string.common_event_will_delete)
    			.setPositiveButton(R.string.share_ok, new DeleteConfirmListener(this))
    			.setNegativeButton(R.string.share_cancel, null)
    			.create();
    }

    
	/*################### Initialization #####################*/
    
    public void loadPreferences() {
    	// Selected tab and sort order
    	tabPos = prefs.getInt("listclassnc_tab_pos", 1);
    	// Each missing key defaults to true, so on a first run completed events and every type are
    	// shown.
    	for(int i = 0; i < attendanceKeyCount; i++) {
    		showItemFlags[i] = prefs.getBoolean(attendanceKeys[i], true);
    	}
    	// The suffix of each key is the tab index: 0 for type, 1 for course.
    	typeSortPos = prefs.getInt("listclassnc_sort_option0", 0);
    	courseSortPos = prefs.getInt("listclassnc_sort_option1", 0);
    }
    
    public void initViews() {
    	// The theme is set before setContentView so the inflated layout uses it.
    	setTheme(R.style.MyLightTheme);
        setContentView(R.layout.view_classnc);
        
        initHeader();
    	
        viewPager = (ViewPager) findViewById(R.id.vp_01);
        
        // Type tab: expandable list view
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
        // Both tabs inflate the same layout with no parent, giving two separate copies with the
        // same ids, so their children are looked up in each copy rather than through the activity.
        typeListLayout = (LinearLayout) inflater.inflate(R.layout.view_classnc_inc_nc, null, false);
        typeNoDataView = (TextView) typeListLayout.findViewById(R.id.tv_nodata);
        typeList = (ExpandableListView) typeListLayout.findViewById(R.id.elv_01);
        
		// Course tab:
        courseListLayout = (LinearLayout) inflater.inflate(R.layout.view_classnc_inc_nc, null, false);
        courseNoDataView = (TextView) courseListLayout.findViewById(R.id.tv_nodata);
        courseList = (ExpandableListView) courseListLayout.findViewById(R.id.elv_01);
        
        // Tabs
		tabBar = (LinearLayout) findViewById(R.id.ll_03);
		
		// Each tab view gets its title and a TabClickListener carrying its index.
		for(int i = 0; i < tabCount; i++) {
			tabViews[i] = (TextView) tabBar.findViewById(tabViewIds[i]);
			tabViews[i].setText(tabTitleIds[i]);
			tabViews[i].setOnClickListener(new TabClickListener(this, i));
		}
		
		// State drawable for buttons
		StateDrawableFactory stateDrawableFactory = new StateDrawableFactory();
		// The selected-tab background uses color 4 of the ThemeData row picked by
		// MyApp.timeFormat, the same color initHeader gives the header.
		tabSelectedBackground = stateDrawableFactory.createButtonBackground(
				this, ThemeData.THEME_COLORS[MyApp.timeFormat][4]);
		
		TrialInfo trialInfo = new TrialInfo(this);
		trialInfo.checkExpiration();
    }
    
    public void initHeader() {
    	LinearLayout llHeader = (LinearLayout) findViewById(R.id.ll_00); 
    	LinearLayout llActionbar =  (LinearLayout) findViewById(R.id.ll_01);
    	LinearLayout llTitle = (LinearLayout) findViewById(R.id.ll_title);
    	headerSubtitle = (TextView) findViewById(R.id.tv_02);
    	headerTitle = (TextView) findViewById(R.id.tv_01);
    	ImageView ivAccessories = (ImageView) llActionbar.findViewById(R.id.iv_02);
    	ImageView ivAdd = (ImageView) llActionbar.findViewById(R.id.iv_03);
    	ImageView ivMore = (ImageView) llActionbar.findViewById(R.id.iv_04);
    	
    	// Colors 4, 7 and 8 of the MyApp.timeFormat row color the header, title and subtitle; the
    	// bar background comes from BAR_IDS at the same index.
    	llHeader.setBackgroundColor(ThemeData.THEME_COLORS[MyApp.timeFormat][4]);
    	llActionbar.setBackgroundResource(ThemeData.BAR_IDS[MyApp.timeFormat]);
    	headerTitle.setTextColor(ThemeData.THEME_COLORS[MyApp.timeFormat][7]);
    	
    	headerSubtitle.setTextColor(ThemeData.THEME_COLORS[MyApp.timeFormat][8]);
    	headerSubtitle.setText("Non class events");
    	
    	ivAccessories.setVisibility(View.GONE); 
    	 ivAdd.setImageResource(R.drawable.ic_menu4_add);
    	 ivMore.setImageResource(R.drawable.ic_menu4_more_menu);
    	
    	llTitle.setOnClickListener(new ClassListHolder(this));
    	ivAdd.setOnClickListener(new ShowDialogOnClick(this));
    	ivMore.setOnClickListener(new OptionsMenuOnClick(this));
    }
    
    public void loadTermName() {
    	// Needs the database opened in onCreate; the loaded term's title becomes the header title.
    	currentTerm = termDb.loadTerm(termId);
    	headerTitle.setText(currentTerm.title);
    }
    
    public void updateTabs() {
		// Saves the pager's current page as tabPos and commits it at once, so loadPreferences
		// restores it next time.
		tabPos = viewPager.getCurrentItem();
		
		prefsEditor.putInt("listclassnc_tab_pos", tabPos);
	    prefsEditor.commit();
	    
	    // The subtitle ends with the lowercased tab title, e.g. tab 1 appends the lowercased
	    // common_course string.
	    headerSubtitle.setText("Non class events by " + getString(tabTitleIds[tabPos]).toLowerCase());
		
		for(int i = 0; i < tabCount; i++) {
			// Only the selected tab gets the themed background and dark text (0x121212); the other
			// gets bt_gen_nnn and grey text (0xA8A8A8).
			if(i == tabPos) {
				tabViews[i].setBackgroundDrawable(tabSelectedBackground);
				tabViews[i].setTextColor(Color.rgb(0x12, 0x12, 0x12));
			} else {
				tabViews[i].setBackgroundResource(R.drawable.bt_gen_nnn);
				tabViews[i].setTextColor(Color.rgb(0xA8, 0xA8, 0xA8));
			}
		}
    }

	/*################### Load Data #####################*/

    public void requeryCursors() {
    	// Reruns each cursor's existing query without rebuilding its selection or sort; both
    	// cursors must already exist from loadCursors.
    	typeCursor.requery();
    	courseCursor.requery();
    	
    	if(MyApp.debugEnabled) Log.e("ViewClassNC", "count: mCursorType: " + typeCursor.getCount());
    	if(MyApp.debugEnabled) Log.e("ViewClassNC", "count: mCursorCrs: " + courseCursor.getCount());
    }
	    
	// Open type and course cursors
    final void loadCursors() {    	
    	// Both queries use the same filter built from showItemFlags and differ only in sort order.
    	queryTypeCursor();
    	queryCourseCursor();
    }
    
    private void queryTypeCursor() {
    	
    	// The previous cursor is closed before the field is replaced, so calling loadCursors again
    	// does not leave it open.
    	if(typeCursor != null) {
    		typeCursor.close();
    	}
    	
    	// Build type list (skip negative ids)
    	String selectedTypes = "";
    	int i, j;
    	
    	// Example: with every flag true except index 3, the list becomes 1,2,4,5,6,7,8,9; index 0
    	// never adds anything since its type id is -1.
    	for(i = 0, j = showItemFlags.length; i < j; i++) {
    		if(typeIds[i] >= 0 && showItemFlags[i]) {
    			if(selectedTypes.length() != 0) selectedTypes += ",";
    			selectedTypes += typeIds[i];
    		}
    	}
    	
    	// Build query
    	StringBuilder selection = new StringBuilder();
    	selection.append("termid=" + termId);
    	
    	// With no type ticked, 999, a value not in typeIds, fills the IN list instead of leaving
    	// it empty.
    	if(selectedTypes.length() == 0) selectedTypes = "999";
    		selection.append(" AND type IN (" + selectedTypes + ")");

    	// Add attendance filter if completed events are hidden
    	if(!showItemFlags[0]) {
    		// E.g. the selection becomes termid=5 AND type IN (1,2) AND attend=0 when completed
    		// events are hidden.
    		selection.append(" AND attend=0");
    	}
    	
    	if(MyApp.debugEnabled) Log.e("ViewClassNC", selection.toString());

    	// Open cursor
    	String[] projection = EventRecord.DEFAULT_COLUMNS;
    	String selectionArg = selection.toString();
    	final String sortOrder = typeSortOrders[typeSortPos];
    	// The returned rows are read back one by one with EventRecord.load in buildTypeList.
    	typeCursor = dbHelper.queryClassesOrdered(
    			projection, selectionArg, sortOrder);
    }
	    
    // Open course cursor
    private void queryCourseCursor() {
    	
    	if(courseCursor != null) courseCursor.close();
    	
    	// Build type list
    	String typeList = "";
    	// Same type list as queryTypeCursor, so both tabs list the same events, only grouped and
    	// ordered differently.
    	for(int i = 0, j = showItemFlags.length; i < j; i++) {
    		// Skip negative ids
    		if(typeIds[i] >= 0 && showItemFlags[i]) {
    			if(typeList.length() != 0) typeList += ",";
    			typeList += typeIds[i];
    		}
    	}
    	
    	// Build query
    	StringBuilder selection = new StringBuilder();
    	selection.append("termid=" + termId);
    	
    	if(typeList.length() == 0) typeList = "999";
    		selection.append(" AND type IN (" + typeList + ")");

    	// Add attendance filter if completed events are hidden
    	if(!showItemFlags[0]) {
    		selection.append(" AND attend=0");
    	}
    	
    	if(MyApp.debugEnabled) Log.e("ViewClassNC", selection.toString());

    	// Open cursor
    	String[] projection = EventRecord.DEFAULT_COLUMNS;
    	String selectionArg = selection.toString();
    	final String sortOrder = courseSortOrders[courseSortPos];
    	courseCursor = dbHelper.queryClassesOrdered(
    			projection, selectionArg, sortOrder);
    }

	/*################### Refresh UI #####################*/

    public void refreshLists() {
    	// Both lists are rebuilt from their cursors' current rows; callers requery first when data
    	// changed.
    	refreshTypeList();
    	refreshCourseList();
    }
    
	// Rebuild data for type list
    public void refreshTypeList() {
    	if(MyApp.debugEnabled) Log.e("ViewClassNC", "refreshListDataType");
    	
    	// buildTypeList swaps in new typeRows and typeGroups, so the adapter must be handed the
    	// new lists before notifyDataSetChanged.
    	buildTypeList();

    	typeAdapter.setData(typeRows, typeGroups);
        typeAdapter.notifyDataSetChanged();
        
        // An empty result hides the list and shows the no-data text instead.
        if(typeRows.size() == 0) {
        	typeNoDataView.setVisibility(View.VISIBLE);
        	typeList.setVisibility(View.GONE);
        } else {
        	typeNoDataView.setVisibility(View.GONE);
        	typeList.setVisibility(View.VISIBLE);
        }
    }
	
	// Rebuild data for course list
	public void refreshCourseList() {
    	if(MyApp.debugEnabled) Log.e("ViewClassNC", "refreshListDataCrs");
    	
    	buildCourseList();

    	courseAdapter.setData(courseRows, courseGroups);
    	courseAdapter.notifyDataSetChanged();
        
        if(courseRows.size() == 0) {
        	courseNoDataView.setVisibility(View.VISIBLE);
        	courseList.setVisibility(View.GONE);
        } else {
        	courseNoDataView.setVisibility(View.GONE);
        	courseList.setVisibility(View.VISIBLE);
        }
    }

	// Rebuild type list
    public void buildTypeList() {

        // Reset data
        typeRows = new ArrayList<Map<String, Object>>();
    	Map<String, Object> curGroupMap = new HashMap<String, Object>();
  
    	typeGroups = new ArrayList<List<EventRecord>>();
    	List<EventRecord> curChildList = new ArrayList<EventRecord>();
    	EventRecord curChild = new EventRecord();
    	
    	// Group headings
    	String prevHeading = "";
    	String currHeading = "";
    	int nclasses = 0;
        
        // Load data
    	int count = typeCursor.getCount();
        // Rows are read in cursor order and a group closes each time the heading differs from the
        // previous row's, so equal headings must be adjacent, which the leading sort key provides.
        for(int i = 0; i < count; i++) {
        	typeCursor.moveToPosition(i);
        	
        	EventRecord child = new EventRecord();
        	child.load(typeCursor);
        	child.formatDates(this);
        	
        	currHeading = child.typeName;
        	
        	// The first row sets prevHeading so no empty group is closed before any row is added.
        	if(i == 0) {
        		prevHeading = currHeading;
        	}
        	
        	// Start a new group
        	if(!prevHeading.equals(currHeading)) {
        		// Add header to groups
        		curGroupMap = new HashMap<String, Object>();
            	// Closes the finished group: its name and row count go into typeRows and its
            	// children into typeGroups at the same index. Example: headings A, A, B close
            	// group A with classcount 2 when the third row arrives.
            	curGroupMap.put("name", prevHeading);
            	curGroupMap.put("classcount", nclasses);
            	typeRows.add(curGroupMap);
            	
            	// Update data child list
        		typeGroups.add(curChildList);
        		
        		// Reset
        		curChildList = new ArrayList<EventRecord>();
        		nclasses = 0;
        		
        		// Update group heading
            	prevHeading = currHeading;
        	}
        	
        	// Add event to current group
			curChildList.add(child);
			
			// Count events in group
			nclasses++;
        }
        
        // Add last group
        if(currHeading.length() != 0) {
        	// Add header to groups
    		curGroupMap = new HashMap<String, Object>();
        	// The still-open group is added after the loop; in the A, A, B example this adds B
        	// with classcount 1. With an empty cursor currHeading stays empty, nothing is added
        	// and the no-data view shows.
        	curGroupMap.put("name", currHeading);
        	curGroupMap.put("classcount", nclasses);
        	typeRows.add(curGroupMap);
        	
        	// Update child lists
    		typeGroups.add(curChildList);
        }
    }

	// Rebuild course list
    public void buildCourseList() {
    	
        // Reset data
    	courseCursor.requery();
        // courseCursor has just been requeried, unlike typeCursor in buildTypeList, so this
        // rebuild reads fresh rows even when called directly.
        courseRows = new ArrayList<Map<String, Object>>();
    	Map<String, Object> curGroupMap = new HashMap<String, Object>();
  
    	courseGroups = new ArrayList<List<EventRecord>>();
    	List<EventRecord> curChildList = new ArrayList<EventRecord>();
    	EventRecord curChild = new EventRecord();
    	
    	// Group headings
    	String prevHeading = "";
    	String currHeading = "";
    	int nclasses = 0;
        
        // Load data
    	int count = courseCursor.getCount();
        // Same grouping as buildTypeList, keyed on courseName instead of typeName.
        for(int i = 0; i < count; i++) {
        	courseCursor.moveToPosition(i);
        	
        	EventRecord child = new EventRecord();
        	child.load(courseCursor);
        	child.formatDates(this);
        	
        	currHeading = child.courseName;
        	
        	if(i == 0) {
        		prevHeading = currHeading;
        	}
        	
        	// Start a new group
        	if(!prevHeading.equals(currHeading)) {
        		// Add header to groups
        		curGroupMap = new HashMap<String, Object>();
            	curGroupMap.put("name", prevHeading);
            	curGroupMap.put("classcount", nclasses);
            	courseRows.add(curGroupMap);
            	
            	// Update data child list
        		courseGroups.add(curChildList);
        		
        		// Reset
        		curChildList = new ArrayList<EventRecord>();
        		nclasses = 0;
        		
        		// Update group heading
            	prevHeading = currHeading;
        	}
        	
        	// Add event to current group
			curChildList.add(child);
			
			// Count events in group
			nclasses++;
        }
        
        // Add last group
        if(currHeading.length() != 0) {
        	// Add header to groups
    		curGroupMap = new HashMap<String, Object>();
        	// Adds the last course group; skipped when the cursor had no rows.
        	curGroupMap.put("name", currHeading);
        	curGroupMap.put("classcount", nclasses);
        	courseRows.add(curGroupMap);
        	
        	// Update child lists
    		courseGroups.add(curChildList);
        }
    }
}
