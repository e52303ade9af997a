/*
 * Pushes one timetable event into the device calendar through the calendar content provider,
 * picking the provider authority and column names by Android API level. Construction loads the
 * user's visible or synced calendars into parallel id and name arrays, then reads the chosen
 * calendar id from default shared preferences under "sync_cal_id". The two sync methods validate
 * that id, copy the event into the public event fields, and then take one of two paths. They
 * either insert a new calendar event and store its URI through DbAdapter.setClassText, or show a
 * choice dialog when the stored URI still resolves. SyncActionListener later reads those same
 * fields to update or delete, so they are shared state between a sync call and the dialog click
 * that follows it.
 */
package com.britenex.fenridor.mod.calendar;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import com.fenridor.R;
import com.fenridor.data.CourseManager;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventRecord;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;

import java.util.Calendar;
import java.util.TimeZone;

public class GoogleCalendarSync {
	/**
	 * Static, so it is shared by all instances and rewritten by each constructor call;
	 * loadCalendars uses it as the second projection column.
	 */
	public static String displayNameCol;
	/**
	 * Parallel to calendarIds: calendarNames[i] is the display name of calendarIds[i]; both stay
	 * null if the provider query returns a null cursor.
	 */
	public String[] calendarNames;
	public int[] calendarIds;
	/**
	 * A value of -1 means no calendar has been chosen; createEvent, updateEvent and deleteEvent
	 * then do nothing and return their failure value.
	 */
	private int calendarId;

	/**
	 * The event fields hold the event from the most recent sync call and are read later by
	 * SyncActionListener when the user picks an action.
	 */
	public long eventId;
	public int eventType;
	public String eventTitle;
	public String eventNote;
	public String eventLocation;
	public long eventStart;
	public long eventEnd;
	public String eventUri;

	public String calendarUriPrefix;

	Context context;
	DbAdapter callback;

	private CourseManager courseLookup;

	public GoogleCalendarSync(Context c, DbAdapter db) {

		if (Build.VERSION.SDK_INT >= 8)
			calendarUriPrefix = "content://com.android.calendar";
		else
			calendarUriPrefix = "content://calendar";

		if (Build.VERSION.SDK_INT <= 13)
			displayNameCol = "displayName";
		else
			displayNameCol = "calendar_displayName";

		context = c;
		callback = db;
		courseLookup = new CourseManager(context, callback);

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		int id;

		// loadCalendars builds its URI and projection from calendarUriPrefix and displayNameCol,
		// so it must run after the two version checks above.
		this.loadCalendars();

		// Falls back to -1 when nothing is stored, which checkCalendarId reports as -3.
		id = settings.getInt("sync_cal_id", -1);
		this.calendarId = id;

		if (MyApp.debugEnabled) {
			Log.e("GoogleCalendar", "Build.VERSION.RELEASE:"
					+ android.os.Build.VERSION.RELEASE + ", Context URI:"
					+ calendarUriPrefix);
		}

	}

	public void loadCalendars() {
		Uri syncCalendarUri = Uri.parse(calendarUriPrefix + "/calendars");
		Cursor syncCalendarCursor = null;
		String selection;
		int count;

		// Keeps only calendars the user has selected (older column) or set to sync (newer column).
		if (Build.VERSION.SDK_INT <= 13)
			selection = "selected=1";
		else
			selection = "sync_events=1";

		syncCalendarCursor = context.getContentResolver().query(
				syncCalendarUri, new String[] { "_id", displayNameCol },
				selection, null, null);

		if (syncCalendarCursor != null) {
			count = syncCalendarCursor.getCount();

			this.calendarNames = new String[count];
			this.calendarIds = new int[count];

			// Column 0 is _id and column 1 the display name, matching the projection order above.
			for (int i = 0; i < count; i++) {
				syncCalendarCursor.moveToPosition(i);
				this.calendarIds[i] = syncCalendarCursor.getInt(0);
				this.calendarNames[i] = syncCalendarCursor.getString(1);

				if (MyApp.debugEnabled)
					Log.e("GoogleCalendar", "CalendarIds: "
							+ this.calendarIds[i] + "/" + this.calendarNames[i]);
			}

			syncCalendarCursor.close();
		}

	}

