/*
 * Robolectric tests that open the Calendar and Timetable shortcuts from the home screen and check
 * what the month grid and the week view show. Each test first writes demo classes to today through
 * DbAdapter, then opens a screen with openShortcut. It then drives the screen through clicks, a
 * simulated long press, or the filter dialog, and checks the view's fields, the database or the
 * preferences. The main looper must be idled after each action so that posted work has run before
 * anything is asserted.
 */
package com.fenridor.mod.calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fenridor.R;
import com.fenridor.StartApp;
import com.fenridor.data.DbAdapter;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewAnimator;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CalendarJobsTest.SwitcherShadow.class)
public class CalendarJobsTest {

	/** Robolectric's ViewAnimator keeps the shown child apart from the field ViewSwitcher.getNextView reads. */
	@Implements(ViewSwitcher.class)
	public static class SwitcherShadow extends ShadowViewAnimator {
		@RealObject ViewSwitcher real;

		@Implementation
		protected View getNextView() {
			// With two children, the next view is whichever one is not displayed: when child 0 is
			// shown it returns child 1, and the reverse.
			return real.getChildAt(real.getDisplayedChild() == 0 ? 1 : 0);
		}
	}

	@Before
	public void deviceClockIsNow() {
		// Sets the device clock to the JVM's wall clock, so the app's "today" agrees with the
		// Calendar.getInstance() values the tests compute.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
	}

	/**
	 * Fails with the label as its message when no text matches; otherwise it clicks that
	 * shortcut's image button.
	 */
	public static Activity openShortcut(String label) throws Exception {
		Activity home = StartApp.start();
		View button = find(home.getWindow().getDecorView(), label);
		assertNotNull(label, button);
		button.performClick();
		return StartApp.next(home);
	}

