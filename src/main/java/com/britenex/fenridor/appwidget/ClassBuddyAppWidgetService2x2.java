/*
 * Builds the 2x2 agenda widget from stored events and pushes it to every 2x2 widget instance. Each
 * start reads display settings from the default preferences into fields and turns the period,
 * completion and type settings into an SQL selection. It queries events and fills up to ten rows
 * of RemoteViews, then updates the widgets and stops itself. buildViews also schedules the next
 * refresh through the provider's update PendingIntent; when that fires, the provider starts this
 * service again. onStart must fill the settings fields before applyStyle, buildViews and
 * getLaunchPendingIntent read them.
 */
package com.britenex.fenridor.appwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.fenridor.R;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.fenridor.data.TermManager;
import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.FileUtils;

import java.io.File;
import java.util.Calendar;

public class ClassBuddyAppWidgetService2x2 extends Service {
	/**
	 * Four header views; applyStyle shows the date only in the one whose index equals headerColor.
	 */
	private static final int[] headerIds = { R.id.header1, R.id.header2, R.id.header3, R.id.header4 };
	private static final int[] bulletIds = { R.id.iv_bullet0, R.id.iv_bullet1, R.id.iv_bullet2, R.id.iv_bullet3, R.id.iv_bullet4,
											R.id.iv_bullet5, R.id.iv_bullet6, R.id.iv_bullet7, R.id.iv_bullet8, R.id.iv_bullet9 };
	private static final int[] timeIds = { R.id.time0, R.id.time1, R.id.time2, R.id.time3, R.id.time4, R.id.time5, R.id.time6, R.id.time7, R.id.time8,
		R.id.time9 };
	private static final int[] eventIds = { R.id.event0, R.id.event1, R.id.event2, R.id.event3, R.id.event4, R.id.event5, R.id.event6, R.id.event7,
		R.id.event8, R.id.event9 };
	private static final int[] eventDetailIds = { R.id.event01, R.id.event11, R.id.event21, R.id.event31, R.id.event41, R.id.event51, R.id.event61,
		R.id.event71, R.id.event81, R.id.event91 };
	/**
	 * Ten display rows; query rows beyond the tenth are read but never shown.
	 */
	static final int slotCount = eventIds.length;
	/**
	 * Taken from the starting intent's extra and used only in the debug log; if a start has no
	 * extras, the value from the previous start stays.
	 */
	private String triggerType;
	private SharedPreferences prefs;
	
	// Settings
	private int period;
	/**
	 * Comma-separated type codes pasted verbatim into the IN clause, for example "0,2" becomes
	 * "type IN (0,2)".
	 */
	private String typeFilter;
	private boolean excludeCompleted;
	private boolean includeLocation;
	private boolean includeEventType;
	private boolean includeTodayDate;
	private int primaryTextColor;
	private int secondaryTextColor;
	private int headerColor;
	/**
	 * 4 when the date header is shown and 5 when it is hidden.
	 */
	private int columnSpan;

	// Other variables
	private DbAdapter dbHelper;
	/**
	 * In period 1 this is the start of the first listed event; otherwise it is the build time. It
	 * is sent to the launched activity as "mSelectedDate".
	 */
	private long nextEventTime;

	@Override
	public void onCreate() {
		if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService2x2", "onCreate");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService2x2", "onStart-start");

		// A start without extras leaves triggerType unchanged.
		final Bundle extras = intent.getExtras();
		if (extras != null) {
			triggerType = extras.getString("mTriggerType");
		}
		
