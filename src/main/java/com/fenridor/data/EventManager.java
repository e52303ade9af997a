package com.fenridor.data;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenridor.R;
import com.britenex.fenridor.adapter.IconListAdapter;
import com.britenex.fenridor.appwidget.WidgetUpdater;
import com.fenridor.mod.alarm.ReminderAlarms;
import com.britenex.fenridor.mod.calendar.GoogleCalendarSync;
import com.britenex.share.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class manages common event operations on the event,
 * by observing the user settings and invoking the relevant submodules. 
 */
public class EventManager {
	/** Reference for the database adapter. */
	private DbAdapter repository;
	/** Calendar operations class. */
	private GoogleCalendarSync calendarHelper;
	/** Current context (activity). */
	Context context;
	/** Widget update class. */
	WidgetUpdater widgetUpdater;
	/** Event types to sync. */
	private String syncEventTypes;
	/** Sync active? */
	private boolean syncActive;
	/** List of widget types. */
	private String widgetTypes;
	private boolean widget22Active;
	private boolean widget41Active;
	/** List of event types for which to schedule reminders. */
	private String remindEventTypes;
	/** Reminders enabled? */
	private boolean remindEnabled;
	/** Offset (in minutes) for scheduling reminders. */
	private int remindOffsetMinutes;

	/** 
     * Array of attendance icons. 
     */
    public static int[] ICON_IDS = new int[] {
    	R.drawable.iv_absent,
 		R.drawable.iv_check
 	};
	
    /**
     * Constructor
     * \param ctx Current context (activity)
     * \param daoAdapter Reference for the database
     */
    public EventManager(Context ctx, DbAdapter daoAdapter) {
    	this.context = ctx; 
    	this.repository = daoAdapter;
    	this.widgetUpdater = new WidgetUpdater(ctx); 
    	this.calendarHelper = new GoogleCalendarSync(ctx, null);
    	// load auxiliary data
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    	// Preferences are read once, in the constructor. A running instance does not see later
    	// setting changes.
    	syncActive = prefs.getBoolean("sync_active", false);		
    	syncEventTypes = prefs.getString("sync_event_type", "");
    	// load widget related settings
		widget22Active = prefs.getBoolean("key_widget_22_active", false);
		widget41Active = prefs.getBoolean("key_widget_41_active", false);
		// By default, types 0 through 9 all trigger widget updates.
		widgetTypes = prefs.getString("widget_type", "0,1,2,3,4,5,6,7,8,9");
		// multi-reminder related settings
    	remindOffsetMinutes = prefs.getInt("key_rem_multi_time", 0);
    	remindEventTypes = prefs.getString("key_rem_multi_event_type", "");		
    	remindEnabled = prefs.getBoolean("key_rem_multi_enabled", false);
    }
       
	/**
	 * Common action for event creation.
	 * \param type Event type
	 * \param termId Term ID 
	 * \param termName Term name
	 * \param courseId Course id
	 * \param courseName Course name
	 * \param timeFrom Start time
	 * \param timeTo End time
	 * \param attended Attendence state
	 * \param location Location
	 * \param weight Weight
	 * \param scoreType Score type
	 * \param scoreText Score text
	 * \param score Score
	 * \param note Note
	 */
	public long createEvent(int type,
							long termId, String termName, long courseId, String courseName,
							long timeFrom, long timeTo, int attended, String location, 
							float weight, int scoreType, String scoreText, float score, String note) {
		long rowId = repository.insertClass(type, termId, termName, courseId, courseName, timeFrom, timeTo, 
				attended, location, weight, scoreType, scoreText, score, note);
		// A row ID of 0 or less means the insert failed, and then no widget, calendar or reminder
		// work is done.
		if(rowId > 0) {
			// Type lists are comma-separated strings checked with contains(). The test is a
			// substring match on the type's digits, not a match on list entries.
			if(widgetTypes.contains(String.valueOf(type))) {
				widgetUpdater.updateWidgets("Event:create");
			}
			
	    	if(syncActive && syncEventTypes.contains(String.valueOf(type))) {
	    		String calEvtSummary = GoogleCalendarSync.buildEventSummary(type, courseName, note);
	    		String calEvtId = calendarHelper.createEvent(calEvtSummary, note, location, timeFrom, timeTo, type);
	    		// The new calendar event ID is written to the row so that later updates and
	    		// deletes can find it.
	    		repository.setClassText(rowId, calEvtId);
	    	}
	    	
	    	long timeFrom2 = System.currentTimeMillis() + remindOffsetMinutes * 60000L;
	    	// The reminder window runs from now plus the offset to 23:59 of that day plus the
	    	// offset. For example, with a 30-minute offset at 14:00, the window is 14:30 to about
	    	// 00:29.
	    	long timeTo2 = DateTimeUtils.withFields(timeFrom2, -1, -1, -1, 23, 59) + remindOffsetMinutes * 60000L;
			if(remindEnabled && remindEventTypes.contains(String.valueOf(type)) && timeFrom >= timeFrom2 && timeFrom <= timeTo2) {
				// A reminder list reload is scheduled only when the new event starts inside that
				// window.
				new ReminderAlarms(context).scheduleEventListLoad();
			}
		}

		return rowId;
	}
	
