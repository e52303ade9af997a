/*
 * Refreshes the 4x1 home-screen agenda widget. Each start reads the widget preferences, queries
 * upcoming events from the database, fills up to ten time/text rows and a date header into a
 * RemoteViews, pushes it to the 4x1 provider and stops itself. buildUpdate also sets the click
 * intent and schedules the next refresh with AlarmManager, at the next midnight or, in next-events
 * mode, at the first event's start if that is sooner. onStart copies preference values into fields
 * that buildUpdate and applyHeaderStyle read, so those must run after onStart has loaded them, and
 * the database must still be open during buildUpdate.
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
import android.text.format.DateFormat;
import android.text.format.Time;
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

public class ClassBuddyAppWidgetService4x1 extends Service {
    /**
     * Four alternative header views; headerColor selects the one that shows today's date.
     */
    private static final int[] headerIds = {
            R.id.header1, R.id.header2, R.id.header3, R.id.header4
    };
    
    /**
     * The row arrays are parallel: index i in bulletIds, timeViewIds and eventViewIds belongs to
     * the same widget row.
     */
    private static final int[] bulletIds = {
        R.id.iv_bullet0, R.id.iv_bullet1, R.id.iv_bullet2, R.id.iv_bullet3,
        R.id.iv_bullet4, R.id.iv_bullet5, R.id.iv_bullet6, R.id.iv_bullet7, R.id.iv_bullet8, R.id.iv_bullet9
    };

    private static final int[] timeViewIds = { 
        R.id.time0, R.id.time1, R.id.time2, R.id.time3,
        R.id.time4, R.id.time5, R.id.time6, R.id.time7, R.id.time8, R.id.time9
    };

    private static final int[] eventViewIds = { 
        R.id.event0, R.id.event1, R.id.event2, R.id.event3,
        R.id.event4, R.id.event5, R.id.event6, R.id.event7, R.id.event8, R.id.event9
    };
    
    /**
     * Ten rows, so at most ten events are drawn even when the query returns more.
     */
    static final int eventViewCount = eventViewIds.length;

    private DbAdapter database;
    /**
     * Date passed to the launched activity: the current time by default, or the first event's
     * start in next-events mode.
     */
    private long selectedDate;

    private SharedPreferences prefs;
    /**
     * 0 limits the widget to today's events; any other value shows events from now on.
     */
    private int period;
    /**
     * Comma-separated event type numbers, spliced as-is into the SQL IN clause.
     */
    private String widgetType;
    private boolean excludeCompleted;
    private boolean includeLocation;
    private boolean includeEventType;
    private boolean includeTodayDate;
    private int textColor1;
    private int textColor2;
    private int headerColor;
    /**
     * Read from the start intent only for the debug log written by buildUpdate.
     */
    private String triggerType;

    @Override
    public void onCreate() {
        if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService4x1", "onCreate");        
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService4x1", "onStart-start");        

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            triggerType = bundle.getString("mTriggerType");
        }

        database = new DbAdapter(this);
        database.open();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        period = prefs.getInt("widget_period", 1);
        widgetType = prefs.getString("widget_type", "0,1,2,3,4,5,6,7,8,9");
        excludeCompleted = prefs.getBoolean("widget_exclude_completed", false);
        includeLocation = prefs.getBoolean("widget_include_location", false);
        includeEventType = prefs.getBoolean("widget_include_event_type", true);
        includeTodayDate = prefs.getBoolean("widget_include_today_date", true);
        textColor1 = prefs.getInt("widget_textcolor1", -15592942);
        textColor2 = prefs.getInt("widget_textcolor2", -15592942);
        headerColor = prefs.getInt("widget_headercolor", 0);

        StringBuilder sb = new StringBuilder();
        
        // For periods other than 0 the window starts at the current instant and has no upper
        // bound.
        long currentTime = System.currentTimeMillis();
        long day2Time = currentTime;
        if (period == 0) {
            Calendar c = Calendar.getInstance();
            
            c.setTimeInMillis(System.currentTimeMillis());
            // Example: started at 14:30, the window runs from 00:00:00.001 that day up to
            // 00:00:00.001 the next day.
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 1);
            currentTime = c.getTimeInMillis();
            c.add(Calendar.DAY_OF_MONTH, 1);
            day2Time = c.getTimeInMillis();
            sb.append("starttime>=" + currentTime + " AND starttime<" + day2Time + " ");
        } else {
            sb.append("starttime>=" + currentTime + " ");
        }
            
        // Drops rows whose attend column is non-zero.
        if (excludeCompleted) {
            sb.append(" AND attend=0");
        }
        // An empty type selection is replaced by a one-value list, so the IN clause always has an
        // element.
        if (widgetType.length() > 0) {
            sb.append(" AND type IN (" + widgetType + ") ");
        } else {
            sb.append(" AND type IN (999) ");
        }
        String sql = sb.toString();
        
        // Rows are sorted by start time, then type, so the first row is the earliest event.
        Cursor c = database.queryClassesWithLimit(WidgetUpdater.columnNames, sql, "starttime ASC, type ASC");
        
        // The database is still open here because the no-event branch of buildUpdate looks up the
        // current term through it.
        RemoteViews views = buildUpdate(this, c);
        
        c.close();
        database.close();

        // Push update for this widget to the home screen
        ComponentName thisWidget = new ComponentName(this, ClassBuddyAppWidgetProvider4x1.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        // Updating by ComponentName replaces the views on all placed instances of the 4x1
        // provider.
        manager.updateAppWidget(thisWidget, views);
        
        if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService4x1", "onStart-end");
        // Each start is a one-shot refresh; the service stops once the views are pushed.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        database.close();
        if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService4x1", "onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService4x1", "onBind");
        // The service is only started, never bound.
        return null;
    }
    
    /**
     * Builds the widget views from the queried events and schedules the next update.
     */
    public RemoteViews buildUpdate(Context context, Cursor c) {
        if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService4x1", "buildUpdate");        

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.agenda_appwidget4x1);

        applyHeaderStyle(views);

        long termid = -1;
        // Reset on every build; the launch intent carries this value unless the first event
        // overrides it.
        selectedDate = System.currentTimeMillis();

        long showTime;
        long day2Time;
        Calendar cal = Calendar.getInstance();
        // day2Time becomes one second past the coming midnight, the default time of the next
        // refresh.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE,      0);
        cal.set(Calendar.SECOND,      1);
        cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        day2Time = cal.getTimeInMillis();
        
        // Show records
        String pushContent;
        // All rows are blanked first, so rows left over from a longer earlier list disappear.
        for(int i=0; i < eventViewCount; i++) {
            views.setTextViewText(timeViewIds[i], " ");
            views.setTextViewText(eventViewIds[i], " ");
        }

        int rows = c.getCount();
        if (rows > 0) {
            String note;
            long rowTermId;
            String coursename;
            long timestart;
            String location;
            String strType;
            String strField2;
            
            showTime = day2Time;
            int line = 0;
            // Only the first eventViewCount rows are drawn; line rises with i on every pass, so it
            // always equals i when a row is written.
            for(int i = 0; i < rows; i++) {
                c.moveToPosition(i);
                // Column indices follow the order of WidgetUpdater.columnNames: note, termid,
                // coursename, starttime, location, type.
                note = c.getString(0);
                rowTermId = c.getLong(1);
                coursename = c.getString(2);
                timestart = c.getLong(3);
                location = c.getString(4);
                // The type value indexes typeAbbreviations directly, so it must lie within that
                // array's bounds.
                strType = EventTypes.typeAbbreviations[c.getInt(5)] + ":";

                // Today mode shows only the clock time; otherwise day and month come first because
                // events can fall on other days.
                if (period == 0) {
                    strField2 = DateTimeUtils.formatTimeStyled(MyApp.backupMode, timestart, "h:mm");
                } else {
                    strField2 = DateTimeUtils.formatDayMonth(MyApp.weekStartDay, timestart) + " " 
                        + DateTimeUtils.formatTimeStyled(MyApp.backupMode, timestart, "h:mm");
                }
                
                if (i < eventViewCount) {
                    if (i == 0) {
                        // The launch intent opens the term of the first event
                        termid = rowTermId;
                        // In next-events mode, open on the first event and update when it starts
                        if (period == 1) {
                            // Example: at 14:30 with the first event at 16:00, the next refresh is
                            // at 16:00; if that event is days away, the refresh stays at one
                            // second past the coming midnight.
                            showTime = Math.min(day2Time, timestart);
                            selectedDate = timestart;
                        }
                    }
                    
                    StringBuilder text = new StringBuilder();
                    // Row text is built as type, course, location and note, with the type and
                    // location parts switched by preferences and empty location or note skipped.
                    if (includeEventType)  text.append(strType);
                    text.append(coursename);
                    if (includeLocation && location != null && location.length() > 0) {
                        text.append(", " + location);
                    }
                    if (note != null && note.length() > 0) {
                        text.append(", " + note);
                    }
                    
                    views.setTextViewText(timeViewIds[line], strField2);
                    views.setTextViewText(eventViewIds[line], text.toString());
                }
                line++;
            }
            pushContent = "";
            
        } else {
            // With no events, the term comes from TermManager instead, so a click still opens a
            // term.
            TermManager dataTerm = new TermManager(this, database);
            termid = dataTerm.findCurrentTermId();
            if (period == 0) {
                pushContent = getString(R.string.perfwidget_no_event0);
            } else {
                pushContent = getString(R.string.perfwidget_no_event1);
            }
            // The message goes in the second row, leaving the first row blank.
            views.setTextViewText(timeViewIds[1], "");
            views.setTextViewText(eventViewIds[1], Html.fromHtml(pushContent));
            showTime = day2Time;
        }
        
        // termid and selectedDate must be final before this call, since the intent copies them as
        // extras.
        PendingIntent pendingIntent = createLaunchIntent(context, termid);
        views.setOnClickPendingIntent(R.id.ll_00, pendingIntent);


        // Schedule the next widget update
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        PendingIntent updatePending = ClassBuddyAppWidgetProvider4x1.getUpdatePendingIntent(context);
        // Cancelling before setting leaves a single pending refresh; RTC does not wake the device,
        // so a refresh due during sleep runs when it next wakes.
        alarmManager.cancel(updatePending);
        alarmManager.set(AlarmManager.RTC, showTime, updatePending);

        // In debug mode the current time, trigger, message and scheduled refresh time are written
        // to widgetlog.txt in the app data directory.
        if (MyApp.debugEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append("Current time: " + DateFormat.format("yyyy-MM-dd kk:mm:ss sss", System.currentTimeMillis())  + "\n");
            sb.append("Trigger type: " + triggerType  + "\n");
            sb.append("Push content: " + pushContent  + "\n");
            sb.append("Scheduled next update at " + DateFormat.format("yyyy-MM-dd kk:mm:ss sss", showTime) + "\n");
            FileUtils.writeTextFile(new File(MyApp.appDataDir, "widgetlog.txt"), sb.toString(), false, false);
        }

        return views;
    }
    
    private PendingIntent createLaunchIntent(Context context, long termid) {
        if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetService4x1", "getLaunchPendingIntent");        

        Intent intent = new Intent();
        // Targets a fixed activity by explicit component name rather than by intent resolution.
        intent.setComponent(new ComponentName("com.britenex.fenridor", "com.fenridor.ListClassWk"));
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("TriggeredByWidget", 1);
        intent.putExtra("mSelectedTermId", termid);
        intent.putExtra("mSelectedDate", selectedDate);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each build
        // overwrites the extras of the previous click intent.
        return PendingIntent.getActivity(context,
                0 /* no requestCode */, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void applyHeaderStyle(RemoteViews views) {
        int max = headerIds.length;
        // Only the header whose index equals headerColor is shown; a headerColor outside 0 to 3
        // hides all four.
        if (includeTodayDate) {
            for(int i = 0; i < max; i++) {
                if (headerColor == i) {
                    Time currentTime = new Time();
                    currentTime.setToNow();
                    
                    String weekday =DateTimeUtils.formatDayOfWeek(this, "EE", System.currentTimeMillis());
                    // The weekday is cut to two characters and shown under the day number, for
                    // example 7 above a two-letter day name.
                    if (weekday.length() > 2) weekday = weekday.substring(0, 2);
                    
                    String lowbreak = Integer.toString(currentTime.monthDay);
                    views.setTextViewText(headerIds[i], lowbreak + "\n" + weekday);
                    views.setViewVisibility(headerIds[i], View.VISIBLE);
                } else {
                    views.setViewVisibility(headerIds[i], View.GONE);
                }
            }
        } else {
            for(int i = 0; i < max; i++) {
                views.setViewVisibility(headerIds[i], View.GONE);
            }
        }
        int visibility = View.VISIBLE;
        // Bullets are shown only when the date header is turned off.
        if (includeTodayDate) visibility = View.GONE;

        for(int i = 0; i < eventViewCount; i++) {
            views.setViewVisibility(bulletIds[i], visibility);
            // The time column uses textColor1 and the event text uses textColor2, applied to all
            // ten rows.
            views.setTextColor(timeViewIds[i], textColor1);
            views.setTextColor(eventViewIds[i], textColor2);
        }
    }
    
}
