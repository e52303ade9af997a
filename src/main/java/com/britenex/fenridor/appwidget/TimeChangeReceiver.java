/*
 * Responds to time-change broadcasts by asking WidgetUpdater to refresh each widget type currently
 * flagged active.
 */
package com.britenex.fenridor.appwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenridor.data.MyApp;

/**
 * Refreshes the active widgets when the system time changes.
 */
public class TimeChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (MyApp.debugEnabled) Log.d("TimeChangeReceiver", "Received time changed action=" + intent.getAction());

        // The "TimeChange" label is passed through, and only widgets flagged active in preferences
        // are refreshed.
        WidgetUpdater updater = new WidgetUpdater(context);
        updater.updateWidgets("TimeChange");
    }


}