	/**
	 * Common action for multiple event creation. 
	 * List of times is provided, otherwise like a single event.
	 * \param location Location
	 * \param note Note
	 * \param termId Term ID
	 * \param termName Term name
	 * \param courseId Course ID
	 * \param courseName Course name
	 * \param attended Attendance state
	 * \param effectiveType Event type
	 * \param multiTimes List of times of the events to create.
	 */
	public int createEventsForTimes(String location, String note, 
			long termId, String termName, long courseId, String courseName, int attended, 
			int effectiveType, ArrayList<HashMap<String, Long>> multiTimes) {
		int cnt = 0;
		int size = multiTimes.size();
		long timeFrom;
		long timeTo;
		long rowId;
    	// The window is computed once, so every event in the batch is tested against the same
    	// bounds.
    	long timeFrom2 = System.currentTimeMillis() + remindOffsetMinutes * 60000L;
    	long timeTo2 = DateTimeUtils.withFields(timeFrom2, -1, -1, -1, 23, 59) + remindOffsetMinutes * 60000L;
    	// number of created events that fall into the multi-reminder window
    	int remindCount = 0;
		
		for(int i = 0; i < size; i++) {
			// Each map must hold both "starttime" and "endtime". A missing key unboxes null and
			// throws NullPointerException.
			timeFrom = multiTimes.get(i).get("starttime");
			timeTo = multiTimes.get(i).get("endtime");
			rowId = repository.insertClass(effectiveType, termId, termName, courseId, courseName, timeFrom, timeTo, 
					attended, location, 0f, 0, "", 0, note);
			if(rowId > 0) {
				cnt++;
		    	if(syncActive && syncEventTypes.contains(String.valueOf(effectiveType))) {
		    		String calEvtSummary = GoogleCalendarSync.buildEventSummary(effectiveType, courseName, note);
		    		String calEvtID = calendarHelper.createEvent(calEvtSummary, note, location, timeFrom, timeTo, effectiveType);
		    			try{
		    				Thread.sleep(100); //give it a break
		    			} catch(InterruptedException e) {}
		    		repository.setClassText(rowId, calEvtID);
		    	}
		    	if(remindEnabled && remindEventTypes.contains(String.valueOf(effectiveType)) && timeFrom >= timeFrom2 && timeFrom <= timeTo2) {
		    		remindCount++;
		    	}
			}
		}
    	// The widget update and reminder scheduling run once for the whole batch rather than once
    	// per event.
    	if(widgetTypes.contains(String.valueOf(effectiveType))) {
    		widgetUpdater.updateWidgets("Event:create");		    					    	
		}
    	if(remindCount > 0) {
			new ReminderAlarms(context).scheduleEventListLoad();
		}
		return cnt;
	}

