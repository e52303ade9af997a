/*
 * Covers the multi-event class creator, term home-screen shortcuts, the shortcut bar settings, the
 * 2x2 widget and the help shortcut. nowCoursePage seeds a five-week term around today with a
 * Mon/Wed/Fri course and opens its page. creatorPreview walks the creator's dialogs up to the
 * preview, and create confirms it and counts the course's events. Dialog buttons are pressed on
 * the latest AlertDialog through press, which idles afterwards. Activities reached through intents
 * are built with build.
 */
package com.fenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.britenex.fenridor.appwidget.ClassBuddyAppWidgetProvider2x2;
import com.britenex.fenridor.appwidget.WidgetJobsTest;
import com.britenex.share.mod.pref.PrefHelpV2;
import com.fenridor.data.Course;
import com.fenridor.data.CourseManager;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.TermManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetJobsTest.ProviderUpdates.class)
public class MoreJobsTest {

	static AlertDialog dialog() { return ShadowAlertDialog.getLatestAlertDialog(); }

	static void press(int which) {
		dialog().getButton(which).performClick();
		TermCourseJobsTest.idle();
	}

	/**
	 * Builds and sets up whatever Activity class the intent's component names, so intents sent to
	 * the launcher or by the widget can be opened.
	 */
	static Activity build(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/**
	 * Reads the start screen's shortcut bar labels in their order.
	 */
	static List<String> bar(Activity home) {
		ViewGroup bar = home.findViewById(R.id.ll_02);
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < bar.getChildCount(); i++)
			labels.add(((TextView) bar.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
		return labels;
	}

	/** A term of five whole weeks around today with a Mon/Wed/Fri class at 9; returns its course page. */
	static ViewClassCr nowCoursePage() throws Exception {
		Activity first = StartApp.start();
		DbAdapter db = new DbAdapter(first).open();
		Calendar day = Calendar.getInstance();
		// Steps back to this week's Monday and then two more weeks, so today falls in the third of
		// five weeks.
		day.set(Calendar.HOUR_OF_DAY, 0);
		while (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) day.add(Calendar.DAY_OF_MONTH, -1);
		day.add(Calendar.DAY_OF_MONTH, -14);
		long termStart = day.getTimeInMillis();
		// Moving on 5 × 7 − 1 = 34 days lands on the Sunday that ends the fifth week.
		day.add(Calendar.DAY_OF_MONTH, 5 * 7 - 1);
		long termId = new TermManager(first, db).insertTerm("Now term", termStart, day.getTimeInMillis(), "");
		day.set(Calendar.HOUR_OF_DAY, 9);
		Course course = new Course();
		course.termId = termId;
		course.name = course.code = "PHY 9";
		// Marks Monday, Wednesday and Friday, then gives the meeting's start and an end 3 600 000
		// ms (one hour) later, both taken at 9 on the term's last day.
		course.startDate = "_ M _ W _ F _=" + day.getTimeInMillis() + "=" + (day.getTimeInMillis() + 3600000L);
		new CourseManager(first, db).addCourse(course);
		db.close();
		Activity courses = TermCourseJobsTest.openCourses(StartApp.start(), termId);
		CoursePageJobsTest.click((GridView) courses.findViewById(R.id.gv_01), 0);
		return (ViewClassCr) StartApp.next(courses);
	}

	/** Goes through the creator's steps for a class up to its preview, whose text it returns. */
	static String creatorPreview(ViewClassCr page, boolean everyOtherWeek, boolean endBeforeStart) {
		// Menu item 1 opens the creator, and grid position 0 chooses its first option.
		shadowOf(page).clickMenuItem(1);
		((GridView) dialog().findViewById(R.id.gv_01)).performItemClick(null, 0, 0);
		TermCourseJobsTest.idle();
		// Steps 201 to 206 are six dialogs, each passed with the negative button. Step 202 is
		// where the end date is set, and step 203 holds the every-other-week box.
		for (int step = 201; step < 207; step++) {
			// The fixed end date lies before the start of a term built around today, so the
			// preview counts nothing.
			if (step == 202 && endBeforeStart) ((DatePicker) dialog().findViewById(R.id.dia_dp_01)).updateDate(2020, 0, 1);
			if (step == 203) ((CheckBox) dialog().findViewById(R.id.dia_cb_otherweek)).setChecked(everyOtherWeek);
			press(DialogInterface.BUTTON_NEGATIVE);
		}
		// The preview shows the meeting count on a line of its own, which the tests match as
		// \n15\n and the like.
		return ((TextView) dialog().findViewById(R.id.tv_preview)).getText().toString();
	}

	static int create(ViewClassCr page) throws Exception {
		// Pressing the preview's negative button confirms it. The creation thread is joined before
		// the course's events are counted.
		press(DialogInterface.BUTTON_NEGATIVE);
		TermCourseJobsTest.joinAll(CreateEventsThread.class);
		return CoursePageJobsTest.courseEvents(page);
	}

	@Test
	public void multiEventCreatorMakesTheTermsClassMeetingsAndTheWeekListsThem() throws Exception {
		ViewClassCr page = nowCoursePage();
		String preview = creatorPreview(page, false, false);
		// Five weeks of three meetings give 15.
		assertTrue(preview, preview.contains("\n15\n"));
		assertEquals(15, create(page));
		ListClassWk week = (ListClassWk) TermCourseJobsTest.shortcut(StartApp.start(), "This week");
		String listed = TermCourseJobsTest.listed((ListView) week.findViewById(R.id.lv_01));
		// This week's list shows the Monday, Wednesday and Friday meetings. Splitting with limit
		// -1 counts the occurrences of PHY 9 as pieces minus one.
		assertEquals(listed, 3, listed.split("PHY 9", -1).length - 1);
	}

	@Test
	public void creatorSkipsEveryOtherWeekAndMakesNothingForAnEndBeforeTheStart() throws Exception {
		ViewClassCr page = nowCoursePage();
		// Every other week keeps weeks 1, 3 and 5: 3 × 3 = 9.
		assertTrue(creatorPreview(page, true, false).contains("\n9\n"));
		assertEquals(9, create(page));
		assertTrue(creatorPreview(page, false, true).contains("\n0\n"));
		// The second run makes nothing, so the total stays at 9.
		assertEquals(9, create(page));
	}

	@Test
	public void termShortcutPutsAHomeScreenShortcutToItsCourseList() throws Exception {
		ListTerm home = (ListTerm) StartApp.start();
		DbAdapter db = new DbAdapter(home).open();
		long termId = new TermManager(home, db).findCurrentTermId();
		String title = new TermManager(home, db).getTermName(termId);
		String code = new CourseManager(home, db).listCoursesForTerm(termId).get(0).code;
		db.close();
		// Term menu item 3 sends the install-shortcut broadcast, and the last broadcast sent is
		// taken.
		TermCourseJobsTest.termMenu(home, termId, 3);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent shortcut = sent.get(sent.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals(title, shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// Opening the shortcut's intent gives that term's course list.
		Activity opened = build(shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT));
		assertTrue(opened instanceof ListCourse);
		assertTrue(TermCourseJobsTest.listed((GridView) opened.findViewById(R.id.gv_01)).contains(code));
	}

	@Test
	public void shortcutSettingsReorderAndHideTheTermListsButtons() throws Exception {
		Activity home = StartApp.start();
		// Help comes first on a default bar.
		assertEquals("Help", bar(home).get(0));
		// Menu item 44 opens the shortcut settings.
		shadowOf(home).clickMenuItem(44);
		PrefShortcut settings = (PrefShortcut) StartApp.next(home);
		ListView list = settings.findViewById(com.share.ViewIds.lv_01);
		list.performItemClick(null, 0, 0);
		// iv_down moves the first row, Help, one place down.
		dialog().findViewById(com.share.ViewIds.iv_down).performClick();
		dialog().dismiss();
		// Removing dialog 1 makes the next row click build a fresh dialog for that row instead of
		// reusing the first one.
		settings.removeDialog(1);
		list.performItemClick(null, 2, 2);
		// The row at position 2 now shows sequence 3, and toggling cb_01 hides it from the bar.
		assertEquals("3", ((TextView) dialog().findViewById(com.share.ViewIds.tv_seq)).getText().toString());
		dialog().findViewById(com.share.ViewIds.cb_01).performClick();
		List<String> labels = bar(StartApp.start());
		// Grades has moved up to first and Help is second. Timetable is hidden, and 10 buttons
		// remain.
		assertEquals("Grades", labels.get(0));
		assertEquals("Help", labels.get(1));
		assertFalse(labels.contains("Timetable"));
		assertEquals(10, labels.size());
	}

	@Test
	public void widget2x2ShowsUpcomingEventsAndOpensTheirWeek() throws Exception {
		Activity home = StartApp.start();
		DbAdapter db = new DbAdapter(home).open();
		long soon = System.currentTimeMillis() + 3600000L;
		// Inserts one Quiz starting an hour from now, so the widget has an upcoming event to show.
		db.insertClass(1, 1, "2014, Fall", 1, "Widget Course", soon, soon + 3600000L, 0, "Room 5", 0f, 0, "", 0f, "Quiz");
		db.close();
		ShadowAppWidgetManager widgets = Shadow.extract(AppWidgetManager.getInstance(home));
		int id = widgets.createWidget(ClassBuddyAppWidgetProvider2x2.class, R.layout.agenda_appwidget2x2);
		// The widget's update work runs as a started service, which is run here before the views
		// are read.
		BackupJobsTest.runStartedService();
		View widget = widgets.getViewFor(id);
		assertEquals("Widget Course, Quiz", ((TextView) widget.findViewById(R.id.event01)).getText().toString());
		// Tapping ll_00 starts the week list, which is then built and checked for the Quiz.
		widget.findViewById(R.id.ll_00).performClick();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ListClassWk week = (ListClassWk) build(open);
		assertTrue(TermCourseJobsTest.listed((ListView) week.findViewById(R.id.lv_01)).contains("Quiz"));
	}

	@Test
	public void helpShortcutOpensTheChosenTopicsPage() throws Exception {
		Activity home = StartApp.start();
		View bar = home.findViewById(R.id.ll_02);
		((ViewGroup) bar).getChildAt(bar(home).indexOf("Help")).findViewById(R.id.ib_image).performClick();
		shadowOf(dialog()).clickOnItem(1);
		PrefHelpV2 help = (PrefHelpV2) StartApp.next(home);
		WebView page = (WebView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf(page).getLastLoadedUrl();
		// The help page URL carries the chosen topic as type=5, along with the app parameter.
		assertTrue(url, url.startsWith("http://app.example/help") && url.contains("type=5") && url.contains("app=classbuddy"));
	}
}
