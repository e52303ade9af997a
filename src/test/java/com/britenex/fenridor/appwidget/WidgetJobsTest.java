/*
 * Checks end to end that a class event starting now appears on the 4x1 home-screen widget once the
 * widget period is set in settings. The nested shadow lets updates sent by provider name reach
 * widgets made through Robolectric. The test then writes the event, sets the period through the
 * configuration screen, places a widget, runs the service and reads the widget's first event row.
 */
package com.britenex.fenridor.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.fenridor.BackupJobsTest;
import com.fenridor.MyPref;
import com.fenridor.R;
import com.fenridor.SettingsJobsTest;
import com.fenridor.StartApp;
import com.fenridor.data.DbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetJobsTest.ProviderUpdates.class)
public class WidgetJobsTest {

	/** The home screen's part: an update sent for a provider reaches each of its placed widgets. */
	@Implements(AppWidgetManager.class)
	public static class ProviderUpdates extends ShadowAppWidgetManager {
		/**
		 * Forwards to the id-based overload with every id registered for the provider, so a widget
		 * made by createWidget receives views sent by component name alone.
		 */
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Test
	public void widgetShowsTodaysEvents() throws Exception {
		Activity home = StartApp.start();
		DbAdapter db = new DbAdapter(home).open();
		long now = System.currentTimeMillis();
		// The class runs from now to one hour later (3600000 ms), so it falls on the current day
		// when the widget content is built.
		db.insertClass(1, 1, "2014, Fall", 1, "Widget Course", now, now + 3600000L, 0, "Room 5", 0f, 0, "", 0f, "Quiz");
		db.close();

		MyPref settings = SettingsJobsTest.openSettings(home);
		SettingsJobsTest.clickPref(settings, "widget_configuration");
		Activity config = StartApp.next(settings);
		config.findViewById(R.id.bt_period).performClick();
		// Picks the first period; the assert below expects index 0 back, and its default of -1
		// makes a missing key fail.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(home).getInt("widget_period", -1));

		AppWidgetManager widgets = AppWidgetManager.getInstance(home);
		ShadowAppWidgetManager shadow = Shadow.extract(widgets);
		int id = shadow.createWidget(ClassBuddyAppWidgetProvider4x1.class, R.layout.agenda_appwidget4x1);
		// Comes after createWidget so the placed widget exists when views are pushed; the text
		// read below depends on this step having filled it.
		BackupJobsTest.runStartedService();
		String shown = ((TextView) shadow.getViewFor(id).findViewById(R.id.event0)).getText().toString();
		assertTrue(shown, shown.contains("Widget Course"));
	}
}
