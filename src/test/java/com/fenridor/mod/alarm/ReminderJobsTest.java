/*
 * Checks reminders for class events end to end: choosing one in AlarmPickr, the alarm scheduled in
 * AlarmManager, the notification or AlarmAlert it leads to, deleting, rescheduling on boot, and
 * automatic reminders from settings. Before each test an existing type 0 event is moved to start
 * 40 minutes after the current whole minute. eventId and start then name that event for the
 * helpers, and storedReminder and courseName read its row back. Tests reach the picker through
 * openPickr and check each reminder both in the database and among ShadowAlarmManager's scheduled
 * alarms.
 */
package com.fenridor.mod.alarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenridor.ListClassWk;
import com.fenridor.MyPref;
import com.fenridor.R;
import com.fenridor.SettingsJobsTest;
import com.fenridor.StartApp;
import com.fenridor.data.DbAdapter;
import com.fenridor.mod.calendar.CalendarJobsTest;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {
	/**
	 * One minute in milliseconds, the unit of every offset here.
	 */
	static final long MIN = 60000L;
	Context app = RuntimeEnvironment.getApplication();
	long eventId, start;

	@Before
	public void eventSoon() {
		// Sets SystemClock to the wall time so both clocks agree. Dividing and then multiplying by
		// MIN drops the seconds, so 12:03:27 becomes 12:03:00 and the event starts at 12:43:00.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		eventAt(0, System.currentTimeMillis() / MIN * MIN + 40 * MIN);
	}

	/** Moves a demo event of the given type to the given start, an hour long. */
	void eventAt(int type, long when) {
		// Takes the first row of the type, failing if there is none, and rewrites its times
		// instead of creating an event. eventId and start are replaced, so a later call retargets
		// every helper.
		DbAdapter db = new DbAdapter(app).open();
		Cursor c = db.queryClassesWhere(new String[] { "_id" }, "type=" + type, null);
		assertTrue(c.moveToFirst());
		eventId = c.getLong(0);
		c.close();
		start = when;
		db.setClassTimes(eventId, start, start + 60 * MIN);
		db.close();
	}

	long storedReminder() {
		DbAdapter db = new DbAdapter(app).open();
		Cursor c = db.queryClassById(new String[] { "reminder" }, eventId);
		c.moveToFirst();
		long r = c.getLong(0);
		c.close();
		db.close();
		return r;
	}

	/**
	 * Clicks the first item whose text starts with item, then idles so its handler finishes, and
	 * fails if nothing matches. The view passed is the child at the same index.
	 */
	static void pick(AlertDialog d, String item) {
		ListView list = d.getListView();
		for (int i = 0; i < list.getCount(); i++)
			if (list.getAdapter().getItem(i).toString().startsWith(item)) {
				list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		fail("no item " + item);
	}

	/** This week list (the next one when the event starts after this week), long-press the event, Reminder. */
	AlarmPickr openPickr() throws Exception {
		// The event can start after this week ends, so up to two weeks are scanned, moving on with
		// iv_02 between them. Only enabled rows carrying eventId are taken.
		Activity week = CalendarJobsTest.openShortcut("This week");
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) week.findViewById(R.id.lv_01);
		for (int w = 0; w < 2; w++) {
			ListAdapter adapter = list.getAdapter();
			for (int i = 0; i < adapter.getCount(); i++)
				if (adapter.isEnabled(i) && adapter.getItemId(i) == eventId) {
					// Opens the row's context menu and picks the Reminder entry. The activity that
					// entry starts is built as AlarmPickr.
					list.showContextMenuForChild(list.getChildAt(i - list.getFirstVisiblePosition()));
					pick((AlertDialog) ShadowDialog.getLatestDialog(), week.getString(R.string.common_reminder));
					return (AlarmPickr) StartApp.next(week);
				}
			week.findViewById(R.id.iv_02).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		throw new AssertionError("event not listed");
	}

	ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void reminderSetThroughPickerNotifiesWhenItFires() throws Exception {
		AlarmPickr p = openPickr();
		// ll_04 sets the offset. "30 minutes" must give a stored reminder and an alarm trigger
		// both at start - 1,800,000 ms, with the first action in ReminderAlarms.alarmActions.
		// Sending the alarm must post one notification naming the course and reset the stored
		// reminder to 0.
		p.findViewById(R.id.ll_04).performClick();
		pick((AlertDialog) ShadowDialog.getLatestDialog(), "30 minutes");
		p.findViewById(R.id.inc202_bt_01).performClick();
		assertTrue(p.isFinishing());
		assertEquals(start - 30 * MIN, storedReminder());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(start - 30 * MIN, alarm.triggerAtTime);
		assertEquals(ReminderAlarms.alarmActions[0], shadowOf(alarm.operation).getSavedIntent().getAction());
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
		assertTrue(shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle().toString().contains(courseName()));
		assertEquals(0, storedReminder());
	}

	@Test
	public void alarmReminderOpensTheAlertWhoseSnoozeSetsItAgain() throws Exception {
		// ll_01 sets the reminder kind. With "Alarm", the fired broadcast must start AlarmAlert
		// from the application context, and the alert's text must name the course.
		AlarmPickr p = openPickr();
		p.findViewById(R.id.ll_01).performClick();
		pick((AlertDialog) ShadowDialog.getLatestDialog(), "Alarm");
		p.findViewById(R.id.inc202_bt_01).performClick();
		alarms().getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf((android.app.Application) app).getNextStartedActivity();
		assertEquals(AlarmAlert.class.getName(), started.getComponent().getClassName());
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, started).setup().get();
		assertTrue(((TextView) alert.findViewById(R.id.tv_text)).getText().toString().contains(courseName()));
		long before = System.currentTimeMillis();
		alert.findViewById(R.id.inc202_bt_01).performClick();
		assertTrue(alert.isFinishing());
		long snoozed = alarms().getNextScheduledAlarm().triggerAtTime;
		// The snooze time is checked against a window because the clock moves during the click. It
		// must be no earlier than before + 300000 ms and no later than now + 300000 ms, and it is
		// also stored as the reminder.
		assertTrue(snoozed >= before + 5 * MIN && snoozed <= System.currentTimeMillis() + 5 * MIN);
		assertEquals(snoozed, storedReminder());
		// A second alert is built from the same intent, because the first has finished. Its second
		// button must start ListClassWk.
		AlarmAlert again = Robolectric.buildActivity(AlarmAlert.class, started).setup().get();
		again.findViewById(R.id.inc202_bt_02).performClick();
		assertEquals(ListClassWk.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickerComputesTheTimeFromTheBeforeChoiceAndRefusesPastTimes() throws Exception {
		// With the event 5 minutes away, the default "10 min. before" lands about 5 minutes in the
		// past. Saving must then show the cannot-set toast and leave nothing scheduled or stored.
		// "At start time" must then schedule the alarm at start itself.
		eventAt(0, System.currentTimeMillis() / MIN * MIN + 5 * MIN);
		AlarmPickr p = openPickr();
		TextView offset = (TextView) p.findViewById(R.id.tv_choice4);
		assertEquals("10 min. before", offset.getText().toString());
		p.findViewById(R.id.inc202_bt_01).performClick();
		assertEquals(p.getString(R.string.share_m_alarm_cannot_set_reminder), ShadowToast.getTextOfLatestToast());
		assertNull(alarms().peekNextScheduledAlarm());
		assertEquals(0, storedReminder());
		p = openPickr();
		p.findViewById(R.id.ll_04).performClick();
		pick((AlertDialog) ShadowDialog.getLatestDialog(), "At start time");
		assertEquals(" at start time", ((TextView) p.findViewById(R.id.tv_choice4)).getText().toString());
		p.findViewById(R.id.inc202_bt_01).performClick();
		assertEquals(start, alarms().getNextScheduledAlarm().triggerAtTime);
	}

	@Test
	public void deletedReminderIsCancelledAndItsLateBroadcastShowsNothing() throws Exception {
		AlarmPickr p = openPickr();
		p.findViewById(R.id.inc202_bt_01).performClick();
		// The first alarm's intent is kept. The reminder is then deleted with the picker's second
		// button, which must be visible for an existing reminder. Delivering the kept intent
		// afterwards, with the stored reminder back at 0, must add no notification.
		Intent fired = shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent();
		p = openPickr();
		assertEquals(View.VISIBLE, p.findViewById(R.id.inc202_bt_02).getVisibility());
		p.findViewById(R.id.inc202_bt_02).performClick();
		assertNull(alarms().peekNextScheduledAlarm());
		assertEquals(0, storedReminder());
		app.sendBroadcast(fired);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void rebootSchedulesTheStoredRemindersAgain() {
		// Writes a reminder 20 minutes before start straight into the database, so only the boot
		// broadcast can schedule it. The alarm must fire at that time and carry eventId as
		// mExtraId.
		long at = start - 20 * MIN;
		DbAdapter db = new DbAdapter(app).open();
		db.setClassReminder(eventId, 0, at);
		db.close();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(at, alarm.triggerAtTime);
		assertEquals(eventId, shadowOf(alarm.operation).getSavedIntent().getLongExtra("mExtraId", -1));
	}

	@Test
	public void autoReminderForTwoEventTypesSchedulesTheirEvents() throws Exception {
		// Also moves a type 4 event to 40 minutes ahead, which makes eventId point to it. Auto
		// reminders are set to 15 minutes for type items 1 and 4 and switched on. The preference
		// is read after callActivityOnPause and must hold "1,4".
		eventAt(4, System.currentTimeMillis() / MIN * MIN + 40 * MIN);
		MyPref settings = SettingsJobsTest.openSettings(StartApp.start());
		SettingsJobsTest.clickPref(settings, "prf_reminder_multi");
		Activity auto = StartApp.next(settings);
		((EditText) auto.findViewById(R.id.et_01)).setText("15");
		auto.findViewById(R.id.bt_01).performClick();
		AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(types).clickOnItem(1);
		shadowOf(types).clickOnItem(4);
		types.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((ToggleButton) auto.findViewById(R.id.tb_01)).setChecked(true);
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(auto);
		assertEquals("1,4", PreferenceManager.getDefaultSharedPreferences(app).getString("key_rem_multi_event_type", ""));
		// Sending the next scheduled alarm must result in an alarm at start - 900,000 ms for this
		// event.
		alarms().getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(alarms().getScheduledAlarms().stream().anyMatch(a -> a.triggerAtTime == start - 15 * MIN
				&& shadowOf(a.operation).getSavedIntent().getLongExtra("mExtraId", -1) == eventId));
		AlarmPickr p = openPickr();
		p.findViewById(R.id.inc202_bt_01).performClick();
		// A manual reminder with the default offset is stored at start - 600,000 ms. Firing the
		// 15-minute auto alarm afterwards must leave that stored value unchanged.
		assertEquals(start - 10 * MIN, storedReminder());
		alarms().getScheduledAlarms().stream().filter(a -> a.triggerAtTime == start - 15 * MIN
				&& shadowOf(a.operation).getSavedIntent().getLongExtra("mExtraId", -1) == eventId).findFirst().get().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(start - 10 * MIN, storedReminder());
	}

	/**
	 * Reads the event row's coursename, which the notification title and the alert text must
	 * contain.
	 */
	String courseName() {
		DbAdapter db = new DbAdapter(app).open();
		Cursor c = db.queryClassById(new String[] { "coursename" }, eventId);
		c.moveToFirst();
		String n = c.getString(0);
		c.close();
		db.close();
		return n;
	}
}
