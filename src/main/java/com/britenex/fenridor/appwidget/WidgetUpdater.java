/*
 * Forwards refresh requests only to the 2x2 and 4x1 widget providers flagged as having instances,
 * with those flags kept in shared preferences. refreshActiveStatus recomputes the flags by asking
 * each provider whether it has placed widgets and saves the result. The constructor and
 * updateWidgets use only the saved flags, so a stale flag lasts until refreshActiveStatus runs
 * again.
 */
package com.britenex.fenridor.appwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fenridor.data.MyApp;

/**
 * Forwards update requests to the widget providers that have active instances.
 */
public class WidgetUpdater {

    // Columns queried by the widget services
    static final String[] columnNames = new String[] {
        "note",
        "termid",
        "coursename",
        "starttime",
        "location",
        "type",
     };

    private SharedPreferences prefs;
	private Context context;
	/**
	 * Loaded once in the constructor; refreshActiveStatus is the only method that changes them.
	 */
	private boolean widget22Active;
	private boolean widget41Active;

    /**
     * Shared provider instances from getInstance, used only to start updates.
     */
    private ClassBuddyAppWidgetProvider2x2 providerWidget22 = ClassBuddyAppWidgetProvider2x2.getInstance();
    private ClassBuddyAppWidgetProvider4x1 providerWidget41 = ClassBuddyAppWidgetProvider4x1.getInstance();

	
    public WidgetUpdater(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        widget22Active = prefs.getBoolean("key_widget_22_active", false);
        widget41Active = prefs.getBoolean("key_widget_41_active", false);
	}


    /**
     * method is passed through as a label for what triggered the update, such as "TimeChange".
     */
    public void updateWidgets(String method) {

        if (widget22Active)            providerWidget22.startUpdate(context, method);
        if (widget41Active)            providerWidget41.startUpdate(context, method);

    }

    public void refreshActiveStatus() {
        SharedPreferences.Editor editor = prefs.edit();
        // hasAppWidgets is called on newly created provider objects rather than on the shared
        // instances.
        widget22Active = new ClassBuddyAppWidgetProvider2x2().hasAppWidgets(context);
        widget41Active = new ClassBuddyAppWidgetProvider4x1().hasAppWidgets(context);
        editor.putBoolean("key_widget_22_active", widget22Active);
        editor.putBoolean("key_widget_41_active", widget41Active);
        // commit writes synchronously, so the flags are stored before this method returns.
        editor.commit();
        
        if (MyApp.debugEnabled) Log.e("AppWidgetOper", "Instance status 22&41: " + widget22Active + "&" + widget41Active + "\n");
    }

	
}
