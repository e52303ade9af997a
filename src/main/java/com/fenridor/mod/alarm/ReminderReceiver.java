/*
 * Broadcast receiver that handles three alarm actions, an auto-load action, device boot and date
 * change. Each onReceive call stores the context, builds a new ReminderAlarms scheduler and
 * LogManager, and sets the action tag. Because every handler starts by logging that tag, these
 * fields must be set before any handler runs. The alarm handlers read an id from the mExtraId
 * extra and load the row through DbAdapter. They then post a notification or start the full-screen
 * AlarmAlert and reset the stored reminder. The scheduling handlers query pending rows and pass
 * each to ReminderAlarms.setAlarm with type 0 for events, 1 for tasks or 2 for auto notifications.
 */
package com.fenridor.mod.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;

import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.LogManager;
import com.britenex.share.mod.alarm.AlarmLock;
import com.fenridor.ListClassWk;
import com.fenridor.R;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.britenex.fenridor.mod.task.ListTaskItem;

/**
 * Handles reminder alarm broadcasts as well as boot and date-change events.
 */

public class ReminderReceiver extends BroadcastReceiver {
  
  /**
   * Rebuilt on every onReceive call. The handlers use it to post notifications and to set alarms.
   */
  private ReminderAlarms scheduler;
  private LogManager logger;
  /**
   * Context of the current broadcast. The handlers use it to open DbAdapter and read the default
   * preferences.
   */
  private Context context;
  /**
   * Tag written into each handler's log lines. It starts as the last dot-separated part of the
   * action, and each recognised action then overwrites it with a fixed name.
   */
  private String action;
  
  @Override
  public void onReceive(Context context, Intent intent) {
    this.context = context;
    scheduler = new ReminderAlarms(context);
    logger = new LogManager(MyApp.appDataDir);
    
    // Keeps everything after the last dot, so "android.intent.action.DATE_CHANGED" becomes
    // "DATE_CHANGED". If no branch below matches, this value stays and no handler runs.
    action = intent.getAction().substring(intent.getAction().lastIndexOf(".") + 1);

    // The custom actions are compared as full strings. Each branch renames action before calling
    // its handler, so the log shows which job ran.
    if(intent.getAction().equals("com.britenex.fenridor.ACTION_ALARM_ENTR")) {             // ALARM_ALERT for event
      action = "SINGLE_RMNDR";
      onEventAlarm(intent);
    } 
    else if (intent.getAction().equals("com.britenex.fenridor.ACTION_ALARM_TASK")) {       // ALARM_ALERT for task
      action = "SINGLE_TMNDR";
      onTaskAlarm(intent);
    }
    else if(intent.getAction().equals("com.britenex.fenridor.ACTION_ALARM_AUTO")) {        // ALARM_ALERT for auto nfctn
      action = "MULTI_RMNDR";
      onAutoAlarm(intent);
    } 
    else if(intent.getAction().equals("com.britenex.fenridor.ACTION_ALARM_AUTO_LOAD")) {   // ALARM_LOAD
      action = "MULTI_LOAD";
      scheduleAutoNotifications();
    } 
    else if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {               // BOOT_COMPLETED
      action = "SYSTEM_REBOOT";
      
      rescheduleEventNotifications();
      scheduleAutoNotifications();
      rescheduleTaskNotifications();
    }
    else if(intent.getAction().equals(Intent.ACTION_DATE_CHANGED)) {                 // DATE_CHANGED
      action = "DATE_CHANGED";
      
      scheduleAutoNotifications();
    }
  }
  
