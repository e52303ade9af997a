package com.fenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.fenridor.data.TermManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TermCourseJobsTest {

	DbAdapter db;
	long termId;
	Course course;

	@Before
	public void setUp() {
		db = new DbAdapter(RuntimeEnvironment.getApplication());
		db.open();
	}

	/** Starts the app, then picks the term the shortcut bar works on and its first course. */
	Activity home() throws Exception {
		Activity home = StartApp.start();
		termId = new TermManager(home, db).findCurrentTermId();
		course = new CourseManager(home, db).listCoursesForTerm(termId).get(0);
		return home;
	}

	static String listed(AdapterView<?> list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) texts(list.getAdapter().getView(i, null, list), sb);
		return sb.toString();
	}

	static void texts(View v, StringBuilder sb) {
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
	}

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

	static void click(Activity a, int id) { a.findViewById(id).performClick(); idle(); }

	static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void joinAll(Class<?> threadClass) throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) if (threadClass.isInstance(t)) t.join();
		idle();
	}

	/** Taps the term in the start screen's grid and returns its course list. */
	static Activity openCourses(Activity home, long termId) throws Exception {
		GridView grid = home.findViewById(R.id.gv_01);
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (grid.getAdapter().getItemId(i) == termId) grid.performItemClick(null, i, termId);
		return StartApp.next(home);
	}

	@Test
	public void addTerm() throws Exception {
		Activity home = home();
		home.findViewById(R.id.ll_01).findViewById(R.id.iv_03).performClick();
		Activity edit = StartApp.next(home);
		assertTrue(edit instanceof EditTerm);
		((EditText) edit.findViewById(R.id.et_title)).setText("2027, Summer");
		click(edit, R.id.inc202_bt_01);
		assertTrue(edit.isFinishing());
		assertTrue(listed((GridView) StartApp.start().findViewById(R.id.gv_01)).contains("2027, Summer"));
	}

	@Test
	public void addCourseWithWeeklyClassTime() throws Exception {
		Activity home = home();
		Activity courses = openCourses(home, termId);
		click(courses, R.id.iv_03);
		EditCourse edit = (EditCourse) StartApp.next(courses);
		((EditText) edit.findViewById(R.id.et_title)).setText("BIO 101");
		click(edit, R.id.ib_plus);
		click(edit, R.id.btn_schedule1);
		AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(days).clickOnItem(1);
		shadowOf(days).clickOnItem(3);
		ok();
		edit.getSupportFragmentManager().executePendingTransactions();
		for (String tag : new String[] {"mTimePickerDialogF", "mTimePickerDialogT"}) {
			edit.getSupportFragmentManager().executePendingTransactions();
			edit.getSupportFragmentManager().findFragmentByTag(tag).getView()
					.findViewById(com.share.ViewIds.bt_01).performClick();
			idle();
		}
		click(edit, R.id.inc202_bt_01);
		assertTrue(edit.isFinishing());
		String list = listed((GridView) openCourses(StartApp.start(), termId).findViewById(R.id.gv_01));
		assertTrue(list, list.contains("BIO 101"));
		assertTrue(list, list.contains("Mon") && list.contains("Wed"));
	}

	@Test
	public void weekScheduleShowsTheWeekAndMoves() throws Exception {
		Activity home = home();
		long now = System.currentTimeMillis();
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

	@Test
	public void attachmentListShowsCoursesWithAttachments() throws Exception {
		Activity home = home();
		new AttachManager(home, db).insertAttach(1, course.id, 0, "", "http://x.org", "syllabus", "", "");
		Activity a = shortcut(home, "Attach");
		assertTrue(a instanceof ListClassA);
		assertTrue(listed((ListView) a.findViewById(R.id.lv_01)).contains(course.code));
	}

	@Test
	public void reminderListShowsUpcomingReminders() throws Exception {
		Activity home = home();
		long later = System.currentTimeMillis() + 86400000L;
		long id = new EventManager(home, db).createEvent(1, termId, "", course.id, course.code, later, 0, 0, "",
				0f, 0, "", 0f, "essay");
		db.setClassReminder(id, 1, later - 3600000L);
		Activity r = shortcut(home, "Reminders");
		assertTrue(r instanceof ListClassR);
		assertTrue(listed((ListView) r.findViewById(R.id.lv_01)).contains(course.code));
	}

	@Test
	public void eventListGroupsTheTermsEvents() throws Exception {
		Activity home = home();
		ViewClassNC nc = (ViewClassNC) shortcut(home, "Events");
		assertTrue(nc.typeList.getExpandableListAdapter().getGroupCount() > 0);
		String byCourse = listed((ExpandableListView) nc.courseList);
		assertTrue(byCourse, byCourse.contains(course.code));
	}

	@Test
	public void deleteTermThroughItsMenu() throws Exception {
		ListTerm home = (ListTerm) home();
		GridView grid = home.findViewById(R.id.gv_01);
		int pos = 0;
		while (grid.getAdapter().getItemId(pos) != termId) pos++;
		grid.getChildAt(pos).performLongClick();
		home.onContextItemSelected(new RoboMenuItem(1));
		ok();
		joinAll(ListTermDeleteThread.class);
		assertFalse(listed(grid).contains(course.name));
		assertEquals(0, new CourseManager(home, db).listCoursesForTerm(termId).size());
	}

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
		List<Course> saved = new CourseManager(edit, db).listCoursesForTerm(termId);
		assertTrue(saved.stream().anyMatch(c -> c.code.equals("CHEM 1") && c.credits == 3f));
	}

	@Test
	public void courseListSortsByNameAndCredits() throws Exception {
		ListCourse courses = (ListCourse) openCourses(home(), termId);
		shadowOf(courses).clickMenuItem(11);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		for (int i = 1; i < courses.cursor.getCount(); i++) {
			courses.cursor.moveToPosition(i - 1);
			int before = courses.cursor.getInt(11);
			courses.cursor.moveToPosition(i);
			assertTrue(before >= courses.cursor.getInt(11));
		}
		courses.removeDialog(11);
		shadowOf(courses).clickMenuItem(11);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		for (int i = 1; i < courses.cursor.getCount(); i++) {
			courses.cursor.moveToPosition(i - 1);
			String before = courses.cursor.getString(3);
			courses.cursor.moveToPosition(i);
			assertTrue(before.compareToIgnoreCase(courses.cursor.getString(3)) <= 0);
		}
	}
}