	/**
	 * Common action for updating attendance.
	 * The widget is refreshed with a delay.
	 * \param eventId Event ID of the event to update.
	 * \param attended New attendance state.
	 * \param effectiveType Event type. 
	 */
	public int refreshEventsCount(long eventId, int attended, int effectiveType) {		
		// Only attendance changes here. Calendar events and reminders are left alone, and the
		// widget is refreshed on a separate thread after a delay.
		int cnt = repository.setClassAttendance(eventId, attended);
		if(MyApp.debugEnabled) Log.e("Event1", "Updating events - count: " + cnt);
		
		if(cnt>0) {
			if(widgetTypes.contains(String.valueOf(effectiveType))) {
				if(MyApp.debugEnabled) Log.e("Event1", "Updating events - refreshing widget, type:" + effectiveType);
				(new WidgetRefreshThread(this)).start();
	    	}
		}
		return cnt;
	}	
	
	/**
	 * Common action for updating event data.
	 * \param eventId event ID of the event to update.
	 * \param type Event type
	 * \param termId Term ID 
	 * \param termName Term name
	 * \param courseId Course ID
	 * \param courseName Course name
	 * \param timeFrom Start time
	 * \param timeTo End time
	 * \param attended Attendence state
	 * \param location Location
	 * \param weight Weight
	 * \param scoreType Score type
	 * \param scoreText Score text
	 * \param score Score
	 * \param note Event's note 
	 * \param calEvtId Calendar event ID 
	 */
	public int updateEvent(long eventId, int type, 
						long termId, String termName, long courseId, String courseName, 
						long timeFrom, long timeTo, int attended, String location, 
							float weight, int scoreType, String scoreText, float score, String note, 
							String calEvtId) {
		int cnt = repository.updateClass(eventId, type, termId, termName, courseId, courseName, timeFrom, timeTo, 
				attended, location, weight, scoreType, scoreText, score, note);
		if(MyApp.debugEnabled) Log.e("Event1", "Updating events - count: " + cnt);
		if(cnt > 0) {
			if(widgetTypes.contains(String.valueOf(type))) {
				if(MyApp.debugEnabled) Log.e("Event1", "Updating events - refreshing widget");
				widgetUpdater.updateWidgets("Event:update");
			}			
	    	if(syncActive && syncEventTypes.contains(String.valueOf(type))) {
	    		String calEvtSummary = GoogleCalendarSync.buildEventSummary(type, courseName, note);
	    		// The stored calendar event is reused only if its ID has the helper's URI prefix
	    		// and the event still exists. Otherwise a new event is created and its ID replaces
	    		// the stored one.
	    		if(calEvtId != null && calEvtId.contains(calendarHelper.calendarUriPrefix)
	    				&& calendarHelper.doesEventExist(calEvtId) ){
	    			calendarHelper.updateEvent(calEvtId, calEvtSummary, note, location, timeFrom, timeTo, type);
	    		if(MyApp.debugEnabled) Log.e("Event1", "Updating events - updating CalEvent" + calEvtId);
	    		} else {	    		
	    			calEvtId = calendarHelper.createEvent(calEvtSummary, note, location, timeFrom, timeTo, type);
	    			repository.setClassText(eventId, calEvtId);	    	
		    		if(MyApp.debugEnabled) Log.e("Event1", "Updating events - creating CalEvent" + calEvtId);
	    		}
        		try{
      				Thread.sleep(100); //give it a break
      			} catch(InterruptedException e) {}
	    	}
	    	
	    	// The window is recomputed for each update, relative to the current time.
	    	long timeFrom2 = System.currentTimeMillis() + remindOffsetMinutes * 60000L;
	    	long timeTo2 = DateTimeUtils.withFields(timeFrom2, -1, -1, -1, 23, 59) + remindOffsetMinutes * 60000L;
			if(MyApp.debugEnabled) Log.e("Event1", "Multi-reminder");
			if(MyApp.debugEnabled) Log.e("Event1", "enabled: " + remindEnabled);
			if(MyApp.debugEnabled) Log.e("Event1", "type: " + remindEventTypes + " ... " + type);
			if(MyApp.debugEnabled) Log.e("Event1", "time: starttime " + DateFormat.format("kk:mm:ss sss", timeFrom));
			if(MyApp.debugEnabled) Log.e("Event1", "time: timeF " + DateFormat.format("kk:mm:ss sss", timeFrom2));
			if(MyApp.debugEnabled) Log.e("Event1", "time: timeT " + DateFormat.format("kk:mm:ss sss", timeTo2));
			if(remindEnabled && remindEventTypes.contains(String.valueOf(type)) && timeFrom >= timeFrom2 && timeFrom <= timeTo2) {
				new ReminderAlarms(context).scheduleEventListLoad();
			}
		}
		return cnt;
	}
	