  /**
   * (ALARM_ALERT) Trigger a single task alarm if valid task exists
   */
  public void onTaskAlarm(Intent fromIntent) {
    logger.appendLog(0, "RCV: Job request " + action);
    
    Bundle data = fromIntent.getExtras();
    // Stays -1 when the intent carries no extras. If the extras exist but lack the key,
    // Bundle.getLong returns 0 instead.
    long taskId = -1;
    
    if(data != null) {
      taskId = data.getLong("mExtraId");
    }

    logger.appendLog(0, "RCV: id." + taskId + " Processing t-rmnd.");   
    
    // Columns read by position below: the alert text, the reminder mode (0 means notification, 1
    // means full-screen alarm) and the stored alarm time.
    String[] toColumns = new String[] { "ztxt1", "zint7", "zint5" };
    
    String alertText = "";
    int reminder = -1;
    long reminderAlarm = 0;

    DbAdapter data1 = new DbAdapter(context);
    data1.open();

    Cursor cursor = data1.queryMiscById(toColumns, taskId);
    // When no row is found, reminder stays -1 and reminderAlarm stays 0, so the check below only
    // logs and stops.
    if(cursor.moveToFirst()) {

      alertText = cursor.getString(0);
      reminder = cursor.getInt(1);
      reminderAlarm = cursor.getLong(2);
    }
    
    // Fires only when a mode is set and an alarm time is stored. A mode above 1 passes this check
    // and matches neither branch, but the row is still reset.
    if(reminder >= 0  && reminderAlarm > 0) {
          
      if(reminder == 0) {
        Intent intent = new Intent(context, ListTaskItem.class);
        intent.putExtra("mSelectedHeaderId", taskId);
        
        // The notification id is the task id plus 10000, so task 7 posts as 10007. This keeps task
        // ids below 10000 apart from event notifications, which use the raw event id.
        scheduler.showNotification((int) (10000L + taskId), (int) taskId, intent, R.drawable.ic_notif36_letter_c,
                                    "Class Buddy notification", "CB. Task list", alertText);
        
      } else if(reminder == 1) {
        // AlarmLock is acquired and the screen woken before the alert starts. AlarmDismissRunnable
        // and AlarmVibrationDismissRunnable release it later.
        AlarmLock.acquire(context);
        AlarmLock.wakeScreen(context);

        // ACTION_CLOSE_SYSTEM_DIALOGS closes open system dialogs, such as the notification shade,
        // so they do not cover the alert.
        Intent closeIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.sendBroadcast(closeIntent);

        Intent alarmIntent = new Intent(context, AlarmAlert.class);
        alarmIntent.putExtra("mExtraId", taskId);
        // Entry type 1 marks a task alarm; onEventAlarm passes 0 for events.
        alarmIntent.putExtra("mExtraEntryType", 1);
        alarmIntent.putExtra("mExtraAlertText", alertText);
        // FLAG_ACTIVITY_NEW_TASK is required when a BroadcastReceiver context starts an activity.
        // NO_USER_ACTION marks the launch as not started by the user.
        alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        context.startActivity(alarmIntent);
      }

      // Resets the row's mode and alarm time to 0 after firing. If the same alarm is delivered
      // again, the reminderAlarm > 0 check then fails and nothing fires twice.
      data1.setMiscZint5AndType(taskId, 0, 0L);
      logger.appendLog(0, "RCV: id." + taskId + " Job triggered");       
      
    } else {
      logger.appendLog(0, "RCV: id." + taskId + " No event found. stop here");      
    }

    // The cursor is closed before the adapter it came from.
    cursor.close();
    data1.close();
  }
  
  /**
  * (BOOT_COMPLETED) Reschedules the pending task alarms after a reboot
  */
 public void rescheduleTaskNotifications() {
   logger.appendLog(0, "RCV: Job request " + action);
   
   // Reads the task's _id and its stored alert time, the same zint5 column that onTaskAlarm
   // checks.
   String[] toColumns = new String[] { "_id", "zint5" };
   
   DbAdapter data1 = new DbAdapter(context);
   data1.open();
   
   Cursor cursor = data1.queryMiscActiveAfterNow(toColumns, 0);
   int totalTasks = cursor.getCount();

   // An empty result is only logged; the loop below then runs zero times.
   if(totalTasks == 0) {
     logger.appendLog(0, "RCV: No taskl to schdl. stop here.");
   }

   for(int i = 0; i < totalTasks; i++) {
     cursor.moveToPosition(i);
     long taskIdL = cursor.getLong(0);
     long taskAlertTime = cursor.getLong(1);

     // Type 1 is the value this class uses for task alarms.
     scheduler.setAlarm(taskIdL, 1, taskAlertTime);
     logger.appendLog(0, "RCV: schdl t-notif." + taskIdL + " @" + DateFormat.format("MM/dd kk:mm", taskAlertTime));     
   }

   cursor.close();
   data1.close();
 }
 