	/**
	 * Searches depth first and returns the first match in child order. The button is looked up by
	 * id in the matching TextView's parent, so the label and the ib_image view must share a
	 * parent. Returns null when nothing matches.
	 */
	private static View find(View v, String label) {
		if (v instanceof TextView && label.contentEquals(((TextView) v).getText()))
			return ((View) v.getParent()).findViewById(R.id.ib_image);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), label);
				if (f != null) return f;
			}
		return null;
	}

	/** Moves a demo class of the given type to today 10:00-11:00 and returns its id. */
	static long eventToday(int type) {
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		// The assertion below fails when the demo data has no class of this type; only the first
		// row found is moved.
		Cursor c = db.queryClassesWhere(new String[] { "_id" }, "type=" + type, null);
		assertTrue(c.moveToFirst());
		long id = c.getLong(0);
		c.close();
		Calendar cal = Calendar.getInstance();
		// Seconds and milliseconds are kept from now, so the start is 10:00:ss on today's date;
		// the end is 3600000 ms, one hour, later.
		cal.set(Calendar.HOUR_OF_DAY, 10);
		cal.set(Calendar.MINUTE, 0);
		db.setClassTimes(id, cal.getTimeInMillis(), cal.getTimeInMillis() + 3600000L);
		db.close();
		return id;
	}

	static MonthView current(MonthActivity a) {
		return (MonthView) a.switcher.getCurrentView();
	}

	@Test
	public void monthShowsItsEvents() throws Exception {
		eventToday(0);
		MonthActivity a = (MonthActivity) openShortcut("Calendar");
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// eventCounts is indexed by day of month, so on the 15th this reads eventCounts[15].
		assertTrue(current(a).eventCounts[today] >= 1);
		assertEquals(a.formatTitle(current(a).getTime()), ((TextView) a.findViewById(R.id.tv_01)).getText().toString());
	}

	@Test
	public void weekdayHeaderStartsOnTheFirstDayOfWeek() throws Exception {
		String[] locales = { "en-rUS", "en-rGB" };
		// US weeks start on Sunday and GB weeks on Monday; the labels end with a space.
		String[] firstLabels = { "SUN ", "MON " };
		for (int k = 0; k < locales.length; k++) {
			// The qualifiers must change before the activity is opened so that it is built under
			// that locale.
			RuntimeEnvironment.setQualifiers(locales[k]);
			MonthActivity a = (MonthActivity) openShortcut("Calendar");
			assertEquals(firstLabels[k], ((TextView) a.findViewById(R.id.day0)).getText().toString());
			Calendar first = Calendar.getInstance();
			first.set(current(a).getTime().year, current(a).getTime().month, 1);
			// The column that holds day 1 must show the weekday of the displayed month's first
			// day. For example, if the 1st is a Wednesday, that label must read "WED ".
			TextView label = a.findViewById(MonthActivity.dayLabelIds[current(a).monthInfo.getColumnOf(1)]);
			assertEquals(DateUtils.getDayOfWeekString(first.get(Calendar.DAY_OF_WEEK), DateUtils.LENGTH_SHORT).toUpperCase() + " ",
					label.getText().toString());
		}
	}

	@Test
	public void nextAndPreviousMonth() throws Exception {
		eventToday(0);
		MonthActivity a = (MonthActivity) openShortcut("Calendar");
		Calendar now = Calendar.getInstance();
		int today = now.get(Calendar.DAY_OF_MONTH);
		a.findViewById(R.id.iv_forward).performClick();
		// The modulo wraps December (11) to January (0).
		assertEquals((now.get(Calendar.MONTH) + 1) % 12, current(a).getTime().month);
		// The seeded event lies in the current month, so the same day in the next month must count
		// zero.
		assertEquals(0, current(a).eventCounts[today]);
		a.findViewById(R.id.iv_back).performClick();
		a.findViewById(R.id.iv_back).performClick();
		// Two steps back from the next month reach the previous one; adding 11 wraps January (0)
		// to 11.
		assertEquals((now.get(Calendar.MONTH) + 11) % 12, current(a).getTime().month);
		a.findViewById(R.id.iv_forward).performClick();
		assertEquals(now.get(Calendar.MONTH), current(a).getTime().month);
		assertTrue(current(a).eventCounts[today] >= 1);
		assertEquals(a.formatTitle(current(a).getTime()), ((TextView) a.findViewById(R.id.tv_01)).getText().toString());
	}

	@Test
	public void weekShowsTheWeeksEvents() throws Exception {
		long id = eventToday(0);
		WeekActivity a = (WeekActivity) openShortcut("Timetable");
		// Runs the posted loading work so that the day view's events are filled before shows reads
		// them.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shows(a, id));
	}

	/** Long-presses today's cell and picks the context menu item with the given title. */
	static void longPressToday(MonthActivity a, int itemTitle) {
		shadowOf(Looper.getMainLooper()).idle();
		MonthView v = current(a);
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// Centre of today's cell. For column 2, cellWidth 40 and columnGap 2, x is gridLeft + 84 +
		// 20; the y calculation adds no top offset.
		int x = v.gridLeft + v.monthInfo.getColumnOf(day) * (v.cellWidth + MonthView.columnGap) + v.cellWidth / 2;
		int y = v.monthInfo.getRowOf(day) * (v.cellHeight + MonthView.rowGap) + v.cellHeight / 2;
		long t = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent; advancing the clock two seconds lets the long-press timeout
		// fire and open the context menu.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = menu.getListView();
		String title = a.getString(itemTitle);
		for (int i = 0; i < list.getCount(); i++)
			if (title.equals(list.getAdapter().getItem(i).toString())) {
				list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
				return;
			}
		fail("no menu item " + title);
	}

	static int notesToday() {
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		// Milliseconds are not reset. The range runs from this start to 86399999 ms later, one day
		// less one millisecond.
		cal.set(Calendar.SECOND, 0);
		Cursor c = db.queryMiscType3Range(cal.getTimeInMillis(), cal.getTimeInMillis() + 86399999L, null);
		int n = c.getCount();
		c.close();
		db.close();
		return n;
	}

	@Test
	public void dayNoteSaveAndDelete() throws Exception {
		MonthActivity a = (MonthActivity) openShortcut("Calendar");
		longPressToday(a, R.string.gridcalendar_date_label);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_title)).setText("Field trip");
		// The positive button saves the note, so one note must exist for today.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, notesToday());
		longPressToday(a, R.string.gridcalendar_date_label);
		d = (AlertDialog) ShadowDialog.getLatestDialog();
		// Reopening the same day loads the saved title back into the dialog.
		assertEquals("Field trip", ((EditText) d.findViewById(R.id.et_title)).getText().toString());
		// The neutral button deletes the note, bringing the count back to zero.
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, notesToday());
	}

	static void toggle(AlertDialog d, int index) {
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = d.getListView();
		// Passes the index as both the position and the item id.
		list.performItemClick(list.getChildAt(index), index, index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean shows(WeekActivity a, long id) {
		boolean found = false;
		// Uses |= so that it is true if any event on the current page has the id.
		for (CalendarEvent e : ((DayView) a.viewSwitcher.getCurrentView()).events) found |= e.id == id;
		return found;
	}

	@Test
	public void monthFilterHidesUncheckedTypes() throws Exception {
		eventToday(0);
		MonthActivity a = (MonthActivity) openShortcut("Calendar");
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		View label = a.findViewById(R.id.tv_tag);
		assertEquals(View.GONE, label.getVisibility());
		// Item id 11 opens the filter dialog; toggling entry 0 unchecks type 0, so today's count
		// drops to zero. The saved order then lists only types 1 to 9, and the filter label
		// appears.
		a.onOptionsItemSelected(new RoboMenuItem(11));
		toggle((AlertDialog) ShadowDialog.getLatestDialog(), 0);
		assertEquals(0, current(a).eventCounts[today]);
		assertEquals("1,2,3,4,5,6,7,8,9", PreferenceManager.getDefaultSharedPreferences(a).getString("filter_order_calendar", null));
		assertEquals(View.VISIBLE, label.getVisibility());
	}

	@Test
	public void timetableShowsOnlyTheFilteredTypes() throws Exception {
		long lesson = eventToday(0);
		long assignment = eventToday(1);
		WeekActivity a = (WeekActivity) openShortcut("Timetable");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shows(a, lesson));
		// By default the timetable hides type 1, so the assignment shows only after entry 1 is
		// toggled on in the filter dialog.
		assertFalse(shows(a, assignment));
		a.findViewById(R.id.tv_filter).performClick();
		toggle((AlertDialog) ShadowDialog.getLatestDialog(), 1);
		assertTrue(shows(a, assignment));
	}
}