	/**
	 * Common action for updating the times and scores of an event.
	 * Widgets are not refreshed.
	 * \param eventId event ID of the event to update.
	 * \param type Event type
	 * \param courseName Course name
	 * \param timeFrom Start time
	 * \param timeTo End time
	 * \param attended Attendence state
	 * \param location Location
	 * \param weight Weight
	 * \param scoreType Score type
	 * \param scoreText Score text
	 * \param score Score
	 * \param note Event's note 
	 * \param calEvtId Calendar event ID 
	 */
	public int updateEventLocal(long eventId, int type, String courseName, long timeFrom, long timeTo, 
			int attended, String location, float weight, int scoreType, String scoreText, float score, String note,
			String calEvtId) {
		// Term and course fields are not changed here, and widgets are not refreshed.
		int cnt = repository.updateClassTimes(eventId, type, timeFrom, timeTo, 	attended, location, weight, scoreType, scoreText, score, note);
		if(MyApp.debugEnabled) Log.e("Event1", "Updating events - count: " + cnt);
		if(cnt > 0) {
	    	if(syncActive && syncEventTypes.contains(String.valueOf(type))) {
	    		String calEvtSummary = GoogleCalendarSync.buildEventSummary(type, courseName, note);
	    		if(calEvtId != null && calEvtId.contains(calendarHelper.calendarUriPrefix)
	    				&& calendarHelper.doesEventExist(calEvtId) ){
	    			calendarHelper.updateEvent(calEvtId, calEvtSummary, note, location, timeFrom, timeTo, type);
		    		if(MyApp.debugEnabled) Log.e("Event1", "Updating events - updating CalEvent" + calEvtId);
	    		} else {	    		
	    			calEvtId = calendarHelper.createEvent(calEvtSummary, note, location, timeFrom, timeTo, type);
		    		repository.setClassText(eventId, calEvtId);		    	
	    			if(MyApp.debugEnabled) Log.e("Event1", "Updating events - creating CalEvent" + calEvtId);
	    		}
        		try{
      				Thread.sleep(100); //give it a break
      			} catch(InterruptedException e) {}
	    	}	    	
	    	
				long timeFrom2 = System.currentTimeMillis() + remindOffsetMinutes * 60000L;
    			long timeTo2 = DateTimeUtils.withFields(timeFrom2, -1, -1, -1, 23, 59) + remindOffsetMinutes * 60000L;
	    	if(remindEnabled && remindEventTypes.contains(String.valueOf(type)) && timeFrom >= timeFrom2 && timeFrom <= timeTo2) {
				new ReminderAlarms(context).scheduleEventListLoad();
        		try{ 
        			Thread.sleep(100); //give it a break
        		} catch(InterruptedException e) {}
			}
			
		}
		return cnt;
	}
	