 /**
 * (ALARM_ALERT) Trigger a single event alarm if valid event exists
 */
 public void onEventAlarm(Intent fromIntent) {
   logger.appendLog(0, "RCV: Job request " + action);

   Bundle data = fromIntent.getExtras();
   long eventId = -1;
   
   if(data != null) {
     eventId = data.getLong("mExtraId");
   }

   logger.appendLog(0, "RCV: id." + eventId + " Processing e-rmnd.");
   
   // Columns read by position below: 0 name, 1 term id, 2 start time, 3 location, 4 type index, 5
   // note, 6 reminder mode (zint1), 7 stored alarm time (reminder).
   String[] toColumns = new String[] { "coursename", "termid", "starttime", "location", "type", "note", "zint1", "reminder" };
   String alertText = "";
   long startTime = 0;
   long courseId = 0;
   int reminder = -1;
   long reminderAlarm = 0;
   String alertTextL1 = "";

   DbAdapter data1 = new DbAdapter(context);
   data1.open();

   Cursor cursor = data1.queryClassById(toColumns, eventId);
   if(cursor.moveToFirst()) {
     String eventName = cursor.getString(0);
     // The termid value is held in courseId and later sent as mSelectedTermId.
     courseId = cursor.getLong(1);
     startTime = cursor.getLong(2);
     String eventLoc = cursor.getString(3);
     int eventTypeId = cursor.getInt(4);
     String eventNote = cursor.getString(5);
     reminder = cursor.getInt(6);
     reminderAlarm = cursor.getLong(7);
     
     // First line of the alert. The type column is used directly as an index into
     // EventTypes.typeShortNames.
     alertTextL1 = ""
         + EventTypes.typeShortNames[eventTypeId] + ": " + eventName;
     // Second line: the location, then ", " and " @" (giving a double space before @), then the
     // start time formatted with MyApp.backupMode and "h:mm", then the note.
     alertText = ""
         + eventLoc + ", " + " @"
         + DateTimeUtils.formatTimeStyled(MyApp.backupMode, startTime, "h:mm") + ", " + eventNote;
   }
   
   if(reminder >= 0  && reminderAlarm > 0) {
     
     // Mode 0 posts a notification that opens the week view at the event's term and start date.
     if (reminder == 0) {
       Intent intent = new Intent(context, ListClassWk.class);
       intent.putExtra("mSelectedTermId", courseId);
       intent.putExtra("mSelectedDate", startTime);
       
       scheduler.showNotification((int) eventId, (int) eventId, intent, R.drawable.ic_notif36_letter_c,
           "Class Buddy notification", alertTextL1, alertText);
       
     } else if(reminder == 1) {
       AlarmLock.acquire(context);
       AlarmLock.wakeScreen(context);

       Intent closeIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
       context.sendBroadcast(closeIntent);

       // AlarmAlert receives a single text extra, so the full-screen alarm joins both lines with a
       // blank line between them.
       alertText = alertTextL1 + "\n\n" + alertText;
       
       Intent alarmIntent = new Intent(context, AlarmAlert.class);
       alarmIntent.putExtra("mExtraId", eventId);
       alarmIntent.putExtra("mExtraEntryType", 0);
       alarmIntent.putExtra("mExtraAlertText", alertText);
       alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
           Intent.FLAG_ACTIVITY_NO_USER_ACTION);

       context.startActivity(alarmIntent);
     }

     // Same reset as for tasks: the mode and alarm time go back to 0, so a repeated delivery stops
     // at the check above.
     data1.setClassReminder(eventId, 0, 0L);
     logger.appendLog(0, "RCV: id." + eventId + " Job triggered");

   } else {
     logger.appendLog(0, "RCV: id." + eventId + " No event found. stop here");
   }

