/*
 * Routes update requests for the 4x1 widget to ClassBuddyAppWidgetService4x1 and otherwise follows
 * the same pattern as the 2x2 provider. The custom APPWIDGET_UPDATE4X1 broadcast, sent through the
 * PendingIntent from getUpdatePendingIntent, and the standard update callback both start the
 * service with an "mTriggerType" label. The first and last widget instances switch
 * TimeChangeReceiver on and off and record "key_widget_41_active" in the default preferences.
 * Removing the last instance also cancels the pending alarm.
 */
package com.britenex.fenridor.appwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fenridor.data.MyApp;

public class ClassBuddyAppWidgetProvider4x1 extends AppWidgetProvider{
	
	/**
	 * Built lazily by getInstance under the class lock, so concurrent first calls share one
	 * object.
	 */
	private static ClassBuddyAppWidgetProvider4x1 instance = null;
	
	public static synchronized ClassBuddyAppWidgetProvider4x1 getInstance() {
		if (instance == null) {
			instance = new ClassBuddyAppWidgetProvider4x1();
		}
		return instance;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetProvider4x1", "onReceive");
		final String action = intent.getAction();
		// Only the alarm's custom action starts the service directly; all other actions go to
		// super for the standard widget callbacks.
		if ("com.britenex.fenridor.APPWIDGET_UPDATE4X1".equals(action)) {
			final Intent serviceIntent = new Intent(context, ClassBuddyAppWidgetService4x1.class);
			serviceIntent.putExtra("mTriggerType", "onRcv by " + action);
			context.startService(serviceIntent);
		} else {
			super.onReceive(context, intent);
		}
	}

	@Override
	public void onEnabled(Context context) {
		if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetProvider4x1", "onEnabled");
		// Enabling TimeChangeReceiver here lets it receive broadcasts only while a 4x1 widget
		// exists; DONT_KILL_APP avoids restarting the process.
		ComponentName component = new ComponentName(context, TimeChangeReceiver.class);
		context.getPackageManager().setComponentEnabledSetting(component,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("key_widget_41_active", true);
		// commit is synchronous, so other components can read the active flag right after this
		// returns.
		editor.commit();
	}
	
	@Override
	public void onDisabled(Context context) {
		if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetProvider4x1", "onDisabled");
		AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Cancel matches on action, component and request code, so this removes whatever alarm was
		// scheduled with an equal PendingIntent.
		mgr.cancel(getUpdatePendingIntent(context));
		ComponentName component = new ComponentName(context, TimeChangeReceiver.class);
		context.getPackageManager().setComponentEnabledSetting(component,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean("key_widget_41_active", false);
		editor.commit();		
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetProvider4x1", "onUpdate");
		final Intent intent = new Intent(context, ClassBuddyAppWidgetService4x1.class);
		intent.putExtra("mTriggerType", "onUpd by ACTION_APPWIDGET_UPDATE");
		// The label "onUpd by ACTION_APPWIDGET_UPDATE" tells the service the system requested the
		// refresh.
		context.startService(intent);
	}
	
	public void startUpdate(Context context, String triggerType) {
		final Intent intent = new Intent(context, ClassBuddyAppWidgetService4x1.class);
		intent.putExtra("mTriggerType", triggerType);
		// Lets other code refresh the widget with its own trigger label outside a broadcast.
		context.startService(intent);
	}
	
	static PendingIntent getUpdatePendingIntent(Context context) {
		final Intent updateIntent = new Intent("com.britenex.fenridor.APPWIDGET_UPDATE4X1");
		final ComponentName component = new ComponentName(context, ClassBuddyAppWidgetProvider4x1.class);
		updateIntent.setComponent(component);
		// Fixed request code 0 with no flags makes every call produce a matching PendingIntent,
		// which scheduling and cancelling depend on.
		return PendingIntent.getBroadcast(context, 0, updateIntent, 0);
	}
	
	public boolean hasAppWidgets(Context context) {
		final AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
		// Queries only instances bound to this provider class.
		final int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(context, ClassBuddyAppWidgetProvider4x1.class));
		final int count = widgetIds.length;
		if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetProvider4x1", "count: " + count);
		for (int i = 0; i < count; i++) {
			if (MyApp.debugEnabled) Log.e("ClassBuddyAppWidgetProvider4x1", "Id: " + widgetIds[i]);
		}
		// Zero instances returns false.
		return (count > 0);
	}

}