	/**
	 * Removes the attachments, pending alarms and calendar events of the events in the cursor.
	 * Columns: id, type, reminder time, calendar event ID.
	 * \param cursor Events to process
	 */
	public void deleteEventsFromCursor(Cursor cursor) { 
		// The cursor must give the id, type, reminder time (ms) and calendar event ID at positions
		// 0 to 3. Further columns are ignored, and the cursor is left on its last row.
		int cnt = cursor.getCount();
		long eventId; int type; long reminder; String calEvtId; 
		Intent intentEntr;
		PendingIntent sender;
		int delCount;
		for(int i = 0; i < cnt; i++) {
			cursor.moveToPosition(i);
			eventId = cursor.getLong(0);
			type = cursor.getInt(1);
			reminder = cursor.getLong(2);
			calEvtId = cursor.getString(3);
	
			if(MyApp.debugEnabled) Log.e("Event1", "Delete event - processing att,rem,gcal: " + eventId + "(" + type + "," + reminder + "," + calEvtId + ")");
	
			delCount = repository.deleteAttachmentsFor(2, eventId); // regardless
			if(MyApp.debugEnabled) Log.e("Event1", "Delete event - deleted attach: " + delCount);
			
			// Only reminders still in the future have a pending alarm to cancel.
			if(reminder >= System.currentTimeMillis()) {
		    	// scheduled: remove
				intentEntr = new Intent("com.britenex.fenridor.ACTION_ALARM_ENTR");
				intentEntr.putExtra("mExtraId", eventId);
				intentEntr.putExtra("mExtraType", type);
				// The action and the request code (the event ID cast to int) must match the ones
				// used when the alarm was set, or cancel() removes nothing.
				sender = PendingIntent.getBroadcast(this.context, (int)eventId, intentEntr, 0x08000000);
				AlarmManager alarmManager = (AlarmManager)this.context.getSystemService(Context.ALARM_SERVICE);
				alarmManager.cancel(sender);

				if(MyApp.debugEnabled) Log.e("Event1", "Delete event - deleted alarm");
			}

			// calevent
			if(calEvtId != null && calEvtId.contains(calendarHelper.calendarUriPrefix)
	    				&& calendarHelper.doesEventExist(calEvtId) ){
			delCount = calendarHelper.deleteEvent(calEvtId);
			if(MyApp.debugEnabled) Log.e("Event1", "Delete event - deleted calevt: " + delCount);
			try{
				Thread.sleep(100); //give it a break
			} catch(InterruptedException e) {}
			}			
		}

	}

	/**
	 * Common action for deleting all events on a day. 
	 * \param t Day to delete.
	 */
	public int deleteEventsOnDay(long t) {
		// The column order must match what deleteEventsFromCursor reads: zint1 is used as the
		// type, and ztxt1 as the calendar event ID.
		String[] columns = new String[]{"_id", "zint1", "reminder", "ztxt1"};
		// The range covers t's whole day, 00:00 to 23:59.
		long timeFrom = DateTimeUtils.withFields(t, -1, -1, -1, 0, 0);
		long timeTo  = DateTimeUtils.withFields(t, -1, -1, -1, 23, 59);
		Cursor c = repository.queryClassesInRange(columns, timeFrom, timeTo, null);
		// Attachments, alarms and calendar events are removed before the rows, because the query
		// needs the rows to still exist.
		deleteEventsFromCursor(c);
		c.close();
		// delete
		int delCount = repository.deleteClassesInRange(timeFrom, timeTo);
		if(MyApp.debugEnabled) Log.e("Event1", "Delete event - deleted event: " + delCount);
		if(delCount>0) {
			// Unlike single-event deletes, widgets refresh here whatever the deleted events' types
			// were.
			widgetUpdater.updateWidgets("Event:delete");	
		}
		return delCount;
	}
	
	/**
	 * Common action for deleting the events of a course on a day.
	 * \param t Day to delete.
	 * \param courseId ID of the course.
	 */
	public int deleteEventsInRange(long t, long courseId) {
		String[] columns = new String[]{"_id", "zint1", "reminder", "ztxt1"};
		long timeFrom = DateTimeUtils.withFields(t, -1, -1, -1, 0, 0);
		long timeTo  = DateTimeUtils.withFields(t, -1, -1, -1, 23, 59);
		Cursor c = repository.queryClassesInRangeForCourse(columns, timeFrom, timeTo, courseId);
		deleteEventsFromCursor(c);
		c.close();

		// delete
		int delCount = repository.deleteClassesInRangeForCourse(timeFrom, timeTo, courseId);
		if(MyApp.debugEnabled) Log.e("Event1", "Delete event - deleted event: " + delCount);
		
		if(delCount > 0) {
			widgetUpdater.updateWidgets("Event:delete");
		}
		return delCount;
	}