		dbHelper = new DbAdapter(this);
		dbHelper.open();

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Period 0 means today only; any other value lists events from now on, but only period 1
		// reschedules at the first event in buildViews.
		period = prefs.getInt("widget_period", 1);
		//Set a default filter when user has not configured an event type
		final String defaultFilter = "0,1,2,3,4,5,6,7,8,9";
		typeFilter = prefs.getString("widget_type", defaultFilter);
		excludeCompleted = prefs.getBoolean("widget_exclude_completed", false);
		includeLocation = prefs.getBoolean("widget_include_location", false);
		includeEventType = prefs.getBoolean("widget_include_event_type", true);
		includeTodayDate = prefs.getBoolean("widget_include_today_date", true);
		primaryTextColor = prefs.getInt("widget_textcolor1", 0xff121212);
		secondaryTextColor = prefs.getInt("widget_textcolor2", 0xff121212);
		// headerColor selects which header view shows the date, not a color: 0 shows header1.
		headerColor = prefs.getInt("widget_headercolor", 0);
		if (includeTodayDate) {
			columnSpan = 4;
		} else {
			columnSpan = 5;
		}

		long dateFilterLowerLim = 0;
		long dateFilterUpperLim = 0;
		StringBuilder where = new StringBuilder();
		final long nowInstant = System.currentTimeMillis();
		if (period == 0) {
			// Only show today's events.
			// Create a time filter for query.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			// The window runs from 00:00:01 today to 00:00:01 tomorrow; at 15:00 on a Monday it is
			// Monday 00:00:01 to Tuesday 00:00:01.
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 1);
			dateFilterLowerLim = cal.getTimeInMillis();
			cal.add(Calendar.DAY_OF_MONTH, 1);
			dateFilterUpperLim = cal.getTimeInMillis();
			where.append("starttime>=" + dateFilterLowerLim + " AND starttime<"
					+ dateFilterUpperLim + " ");
		} else {
			// Show upcoming events (this point in time and onwards).
			// Create a time filter for query.
			dateFilterLowerLim = nowInstant;
			where.append("starttime>=" + dateFilterLowerLim + " ");
			//The upper limit is left open.
		}
		// attend=0 keeps only events that are not marked as attended.
		if (excludeCompleted) {
			where.append(" AND attend=0");
		}
		if (typeFilter.length() > 0) {
			where.append(" AND type IN (" + typeFilter + ") ");
		} else {
			//When no event type is specified, match no event type.
			where.append(" AND type IN (999) ");
		}
		final String selection = where.toString();

		// Rows come ordered by start time and then by type. buildViews reads the columns by
		// position 0 to 5, so WidgetUpdater.columnNames must keep that order.
		final Cursor eventCursor = dbHelper.queryClassesWithLimit(WidgetUpdater.columnNames, selection,
				"starttime ASC, type ASC");

		if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService2x2", "count: " + eventCursor.getCount() + "/" + selection + "\n"
				+ DateFormat.format("yy-MM-dd hh:mm:ss sss aa ", dateFilterLowerLim) + "/"
				+ DateFormat.format("yy-MM-dd hh:mm:ss sss aa", dateFilterUpperLim));

		// The cursor and dbHelper stay open until buildViews returns, because the empty case
		// queries terms through dbHelper.
		final RemoteViews views = buildViews(this, eventCursor);
		eventCursor.close();
		dbHelper.close();
		final ComponentName serviceName = new ComponentName(this, ClassBuddyAppWidgetProvider2x2.class);
		// Updating by ComponentName replaces the views of every 2x2 instance at once.
		AppWidgetManager.getInstance(this).updateAppWidget(serviceName, views);
		if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService2x2", "onStart-end");
		// Each start does one full refresh and then stops; onDestroy closes dbHelper again.
		this.stopSelf();
	}

	@Override
	public void onDestroy() {
		dbHelper.close();
		if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService2x2", "onDestroy");
	}

	@Override
	public IBinder onBind(Intent intent) {
		if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService2x2", "onBind");
		return null;
	}

	public RemoteViews buildViews(Context context, Cursor eventCursor) {
		if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService2x2", "buildUpdate");
		// applyStyle runs first and relies on the settings fields that onStart has already loaded.
		final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.agenda_appwidget2x2);
		applyStyle(views);
		long selectedClsId = -1;

		// Set the next update time
		nextEventTime = System.currentTimeMillis();
		long updateAt = 0;
		final Calendar cal = Calendar.getInstance();
		// updateAt starts as 00:00:01 of the next day; at 22:30 on Monday it is Tuesday 00:00:01.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 1);
		cal.getTimeInMillis();
		cal.add(Calendar.DAY_OF_MONTH, 1);
		updateAt = cal.getTimeInMillis();

		String detailedEvent = " ";
		
		// Initialize the slot time/event/event type text to a space.  To delete fields that do not have new data.
		for (int i = 0; i < slotCount; i++) {
			views.setTextViewText(timeIds[i], " ");
			views.setTextViewText(eventIds[i], " ");
			views.setTextViewText(eventDetailIds[i], " ");
		}

		String eventText = " ";
		final int amountToDisplay = eventCursor.getCount();

		if (amountToDisplay > 0) {
			for (int i = 0; i < amountToDisplay; i++) {
				eventCursor.moveToPosition(i);
				final String eventName = eventCursor.getString(0);
				final long eventId = eventCursor.getLong(1);
				final String eventType = eventCursor.getString(2);
				final long eventStart = eventCursor.getLong(3);
				final String eventLoc = eventCursor.getString(4);
				// Column 5 is an integer type index into both EventTypes name arrays.
				final String eventTypeShort = EventTypes.typeShortNames[eventCursor.getInt(5)];
				final String eventTypeAbbrev = EventTypes.typeAbbreviations[eventCursor.getInt(5)];
				String startTime = "";
				// Today mode shows only the time; the other modes put the day and month in front
				// of it.
				if ((this.period == 0))
					startTime = DateTimeUtils.formatTimeStyled(MyApp.backupMode, eventStart, "h:mm");
				else
					startTime = DateTimeUtils.formatDayMonth(MyApp.weekStartDay, eventStart) + " "
							+ DateTimeUtils.formatTimeStyled(MyApp.backupMode, eventStart, "h:mm");
				// Rows past the tenth still run the formatting above but change no view.
				if (i < slotCount) {
					// Set up the object (slot) containers
					if (i == 0) {
						//Setup for the first event
						if (this.period == 1) {
							// Update at the earlier of the next midnight and the first event
							updateAt = Math.min(updateAt, eventStart);
							nextEventTime = eventStart;
						}
						// The first row's event id is sent as "mSelectedTermId"; in the empty case
						// a term id goes in its place.
						selectedClsId = eventId;
					}
					StringBuilder time = new StringBuilder();
					StringBuilder detail = new StringBuilder();
					// Today mode puts column 2 in the second column and starts the detail with the
					// abbreviation only if includeEventType is set. Other modes put the short type
					// name in the second column, and the detail reads "<column 2>, <location>,
					// <name>".
					if (this.period == 0) {
						time.append(eventType);
						if (includeEventType)
							detail.append(eventTypeAbbrev + ": ");
					} else {
						time.append(eventTypeShort);
						detail.append(eventType + ", ");
					}
					if (includeLocation && eventLoc != null && eventLoc.length() > 0) {
						detail.append(eventLoc + ", ");
					}
					if (eventName != null && eventName.length() > 0) {
						detail.append(eventName);
					}
					eventText = time.toString();
					detailedEvent = detail.toString();

					views.setTextViewText(timeIds[i], startTime);
					views.setTextViewText(eventIds[i], eventText);
					views.setTextViewText(eventDetailIds[i], detailedEvent);
				}
			}
			// Cleared so that, when events were found, the debug log's push content is empty.
			detailedEvent = "";
		} else {
			//When no events found, display message accordingly.
			TermManager termManager = new TermManager(this, dbHelper);
			selectedClsId = termManager.findCurrentTermId();
			String resCode;
			if (this.period == 0) resCode = getString(R.string.perfwidget_no_event0);
			else resCode = getString(R.string.perfwidget_no_event1);
			detailedEvent = resCode;
			// Row 1, the second row, carries the single-line no-event message.
			views.setTextViewText(timeIds[1], "");  //slot 1 is used to display single line message
			// The message resource may hold HTML markup, which Html.fromHtml turns into styled
			// text.
			Spanned resText = Html.fromHtml(resCode.toString());
			views.setTextViewText(eventDetailIds[1], resText);
		}

		// When user clicks on widget, will launch ClassBuddy to the appropriate day.
		views.setOnClickPendingIntent(R.id.ll_00, getLaunchPendingIntent(context, selectedClsId));

		// Set the update.
		final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		final PendingIntent pendingUpdate = ClassBuddyAppWidgetProvider2x2.getUpdatePendingIntent(context);
		// Cancel then set leaves one pending refresh. RTC does not wake the device, so a refresh
		// due during sleep runs at the next wake.
		alarmManager.cancel(pendingUpdate);
		alarmManager.set(AlarmManager.RTC, updateAt, pendingUpdate);

		if (MyApp.debugEnabled) {
			String s1 = "Current time: " + DateFormat.format("yyyy-MM-dd kk:mm:ss sss", System.currentTimeMillis()) + "\n";
			String s2 = "Trigger type: " + triggerType + "\n";
			String s3 = "Push content: " + detailedEvent + "\n";
			String s4 = "Scheduled next update at " + DateFormat.format("yyyy-MM-dd kk:mm:ss sss", updateAt) + "\n";
			String allEvents = s1 + s2 + s3 + s4;
			// Only in debug mode, a summary of this build goes to widgetlog.txt in the app data
			// directory.
			FileUtils.writeTextFile(new File(MyApp.appDataDir, "widgetlog.txt"), allEvents, false, false);
		}
		return views;
	}
	
	private PendingIntent getLaunchPendingIntent(Context context, long selectedClsId) {
		if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService2x2", "getLaunchPendingIntent");
		final Intent newIntent = new Intent();
		// An explicit component launches the week list activity as if started from the launcher,
		// with widget extras added.
		newIntent.setComponent(new ComponentName("com.britenex.fenridor", "com.fenridor.ListClassWk"));
		newIntent.setAction(Intent.ACTION_MAIN);
		newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		newIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
		newIntent.putExtra("TriggeredByWidget", 1);
		newIntent.putExtra("mSelectedTermId", selectedClsId);
		newIntent.putExtra("mSelectedDate", nextEventTime);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
		// extras, so a click carries the ids from the latest build.
		return PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public void applyStyle(RemoteViews rv) {
		// The weekday name is cut to two characters, for example "Tue" becomes "Tu".
		final int chars = 2;
		// Set the header date and weekday
		String dateFormat = "";
		final int colCount = headerIds.length;
		if (includeTodayDate == true) {
			for (int i = 0; i < colCount; i++) {
				if (headerColor == i) {
					dateFormat = DateTimeUtils.formatDayOfWeek(this, "EE", System.currentTimeMillis());
					if (dateFormat.length() > chars)
						dateFormat = dateFormat.substring(0, chars);
					String dateMonth = DateTimeUtils.formatDayMonth(MyApp.weekStartDay, System.currentTimeMillis());
					// The header reads "<day-month>  .<weekday>".
					dateFormat = dateMonth + "  ." + dateFormat;
					rv.setTextViewText(headerIds[i], dateFormat);
					rv.setViewVisibility(headerIds[i], View.VISIBLE);
				} else {
					rv.setViewVisibility(headerIds[i], View.GONE);
				}
			}
		} else {
			for (int i = 0; i < colCount; i++) {
				rv.setViewVisibility(headerIds[i], View.GONE);
			}
		}

		// Show / hide the bullet points
		final int widgetViewAttrib = includeTodayDate ? View.GONE : View.VISIBLE;
		for (int i = 0; i < slotCount; i++) {
			rv.setViewVisibility(bulletIds[i], widgetViewAttrib);
			// Text colors
			rv.setTextColor(timeIds[i], primaryTextColor);
			rv.setTextColor(eventIds[i], secondaryTextColor);
			rv.setTextColor(eventDetailIds[i], secondaryTextColor);
		}
	}
}
