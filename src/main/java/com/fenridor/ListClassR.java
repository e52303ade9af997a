/*
 * Lists a term's events whose reminder time is still ahead, bound directly to a database cursor
 * instead of a copied list. onCreate opens the database, shows the term title and runs
 * queryReminders, which builds the cursor and a new adapter over it. onResume rebuilds both so the
 * time cutoff and sort order are current. Context actions change data through the managers and
 * then requery the same cursor. The activity owns the open DbAdapter and closes it in onDestroy.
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
import com.britenex.fenridor.adapter.ListClassAdapter;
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

import java.util.List;

public class ListClassR extends Activity {
	
	/* *******************************
	 *    Global variables
	 * *******************************/

	// Data query & adapter
	private static final String sortOrders[] = {"type ASC", "starttime ASC", "starttime DESC"};
	/**
	 * Owned by this activity and held by the list adapter. The current cursor is closed in onDestroy
	 * and must stay open until then; a cursor replaced in onResume is closed there.
	 */
	Cursor reminderCursor;

	List<EventRecord> reminders;
	private Term term;
	/**
	 * Stays 0 when the intent carries no extras; the term lookup and the reminder query filter on
	 * it.
	 */
	long termId;
	
	// Views
	private ListView reminderList;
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
        // With no extras, termId keeps its default of 0.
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
        
        // Must run first: it inflates the layout and assigns reminderList, which the next two
        // lines dereference.
        setupContent();
        reminderList.setOnItemClickListener(new ListClassRItemClickListener(this));
        reminderList.setOnCreateContextMenuListener(new ListClassRContextMenuListener(this));

        // Opened before loadTerm and the query; onDestroy closes it after the cursor.
        dbHelper.open();
        loadSortOption();
        loadTerm();
        // Must come before updateEmptyView, which reads reminderCursor's count.
        queryReminders();
        updateEmptyView();
    }
	
    @Override
    protected void onResume() {
        super.onResume();
        
        // The sort option is read again on each return, since the sort dialog may have changed the
        // stored value.
        loadSortOption();
		// Build the query again so the reminder cutoff follows the current time and the sort order
		// follows the sortOption read just above. The replaced cursor is closed after the swap.
		Cursor oldCursor = reminderCursor;
		queryReminders();
		// oldCursor is null only if no cursor had been built yet. Closing it after queryReminders
		// has set the new adapter means the list never draws from a closed cursor.
		if (oldCursor != null) {
			oldCursor.close();
		}
		updateEmptyView();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before any cursor was built. The cursor is closed before
        // the database it reads from.
        if (reminderCursor != null) {
        	reminderCursor.close();
        }
        // Close the database
        dbHelper.close();
        super.onDestroy();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        // Item ids 0 and 8 are matched in onOptionsItemSelected.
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
        	showDialog(5);
        	result = true;
        	break;
        	
        case 8:
        	// Discards the cached sort dialog so a new one is built with the current sortOption
        	// checked.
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
        	// Passes selectedEvent directly; the cursor is requeried afterwards so the row shows
        	// the change.
        	attachmentManager.syncFromEntry(selectedEvent);
			refreshCursor();
        	break;
        	
        case 12:
        	// The same call passes 1 here and 0 in the next case, each followed by a requery.
        	reminderManager.refreshEventsCount(selectedEvent.eventId, 1, selectedEvent.type);
			refreshCursor();
        	break;
        	
        case 13:
        	reminderManager.refreshEventsCount(selectedEvent.eventId, 0, selectedEvent.type);
			refreshCursor();
        	break;
        	
        case 10:
        	// 2 = event
        	if (selectedEvent.status == 2) {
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
    		// Always uses the event form, with -1 in the term and course slots. The label is the
    		// type name at the row's type, a period and space, then the start time as unpadded
    		// month/day and short weekday.
    		ShareLauncher.launch(this, selectedEvent.status, -1, -1, 
    				selectedEvent.eventId, selectedEvent.type, 
    				EventTypes.typeNames[selectedEvent.type] + ". " 
			        	+ DateFormat.format("M/d EEE", selectedEvent.startTime));
            break;
        	
        case 11:
            // Dialog 0 is the delete confirmation and dialog 4 the share chooser.
            showDialog(0);
            break;

        case 14:
            showDialog(4);
            break;
    
        }
        
		// Returns true for every id, so the selection is always reported as handled.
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
     * The checked row is sortOption, and choices go to ListClassRSortListener.
     */
    public AlertDialog createSortDialog() {
    	return new AlertDialog.Builder(this)
    	.setTitle(R.string.share_sort_option)
    	.setSingleChoiceItems(R.array.listclassra_sort_option,
    			sortOption,
    			new ListClassRSortListener(this))
    	.setPositiveButton(R.string.share_close, null)
    	.create();
    }
    
    /**
     * OK hands the deletion to ListClassRDeleteListener; Cancel only dismisses.
     */
    public AlertDialog createDeleteDialog() {
    	return new AlertDialog.Builder(this)
    	.setTitle(R.string.share_delete)
    	.setMessage(R.string.common_event_will_delete)
    	.setPositiveButton(R.string.share_ok, new ListClassRDeleteListener(this))
    	.setNegativeButton(R.string.share_cancel, null)
    	.create();
    }
    
    public AlertDialog createShareDialog() {
    	return new AlertDialog.Builder(this)
    	.setTitle(R.string.common_share_option)
    	.setItems(R.array.share_options_single, new ListClassRChoiceListener(this))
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
    	
    	// Same key as ListClassA, so a sort picked on either screen applies to both. The value
    	// indexes sortOrders and must lie in 0..2.
    	sortOption = prefs.getInt("listclassra_sort_option0", 0);
    }
    
    /**
     * Setup list view and header
     */
	public void setupContent() {
		
		// The theme is set before setContentView so the inflated views use it.
		setTheme(R.style.MyLightTheme);
		setContentView(R.layout.list_classra);

        // Needs the layout inflated above, and assigns termTitleView for loadTerm.
        bindHeader();
        
        // List view
        reminderList = (ListView) findViewById(R.id.lv_01);
        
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
    	subView.setText("Events with reminder");
        
		spinner.setVisibility(View.GONE);
        addView.setImageResource(R.drawable.ic_menu4_add);
        moreView.setImageResource(R.drawable.ic_menu4_more_menu);
        
        // Add listener
        titleWrapper.setOnClickListener(new ListClassRShowDialogListener(this));
        addView.setOnClickListener(new ListClassRAddClickListener(this));
        moreView.setOnClickListener(new ListClassROpenMenuListener(this));
	}
	
    /**
     * Loads the selected term and shows its title.
     */
	public void loadTerm() {
		// Needs the database opened in onCreate; the loaded term's title is shown in the header.
		term = termDao.loadTerm(termId);
		termTitleView.setText(term.title);
	}

	
	public void updateEmptyView() {
		
    	// reminderCursor must already exist, so this runs only after queryReminders.
    	if (reminderCursor.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
    	}
    	else {
			emptyView.setVisibility(View.GONE);
    	}
	}
	

	/**
	 * Queries the term's events with a future reminder.
	 * Cursor is closed at onDestroy()
	 */
	public void queryReminders() {
		// The cutoff is fixed when this runs. With now at 1000, a reminder at 1500 is kept and one
		// at 900 is dropped. termId and the time are joined into the SQL text as numbers.
		String selection = "termid=" + termId + 
		" AND reminder>" + System.currentTimeMillis();
		           
        String[] projection = EventRecord.DEFAULT_COLUMNS;      
		
		// The new cursor overwrites the field without closing the previous one; onResume keeps a
		// reference to the old cursor and closes it after this returns.
		reminderCursor = dbHelper.queryClassesSorted(projection, selection, sortOrders[sortOption]);
		
		// A new adapter is built on each query and replaces the list's adapter, with the
		// list_class_detail1 row layout and a trailing argument of 2.
		ListClassAdapter adapter =
	            new ListClassAdapter(this, R.layout.list_class_detail1,
	               reminderCursor, 2);
		
        reminderList.setAdapter(adapter);
	}
	
	public void refreshCursor() {
		// requery reruns the same SQL, including the reminder cutoff fixed when queryReminders
		// built it. Rows whose reminder has passed since then stay listed until onResume rebuilds
		// the query.
		reminderCursor.requery();
	}

}
