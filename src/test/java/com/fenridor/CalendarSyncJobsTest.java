/*
 * Tests how the app copies events into the device calendar. DeviceCalendar is an in-memory SQLite
 * content provider, registered under the com.android.calendar authority before each test, that
 * holds one calendar with id 7 named Student. The first test drives the sync settings screen to
 * pick that calendar and the Exam type, create events for the class rows of type 4, and remove
 * them again. The second drives GoogleCalendarSync directly on class row 215, checking the error
 * dialogs for an unset or unknown calendar id and the update of an already linked event. A class
 * row keeps its event's content URI in the ztxt1 column.
 */
package com.fenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.britenex.fenridor.mod.calendar.GoogleCalendarSync;
import com.fenridor.data.DbAdapter;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalendarSyncJobsTest {

	/**
	 * Single events are addressed by appending their id to this URI, which where() turns into an
	 * _id condition.
	 */
	static final Uri EVENTS = Uri.parse("content://com.android.calendar/events");

	/** The device's calendar provider: one calendar, and the events written into it. */
	public static class DeviceCalendar extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// A null path gives an in-memory database, so every registration starts with only the
			// seeded calendar and no events.
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, sync_events INTEGER)");
			db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, dtstart INTEGER,"
					+ " dtend INTEGER, description TEXT, eventLocation TEXT, eventTimezone TEXT, allDay INTEGER)");
			db.execSQL("INSERT INTO calendars VALUES (7, 'Student', 1)");
			return true;
		}

		/**
		 * The first path segment names the table in every method. For "events/12", two segments
		 * give "_id=12", with any selection added as "AND (selection)"; for "events" alone the
		 * selection passes through unchanged.
		 */
		static String where(Uri uri, String selection) {
			if (uri.getPathSegments().size() < 2) return selection;
			return "_id=" + ContentUris.parseId(uri) + (selection == null ? "" : " AND (" + selection + ")");
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			return db.query(uri.getPathSegments().get(0), columns, where(uri, selection), args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), null, values));
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return db.update(uri.getPathSegments().get(0), values, where(uri, selection), args);
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return db.delete(uri.getPathSegments().get(0), where(uri, selection), args);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}

	@Before
	public void device() {
		// Registering in @Before gives each test a fresh provider that the app's ContentResolver
		// calls reach.
		Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
	}

	static Cursor events(Activity a) {
		return a.getContentResolver().query(EVENTS, new String[] {"title", "dtstart", "dtend", "calendar_id"}, null, null, "_id");
	}

	static Cursor examRows(DbAdapter db) {
		return db.queryClassesOrdered(new String[] {"_id", "coursename", "note", "starttime", "ztxt1"}, "type=4", "_id");
	}

	/**
	 * Copies the time and sets only its seconds field, keeping the milliseconds. For example,
	 * 10:00:00.000 with second 21 becomes 10:00:21.000.
	 */
	static long at(long time, int second) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.set(Calendar.SECOND, second);
		return c.getTimeInMillis();
	}

	/**
	 * Clicks an item in the newest alert dialog and returns that dialog, so the caller can press
	 * its buttons.
	 */
	static AlertDialog chooseInDialog(int item) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		return dialog;
	}

	@Test
	public void examsAreCopiedIntoTheDeviceCalendarAndRemovedAgain() throws Exception {
		MyPref settings = SettingsJobsTest.openSettings(StartApp.start());
		SettingsJobsTest.clickPref(settings, "prf_calendar_sync");
		PrefCalSync sync = (PrefCalSync) StartApp.next(settings);
		sync.findViewById(R.id.bt_calendar).performClick();
		// The calendar dialog lists the provider's calendars, so item 0 is the single seeded
		// calendar.
		chooseInDialog(0);
		assertEquals("Student", ((Button) sync.findViewById(R.id.bt_calendar)).getText().toString());
		sync.findViewById(R.id.bt_eventtype).performClick();
		chooseInDialog(4).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Exam", ((Button) sync.findViewById(R.id.bt_eventtype)).getText().toString());
		sync.findViewById(R.id.tb_01).performClick();
		assertTrue(SettingsJobsTest.prefs(sync).getBoolean("sync_active", false));

		sync.findViewById(R.id.bt_adminmenu).performClick();
		chooseInDialog(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The event creation runs off the main thread, so settle must finish it before the rows
		// are checked.
		BackupJobsTest.settle();

		DbAdapter db = new DbAdapter(sync).open();
		Cursor rows = examRows(db);
		Cursor events = events(sync);
		assertTrue(rows.getCount() > 0);
		assertEquals(rows.getCount(), events.getCount());
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Total created: " + rows.getCount()));
		while (rows.moveToNext()) {
			// Each row's ztxt1 is an event URI, so this query goes through where()'s _id branch.
			Cursor event = sync.getContentResolver().query(Uri.parse(rows.getString(4)), new String[] {"title", "dtstart", "dtend", "calendar_id"}, null, null, null);
			assertTrue(event.moveToFirst());
			assertEquals("Exam:" + rows.getString(1) + ", " + rows.getString(2), event.getString(0));
			assertEquals(at(rows.getLong(3), 21), event.getLong(1));
			assertEquals(at(rows.getLong(3), 21) + 3592000L, event.getLong(2));
			assertEquals(7, event.getInt(3));
		}

		sync.findViewById(R.id.bt_adminmenu).performClick();
		chooseInDialog(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		BackupJobsTest.settle();
		assertEquals(0, events(sync).getCount());
		rows = examRows(db);
		while (rows.moveToNext()) assertEquals("", rows.getString(4));
		db.close();
	}

	@Test
	public void eventSyncNeedsAListedCalendarAndUpdatesALinkedEvent() throws Exception {
		Activity home = StartApp.start();
		DbAdapter db = new DbAdapter(home).open();
		Cursor row = db.queryClassById(DbAdapter.CLS_COLS, 215);
		row.moveToFirst();
		GoogleCalendarSync helper = new GoogleCalendarSync(home, db);

		// No calendar has id -1 or 99, since the provider holds only 7; each case shows its own
		// error message and writes no event.
		helper.setCalendarId(-1);
		helper.syncFromCursor(row);
		assertEquals(home.getString(R.string.gcalsync_error2_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		helper.setCalendarId(99);
		helper.syncFromCursor(row);
		assertEquals(home.getString(R.string.gcalsync_error1_msg), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(0, events(home).getCount());

		helper.setCalendarId(7);
		helper.syncFromCursor(row);
		row = db.queryClassById(DbAdapter.CLS_COLS, 215);
		row.moveToFirst();
		String linked = row.getString(row.getColumnIndex("ztxt1"));
		assertTrue(linked, linked.startsWith(EVENTS + "/"));
		// Moves the class one day (86400000 ms) later while it is still linked to its event.
		db.setClassTimes(215, row.getLong(row.getColumnIndex("starttime")) + 86400000L, 0);
		row = db.queryClassById(DbAdapter.CLS_COLS, 215);
		row.moveToFirst();
		helper.syncFromCursor(row);
		// Choosing the first option updates the linked event, so there is still one event, now
		// starting at the new time.
		chooseInDialog(0);
		Cursor events = events(home);
		assertEquals(1, events.getCount());
		events.moveToFirst();
		assertEquals(at(row.getLong(row.getColumnIndex("starttime")), 21), events.getLong(1));
		db.close();
	}
}