	/**
	 * Returns 0 when id is among the loaded ids, -2 when no calendars were loaded, -3 when
	 * calendars exist but id is -1, and -1 when id is not in the list. For example, with ids {3,
	 * 7}, an id of 5 gives -1 and an id of 7 gives 0.
	 */
	public int checkCalendarId(int id) {
		boolean found = false;
		int result = 0;

		// Tested first, so with no calendars even an id of -1 yields -2 rather than -3.
		if ((this.calendarIds == null) || (this.calendarIds.length == 0))
			// no, we don't have any calendar..
			result = -2;
		else {
			// yes we have some calendars.

			if (id == -1)
				// user hasn't select one
				result = -3;
			else {
				for (int i : this.calendarIds)
					if (id == i) {
						found = true;
						break;
					}

				if (!found)
					// we have calendar in phone, and user select one, but not
					// exist anymore.
					result = -1;
			}
		}

		if (MyApp.debugEnabled)
			Log.e("GoogleCalendar", "doesCalendarIdExist: CalendarId: " + id
					+ ": " + result);

		return result;
	}

	/**
	 * Queries the URI with a projection of dtstart only; the result is true when at least one row
	 * comes back, and false for a null or empty uri or a null cursor.
	 */
	public boolean doesEventExist(String uri) {
		Uri eventUri = null;
		Cursor eventCursor;
		boolean result = false;

		if ((uri != null) && (uri.length() > 0)) {
			eventUri = Uri.parse(uri);
			String selection = "dtstart";

			eventCursor = context.getContentResolver().query(eventUri,
					new String[] { selection }, null, null, null);

			if (eventCursor != null) {
				result = eventCursor.moveToFirst();
				eventCursor.close();
			}
		}

		if (MyApp.debugEnabled)
			Log.e("GoogleCalendar", "check calevt: doesEventExist: " + uri
					+ ": " + result);
		return result;

	}

