/*
 * Publishes course events into a device calendar and removes them again. Each resume reads three
 * settings from default shared preferences: the target calendar id, sync on/off and a
 * comma-separated list of event type ids. These drive the toggle, the status texts and the
 * calendar button. The buttons and header icon open numbered managed dialogs built in
 * onCreateDialog, and onPause discards them so they are rebuilt from current state. startRemove
 * and startApply show a progress dialog and start a worker thread, while removeSyncedEvents and
 * applyEventsToCalendar do the provider and database work and leave their totals in removedCount
 * and createdCount.
 */
package com.fenridor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenridor.data.CourseManager;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.britenex.fenridor.mod.calendar.GoogleCalendarSync;
import com.britenex.share.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.HashSet;

public class PrefCalSync extends Activity {
	
	// Data
	private CourseManager syncManager; 
	/**
	 * Opened at the end of onCreate and closed in onDestroy; every query in this class assumes it
	 * is open.
	 */
	private DbAdapter eventDatabase;
	boolean syncActive;
	/**
	 * Id of the chosen target calendar, -1 when none has been stored; matched by value against
	 * syncHelper.calendarIds.
	 */
	int syncCalendarId;
	/**
	 * eventTypes is the stored comma-separated list of type ids, pasted unchanged into SQL IN
	 * clauses, e.g. "0,2"; eventTypeNames is its readable form from EventTypes.expandTypeIds.
	 */
	String eventTypes, eventTypeNames;
	/**
	 * One checked state per entry of EventTypes.typeNames, rebuilt each time the event type dialog
	 * is created and handed to it as the initial selection.
	 */
	boolean[] eventTypeChecked;
	
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	// GUI
	private Button calendarButton, adminButton;
	Button eventTypeButton;
	private ToggleButton syncToggle;
	private TextView statusMessage, syncStatusText;
	
	String calendarName;
	
	// calendar interaction
	GoogleCalendarSync syncHelper;
	/**
	 * Totals left by the last apply and remove runs; each run resets its own counter to 0 before
	 * counting.
	 */
	int createdCount=0, removedCount=0;
	ProgressDialog  progressDialog;
	
	final Handler handler = new SyncResultHandler(this);
	
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
       
        Bundle bExtras = getIntent().getExtras();
        
        prefs=PreferenceManager.getDefaultSharedPreferences(this);
	    prefsEditor=prefs.edit();
	    
	    syncHelper=new GoogleCalendarSync(this, null); 
	    
	    eventDatabase = new DbAdapter(this);
	    syncManager=new CourseManager(this, eventDatabase);

	    // Must run before the listener setup below, because it assigns the button and toggle
	    // fields the listeners attach to.
	    initViews();
	    
	    //setup views and listeners
    	syncToggle.setOnCheckedChangeListener(new SyncActiveCheckListener(this));
    	calendarButton.setOnClickListener(new CalendarPickListener(this));  
    	eventTypeButton.setOnClickListener(new SyncStartClickListener(this));
    	adminButton.setOnClickListener(new SyncStartFallbackListener(this));
    	
