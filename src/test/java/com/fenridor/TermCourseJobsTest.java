/*
 * Exercises terms, courses, class events and their list screens through the UI under Robolectric,
 * then checks the results on screen and in the database. A DbAdapter is opened before each test
 * and closed after it, and is shared by helpers that create events or read rows directly. home()
 * launches the app and fills termId and course, which most tests need before they navigate. The
 * navigation helpers follow started intents with StartApp.next, read list contents by rendering
 * adapter views into '|'-joined text, and idle the main looper after clicks so posted work has run
 * before anything is checked.
 */
package com.fenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenridor.data.AttachManager;
import com.fenridor.data.Course;
import com.fenridor.data.CourseManager;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventManager;
import com.fenridor.data.MyApp;
import com.fenridor.data.Term;
import com.fenridor.data.TermManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TermCourseJobsTest {

	DbAdapter db;
	/**
	 * termId and course are set only by home(). Tests that never call it must not read them.
	 */
	long termId;
	Course course;

	@Before
	public void setUp() {
		// Opened here and closed in tearDown, so helpers and test bodies can use db anywhere in
		// between.
		db = new DbAdapter(RuntimeEnvironment.getApplication());
		db.open();
	}

	@After
	public void tearDown() {
		db.close();
	}

	/** Starts the app, then picks the term the shortcut bar works on and its first course. */
	Activity home() throws Exception {
		// findCurrentTermId picks the term that the shortcut bar and the start grid work on.
		// get(0) throws if that term has no courses.
		Activity home = StartApp.start();
		termId = new TermManager(home, db).findCurrentTermId();
		course = new CourseManager(home, db).listCoursesForTerm(termId).get(0);
		return home;
	}

	/**
	 * Concatenates the texts of every row, and builds each row's view fresh from the adapter so
	 * rows scrolled out of sight count too. For example, a row with "BIO 101" and "Mon" followed
	 * by a row with "CHEM 1" gives "BIO 101|Mon|CHEM 1|".
	 */
	static String listed(AdapterView<?> list) {
		String all = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) all += item(list, i);
		return all;
	}

	static String item(AdapterView<?> list, int i) { return texts(list.getAdapter().getView(i, null, list)); }

	/**
	 * Walks the view tree depth first and appends each TextView's text followed by '|'. Visibility
	 * is not checked, so hidden text views count, and an empty one adds a lone '|'.
	 */
	static String texts(View v) {
		String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
		return s;
	}

	/**
	 * Uses the same label lookup as SettingsJobsTest.openSettings but returns the started activity
	 * without a cast.
	 */
	static Activity shortcut(Activity home, String label) throws Exception {
		ViewGroup bar = home.findViewById(R.id.ll_02);
		for (int i = 0; i < bar.getChildCount(); i++) {
			View b = bar.getChildAt(i);
			if (label.equals(((TextView) b.findViewById(R.id.tv_text)).getText().toString()))
				b.findViewById(R.id.ib_image).performClick();
		}
		return StartApp.next(home);
	}

	static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	/**
	 * Idles after the click so that handlers posting to the main looper finish before the caller
	 * reads any state.
	 */
	static void click(Activity a, int id) { a.findViewById(id).performClick(); idle(); }

	/**
	 * Presses the positive button of the most recent AlertDialog, then idles so its listener's
	 * posted work completes.
	 */
	static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Joins every live thread of the given class, so a background job such as an export or a
	 * delete has finished. Only threads present in the getAllStackTraces snapshot are waited on.
	 * The idle afterwards runs whatever those threads posted back to the main thread.
	 */
	static void joinAll(Class<?> threadClass) throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) if (threadClass.isInstance(t)) t.join();
		idle();
	}

	/** Taps the term in the start screen's grid and returns its course list. */
	static Activity openCourses(Activity home, long termId) throws Exception {
		// Clicks the tile whose adapter item id equals the term id, then returns the activity that
		// click started.
		GridView grid = home.findViewById(R.id.gv_01);
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (grid.getAdapter().getItemId(i) == termId) grid.performItemClick(null, i, termId);
		return StartApp.next(home);
	}

	/** Scrolls the grid to the tile at pos and long-presses it. */
	static void longPress(GridView grid, int pos) {
		// setSelection scrolls the grid so the tile gets a child view. Child indexes count from
		// the first visible position, so tile 7 with position 4 first visible is child 3.
		grid.setSelection(pos);
		idle();
		grid.getChildAt(pos - grid.getFirstVisiblePosition()).performLongClick();
	}

	/** Long-presses the term's tile and picks the given item of its context menu. */
	static void termMenu(ListTerm home, long termId, int itemId) {
		// Finds the tile's position by item id and long-presses it to register it for the context
		// menu, then calls onContextItemSelected directly with a fake item. In the tests below, 0
		// edits and 1 deletes.
		GridView grid = home.findViewById(R.id.gv_01);
		int pos = 0;
		while (grid.getAdapter().getItemId(pos) != termId) pos++;
		longPress(grid, pos);
		home.onContextItemSelected(new RoboMenuItem(itemId));
	}

	@Test
	public void addTerm() throws Exception {
		Activity home = home();
		// The add button is looked up inside ll_01. Saving with inc202_bt_01 must finish the
		// editor, and the grid of a new launch must list the title.
		home.findViewById(R.id.ll_01).findViewById(R.id.iv_03).performClick();
		EditTerm edit = (EditTerm) StartApp.next(home);
		((EditText) edit.findViewById(R.id.et_title)).setText("2027, Summer");
		click(edit, R.id.inc202_bt_01);
		assertTrue(edit.isFinishing());
		assertTrue(listed((GridView) StartApp.start().findViewById(R.id.gv_01)).contains("2027, Summer"));
	}

	@Test
	public void addCourseWithWeeklyClassTime() throws Exception {
		// The course gets a class time whose day list has items 1 and 3 checked. Its tile must
		// then name Mon and Wed but not Tue, and its share text and CSV export must carry the
		// location and instructor.
		Activity home = home();
		Activity courses = openCourses(home, termId);
		click(courses, R.id.iv_03);
		EditCourse edit = (EditCourse) StartApp.next(courses);
		((EditText) edit.findViewById(R.id.et_title)).setText("BIO 101");
		((EditText) edit.findViewById(R.id.et_location)).setText("Room 12");
		((EditText) edit.findViewById(R.id.et_instr)).setText("Dr. Ionescu");
		// ib_plus adds a class-time row, and btn_schedule1 opens that row's multi-choice day list.
		click(edit, R.id.ib_plus);
		click(edit, R.id.btn_schedule1);
		AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(days).clickOnItem(1);
		shadowOf(days).clickOnItem(3);
		ok();
		// The from-time and to-time pickers are fragments found by tag. Pending transactions are
		// executed first so that findFragmentByTag sees a fragment committed just before. Each
		// picker is accepted with its first button at its default time.
		for (String tag : new String[] {"mTimePickerDialogF", "mTimePickerDialogT"}) {
			edit.getSupportFragmentManager().executePendingTransactions();
			edit.getSupportFragmentManager().findFragmentByTag(tag).getView()
					.findViewById(com.share.ViewIds.bt_01).performClick();
			idle();
		}
		click(edit, R.id.inc202_bt_01);
		assertTrue(edit.isFinishing());
		// The list is reopened from a fresh launch so the tile reflects stored data. pos keeps the
		// index of the last tile starting with "BIO 101", for the long-press below.
		ListCourse list = (ListCourse) openCourses(StartApp.start(), termId);
		GridView grid = list.findViewById(R.id.gv_01);
		String tile = "";
		int pos = 0;
		for (int i = 0; i < grid.getAdapter().getCount(); i++) if (item(grid, i).startsWith("BIO 101")) tile = item(grid, pos = i);
		assertTrue(tile, tile.contains("Mon") && tile.contains("Wed") && !tile.contains("Tue"));

		// Context item 18 on the tile starts an intent whose EXTRA_TEXT must hold the location
		// line followed directly by the instructor line.
		longPress(grid, pos);
		list.onContextItemSelected(new RoboMenuItem(18));
		String shared = shadowOf(list).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared, shared.contains("Location: Room 12\nInstr.: Dr. Ionescu\n"));
		// Options item 4 and then list item 0 run a ListCourseExportThread. joinAll waits for it
		// before the file named by exportName is read from MyApp.exportDir, and that file must
		// hold the three quoted fields in order.
		shadowOf(list).clickMenuItem(4);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		joinAll(ListCourseExportThread.class);
		String csv = new String(Files.readAllBytes(new File(MyApp.exportDir, list.exportName).toPath()));
		assertTrue(csv, csv.contains("\"BIO 101\",\"Room 12\",\"Dr. Ionescu\""));
	}

	@Test
	public void weekScheduleShowsTheWeekAndMoves() throws Exception {
		Activity home = home();
		long now = System.currentTimeMillis();
		// A one-hour class starting now falls in the current week. iv_02 moves away from this
		// week, where the list lacks the class and tv_nodata shows. iv_01 returns to the same
		// header text and the class again.
		new EventManager(home, db).createEvent(0, termId, "", course.id, course.code, now, now + 3600000L, 0, "Room 9",
				0f, 0, "", 0f, "lab");
		ListClassWk week = (ListClassWk) shortcut(home, "This week");
		ListView list = week.findViewById(R.id.lv_01);
		String thisWeek = ((TextView) week.findViewById(R.id.tv_02)).getText().toString();
		assertTrue(listed(list), listed(list).contains(course.code));
		click(week, R.id.iv_02);
		assertFalse(listed(list).contains(course.code));
		assertEquals(View.VISIBLE, week.findViewById(R.id.tv_nodata).getVisibility());
		assertNotEquals(thisWeek, ((TextView) week.findViewById(R.id.tv_02)).getText().toString());
		click(week, R.id.iv_01);
		assertTrue(listed(list).contains(course.code));
		assertEquals(thisWeek, ((TextView) week.findViewById(R.id.tv_02)).getText().toString());
	}

	/** An assignment due tomorrow with a reminder an hour before. */
	long essayWithReminder(Activity home) {
		// Creates a type 1 event one day ahead (86400000 ms) with a reminder one hour before it
		// (3600000 ms), and returns the new row id.
		long later = System.currentTimeMillis() + 86400000L;
		long id = new EventManager(home, db).createEvent(1, termId, "", course.id, course.code, later, 0, 0, "",
				0f, 0, "", 0f, "essay");
		db.setClassReminder(id, 1, later - 3600000L);
		return id;
	}

	@Test
	public void classListsOpenFromTheShortcutBarAndListTheirItems() throws Exception {
		Activity home = home();
		essayWithReminder(home);
		// The course's attachment must put its row in the Attach list with only the paperclip
		// icon. The essay must show in Reminders with only the alarm icon. In ViewClassNC every
		// group is expanded first so the child rows render, and there too the essay must show only
		// the alarm.
		new AttachManager(home, db).insertAttach(1, course.id, 0, "", "http://x.org", "syllabus", "", "");
		ListClassA withAttachment = (ListClassA) shortcut(home, "Attach");
		assertTrue(listed((ListView) withAttachment.findViewById(R.id.lv_01)).contains(course.code));
		assertEquals("attach ", icons(withAttachment.findViewById(R.id.lv_01), course.code));
		ListClassR withReminder = (ListClassR) shortcut(home, "Reminders");
		assertTrue(listed((ListView) withReminder.findViewById(R.id.lv_01)).contains("essay"));
		assertEquals("alarm ", icons(withReminder.findViewById(R.id.lv_01), "essay"));
		ViewClassNC nonClass = (ViewClassNC) shortcut(home, "Events");
		// The events screen must offer more than one type group.
		assertTrue(nonClass.typeList.getExpandableListAdapter().getGroupCount() > 1);
		assertTrue(listed((ExpandableListView) nonClass.courseList).contains(course.code));
		for (int g = 0; g < nonClass.courseList.getExpandableListAdapter().getGroupCount(); g++) nonClass.courseList.expandGroup(g);
		assertEquals("alarm ", icons(nonClass.courseList, "essay"));
	}

	/** The paperclip and alarm icons shown on the first row of the list whose texts hold text. */
	static String icons(AdapterView<?> list, String text) {
		// Takes the first row whose texts contain text, then lists "attach " and then "alarm " for
		// each icon that is visible. Both showing gives "attach alarm ", and neither gives "".
		int i = 0;
		while (!item(list, i).contains(text)) i++;
		View row = list.getAdapter().getView(i, null, list);
		return (row.findViewById(R.id.iv_attach).getVisibility() == View.VISIBLE ? "attach " : "")
				+ (row.findViewById(R.id.iv_notif).getVisibility() == View.VISIBLE ? "alarm " : "");
	}

	@Test
	public void reminderMenuDropsALinkToAGoneCalendarEvent() throws Exception {
		Activity home = home();
		long id = essayWithReminder(home);
		// ztxt1 is set to a calendar event URI that the test expects not to exist. Long-pressing
		// the first Reminders row must then clear ztxt1 to an empty string.
		db.setClassText(id, "content://com.android.calendar/events/999");
		ListView list = shortcut(home, "Reminders").findViewById(R.id.lv_01);
		list.getChildAt(0).performLongClick();
		Cursor c = db.queryClassById(new String[] {"ztxt1"}, id);
		c.moveToFirst();
		assertEquals("", c.getString(0));
		c.close();
	}

	@Test
	public void courseWithOnlyAnInstructorShowsItInTheCourseList() throws Exception {
		Activity courses = openCourses(home(), termId);
		click(courses, R.id.iv_03);
		EditCourse edit = (EditCourse) StartApp.next(courses);
		((EditText) edit.findViewById(R.id.et_title)).setText("GEO 2");
		((EditText) edit.findViewById(R.id.et_instr)).setText("Dr. Popa");
		click(edit, R.id.inc202_bt_01);
		GridView grid = openCourses(StartApp.start(), termId).findViewById(R.id.gv_01);
		View tile = null;
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (item(grid, i).startsWith("GEO 2")) tile = grid.getAdapter().getView(i, null, grid);
		// tb_200 is the tile's detail table. It must be visible and hold the instructor label and
		// the name as adjacent texts, that is the label, '|', "Dr. Popa", '|'.
		View table = tile.findViewById(R.id.tb_200);
		assertEquals(View.VISIBLE, table.getVisibility());
		assertTrue(texts(table), texts(table).contains(edit.getString(R.string.common_instr) + "|Dr. Popa|"));
	}

	@Test
	public void twentyFourHourClockShowsTheFirstHourAsZero() throws Exception {
		Activity home = home();
		MyPref settings = SettingsJobsTest.openSettings(home);
		SettingsJobsTest.clickPref(settings, "prf_format_date_time");
		// Row 1 of the formats screen is set to its item 1. An event at 00:30 lasting one hour
		// must then read "0:30~1:30" in the week list, with no hour written as "24:".
		ViewGroup rows = (ViewGroup) ((ViewGroup) StartApp.next(settings).findViewById(android.R.id.content)).getChildAt(0);
		rows.getChildAt(1).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 30);
		new EventManager(home, db).createEvent(0, termId, "", course.id, course.code, day.getTimeInMillis(),
				day.getTimeInMillis() + 3600000L, 0, "", 0f, 0, "", 0f, "night lab");
		String week = listed((ListView) shortcut(home, "This week").findViewById(R.id.lv_01));
		assertTrue(week, week.contains("|0:30~1:30|") && !week.contains("24:"));
	}

	@Test
	public void deleteTermThroughItsMenu() throws Exception {
		ListTerm home = (ListTerm) home();
		// ok() confirms the delete, which runs on a ListTermDeleteThread that is joined before the
		// checks. course.name is looked for in the term grid because a course's name follows its
		// term's title, as the rename test at the end shows.
		termMenu(home, termId, 1);
		ok();
		joinAll(ListTermDeleteThread.class);
		assertFalse(listed((GridView) home.findViewById(R.id.gv_01)).contains(course.name));
		assertEquals(0, new CourseManager(home, db).listCoursesForTerm(termId).size());
	}

	/**
	 * A unit of -2 must be refused: the editor stays open and the field is reset to "0.0". The
	 * padded " 3 " is then accepted and stored as 3.0 credits.
	 */
	@Test
	public void courseEditorRefusesABadUnit() throws Exception {
		Activity courses = openCourses(home(), termId);
		click(courses, R.id.iv_03);
		EditCourse edit = (EditCourse) StartApp.next(courses);
		((EditText) edit.findViewById(R.id.et_title)).setText("CHEM 1");
		((EditText) edit.findViewById(R.id.et_unit)).setText("-2");
		click(edit, R.id.inc202_bt_01);
		assertFalse(edit.isFinishing());
		assertEquals("0.0", ((EditText) edit.findViewById(R.id.et_unit)).getText().toString());
		((EditText) edit.findViewById(R.id.et_unit)).setText(" 3 ");
		click(edit, R.id.inc202_bt_01);
		assertTrue(edit.isFinishing());
		assertTrue(new CourseManager(edit, db).listCoursesForTerm(termId).stream()
				.anyMatch(c -> c.code.equals("CHEM 1") && c.credits == 3f));
	}

	@Test
	public void courseListSortsByNameAndCredits() throws Exception {
		// Options item 11 opens the sort choices. Item 2 must order rows by cursor column 11,
		// compared as integers and descending. Item 0 must order them by column 3, ignoring case.
		// removeDialog(11) drops the managed dialog, so the second menu click creates it again
		// rather than reusing it.
		ListCourse courses = (ListCourse) openCourses(home(), termId);
		shadowOf(courses).clickMenuItem(11);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		List<String> credits = column(courses.cursor, 11), byCredits = new ArrayList<>(credits);
		byCredits.sort(Comparator.comparing((String c) -> Integer.valueOf(c)).reversed());
		assertEquals(byCredits, credits);
		courses.removeDialog(11);
		shadowOf(courses).clickMenuItem(11);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		List<String> names = column(courses.cursor, 3), byName = new ArrayList<>(names);
		byName.sort(String.CASE_INSENSITIVE_ORDER);
		assertEquals(byName, names);
	}

	/**
	 * Reads one column of every row as strings, moving from the first row to past the last. The
	 * cursor is left after its end.
	 */
	static List<String> column(Cursor c, int col) {
		List<String> values = new ArrayList<>();
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) values.add(c.getString(col));
		return values;
	}

	/** Sets the date on the date picker fragment shown under tag and presses its first button. */
	static void pickDate(FragmentActivity a, String tag, int year, int month, int day) {
		// month is zero-based as in Calendar, so pickDate(edit, tag, 2027, 0, 11) sets 11 January
		// 2027, which the rename test checks as "2027-01-11".
		a.getSupportFragmentManager().executePendingTransactions();
		View picker = a.getSupportFragmentManager().findFragmentByTag(tag).getView();
		((DatePicker) picker.findViewById(com.share.ViewIds.datePicker)).updateDate(year, month, day);
		picker.findViewById(com.share.ViewIds.bt_01).performClick();
		idle();
	}

	@Test
	public void weekScheduleSortsAndJumpsToAPickedDate() throws Exception {
		Activity home = home();
		// Steps back to the locale's first day of the week at 09:00. It then adds "early" one day
		// later and "late" the day after, so both fall inside this week. Menu item 2 followed by
		// list item 1 must put "late" first.
		Calendar day = Calendar.getInstance();
		while (day.get(Calendar.DAY_OF_WEEK) != day.getFirstDayOfWeek()) day.add(Calendar.DAY_OF_MONTH, -1);
		day.set(Calendar.HOUR_OF_DAY, 9);
		EventManager events = new EventManager(home, db);
		for (String note : new String[] {"early", "late"}) {
			day.add(Calendar.DAY_OF_MONTH, 1);
			events.createEvent(0, termId, "", course.id, course.code, day.getTimeInMillis(), day.getTimeInMillis() + 3600000L,
					0, "", 0f, 0, "", 0f, note);
		}
		ListClassWk week = (ListClassWk) shortcut(home, "This week");
		ListView list = week.findViewById(R.id.lv_01);
		assertTrue(listed(list).indexOf("early") < listed(list).indexOf("late"));
		shadowOf(week).clickMenuItem(2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(listed(list), listed(list).indexOf("late") < listed(list).indexOf("early"));
		// Tapping the title opens the date picker. day now holds the "late" day, and 21 days
		// before it lies three weeks back, so "early" is absent. weekStart must be at or before
		// that instant, with the instant less than 7 * 86400000 = 604,800,000 ms after it.
		click(week, R.id.ll_title);
		day.add(Calendar.DAY_OF_MONTH, -21);
		pickDate(week, "mDatePickerDialog", day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		assertFalse(listed(list).contains("early"));
		assertTrue(week.weekStart <= day.getTimeInMillis() && day.getTimeInMillis() < week.weekStart + 7 * 86400000L);
	}

	@Test
	public void editingATermsTitleAndDatesReachesItsCourses() throws Exception {
		ListTerm home = (ListTerm) home();
		// Context item 0 opens EditTerm for the term. The new title and a start of 11 January 2027
		// must be saved, and the course's name must follow the new title.
		termMenu(home, termId, 0);
		EditTerm edit = (EditTerm) StartApp.next(home);
		((EditText) edit.findViewById(R.id.et_title)).setText("Renamed term");
		click(edit, R.id.btn_startdate);
		pickDate(edit, "mDatePickerDialogF", 2027, 0, 11);
		click(edit, R.id.inc202_bt_01);
		Term term = new TermManager(edit, db).loadTerm(termId);
		assertEquals("Renamed term", term.title);
		assertEquals("2027-01-11", new SimpleDateFormat("yyyy-MM-dd").format(term.startTime));
		assertEquals("Renamed term", new CourseManager(edit, db).getCourse(course.id).name);
	}
}
