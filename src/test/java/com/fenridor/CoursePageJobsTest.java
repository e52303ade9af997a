/*
 * Drives the course page ViewClassCr under Robolectric, reached from the start screen through the
 * first term and its first course. The tests cover the summary tab, multi-select deletion on the
 * events tab, score entry and the weighted or raw score summary, and the month tab's per-day event
 * counts. They also cover CSV export with a share intent, sort and filter menu choices, and day
 * notes from the month view. Most checks compare what the screen shows with rows read through the
 * page's own dbHelper. The helpers idle the main looper after each action so posted work is done
 * before the asserts.
 */
package com.fenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.britenex.share.utils.DateTimeUtils;
import com.fenridor.data.MyApp;
import com.fenridor.mod.calendar.CourseMonthView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoursePageJobsTest {

	/** Start screen: first term, then its first course. */
	static ViewClassCr openCourse() throws Exception {
		Activity terms = StartApp.start();
		click((GridView) terms.findViewById(R.id.gv_01), 0);
		Activity courses = StartApp.next(terms);
		click((GridView) courses.findViewById(R.id.gv_01), 0);
		ViewClassCr page = (ViewClassCr) StartApp.next(courses);
		idle();
		return page;
	}

	static void click(GridView grid, int position) {
		// The adapter's item id is passed, so the click listener receives the row id of that
		// position.
		grid.performItemClick(grid.getChildAt(position), position, grid.getAdapter().getItemId(position));
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tab(ViewClassCr page, int id) {
		page.findViewById(id).performClick();
		idle();
	}

	static AlertDialog menu(ViewClassCr page, int item) {
		shadowOf(page).clickMenuItem(item);
		idle();
		return dialog();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Walks the tree depth first and collects text from TextView subclasses too. Only each view's
	 * own visibility is checked, so a visible child inside a hidden parent is still collected.
	 */
	static List<String> texts(View view, List<String> out) {
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
		return out;
	}

	static int courseEvents(ViewClassCr page) {
		// Counts every class row of the page's course, with no extra selection.
		Cursor c = page.dbHelper.queryClassesByCourse(new String[] {"_id"}, page.courseId, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void coursePageShowsSummary() throws Exception {
		ViewClassCr page = openCourse();
		com.fenridor.data.Course course = new com.fenridor.data.CourseManager(page, page.dbHelper).getCourse(page.courseId);
		assertEquals(course.code, page.titleText.getText().toString());
		assertEquals("Term > Course > Summary", ((TextView) page.findViewById(R.id.tv_02)).getText().toString());
		List<String> shown = texts(page.summaryLayout, new ArrayList<String>());
		assertTrue(shown.contains(course.teacher));
		assertTrue(shown.contains(course.email));
		assertTrue(shown.contains(course.scheduleText));
	}

	@Test
	public void eventsTabMultiSelectDeletesSelectedEvents() throws Exception {
		ViewClassCr page = openCourse();
		tab(page, R.id.tv_tab1);
		GridView grid = (GridView) page.listLayout.findViewById(R.id.gv_01);
		int before = courseEvents(page);
		assertEquals(before, grid.getAdapter().getCount());
		// This icon turns on selection mode; the first two item ids are read before clicking,
		// because the adapter changes after deletion.
		page.findViewById(R.id.ll_01).findViewById(R.id.iv_02).performClick();
		long first = grid.getAdapter().getItemId(0), second = grid.getAdapter().getItemId(1);
		click(grid, 0);
		click(grid, 1);
		// The counter reads "selected / total", so two picks out of ten events show "2 / 10".
		assertEquals("2 / " + before, ((TextView) page.findViewById(R.id.ll_sb).findViewById(R.id.tv_01)).getText().toString());
		page.findViewById(R.id.ll_sb).findViewById(R.id.iv_02).performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(before - 2, courseEvents(page));
		assertEquals(before - 2, grid.getAdapter().getCount());
		for (long id : new long[] {first, second}) {
			Cursor c = page.dbHelper.queryClassById(new String[] {"_id"}, id);
			assertEquals(0, c.getCount());
			c.close();
		}
		// After the delete, viewMode is back to 0, which leaves selection mode.
		assertEquals(0, page.viewMode);
	}

	@Test
	public void scoresTabRecordsScore() throws Exception {
		ViewClassCr page = openCourse();
		tab(page, R.id.tv_tab2);
		GridView grid = (GridView) page.scoreLayout.findViewById(R.id.gv_01);
		// eventItems is indexed like the score grid, so item 1 belongs to the cell clicked next.
		long eventId = page.eventItems.get(1).eventId;
		click(grid, 1);
		AlertDialog d = dialog();
		((EditText) d.findViewById(R.id.et_scoree)).setText("75");
		((EditText) d.findViewById(R.id.et_weight)).setText("30");
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Cursor c = page.dbHelper.queryClassById(new String[] {"score", "weight"}, eventId);
		assertTrue(c.moveToFirst());
		assertEquals(75f, c.getFloat(0), 0.001f);
		assertEquals(30f, c.getFloat(1), 0.001f);
		c.close();
		View row = grid.getAdapter().getView(1, null, grid);
		assertEquals("75", ((TextView) row.findViewById(R.id.tv_scoree)).getText().toString());
		// The weight is shown with a percent sign, so 30 becomes "30%".
		assertEquals("30%", ((TextView) row.findViewById(R.id.tv_weight)).getText().toString());
	}

	@Test
	public void monthTabShowsTheMonthWithTheCoursesEvents() throws Exception {
		ViewClassCr page = openCourse();
		long now = System.currentTimeMillis();
		HashMap<String, Long> slot = new HashMap<String, Long>();
		slot.put("starttime", now);
		slot.put("endtime", now + 3600000L);
		ArrayList<HashMap<String, Long>> slots = new ArrayList<HashMap<String, Long>>();
		slots.add(slot);
		page.eventManager.createEventsForTimes("Room", "", page.termId, "", page.courseId, page.courseInfo.code, 0, 1, slots);
		page = openCourse();
		tab(page, R.id.tv_tab3);
		assertEquals(3, page.tabPosition);
		assertEquals(DateTimeUtils.formatMonthYear(MyApp.weekStartDay, now),
				((TextView) page.calendarLayout.findViewById(R.id.cal_tv_yyyymm)).getText().toString());
		CourseMonthView month = (CourseMonthView) page.calendarSwitcher.getCurrentView();
		Calendar today = Calendar.getInstance();
		assertEquals(today.get(Calendar.MONTH), month.getTime().month);
		// dayEventCounts is private, so it is read by reflection and indexed directly with the day
		// of the month.
		java.lang.reflect.Field counts = CourseMonthView.class.getDeclaredField("dayEventCounts");
		counts.setAccessible(true);
		assertEquals(1, ((int[]) counts.get(month))[today.get(Calendar.DAY_OF_MONTH)]);
	}

	@Test
	public void shareExportsCourseEventsFileAndEmailsIt() throws Exception {
		ViewClassCr page = openCourse();
		tab(page, R.id.tv_tab2);
		long eventId = page.eventItems.get(1).eventId;
		click((GridView) page.scoreLayout.findViewById(R.id.gv_01), 1);
		((EditText) dialog().findViewById(R.id.et_scoree)).setText("88");
		((EditText) dialog().findViewById(R.id.et_scorep)).setText("100");
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		shadowOf(menu(page, 3)).clickOnItem(0);
		// The export runs on an EventExportThread; joining each one makes sure the file exists
		// before it is read.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof EventExportThread) t.join();
		idle();
		File file = new File(MyApp.exportDir, page.courseInfo.code + ".csv");
		assertTrue(file.isFile());
		List<String> lines = Files.readAllLines(file.toPath());
		// The file holds one line per course event plus one more line.
		assertEquals(courseEvents(page) + 1, lines.size());
		// Fields are quoted, so the edited event's line begins with its quoted id and holds 88 and
		// 100 as adjacent quoted fields.
		assertTrue(lines.stream().anyMatch(l -> l.startsWith("\"" + eventId + "\"") && l.contains(",\"88\",\"100\",")));
		// The started activity wraps the ACTION_SEND intent in EXTRA_INTENT, as a chooser does, so
		// the inner intent is unpacked first.
		Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(android.net.Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void scoreSummaryUsesWeightsOrRawTotals() throws Exception {
		ViewClassCr page = openCourse();
		tab(page, R.id.tv_tab2);
		TextView summary = (TextView) page.scoreLayout.findViewById(R.id.tv_summary);
		float weightTotal = 0, weighted = 0, earned = 0, perfect = 0;
		// Recomputes the expected summary: the sum of scores, the sum of weights, score times
		// weight divided by 100 over rows with weight above 0, and zint2 divided by 100. For
		// example, a score of 80 with weight 25 adds 20 to the weighted total.
		Cursor c = page.dbHelper.queryClassesOfCourseType(new String[] {"score", "weight", "zint2"}, page.courseId, null);
		while (c.moveToNext()) {
			earned += c.getFloat(0);
			weightTotal += c.getFloat(1);
			if (c.getFloat(1) > 0) weighted += c.getFloat(0) * c.getFloat(1) / 100f;
			perfect += c.getInt(2) / 100f;
		}
		c.close();
		// Float concatenation prints values such as 30.0, while the weighted total goes through
		// shortNumberFormat, so the text must match both forms.
		assertEquals("W%.Tot: " + weightTotal + "%, W.Avg: " + MyApp.shortNumberFormat.format(weighted), summary.getText().toString());
		// Unchecking turns weightMode off, which switches the summary to raw totals and renames
		// the column header.
		page.weightCheckBox.performClick();
		assertFalse(page.weightMode);
		assertEquals("Total Earned: " + earned + ", Perfect: " + perfect, summary.getText().toString());
		assertEquals("P.Score", ((TextView) page.scoreLayout.findViewById(R.id.tv_weight1)).getText().toString());
		assertTrue(texts(page.summaryLayout, new ArrayList<String>()).contains("Score"));
		page.weightCheckBox.performClick();
		assertTrue(page.weightMode);
	}

	@Test
	public void eventSortAndFilterChoicesReorderAndFilterTheList() throws Exception {
		ViewClassCr page = openCourse();
		tab(page, R.id.tv_tab1);
		// Sort choice 2 must leave start times non-increasing down the list.
		shadowOf(menu(page, 11)).clickOnItem(2);
		Cursor list = page.eventCursor;
		for (int i = 1; i < list.getCount(); i++) {
			list.moveToPosition(i - 1);
			long earlier = list.getLong(list.getColumnIndex("starttime"));
			list.moveToPosition(i);
			assertTrue(earlier >= list.getLong(list.getColumnIndex("starttime")));
		}
		// Filter choice 1 must remove every type 0 row while still leaving some rows.
		shadowOf(menu(page, 12)).clickOnItem(1);
		int classes = 0;
		for (list = page.eventCursor; list.moveToNext();) classes += list.getInt(list.getColumnIndex("type")) == 0 ? 1 : 0;
		assertEquals(0, classes);
		assertTrue(page.eventCursor.getCount() > 0);
		page.findViewById(R.id.ll_01).findViewById(R.id.iv_02).performClick();
		// Deleting in selection mode with nothing picked only shows a toast.
		page.findViewById(R.id.ll_sb).findViewById(R.id.iv_02).performClick();
		assertEquals("No event selected", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * A long press on the shown month opens a menu; item 0 opens the note dialog, which is
	 * returned for editing.
	 */
	static AlertDialog dayNote(ViewClassCr page) {
		page.calendarSwitcher.getCurrentView().performLongClick();
		idle();
		shadowOf(dialog()).clickOnItem(0);
		idle();
		return dialog();
	}

	static int dayNotes(ViewClassCr page, String title) {
		Cursor c = page.dbHelper.queryMiscType3Range(page.dayMillis, page.dayMillis, null);
		// Gives 0 when there is no row or when the first row's column 2 differs from the title;
		// otherwise it gives the number of rows.
		int n = c.moveToFirst() && title.equals(c.getString(2)) ? c.getCount() : 0;
		c.close();
		return n;
	}

	@Test
	public void dayNoteIsSavedAndAClearedTitleDeletesIt() throws Exception {
		ViewClassCr page = openCourse();
		tab(page, R.id.tv_tab3);
		AlertDialog note = dayNote(page);
		((EditText) note.findViewById(R.id.et_title)).setText("Lab day");
		note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, dayNotes(page, "Lab day"));
		note = dayNote(page);
		assertEquals("Lab day", ((EditText) note.findViewById(R.id.et_title)).getText().toString());
		((EditText) note.findViewById(R.id.et_title)).setText("");
		note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, dayNotes(page, "Lab day"));
	}
}