	/**
	 * Common action for deleting all events of a term.
	 * \param termId Term ID
	 */
	public int deleteEventsByTerm(long termId) {
    	String[] columns = new String[]{"_id", "zint1", "reminder", "ztxt1"};
		Cursor c = repository.queryClassesByTerm(columns,termId, null);
		deleteEventsFromCursor(c);
		c.close();
		
		int delCount = repository.deleteClassesByTerm(termId);
		if(MyApp.debugEnabled) Log.e("Event1", "Delete event - deleted event: " + delCount);
		if(delCount > 0) {
			widgetUpdater.updateWidgets("Event:delete");	
    	}
		return delCount;
	}
	
	/**
	 * Common action for deleting all events of a course. 
	 * \param courseId ID of the course
	 */
	public int deleteEventsByCourse(long courseId) {
		String[] columns = new String[]{"_id", "zint1", "reminder", "ztxt1"};
		Cursor c = repository.queryClassesByCourse(columns, courseId, null);
		deleteEventsFromCursor(c);
		c.close();
		
		int delCount = repository.deleteClassesByCourse(courseId);
		if(MyApp.debugEnabled) Log.e("Event1", "Delete event - deleted event: " + delCount);
		if(delCount > 0) {
			widgetUpdater.updateWidgets("Event:delete");
    	}
		return delCount; 
	}
	
	/**
	 * Common action for deleting single event.
	 * \param eventId Event ID of the event to delete. 
	 */
	public int deleteEvent(long eventId) {
		// "type" is added at index 4 for the widget check. deleteEventsFromCursor still takes its
		// type from zint1 at index 1.
		String[] columns = new String[]{"_id", "zint1", "reminder", "ztxt1", "type"};
		Cursor c = repository.queryClassById(columns, eventId);		
		deleteEventsFromCursor(c);
		// The type stays -1 when no row matched. The widget check then depends only on whether
		// "-1" appears in the list.
		int type = -1;
		// deleteEventsFromCursor left the cursor on its last row, so it is moved back to the first
		// row before reading the type.
		if(c.moveToFirst()) {
			type = c.getInt(4);
		}
		c.close();
		int delCount = repository.deleteClass(eventId);
		if(MyApp.debugEnabled) Log.e("Event1", "Delete event - deleted event: " + delCount);
		if(delCount > 0) {
			if(widgetTypes.contains(String.valueOf(type))) {
   				widgetUpdater.updateWidgets("Event:delete");		    					    	
			}
		}
		return delCount;
	}

	/**
	 * Create the event type selection dialog.
	 * \param id Dialog id, used to remove the dialog after a selection
	 * \param startTime Start time
	 * \param endTime End time
	 * \param reminderTime Reminder time
	 */
	public Dialog createEventTypeDialog(final int id, final long startTime, final long endTime, final long reminderTime) {
		LayoutInflater li = LayoutInflater.from(context);
		View view = li.inflate(R.layout.diag_tv_gv, null);
		TextView textView01 = (TextView)view.findViewById(R.id.tv_01);
		GridView gv = ((GridView) view.findViewById(R.id.gv_01));
		textView01.setText("Please select the type of event to create.");
		gv.setAdapter(new IconListAdapter(context));
		// The type icons are laid out two per row.
		gv.setNumColumns(2);
		// The listener opens the event editor and removes this dialog.
		gv.setOnItemClickListener(new NewEventTypeClickListener(EventManager.this, startTime, endTime, reminderTime, id));
		
		// The positive button only closes the dialog. Choosing a type is handled by the grid
		// listener.
		return new AlertDialog.Builder(context)
		.setTitle(R.string.common_new_event)
		.setView(view)
		.setPositiveButton(R.string.share_close, null)
		.create();
	}	

}