   cursor.close();
   data1.close();
 }
 
 /**
  * (BOOT_COMPLETED) Reschedules the pending event alarms after a reboot
  */
 public void rescheduleEventNotifications() {
   logger.appendLog(0, "RCV: Job request " + action);

   String[] toColumns = new String[] { "_id", "reminder" };

   DbAdapter data1 = new DbAdapter(context);
   data1.open();

   // Each row gives the event id and its stored reminder time. That time is used unchanged as the
   // alarm time, with type 0.
   Cursor cursor = data1.queryUpcomingReminders(toColumns);
   int totalEnzs = cursor.getCount();
   
   if(totalEnzs == 0) {
     logger.appendLog(0, "RCV: No event to schdl. stop here.");
   }

   for(int i = 0; i < totalEnzs; i++) {
     cursor.moveToPosition(i);
     long courseid = cursor.getLong(0);
     long reminderTime = cursor.getLong(1);

     scheduler.setAlarm(courseid, 0, reminderTime);
     logger.appendLog(0, "RCV: schdl e-notif." + courseid + " @" + DateFormat.format("MM/dd kk:mm", reminderTime));
   }

   cursor.close();
   data1.close();
 }
  
  /**
   * (ALARM_ALERT)
   * Generate and display notification about upcoming event n minutes before
   * its start time
   */
  public void onAutoAlarm(Intent fromIntent) {
    logger.appendLog(0, "RCV: Job request " + action);
    
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    
    // The feature is off unless enabled. This check and the type check below both return before
    // any database access.
    if(!(settings.getBoolean("key_rem_multi_enabled", false))) {
      logger.appendLog(0, "RCV: Disabled. stop here");
      return;
    }
    
    String types = settings.getString("key_rem_multi_event_type", "");
    // The type list counts as empty when it is null, blank or a lone comma.
    if(types == null || types.trim().length() == 0 || types.trim().equals(",")) {
      logger.appendLog(0, "RCV: No event type selected. stop here");
      return;
    }
    
    // Lead time in minutes before the event starts; 0 when unset.
    int notifPeriod = settings.getInt("key_rem_multi_time", 0);
    
    //1min "valid" range
    long timeF = System.currentTimeMillis() + notifPeriod * 60L * 1000L - 60L * 1000L;
    // Window end: timeF's day at hour 23, minute 59, plus the lead again. Example: with a
    // 15-minute lead and an alarm at 09:15:20, timeF is 09:29:20. A 09:30 start still matches even
    // if the alarm fired up to a minute late.
    long timeT = DateTimeUtils.withFields(timeF, -1, -1, -1, 23, 59) + notifPeriod * 60L * 1000L;

    if(MyApp.debugEnabled) Log.e("ReminderReceiver", "timeF: " + DateFormat.format("kk:mm:ss sss", timeF));
    if(MyApp.debugEnabled) Log.e("ReminderReceiver", "timeT: " + DateFormat.format("kk:mm:ss sss", timeT));
    if(MyApp.debugEnabled) Log.e("ReminderReceiver", "type: " + types);
    
    Bundle data = fromIntent.getExtras();
    long eventId = -1;
    
    if(data != null) {
      eventId = data.getLong("mExtraId");
    }

    logger.appendLog(0, "RCV: id." + eventId + " Processing t-rmnd.");
    
    // Unlike onEventAlarm, no reminder-mode column is read here. Index 6 (reminder) is the event's
    // own stored alarm time.
    String[] toColumns = new String[] { "coursename", "termid", "starttime", "location", "type", "note", "reminder" };
    String alertText = "";
    long startTime = 0;
    long termId = 0;
    String alertTextL1 = "";

    DbAdapter data1 = new DbAdapter(context);
    data1.open();

    Cursor cursor = data1.queryClassById(toColumns, eventId);
    if(cursor.moveToFirst()) {
      String eventName = cursor.getString(0);
      termId = cursor.getLong(1);
      startTime = cursor.getLong(2);
      String location = cursor.getString(3);
      int eventType = cursor.getInt(4);
      String note = cursor.getString(5);
      long reminderAlarm = cursor.getLong(6);
      // The time format comes from the format_time1 setting here, not from MyApp.backupMode.
      int fmt_time = settings.getInt("format_time1", 0);

      alertTextL1 = ""
          + EventTypes.typeShortNames[eventType] + ": " + eventName;

      alertText = ""
          + location + ", " + " @" 
          + DateTimeUtils.formatTimeStyled(fmt_time, startTime, "h:mm") + ", " + note;
      
      // Notifies only when the start falls inside the window and the stored type list contains the
      // type number as text.
      if(startTime >= timeF && startTime <= timeT && types.contains(eventType + "")) {
        Intent intent = new Intent(context, ListClassWk.class);
        intent.putExtra("mSelectedTermId", termId);
        intent.putExtra("mSelectedDate", startTime);
        
        scheduler.showNotification((int) eventId, (int) eventId, intent, R.drawable.ic_notif36_letter_c, 
            "Class Buddy notification", alertTextL1, alertText);
        
        // Unlike the single-event path, this does not acquire AlarmLock or start AlarmAlert; auto
        // reminders only post notifications.
        logger.appendLog(0, "RCV: id." + eventId + " Job triggered");
        
      } else {
        logger.appendLog(0, "RCV: id." + eventId + " Found but wrong");
      }
      
      // Cleared whether or not a notification was shown, unless the event's own reminder is
      // still set for a later time.
      if(reminderAlarm <= System.currentTimeMillis()) {
        data1.setClassReminder(eventId, 0, 0L);
      }
      
    } else {
      logger.appendLog(0, "RCV: id." + eventId + " No event found. stop here");
    }

    cursor.close();
    data1.close();
  }
  
  /**
   * (BOOT_COMPLETED/DATE_CHANGED/ALARM_LOAD) Finds the day's upcoming events of
   * the selected types and schedules an alarm for each, the set number of
   * minutes before its start time
   */
  public void scheduleAutoNotifications() {
    logger.appendLog(0, "RCV: Job request " + action);
    
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    
    if(!(settings.getBoolean("key_rem_multi_enabled", false))) {
      logger.appendLog(0, "RCV: Disabled. stop here");
      return;
    }
    
    String types = settings.getString("key_rem_multi_event_type", "");
    if(types == null || types.trim().length() == 0 || types.trim().equals(",")) {
      logger.appendLog(0, "RCV: No event type selected. stop here");
      return;
    }
    
    // Lead time in minutes; with 0, alarms are set at the event start itself.
    int notifPeriod = settings.getInt("key_rem_multi_time", 0);
    
    long now = System.currentTimeMillis();
    String[] toColumns = new String[] { "_id", "starttime" };

    // The window starts at now plus the lead, so every selected event can still be alarmed before
    // it starts. Example: a 15-minute lead at 08:00 selects starts from 08:15 up to 00:14 the next
    // day.
    long timeF = now + notifPeriod * 60L * 1000L;
    long timeT = DateTimeUtils.withFields(timeF, -1, -1, -1, 23, 59) + notifPeriod * 60L * 1000L;

    if(MyApp.debugEnabled) Log.e("ReminderReceiver", "timeF: " + DateFormat.format("kk:mm:ss sss", timeF));
    if(MyApp.debugEnabled) Log.e("ReminderReceiver", "timeT: " + DateFormat.format("kk:mm:ss sss", timeT));
    if(MyApp.debugEnabled) Log.e("ReminderReceiver", "type: " + types);
    
    DbAdapter data1 = new DbAdapter(context);
    data1.open();

    // The window bounds and the raw type list go to queryClassesByTypeRange, which does the type
    // filtering.
    Cursor cursor = data1.queryClassesByTypeRange(toColumns, timeF, timeT, types, null);
    int totalEnzs = cursor.getCount();
    
    if(totalEnzs == 0) {
      logger.appendLog(0, "RCV: No event to schdl. stop here.");
    }

    for(int i = 0; i < totalEnzs; i++) {
      cursor.moveToPosition(i);
      long sched_id = cursor.getLong(0);
      // Alarm time is the start minus the lead, so a 09:30 start with a 15-minute lead gives
      // 09:15. When it fires, onAutoAlarm checks this event against its own window again.
      long enzTime = cursor.getLong(1) - notifPeriod * 60L * 1000L;

      // Type 2 is used only for these auto notifications in this class.
      scheduler.setAlarm(sched_id, 2, enzTime);
      logger.appendLog(0, "RCV: schdl a-notif." + sched_id + " @" + DateFormat.format("MM/dd kk:mm", enzTime));
    }

    cursor.close();
    data1.close();
  }
}
