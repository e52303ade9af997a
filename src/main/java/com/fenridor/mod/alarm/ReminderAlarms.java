/*
 * Schedules and cancels reminder broadcasts through AlarmManager, posts reminder notifications and
 * opens the alarm picker screen. Each alarm is identified by its action, picked by entry type, and
 * by the id cast to int as the request code. So setAlarm and cancelAlarm must receive the same id
 * and type to address the same alarm. scheduleEventListLoad reads a preference and either sets a
 * one-shot load broadcast or cancels it.
 */
package com.fenridor.mod.alarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fenridor.R;
import com.fenridor.data.MyApp;
import com.britenex.share.utils.LogManager;

public class ReminderAlarms {
	public Context mContext;
	public String[] minuteDescriptions;
	public String[] reminderTypes;
	
	public ReminderAlarms(Context context) {
		this.mContext = context;

		minuteDescriptions = mContext.getResources().getStringArray(R.array.shr_m_alarm_reminder_min_desc);
		reminderTypes = mContext.getResources().getStringArray(R.array.shr_m_alarm_reminder_type);
	}

	/**
	 * mContext must be an Activity here, or the cast throws ClassCastException.
	 */
	public void openAlarmPickr (long mEventID, int type) {
		Intent mIntent = new Intent();
		mIntent.setClass(mContext, AlarmPickr.class);
		mIntent.putExtra("mExtraId", mEventID);
		mIntent.putExtra("mExtraEntryType", type);
		
		((Activity) mContext).startActivity(mIntent);
	}

	/**
	 * Indexed by entryType in setAlarm and cancelAlarm, so only 0, 1 and 2 are valid; other values
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public static final String[] alarmActions = new String[] {
		"com.britenex.fenridor.ACTION_ALARM_ENTR",
		"com.britenex.fenridor.ACTION_ALARM_TASK",
		"com.britenex.fenridor.ACTION_ALARM_AUTO"
	};
	
	public static final long[] reminderIntervals = new long[] {
		1000 * 60,      // 1 Min
		1000 * 60 * 5,  // 5 Min
		1000 * 60 * 10, // 10 Min
		1000 * 60 * 20, // 20 Min
		1000 * 60 * 30  // 30 Min
	};
	/**
	 * Index 0 is a zero duration; the rest run from 10 minutes (600000 ms) up to 3 hours (10800000
	 * ms).
	 */
	public static final long[] extendedIntervals = new long[] {
		0,
		1000 * 60 * 10,  // 10 Min
		1000 * 60 * 15,  // 15 Min
		1000 * 60 * 20,  // 20 Min
		1000 * 60 * 30,  // 30 Min
		1000 * 60 * 45,  // 45 Min
		1000 * 60 * 60,  // 1 Hr
		1000 * 60 * 60 * 2,  // 2 Hr
		1000 * 60 * 60 * 3  // 3 Hr
	};
	public static final int[] notificationIcons = new int[] {
		R.drawable.ic_tiny_notif,
		R.drawable.ic_tiny_alarm
	};

	public void setAlarm(long mValue, int entryType, long nextTimePeriod)
	{
		AlarmManager am = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		
		Intent intent = new Intent();
		intent.setAction(alarmActions[entryType]);
		intent.putExtra("mExtraId", mValue);
		
		// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, and set
		// replaces that alarm. Setting again for the same id and type therefore moves the alarm
		// rather than adding a second one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
				(int)mValue,
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		// nextTimePeriod is an absolute wall-clock time in milliseconds, and RTC_WAKEUP wakes the
		// device when it arrives.
		am.set(AlarmManager.RTC_WAKEUP,
			   nextTimePeriod,
			   pendingIntent);
		
		if (MyApp.debugEnabled) Log.e("Reminder", "Alarm set for " + (int)mValue + ", " + alarmActions[entryType]);
	}

	public void cancelAlarm(long mValue, int entryType)
	{
		AlarmManager am = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
	
		Intent intent = new Intent();
		intent.setAction(alarmActions[entryType]);
		intent.putExtra("mExtraId", mValue);
		
		// Built exactly as in setAlarm, so it matches the scheduled PendingIntent, which cancel
		// needs in order to find it.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
				(int)mValue,
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		am.cancel(pendingIntent);
	
		if (MyApp.debugEnabled) Log.e("Reminder", "Alarm cancelled for " + (int)mValue + ", " + alarmActions[entryType]);
	}

	public void showNotification(int id, int mValue, Intent resultIntent, int mIcon, String mHeadline, String mTitle, String mText)
	{
		// In debug mode the request code is appended to the text.
		if (com.share.BaseApplication.debugEnabled) mText += mValue;
		
		// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request code, so a
		// tap opens the latest resultIntent.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(
				mContext,
				mValue,
				resultIntent,
				PendingIntent.FLAG_CANCEL_CURRENT
				);		

		long when = System.currentTimeMillis();
		Notification notification = new Notification(mIcon, mHeadline, when);
		notification.setLatestEventInfo(mContext, mTitle, mText, resultPendingIntent);
		// The notification clears itself when tapped and blinks the LED green, one second on and
		// half a second off.
		notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		notification.ledARGB = 0xFF00FF00;
		notification.ledOnMS = 1000;
		notification.ledOffMS = 500;
		notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
		((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
		if(com.share.BaseApplication.debugEnabled) Log.e("Reminder", "Notify triggered for " + id);
	}
	
	public void scheduleEventListLoad () {
		LogManager logger = new LogManager(MyApp.appDataDir);

		SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(mContext);

		boolean mEnabled = mPref.getBoolean("key_rem_multi_enabled", false);

		AlarmManager mManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);

		// The fixed action and request code 0 yield the same PendingIntent on every call, so a new
		// set replaces the previous alarm and cancel finds it.
		Intent i = new Intent("com.britenex.fenridor.ACTION_ALARM_AUTO_LOAD");
		
		PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, i, 0);

		if (mEnabled) {
			// Set the alarm
			mManager.set(
					AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis() + (MyApp.debugEnabled ? 10000 : 60000),
					pi
					);
			logger.appendLog(0, "SET: Event list loading job triggered.");
		} else {
			// Cancel any existing alarm
			mManager.cancel(pi);
			logger.appendLog(0, "SET: Event list loading job cancelled.");
		}		
	}
}
