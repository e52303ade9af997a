/*
 * Shows one term's courses and events in a single list built from copied EventRecord objects
 * rather than a live cursor. onCreate reads the term id from the intent, builds the managers over
 * one DbAdapter, opens it, shows the term title and attaches an adapter over an empty list.
 * onResume then fills the list through queryEvents and shows or hides the empty-state text.
 * Context actions, options items and dialogs act on selectedEvent or selectedPosition, and data
 * changes end with refreshList. The database stays open from onCreate until onDestroy.
 */
package com.fenridor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.britenex.share.utils.DateTimeUtils;
import com.britenex.fenridor.adapter.ClassListAdapter;
import com.britenex.fenridor.demo.ShareLauncher;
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
import com.britenex.share.mod.theme.ThemeColors.ThemeData;

import java.util.ArrayList;
import java.util.List;

public class ListClassA extends Activity {
	
	/* *******************************
	 *    Global variables
	 * *******************************/
	
	private String extraText;

	// Data query & adapter
	private static final String sortOrders[] = {"type ASC", "starttime ASC", "starttime DESC"};
	/**
	 * Rows shown by the adapter: all course rows (status 1) come first, then event rows (status
	 * 2). refreshList replaces the whole list, so selectedPosition indexes the list as of the last
	 * refresh.
	 */
	List<EventRecord> events;
	private ClassListAdapter eventAdapter;
	private Term term;
	/**
	 * Stays 0 when the intent carries no extras; the term lookup and both queries filter on it.
	 */
	long termId;
	
	// Views
	private ListView eventList;
	private TextView termTitleView;
	private TextView emptyView;

	// Option menu and context menu
	int sortOption;
	/**
	 * Package-private, so the listener classes built with this activity can read and set the
	 * current selection that the context actions use.
	 */
	int selectedPosition;
	EventRecord selectedEvent;
		
    // Database handler
	DbAdapter dbHelper;
	private CourseManager courseStore;
    private TermManager termDao;
    ShareExporter termStore;
    EventManager reminderManager;
    GoogleCalendarSync attachmentManager;
    
    // Shared preferences
    private SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
	
	
	
	
	/* *******************************
	 *    Activity Lifecycle Events
	 * *******************************/
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // To get extras passed from activity that called it
        Bundle extras = getIntent().getExtras();
        // With no extras, termId keeps its default of 0 and every later lookup uses that value.
        if(extras != null) {
        	termId = extras.getLong("mSelectedTermId");
        }
        

        // Create database helper object
        dbHelper = new DbAdapter(this);
        attachmentManager = new GoogleCalendarSync(this, dbHelper);
        termStore = new ShareExporter(this);
        courseStore = new CourseManager(this, dbHelper);
        termDao = new TermManager(this, dbHelper);
        reminderManager = new EventManager(this, dbHelper);
        
        // Shared preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(this); 
        prefsEditor = prefs.edit();
        
        // Must run first: it inflates the layout and assigns eventList, which the next two lines
        // dereference.
        setupContent();
        eventList.setOnItemClickListener(new ListClassAItemClickListener(this));
		eventList.setOnCreateContextMenuListener(new ListClassAContextMenuListener(this));