	public void syncFromEntry(EventRecord record) {
		int checkId = checkCalendarId(this.calendarId);
		AlertDialog dialog;

		// Cases -3 and -2 share the same dialog and -1 gets a different one; only a result of 0
		// reaches the sync logic.
		switch (checkId) {
		case -3:
			dialog = buildNoCalendarDialog();
			dialog.show();
			break;
		case -2:
			dialog = buildNoCalendarDialog();
			dialog.show();
			break;
		case -1:
			dialog = buildCalendarErrorDialog();
			dialog.show();
			break;
		default:

			String title = buildEventSummary(record.type, record.courseName,
					record.termName);

			this.eventId = record.eventId;
			this.eventType = record.type;
			this.eventTitle = title;
			this.eventNote = record.termName;
			this.eventLocation = record.location;
			this.eventStart = record.startTime;
			this.eventEnd = record.endTime;
			this.eventUri = record.attachUri;

			boolean canUpdate = false;

			// Only a non-empty stored URI that still resolves leads to the action dialog; if the
			// event was removed from the calendar, a fresh one is created instead.
			if ((this.eventUri != null) && (this.eventUri.length() > 0))
				canUpdate = doesEventExist(this.eventUri);

			// show() returns at once; the update or delete happens later in SyncActionListener,
			// using the fields just assigned.
			if (canUpdate) {
				AlertDialog syncOptionsDlg = buildActionDialog();
				syncOptionsDlg.show();
			} else {
				String result = null;

				// not exists, create it....
				result = createEvent(this.eventTitle, this.eventNote,
						this.eventLocation, this.eventStart, this.eventEnd,
						this.eventType);

				// Storing the new URI on the record lets the next sync find the event and offer
				// update or delete instead of creating a duplicate.
				if ((result != null) && (result.length() > 0)) {
					// update database with new uri

					callback.setClassText(eventId, result);
					Toast.makeText(context,
							R.string.gcalsync_sync_creation_success,
							Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(context,
							R.string.gcalsync_sync_creation_failed,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Follows the same flow as syncFromEntry, but reads the values from the cursor's current row,
	 * so the caller must position the cursor first; the title uses the course code looked up from
	 * courseid.
	 */
	public void syncFromCursor(Cursor c) {
		int checkId = checkCalendarId(this.calendarId);
		AlertDialog dialog;

		switch (checkId) {
		case -3:
			dialog = buildNoCalendarDialog();
			dialog.show();
			break;
		case -2:
			dialog = buildNoCalendarDialog();
			dialog.show();
			break;
		case -1:
			dialog = buildCalendarErrorDialog();
			dialog.show();
			break;
		default:

			long ids = c.getLong(c.getColumnIndex("_id"));
			String notes = c.getString(c.getColumnIndex("note"));
			long startTime = c.getLong(c.getColumnIndex("starttime"));
			long endTime = c.getLong(c.getColumnIndex("endtime"));
			String location = c.getString(c.getColumnIndex("location"));
			int type = c.getInt(c.getColumnIndex("type"));
			// Holds the stored calendar event URI, the same value that setClassText writes after a
			// successful create.
			String eventLocalUri = c.getString(c.getColumnIndex("ztxt1"));
			long courseId = c.getLong(c.getColumnIndex("courseid"));

			String title = buildEventSummary(type,
					courseLookup.getCourseCode(courseId), notes);

			this.eventId = ids;
			this.eventType = type;
			this.eventTitle = title;
			this.eventNote = notes;
			this.eventLocation = location;
			this.eventStart = startTime;
			this.eventEnd = endTime;
			this.eventUri = eventLocalUri;

			boolean canUpdate = false;

			if ((this.eventUri != null) && (this.eventUri.length() > 0))
				canUpdate = doesEventExist(eventUri);

			if (canUpdate) {
				AlertDialog syncOptionsDlg = buildActionDialog();
				syncOptionsDlg.show();
			} else {
				String result = null;

				// not exists, create it....
				result = createEvent(this.eventTitle, this.eventNote,
						this.eventLocation, this.eventStart, this.eventEnd,
						this.eventType);

				if ((result != null) && (result.length() > 0)) {
					// update database with new uri

					callback.setClassText(eventId, result);
					Toast.makeText(context,
							R.string.gcalsync_sync_creation_success,
							Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(context,
							R.string.gcalsync_sync_creation_failed,
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	/**
	 * Returns the inserted row's URI as a string, or null when calendarId is -1 or the insert
	 * returns null.
	 */
	public String createEvent(String title, String note, String location,
			long st, long et, int type) {
		String createdUri = null;

		if (calendarId == -1)
			createdUri = null;
		else {

			// A null note becomes "null.  ." through string concatenation.
			String notes = note + ".  .";

			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(st);
			// The start's seconds are forced to 21; milliseconds are left as they were.
			cal.set(Calendar.SECOND, 21);
			st = cal.getTimeInMillis();

			// For untimed types the event ends 3,592,000 ms after start, i.e. 59 min 52 s, so a
			// 10:00:21 start ends at 10:59:13.
			if (EventTypes.timedFlags[type] == 0)
				// untimed type: fixed length just under one hour
				et = st + (3600000L - 8000L);
			else {
				// For timed types only the hour and minute of et are kept; they are applied to the
				// start's date with seconds set to 13, so an et of 11:30 on any day becomes
				// 11:30:13 on the start's day.
				Calendar endCal = Calendar.getInstance();
				endCal.setTimeInMillis(et);
				int hr = endCal.get(Calendar.HOUR_OF_DAY);
				int min = endCal.get(Calendar.MINUTE);

				cal.set(Calendar.HOUR_OF_DAY, hr);
				cal.set(Calendar.MINUTE, min);
				cal.set(Calendar.SECOND, 13);
				et = cal.getTimeInMillis();
			}
			
			// Stored as eventTimezone so the provider interprets dtstart and dtend in the device's
			// current zone.
			String tz =  TimeZone.getDefault().getID();

			Uri eventsUri = Uri.parse(calendarUriPrefix + "/events");
			ContentValues values = new ContentValues();

			values.put("calendar_id", calendarId);

			values.put("eventTimezone",tz);
			values.put("title", title);
			values.put("allDay", 0);
			values.put("dtstart", st);
			values.put("dtend", et);
			values.put("description", notes);
			values.put("eventLocation", location);

			// Returns the new row's URI, or null if the provider rejects the insert.
			Uri created = context.getContentResolver().insert(eventsUri, values);

			if (MyApp.debugEnabled)
				Log.e("GoogleCalendar",
						"create calevt: time: "
								+ DateFormat.format("yyyy-MM-dd kk:mm:ss sss",
										st)
								+ " ~ "
								+ DateFormat.format("yyyy-MM-dd kk:mm:ss sss",
										et));
			if (MyApp.debugEnabled)
				Log.e("GoogleCalendar", "create calevt: TargetCal:"
						+ calendarId);
			if (MyApp.debugEnabled)
				Log.e("GoogleCalendar", "create calevt: created calevt: "
						+ created);

			if (created != null)
				createdUri = created.toString();

		}
		return createdUri;

	}

	/**
	 * Despite its name, eventId must be the full event URI string; the times get the same
	 * adjustment as in createEvent. Returns the number of rows updated, or -1 when no calendar is
	 * chosen.
	 */
	public int updateEvent(String eventId, String title, String note,
			String location, long st, long et, int type) {
		int updateCount = -1;

		if (calendarId == -1)
			updateCount = -1;
		else {
			String notes = note + ".  .";

			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(st);
			cal.set(Calendar.SECOND, 21);
			st = cal.getTimeInMillis();

			if (EventTypes.timedFlags[type] == 0)
				// untimed type: fixed length just under one hour
				et = st + (3600000L - 8000L);
			else {
				Calendar endCal = Calendar.getInstance();
				endCal.setTimeInMillis(et);
				int hr = endCal.get(Calendar.HOUR_OF_DAY);
				int min = endCal.get(Calendar.MINUTE);

				cal.set(Calendar.HOUR_OF_DAY, hr);
				cal.set(Calendar.MINUTE, min);
				cal.set(Calendar.SECOND, 13);
				et = cal.getTimeInMillis();
			}
			
			String tz =  TimeZone.getDefault().getID();

			Uri eventUri = Uri.parse(eventId);
			ContentValues values = new ContentValues();

			// calendar_id is rewritten too, so an update moves the event into the currently chosen
			// calendar.
			values.put("calendar_id", calendarId);

			values.put("eventTimezone",tz);
			values.put("title", title);
			values.put("allDay", 0);
			values.put("dtstart", st);
			values.put("dtend", et);
			values.put("description", notes);
			values.put("eventLocation", location);

			updateCount = context.getContentResolver().update(eventUri, values,
					null, null);

			if (MyApp.debugEnabled)
				Log.e("GoogleCalendar",
						"Update calevt: time: "
								+ DateFormat.format("yyyy-MM-dd kk:mm:ss sss",
										st)
								+ " ~ "
								+ DateFormat.format("yyyy-MM-dd kk:mm:ss sss",
										et));

			if (MyApp.debugEnabled)
				Log.e("GoogleCalendar", "Update calevt: TargetCal:"
						+ calendarId);

			if (MyApp.debugEnabled)
				Log.e("GoogleCalendar", "Update calevt: updated calevt: "
						+ updateCount);

		}
		return updateCount;
	}

	/**
	 * Returns the provider's count of deleted rows, or -1 when no calendar is chosen.
	 */
	public int deleteEvent(String uriStr) {
		int result = -1;
		if (calendarId == -1)
			result = -1;
		else {
			Uri uri = Uri.parse(uriStr);
			result = context.getContentResolver().delete(uri, null, null);

			if (MyApp.debugEnabled)
				Log.e("GoogleCalendar", "Delete calevt: deleted calevt: "
						+ result);

		}
		return result;
	}

	/**
	 * Changes only the in-memory id; the "sync_cal_id" preference read by the constructor is not
	 * written here.
	 */
	public void setCalendarId(int newId) {
		calendarId = newId;
	}

	public AlertDialog buildNoCalendarDialog() {
		return new AlertDialog.Builder(context)
				.setTitle(R.string.gcalsync_error2_title)
				.setMessage(R.string.gcalsync_error2_msg)
				.setNegativeButton(R.string.share_close, null).create();
	}

	public AlertDialog buildCalendarErrorDialog() {
		return new AlertDialog.Builder(context)
				.setTitle(R.string.gcalsync_error1_title)
				.setMessage(R.string.gcalsync_error1_msg)
				.setNegativeButton(R.string.share_close, null).create();
	}

	/**
	 * The index of the picked item from the array resource reaches SyncActionListener.onClick as
	 * "which".
	 */
	public AlertDialog buildActionDialog() {
		return new AlertDialog.Builder(context)
				.setTitle(R.string.common_sync)
				.setItems(R.array.gcalsync_action_desc,
						new SyncActionListener(this)).create();
	}

	/**
	 * Builds "short name:course code", then appends a lowercased note if it has non-blank text.
	 * For example, short name X, code C and note "  Read Ch 3 " give "X:C, read ch 3". A trimmed
	 * note longer than 20 characters is cut to the first 19 characters of the untrimmed,
	 * lowercased note, followed by "...".
	 */
	public static String buildEventSummary(int type, String courseCode,
			String note) {
		StringBuilder result = new StringBuilder();

		result.append(EventTypes.typeShortNames[type]);
		result.append(":");
		result.append(courseCode);

		if ((note != null) && (note.trim().length() > 0)) {
			result.append(", ");
			if (note.trim().length() > 20)
				result.append(note.toLowerCase().substring(0, 19)).append("...");
			else
				result.append(note.trim().toLowerCase());
		}
		return result.toString();
	}

}