    	eventDatabase.open();
    	
    }
    
    @Override
    protected void onResume() {
    	
    	// Preferences are reloaded first because every GUI update below reads syncActive,
    	// syncCalendarId and eventTypes.
    	loadPrefs();
    	
    	// update GUI to current prefs 
    	eventTypeNames=EventTypes.expandTypeIds(eventTypes);
    	syncToggle.setChecked(syncActive);
    	// Run after setChecked so the enabled state reflects the freshly loaded values rather than
    	// those from the previous resume.
    	updateSyncToggle();
    	
    	updateStatusViews();
    	updateCalendarButton();
    	eventTypeButton.setText(eventTypeNames);
    	
    	super.onResume();
    }
    
    @Override
    protected void onPause() {
    	// Managed dialogs are cached after their first creation; removing ids 0 and 2 to 6 forces
    	// onCreateDialog to build them again, so the next showing uses current calendar names and
    	// the current event type selection.
    	removeDialog(0);
    	removeDialog(2);
    	removeDialog(3);
    	removeDialog(4);
    	removeDialog(5);
    	removeDialog(6);
    	super.onPause();
    }
    
    @Override
    protected void onDestroy() {
    	eventDatabase.close();
    	super.onDestroy();
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
    
    @Override
    public void onRestoreInstanceState(Bundle restoreInstanceState) {
        super.onRestoreInstanceState(restoreInstanceState);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    // menu 
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
        return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	super.onPrepareOptionsMenu(menu);
    	// onPrepareOptionsMenu would be called whenever the menu is opened. 
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }
 
    //*** preferences
    public void loadPrefs() {
    	// Defaults are no calendar (-1), sync off and no event types (empty string), which
    	// together leave the toggle disabled in updateSyncToggle.
    	syncCalendarId = prefs.getInt("sync_cal_id", -1);
		syncActive     = prefs.getBoolean("sync_active", false);
		eventTypes     = prefs.getString("sync_event_type", "");
	}
    
    
    //*** dialog management
    
	@Override
    protected Dialog onCreateDialog(int id) {
    	
    	Dialog dialog = null;
    	
    	// Ids map to builders: 0 calendar list, 2 event types, 3 error, 4 admin menu, 5 remove
    	// confirmation, 6 refresh confirmation; id 1 and any other id fall to default and return
    	// null.
    	switch (id) {
    	case 0 :
    		dialog = buildCalendarDialog();
    		break;
    	case 2:
    		dialog = buildEventTypeDialog();
    		break;
    	case 3:
    		dialog = buildErrorDialog();
    		break;
    	case 4:
    		dialog = buildAdminMenuDialog();
    		break;
    	case 5:
    		dialog = buildRemoveDialog();
    		break;
    	case 6:
    		dialog = buildRefreshDialog();
    		break;
    	default :
    		break;
    	} 
    	return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    }
    
    public AlertDialog buildCalendarDialog() {
    	// Item positions follow syncHelper.calendarNames, the same index pairing with
    	// syncHelper.calendarIds that updateCalendarButton relies on.
    	return new AlertDialog.Builder(this)
    			.setTitle(R.string.gcalsync_target_calendar)
    			.setItems(syncHelper.calendarNames, new CalendarChoiceListener(this))
    			.create();
    }
    
    public AlertDialog buildErrorDialog() {
    	return new AlertDialog.Builder(this)
    			.setTitle(R.string.gcalsync_error2_title)
    			.setMessage(R.string.gcalsync_error2_msg)
    			.setPositiveButton(R.string.share_close, null) 
    			.create();
    }
    
	public AlertDialog buildAdminMenuDialog() {
		// Item texts come from a string array resource, and RepairOptionListener receives the
		// chosen position.
		return new AlertDialog.Builder(this)
				.setTitle(R.string.gcalsync_admin_menu)
				.setItems(R.array.gcalsync_admin_menu_desc, new RepairOptionListener(this)) 
				.create();

	}
	
	public AlertDialog buildRemoveDialog() {
		// Both confirmation dialogs inflate the shared diag_message layout and differ only in
		// message, title and positive-button listener.
		LayoutInflater factory = LayoutInflater.from(PrefCalSync.this);
		View messageView=factory.inflate(R.layout.diag_message, null);
		TextView tvMessage=(TextView) messageView.findViewById(R.id.tv_message);
		
		tvMessage.setText(R.string.gcalsync_remove_sync_msg);
		
		return new AlertDialog.Builder(this)
				.setTitle(R.string.gcalsync_remove_sync)
				.setView(messageView)
				.setPositiveButton(R.string.common_continue, new SyncConfirmListener(this) ) 
				.setNegativeButton(R.string.share_close, null)
				.create();
	}
	
	public AlertDialog buildRefreshDialog() {
		LayoutInflater factory = LayoutInflater.from(PrefCalSync.this);
		View messageView=factory.inflate(R.layout.diag_message, null);
		TextView tvMessage=(TextView) messageView.findViewById(R.id.tv_message);
		
		tvMessage.setText(R.string.gcalsync_refresh_sync_msg);
		
		
		return new AlertDialog.Builder(this)
				.setTitle(R.string.gcalsync_refresh_sync)
				.setView(messageView)
				.setPositiveButton(R.string.common_continue, new SyncResetListener(this) ) 
				.setNegativeButton(R.string.share_close, null)
				.create();

	}
	
	public AlertDialog buildEventTypeDialog() {
		int count = EventTypes.typeNames.length;
		
		eventTypeChecked=new boolean[count];
		// A type counts as selected when its index appears as text inside eventTypes; for "0,2"
		// and three type names this yields true, false, true.
		for(int i=0; i<count; i++) {
			eventTypeChecked[i] 
					= eventTypes.contains(String.valueOf(i)); 
			if (MyApp.debugEnabled)Log.e("PrefCalSync", String.valueOf(eventTypeChecked[i])+"/");
		}
		
		// Save goes to its own listener, while Close only dismisses the dialog without writing
		// anything.
		return new AlertDialog.Builder(this)
            .setTitle(R.string.common_event_type)
            .setMultiChoiceItems(EventTypes.typeNames, eventTypeChecked, new SyncEventTypeChoiceListener(this) )
            .setPositiveButton(R.string.common_save, new SyncEventTypeSaveListener(this) ) 
            .setNegativeButton(R.string.share_close, null)
            .create();
	}
	
	
	//*** assistance functions
   public void initViews() {
    	
		// Must come before every findViewById below, since it creates the view hierarchy they
		// search.
		setContentView(R.layout.pref_gcalsync);
    	
        // include
    	initIncludeHeader();
    	
    	// content: bt+tv, (cb)
    	calendarButton=(Button) findViewById(R.id.bt_calendar);
    	eventTypeButton=(Button) findViewById(R.id.bt_eventtype);
    	
    	syncToggle=(ToggleButton) findViewById(R.id.tb_01);
    	
    	statusMessage=(TextView) findViewById(R.id.tv_status2);
    	syncStatusText=(TextView) findViewById(R.id.tv_status3);
    	
    	adminButton=(Button) findViewById(R.id.bt_adminmenu);
   }
    
   public void initIncludeHeader() {
    	
    	ImageView ivHeader;
    	TextView tvTitle;
    	
    	ivHeader=(ImageView) findViewById(R.id.inc001_iv_02);
    	tvTitle=(TextView) findViewById(R.id.inc001_tv_01);
    	
    	tvTitle.setText(R.string.common_send_googlecalendar);
    	ivHeader.setImageResource(R.drawable.ic_menud_letter_help);
    	ivHeader.setOnClickListener(new SyncDialogLaunchListener(this));
    }

   /*
    * Actual sync operations 
    */
   
   // remove all synced events from the target calendar in the background
   public void startRemove() {
	   // The progress dialog is indeterminate and can be cancelled by the user.
	   progressDialog = ProgressDialog.show(PrefCalSync.this, null, getString(R.string.gcalsync_removing_all), true, true);
       
	   // run the removal on a background thread
       SyncCreateThread summaryThread = new SyncCreateThread(this);
       summaryThread.start();
   }
   
   public void removeSyncedEvents() {
	   // Reset first, so an exception later in the run leaves 0 rather than the previous total.
	   removedCount=0;
	   // A set, because the same event URI can come from both the provider query and the classes
	   // table and must be deleted only once.
	   HashSet<String> uris=new HashSet<String>();
	   
	   int count;
	   int updated;
	   
	   // get converted gcal uri records from gcal table
	   ContentResolver cr = getContentResolver();
	   // Event rows of the calendar provider under syncHelper.calendarUriPrefix; the selection
	   // matches events by fixed patterns in description, dtstart and dtend.
	   Uri targetUri = Uri.parse(syncHelper.calendarUriPrefix+"/events");
	   Cursor cResult = cr.query(targetUri, 
					   new String[] { "_id", "description", "dtstart", "dtend" },
					   "description LIKE '%.  .' AND dtstart LIKE '%21000' AND dtend LIKE '%13000'", 
					   null, null);
	   
	   // fill gcal uri into list
	   count = cResult.getCount();
	   for(int i=0; i<count; i++) {
		   cResult.moveToPosition(i);
		   long _id=cResult.getLong(0);
		   String description=cResult.getString(1);
		   String dtstart=cResult.getString(2);
		   String dtend=cResult.getString(3);
		   
		   // Each row id is appended to the events URI to form the per-event URI that delete
		   // takes.
		   Uri uri = ContentUris.withAppendedId(targetUri, _id);
		   uris.add(uri.toString());
		   if(MyApp.debugEnabled) Log.e("PrefCalSync", "Loading from GCal: "+uri.toString());
		   if(MyApp.debugEnabled) Log.e("PrefCalSync", "Loading from GCal: "+dtstart+"~"+dtend+", "+description);
	   }
	   cResult.close();
	   
	   // get converted gcal uri records from classes table
	   String []   cbFields = { "ztxt1" };
	   // String range match: '0' sorts right after '/', so values at or above prefix/events/ and
	   // below prefix/events0 are exactly those starting with prefix/events/, i.e. stored links to
	   // events of this calendar.
	   String  	   selection = "ztxt1 >= '"+syncHelper.calendarUriPrefix + "/events/' AND "
	   				+ "ztxt1 < '"+syncHelper.calendarUriPrefix + "/events0"+"' ";
	   Cursor result = eventDatabase.queryClassesOrdered(cbFields, selection, null);
	   int cbCount = result.getCount();
	   for(int i=0; i<cbCount; i++) {
		   result.moveToPosition(i);
		   
		   String uri=result.getString(0);
		   
		   uris.add(uri);
		   if(MyApp.debugEnabled) Log.e("PrefCalSync", "Loading from CB: "+uri);
	   }
	   result.close();
	   
	   int uriCount=uris.size();
	   
	   // remove gcal uri
	   updated=0;
	   // Deletes run one at a time with a 100 ms pause between them; updated sums the rows each
	   // delete reports, so a URI whose event is already gone adds 0.
	   for(String uri : uris) {
		   int result2=cr.delete(Uri.parse(uri), null, null);
		   
		   updated+=result2;
		   if(MyApp.debugEnabled) Log.e("PrefCalSync", result2 + " Removing: "+uri);
		   try { Thread.sleep(100); } catch (Exception e) {}
	   }
	   
	   // reset the stored calendar links
	   int result2=eventDatabase.clearClassCalendarText();
	    
	    if(MyApp.debugEnabled) Log.e("PrefCalSync", "Step 1: Load from GCal: " +count);
	    if(MyApp.debugEnabled) Log.e("PrefCalSync", "Step 2: Load from CB: "+cbCount);
	    if(MyApp.debugEnabled) Log.e("PrefCalSync", "Step ~: Load merged: "+uriCount);
	    if(MyApp.debugEnabled) Log.e("PrefCalSync", "Step 3: Removed: "+updated);
	    if(MyApp.debugEnabled) Log.e("PrefCalSync", "Step 4: Updated: "+result2);
	   
	   // Counts deleted provider rows, not URIs tried; e.g. 5 merged URIs of which 2 are already
	   // gone gives 3.
	   removedCount=updated;
   }
   
   
   public void startApply() {
	   progressDialog = ProgressDialog.show(PrefCalSync.this, null, getString(R.string.gcalsync_applying), true, true);
       
	   // run the import on a background thread
      SyncRemoveThread summaryThread = new SyncRemoveThread(this);
      summaryThread.start();
   }
   
   public void applyEventsToCalendar() {
	   createdCount=0;
	   
	   // move the end of type 0 events that span several days onto their start day
	   String cbFields[] = { "_id", 
			   "starttime",
			   "endtime",
			   "type" };
	   // This first pass reads every class row, without filtering by event type.
	   Cursor c= eventDatabase.queryClassesOrdered(cbFields, null, null);
	   int count = c.getCount();
	   for(int i=0; i<count; i++) {
		   c.moveToPosition(i);
		   long id=c.getLong(0);
		   long t1=c.getLong(1);
		   long t2=c.getLong(2);
		   int  eventType=c.getInt(3);
		   
		   // Only type 0 rows are touched: both times have their last two fields set to 0 by
		   // withFields and are compared, and if they differ the end is rebuilt from t1 with the
		   // hour and minute of t2, read in the default time zone, so a start on day 1 at 09:00
		   // with an end on day 3 at 10:30 ends on day 1 at 10:30.
		   if(eventType==0 && DateTimeUtils.withFields(t1, -1, -1, -1, 0, 0) != DateTimeUtils.withFields(t2, -1, -1, -1, 0, 0)) {
			   Calendar c2=Calendar.getInstance();
			   
			   c2.setTimeInMillis(t2);
			   long newEnd=DateTimeUtils.withFields(t1, -1, -1, -1, c2.get(Calendar.HOUR_OF_DAY), c2.get(Calendar.MINUTE) );
			   
			   // Writes the start unchanged together with the rebuilt end.
			   int result = eventDatabase.setClassTimes(id, t1, newEnd);
			   
			   if(MyApp.debugEnabled) Log.e("PrefCalSync", "Update: "+result+"/"+DateFormat.format("yy-MM-dd kk:mm:ss sss", t1)+"~"+DateFormat.format("yy-MM-dd kk:mm:ss sss", t2)+" >> "+DateFormat.format("yy-MM-dd kk:mm:ss sss", newEnd));
		   }
	   }
	   c.close();
	   

	   // now start import into gcal
	   if(eventTypes!=null && eventTypes.length() > 0) {
		   
		   // events with pointers
		   String []   cbFields2 = { "_id", 
				   			"note",
				   			"coursename",
				   			"starttime",
				   			"endtime",
				   			"location",
				   			"ztxt1",
				   			"type" };
		   // eventTypes goes into the IN list as is, e.g. "0,2" gives type IN (0,2); the ztxt1
		   // range is the same prefix match as in removeSyncedEvents and selects rows already
		   // linked to this calendar.
		   String  	   	selection2 = "type IN ("+eventTypes+") AND "
		   					+ "ztxt1 >= '"+syncHelper.calendarUriPrefix + "/events/' AND "
		   					+ "ztxt1 < '"+syncHelper.calendarUriPrefix + "/events0"+"' ";
		   
	    
	   	   Cursor c2 = eventDatabase.queryClassesOrdered(cbFields2, selection2, null);
	   	   count = c2.getCount();
	   	   int updated2 = 0;
	    
	   	   for(int i=0; i<count; i++) {
	    	
	   		   c2.moveToPosition(i);
	   		   long id=c2.getLong(0);
	   		   String note=c2.getString(1);
	   		   String course=c2.getString(2);
	   		   long start=c2.getLong(3);
	   		   long end=c2.getLong(4);
	   		   String loc=c2.getString(5);
	   		   String gUri=c2.getString(6);
	   		   int eventType=c2.getInt(7);
	    
	   		   if(MyApp.debugEnabled) Log.e("PrefCalSync", "Type: "+eventType+" Uri: "+gUri);
	   		   
	   		   // recreate events missing from the calendar
	   		   if(gUri!=null && gUri.length()>0 && !syncHelper.doesEventExist(gUri)) {
		    	
	   			   String summary=GoogleCalendarSync.buildEventSummary(eventType, course, note);
	   			   gUri=syncHelper.createEvent(summary, note, loc, start, end, eventType);
	    		
	   			   // The new URI is stored only if it contains "events"; any other createEvent
	   			   // result leaves the old link in the row.
	   			   if(gUri.contains("events")) updated2 += eventDatabase.setClassText(id, gUri);

	   			   // pause between insertions
	   			   try { Thread.sleep(100); } catch (InterruptedException e) {}
	    		
	   			   if(MyApp.debugEnabled) Log.e("PrefCalSync", "created calUri: "+gUri);
	    		}
	    	}
	   	   c2.close();
	    
	   	   int updated3=0;
	   	   // events without pointers
	   	   selection2 = "type IN ("+eventTypes+") AND ("
	   	   				+ "ztxt1 < '"+syncHelper.calendarUriPrefix + "/events/' OR "
	   	   				+ "ztxt1 >= '"+syncHelper.calendarUriPrefix + "/events0' OR "
	   	   				+ "ztxt1 IS NULL) ";
	   	   c2 = eventDatabase.queryClassesOrdered(cbFields2, selection2, null);
	   	   int count2=c2.getCount();
	    
	   	   for(int i=0; i<count2; i++) {
	    	
	   		   c2.moveToPosition(i);
	   		   long id=c2.getLong(0);
	   		   String note=c2.getString(1);
	   		   String course=c2.getString(2);
	   		   long start=c2.getLong(3);
	   		   long end=c2.getLong(4);
	   		   String loc=c2.getString(5);
	   		   String gUri=c2.getString(6);
	   		   int eventType=c2.getInt(7);

	   		   if(MyApp.debugEnabled) Log.e("PrefCalSync", "Type: "+eventType+" Uri: "+gUri);
	    	
	   		   // insert new events
	   		   String summary=GoogleCalendarSync.buildEventSummary(eventType, course, note);
	   		   gUri=syncHelper.createEvent(summary, note, loc, start, end, eventType);
	    		
	   		   if(gUri.contains("events")) updated3 += eventDatabase.setClassText(id, gUri);

	   		   // pause between insertions
	   		   try { Thread.sleep(100); } catch (InterruptedException e) {}
	    		
	   		   if(MyApp.debugEnabled) Log.e("PrefCalSync", "created calUri: "+gUri);
	    	
	   	   }
	   	   c2.close();
	   	   
	   	   if(MyApp.debugEnabled) Log.e("PrefCalSync", "Step1: Loaded: " + count + ", Created: "+updated2);
	   	   if(MyApp.debugEnabled) Log.e("PrefCalSync", "Step2: Loaded: " + count2 + ", Created: "+updated3);
	   	   // createdCount is the sum of link updates from both passes, e.g. 2 recreated plus 5 new
	   	   // gives 7.
	   	   updated2+=updated3;
	   	   
	   	   this.createdCount=updated2;
	    
	   }
   }
    
    // show the name of the selected calendar, or a warning if it is not available
    public void updateCalendarButton(){
    	boolean valid=false;
    	// A null or empty id list and an id with no match both end in the red warning; otherwise
    	// the first matching index supplies the name.
    	if(syncHelper.calendarIds != null && syncHelper.calendarIds.length > 0) {
    		int count=syncHelper.calendarIds.length;
    		// look up the selected calendar
    		for(int i=0; i<count; i++) {
    			if(syncHelper.calendarIds[i]==syncCalendarId) {
    				calendarName = syncHelper.calendarNames[i];
    				valid=true;
    				break;
    			} 
    		}
    	}
    	
    	if(valid==false) {
    		calendarButton.setTextColor(Color.RED);
    		calendarButton.setText(R.string.gcalsync_no_calendar);
    	} else {
    		calendarButton.setTextColor(Color.BLACK);
    		calendarButton.setText(calendarName);
    	}
    }
    
    public void updateStatusViews() {
		// update message if event type is missing
		if(eventTypes==null || eventTypes.length()==0) {
			// Shown in light red only when no event type is stored; otherwise removed from the
			// layout with GONE.
			statusMessage.setVisibility(View.VISIBLE);
			statusMessage.setTextColor(0xFFFF7F7F);
			statusMessage.setText("No event type selected. Only the events in selected types will be published.");
		} else statusMessage.setVisibility(View.GONE);
		
		// sync status text
		if(syncActive) syncStatusText.setText(R.string.gcalsync_status_on);
		else syncStatusText.setText(R.string.gcalsync_status_off);
    }
    
    public void updateSyncToggle() {
    	// enable Sync Toggle Button while sync is active, or when a valid calendar and event types are selected
		int valid = syncHelper.checkCalendarId(syncCalendarId);
		
		eventTypeNames=EventTypes.expandTypeIds(eventTypes);
		
		if(MyApp.debugEnabled) Log.e("PrefCalSync", "Enable tb: tcalstat: "+valid+"" +", eventtype: "+eventTypeNames.length()+", syncactive: "+syncActive);
		
		// An active sync always keeps the toggle enabled so it can be switched off; turning it on
		// requires checkCalendarId to return 0 and a non-empty type name list.
		boolean enabled = syncActive;
		if(!enabled) enabled = (valid==0 && eventTypeNames.length()!=0);
		syncToggle.setEnabled(enabled);
    }
    
}