        // Opened before loadTerm and any query; onDestroy closes it.
        dbHelper.open();
        loadSortOption();
        loadTerm();
        // The adapter starts on an empty list; onResume, which the lifecycle runs after onCreate,
        // loads the rows.
        setupAdapter();

    }
	
    @Override
    protected void onResume() {
        super.onResume();
        
        // The sort option is read again on each return, since the sort dialog may have changed the
        // stored value while the activity was away.
        loadSortOption();
		refreshList();
		// Must follow refreshList, because it checks the size of the list just loaded.
		updateEmptyView();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        
    }

    @Override
    protected void onDestroy() {
        // Close the database
        dbHelper.close();
        super.onDestroy();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        // Item ids 0 and 8 are matched in onOptionsItemSelected; both items share the same order
        // slot.
        menu.add(Menu.NONE, 0, Menu.FIRST, R.string.common_new_event)
        	.setIcon(R.drawable.ic_menud_add);
        menu.add(Menu.NONE, 8, Menu.FIRST, R.string.share_sort_option)
			.setIcon(R.drawable.ic_menud_sort);
              
        return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        
        
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
 
        switch(item.getItemId()) {
        
        case 0:
        	// Dialog 5 is the new-event dialog built by createEventDialog.
        	showDialog(5);
        	result = true;
        	break;
        	
        case 8:
        	// Discards the cached sort dialog so onCreateDialog builds a new one whose checked
        	// item matches the current sortOption; showDialog alone would reuse the first instance
        	// and its old checked item.
        	removeDialog(9);
        	showDialog(9);
        	result = true;
        	break;
        	

        default:
     
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
	
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        Intent intent = new Intent();
        
        switch (item.getItemId()) {
        
        case 17:
        	// Takes the row at selectedPosition in the current list rather than selectedEvent, so
        	// the position must still match the list after the last refresh.
        	attachmentManager.syncFromEntry(events.get(selectedPosition));
			refreshList();
        	break;
        	
        case 12:
        	// The same call passes 1 here and 0 in the next case; the list is rebuilt afterwards
        	// so the changed row shows.
        	reminderManager.refreshEventsCount(selectedEvent.eventId, 1, selectedEvent.type);
			refreshList();
        	break;
        	
        case 13:
        	reminderManager.refreshEventsCount(selectedEvent.eventId, 0, selectedEvent.type);
			refreshList();
        	break;
        	
        case 10:
        	// 0 = term, 1 = course, 2 = event
        	if (selectedEvent.status == 0) {
        		// Chooses the editor by status; a course row from queryEvents carries the term id
        		// in calendarId and the course id in courseId.
        		Navigator.openEditTerm(this, selectedEvent.calendarId);
        	}
        	else if (selectedEvent.status == 1) {
        		Navigator.openEditCourse(this, selectedEvent.calendarId, selectedEvent.courseId);
        	}
        	else if (selectedEvent.status == 2) {
        		Navigator.openEditEventForClass(this, selectedEvent.eventId);
        	}

        	break;
        	
        case 18:
        	ReminderAlarms alarmSetter = new ReminderAlarms(this);
        	alarmSetter.openAlarmPickr(selectedEvent.eventId, 0);
        	break;
        	
        case 15:
        	intent.setClass(this, ListAttach1.class);
        	// The row's status is passed as the attachment object type, with its id as the object
        	// id.
        	intent.putExtra("mExtraObjType", selectedEvent.status);
	        intent.putExtra("mExtraObjId", selectedEvent.eventId);
	        this.startActivity(intent);
        	break;
        	
        case 16:
        	if (selectedEvent.status == 1) {
        		// Course rows pass the term id and course id in the first two id slots with -1 in
        		// the event slots; event rows below fill only the event slots and build their own
        		// label.
        		ShareLauncher.launch(this, selectedEvent.status, 
        				termId, selectedEvent.eventId, -1, -1, extraText);
        	}
        	else if (selectedEvent.status == 2) {
        		// The label is the type name from EventTypes.typeNames at the row's type, a period
        		// and space, then the start time as unpadded month/day and short weekday; type
        		// must be a valid index into that array.
        		ShareLauncher.launch(this, selectedEvent.status, -1, -1, 
        				selectedEvent.eventId, selectedEvent.type, 
        				EventTypes.typeNames[selectedEvent.type] + ". " 
				        	+ DateFormat.format("M/d EEE", selectedEvent.startTime));
        	}

            break;
        	
        case 11:
            // Dialog 0 is the delete confirmation and dialog 4 the share chooser.
            showDialog(0);
            break;

        case 14:
            showDialog(4);
            break;
    
        }
        
		// Returns true for every id, matched or not, so the selection is always reported as
		// handled here.
		return true;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	
        super.onSaveInstanceState(outState);  
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    	
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        

    }
    
    
        

    /* *******************************
     *    Dialogs & Dialog Listeners
     * *******************************/
    
    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog = null;
    	
    	// Ids map as 0 delete, 5 new event, 4 share and 9 sort; any other id returns null.
    	switch(id) {
    	
    	case 0:
    		dialog = createDeleteDialog();
    		break;
    		
    	case 5:
    		dialog = createEventDialog();
    		break;

    		
    	case 4:
    		dialog = createShareDialog();
    		break;
    		
    	case 9:
    		dialog = createSortDialog();
    		break;

    	}
    	
    	return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    }
    
    public Dialog createEventDialog() {
    	long currentTime = System.currentTimeMillis();
    	// New events start at the current time rounded by DateTimeUtils.roundToHour.
    	long initialStartTime = DateTimeUtils.roundToHour(currentTime);
		return reminderManager.createEventTypeDialog(5, 
				termId, -1, initialStartTime);
    }
    
    /**
     * The checked row is sortOption, and picking an entry is handled by ListClassASortListener;
     * the array's order has to match sortOrders.
     */
    public AlertDialog createSortDialog() {
    	return new AlertDialog.Builder(this)
    	.setTitle(R.string.share_sort_option)
    	.setSingleChoiceItems(R.array.listclassra_sort_option,
    			sortOption,
    			new ListClassASortListener(this))
    	.setPositiveButton(R.string.share_close, null)
    	.create();
    }
    
    /**
     * OK hands the deletion to ListClassADeleteListener; Cancel only dismisses.
     */
    public AlertDialog createDeleteDialog() {
    	return new AlertDialog.Builder(this)
    	.setTitle(R.string.share_delete)
    	.setMessage(R.string.common_event_will_delete)
    	.setPositiveButton(R.string.share_ok, new ListClassADeleteListener(this))
    	.setNegativeButton(R.string.share_cancel, null)
    	.create();
    }
    
    public AlertDialog createShareDialog() {
    	return new AlertDialog.Builder(this)
    	.setTitle(R.string.common_share_option)
    	.setItems(R.array.share_options_single, new ListClassAChoiceListener(this))
    	.setNegativeButton(R.string.share_close, null)
    	.create();
    }
    
    
    
    
    /* *******************************
     * Create List Adapter
     * *******************************/

    /**
     * Reads the saved sort option
     */
    public void loadSortOption() {
    	
    	// Default 0 selects "type ASC". The value indexes sortOrders, so it must lie in 0..2 for
    	// queryEvents to work. The key is the same one ListClassR reads, so both screens share one
    	// sort setting.
    	sortOption = prefs.getInt("listclassra_sort_option0", 0);
    }
    
    /**
     * Setup list view and header
     */
	public void setupContent() {
		
		// The theme is set before setContentView so the inflated views use it.
		setTheme(R.style.MyLightTheme);
		setContentView(R.layout.list_classra);

        // Needs the layout inflated above, and assigns termTitleView, which loadTerm writes later.
        bindHeader();
        
        // List view
        eventList = (ListView) findViewById(R.id.lv_01);
        
        // Empty View
		emptyView = (TextView) findViewById(R.id.tv_nodata);
		emptyView.setText(R.string.common_no_event);  
	}
	
	/**
	 * Set up the themed header bar and its buttons
	 */
	public void bindHeader() {
        LinearLayout layout = (LinearLayout)findViewById(R.id.ll_00);
    	LinearLayout wrapper = (LinearLayout)findViewById(R.id.ll_01);
    	LinearLayout titleWrapper = (LinearLayout)findViewById(R.id.ll_title);
    	TextView subView = (TextView)findViewById(R.id.tv_02);
		termTitleView = (TextView) findViewById(R.id.tv_01);
		
		ImageView spinner = (ImageView) wrapper.findViewById(R.id.iv_02);
		ImageView addView = (ImageView) wrapper.findViewById(R.id.iv_03);
		ImageView moreView = (ImageView) wrapper.findViewById(R.id.iv_04);

        // Header colours and the bar background come from ThemeData tables, with MyApp.timeFormat
        // as the row index.
        layout.setBackgroundColor(ThemeData.THEME_COLORS[MyApp.timeFormat][4]);
        wrapper.setBackgroundResource(ThemeData.BAR_IDS[MyApp.timeFormat]);
        
		termTitleView.setTextColor(ThemeData.THEME_COLORS[MyApp.timeFormat][7]);


    	subView.setTextColor(ThemeData.THEME_COLORS[MyApp.timeFormat][8]);
    	subView.setText("Events with attachment");
        
		spinner.setVisibility(View.GONE);
        addView.setImageResource(R.drawable.ic_menu4_add);
        moreView.setImageResource(R.drawable.ic_menu4_more_menu);
        
        // Add listener
        titleWrapper.setOnClickListener(new ListClassAShowDialogListener(this));
        addView.setOnClickListener(new ListClassAAddClickListener(this));
        moreView.setOnClickListener(new ListClassAOpenMenuListener(this));
	}
	
    /**
     * Loads the selected term and shows its title.
     */
	public void loadTerm() {
		// Needs the database opened in onCreate; the loaded term's title is shown in the header.
		term = termDao.loadTerm(termId);
		termTitleView.setText(term.title);
	}
	
    /**
     * Setup custom adapter to list view based on an empty list
     */
	public void setupAdapter() {
		
		events = new ArrayList<EventRecord>();
		eventAdapter = new ClassListAdapter(this, events);

        eventList.setAdapter(eventAdapter);
	}
	
	public void refreshList() {
		
		// Builds a fresh list and hands it to the adapter, then notifyDataSetChanged redraws. The
		// events field is replaced, not changed in place.
		events = queryEvents();
		eventAdapter.refreshList(events);
		eventAdapter.notifyDataSetChanged();
	}
	
	public void updateEmptyView() {
		
    	if (events.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
    	}
    	else {
			emptyView.setVisibility(View.GONE);
    	}
	}
	
	/**
	 * Two queries feed one list. Courses of the term become status-1 rows with placeholder time
	 * text. Events from queryClassesWithAttachments follow in the chosen sort order as status-2
	 * rows. Courses always come first whatever sortOption is: with 2 courses and 3 events,
	 * positions 0-1 are courses and 2-4 are events.
	 */
	public List<EventRecord> queryEvents() {
		List<EventRecord> listData = new ArrayList<EventRecord>();

		// Query courses
		final String[] projection0 = {"_id", "title", "note", "location", "termid"};
		Cursor c = dbHelper.queryCoursesWithAttendance(projection0, termId);
		
		int numRows = c.getCount();
		EventRecord event;
		long courseId;
		String courseName;
		String termName;
		String location;
		
		for (int i=0; i<numRows; i++) {
			// Columns are read by index in projection order: 0 _id, 1 title, 2 note, 3 location.
			c.moveToPosition(i);
			
    		courseId = c.getLong(0);
    		courseName = c.getString(1);
    		// The note column fills the termName field.
    		termName = c.getString(2);
    		location = c.getString(3);
    		
    		event = new EventRecord();
    		event.eventId = courseId;
    		// On a course row, eventId and courseId both hold the course id and calendarId holds
    		// the term id.
    		event.calendarId = termId;
    		event.courseId = courseId; 
    		event.courseName = courseName;
    		event.location = location;
    		event.termName = termName;
    		event.status = 1;
        	event.timeRangeText = "...";
        	event.typeName = "Course";
        	event.attachCount = 1;
 
    		// Add to listData
    		listData.add(event);
		}

		// Closed as soon as it has been read, since only copied values are kept.
		c.close();
		
		// Query events
		String[] projection = EventRecord.DEFAULT_COLUMNS;      
        
		// sortOption selects the ORDER BY text from sortOrders.
		Cursor cc = dbHelper.queryClassesWithAttachments(projection, termId, sortOrders[sortOption]);
		
		numRows = cc.getCount();
		
		for (int i=0; i<numRows; i++) {
			cc.moveToPosition(i);
			
			event = new EventRecord();
			
			// load reads the cursor's current row in the DEFAULT_COLUMNS layout; formatDates then
			// fills the display text.
			event.load(cc);
			event.formatDates(this);
        	
        	event.status = 2;
			
			listData.add(event);
		}
		
        cc.close();

		return listData;
	}

	
	
	

}
