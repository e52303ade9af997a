/*
 * Drives the app's event and grade screens through Robolectric. Each test starts from
 * StartApp.start() and reaches its screens through the start screen's shortcut bar with shortcut.
 * Events are created and edited in EditEvent1, then read back from ViewClassNC's expandable course
 * list, whose children are EventRecord objects. The grade tests seed terms and courses straight
 * into the database with makeTerm, pick letters through ListGrade's grade dialog and check the
 * term group's "calc" text, which has the form points / credits = average. Dialog steps are
 * followed by idling the main looper so posted work has run before values are read.
 */
package com.fenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenridor.data.CourseManager;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventRecord;
import com.fenridor.data.TermManager;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventGradeJobsTest {

	/** Clicks the start screen's shortcut button labelled with the given short name. */
	static Activity shortcut(Activity home, int label) throws Exception {
		// Each child of the bar pairs a tv_text label with an ib_image button. Every child whose
		// label equals the resource text is clicked, and the loop has no break, so two matching
		// labels would click twice.
		ViewGroup bar = (ViewGroup) home.findViewById(R.id.ll_02);
		for (int i = 0; i < bar.getChildCount(); i++) {
			View button = bar.getChildAt(i);
			if (((TextView) button.findViewById(R.id.tv_text)).getText().toString().equals(home.getString(label)))
				button.findViewById(R.id.ib_image).performClick();
		}
		// Callers cast the result to the screen the button opens, e.g. ViewClassNC for the events
		// shortcut.
		return StartApp.next(home);
	}

	/**
	 * Scans every group and child of the events list and returns the first EventRecord whose type
	 * matches and whose startTime falls on the given day in the default time zone, or null when
	 * none does. month is zero-based as in Calendar, so 2015, 2, 17 means 17 March 2015.
	 */
	static EventRecord findEvent(ViewClassNC events, int type, int year, int month, int day) {
		ExpandableListAdapter adapter = events.courseList.getExpandableListAdapter();
		Calendar cal = Calendar.getInstance();
		for (int g = 0; g < adapter.getGroupCount(); g++)
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				EventRecord e = (EventRecord) adapter.getChild(g, c);
				cal.setTimeInMillis(e.startTime);
				if (e.type == type && cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) == month
						&& cal.get(Calendar.DAY_OF_MONTH) == day) return e;
			}
		return null;
	}

	/**
	 * Child rows only have a flat list position while their group is expanded, so the group is
	 * opened before the packed position is converted. performItemClick then goes through the
	 * list's own child-click handling with no view.
	 */
	static void clickChild(ExpandableListView list, int group, int child) {
		list.expandGroup(group);
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(null, flat, 0);
	}

	/**
	 * Group items are Maps. Returns the index of the first group whose entry under key equals
	 * value, or -1 when there is none. value must not be null, since equals is called on it.
	 */
	static int groupOf(ExpandableListAdapter adapter, String key, String value) {
		for (int g = 0; g < adapter.getGroupCount(); g++)
			if (value.equals(((Map<?, ?>) adapter.getGroup(g)).get(key))) return g;
		return -1;
	}

	/**
	 * Opens the events screen, taps iv_03 and picks grid position type in the dialog that appears.
	 * The test below shows that position 4 gives a record of type 4, so the position doubles as
	 * the event type. Returns the editor that opens.
	 */
	static EditEvent1 newEvent(Activity home, int type) throws Exception {
		ViewClassNC events = (ViewClassNC) shortcut(home, R.string.shortcut_s_asgnexm);
		events.findViewById(R.id.iv_03).performClick();
		((GridView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.gv_01)).performItemClick(null, type, type);
		return (EditEvent1) StartApp.next(events);
	}

	@Test
	public void addExamWithDateIsListed() throws Exception {
		Activity home = StartApp.start();
		EditEvent1 edit = newEvent(home, 4);
		// Position 4 in the type grid yields type 4, the same type the CSV import stores for Exam
		// rows.
		assertEquals(4, edit.record.type);
		edit.dateButton.performClick();
		// The picker is a DialogFragment. Idling lets its pending fragment transaction run, so
		// findFragmentByTag can find it.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment picker = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("mDatePickerDialog");
		((DatePicker) picker.getDialog().findViewById(R.id.datePicker)).updateDate(2015, 2, 17);
		// bt_01 confirms the picked date into the editor; with Calendar's zero-based months that
		// date is 17 March 2015.
		picker.getDialog().findViewById(R.id.bt_01).performClick();
		edit.locationEdit.setText("Hall B");
		// inc202_bt_01 saves. On a valid record the editor finishes, which the next line checks.
		edit.findViewById(R.id.inc202_bt_01).performClick();
		assertTrue(edit.isFinishing());

		// A fresh events screen is opened so the list is rebuilt from stored data. Finding the
		// record by type 4 on 17 March 2015 shows the date was saved.
		EventRecord listed = findEvent((ViewClassNC) shortcut(home, R.string.shortcut_s_asgnexm), 4, 2015, 2, 17);
		assertEquals("Hall B", listed.location);
		// A positive courseId shows the new event was tied to a course, though the test never
		// chose one.
		assertTrue(listed.courseId > 0);
	}

	@Test
	public void scoreAndCompletionOfAnEventAreSaved() throws Exception {
		Activity home = StartApp.start();
		ViewClassNC events = (ViewClassNC) shortcut(home, R.string.shortcut_s_asgnexm);
		// The first child of the first group is an existing event, so its id can be compared after
		// the round trip.
		clickChild(events.courseList, 0, 0);
		EditEvent1 edit = (EditEvent1) StartApp.next(events);
		long id = edit.record.eventId;
		((EditText) edit.findViewById(R.id.et_scoree)).setText("18");
		((EditText) edit.findViewById(R.id.et_scorep)).setText("20");
		((EditText) edit.findViewById(R.id.et_note)).setText("Bring calculator");
		((CheckBox) edit.findViewById(R.id.cb_attend)).setChecked(true);
		edit.findViewById(R.id.inc202_bt_01).performClick();

		// Reopening through the shortcut and the same child gives a new editor loaded from
		// storage, not the one just edited.
		events = (ViewClassNC) shortcut(home, R.string.shortcut_s_asgnexm);
		clickChild(events.courseList, 0, 0);
		edit = (EditEvent1) StartApp.next(events);
		assertEquals(id, edit.record.eventId);
		// The checked cb_attend box is stored as 1 in attended.
		assertEquals(1, edit.record.attended);
		// Scores are compared as floats because the field may show them in another form, such as
		// 18.0.
		assertEquals(18f, Float.parseFloat(((EditText) edit.findViewById(R.id.et_scoree)).getText().toString()), 0.001f);
		assertEquals(20f, Float.parseFloat(((EditText) edit.findViewById(R.id.et_scorep)).getText().toString()), 0.001f);
		assertEquals("Bring calculator", ((EditText) edit.findViewById(R.id.et_note)).getText().toString());
	}

	/**
	 * Writes a term, plus one course for each creditCents value, straight through DbAdapter
	 * without the UI, and returns the term's id. Courses are named C0, C1 and so on. By the GPA
	 * tests, 300 counts as 3 credits and 100 as 1. The database is closed again before the UI
	 * reads it.
	 */
	static long makeTerm(Activity home, String title, int... creditCents) {
		DbAdapter db = new DbAdapter(home);
		db.open();
		long term = new TermManager(home, db).insertTerm(title, 1420070400000L, 1430000000000L, "");
		CourseManager courses = new CourseManager(home, db);
		for (int i = 0; i < creditCents.length; i++)
			courses.addCourseRow(term, title, "C" + i, "", "", "", "", "", "", 0, creditCents[i], "", "", "", 0);
		db.close();
		return term;
	}

	/**
	 * Taps the course row to open the grade dialog, then clicks the grid cell whose cursor column
	 * 1 holds the letter. A letter not on the scale fails the test rather than leaving the dialog
	 * open.
	 */
	static void pickGrade(ListGrade grades, int group, int child, String grade) {
		clickChild((ExpandableListView) grades.findViewById(R.id.elv_01), group, child);
		GridView grid = (GridView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.gv_01);
		for (int i = 0; i < grid.getCount(); i++)
			if (grade.equals(((Cursor) grid.getAdapter().getItem(i)).getString(1))) {
				grid.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError("grade not on scale: " + grade);
	}

	@Test
	public void gradesScreenShowsCreditWeightedGpa() throws Exception {
		Activity home = StartApp.start();
		makeTerm(home, "GPA term", 300, 100);
		ListGrade grades = (ListGrade) shortcut(home, R.string.shortcut_s_grade);
		ExpandableListView list = (ExpandableListView) grades.findViewById(R.id.elv_01);
		// The seeded term is looked up by name because the list may hold other terms, so its group
		// index is not fixed.
		int g = groupOf(list.getExpandableListAdapter(), "termname", "GPA term");
		pickGrade(grades, g, 0, "A");
		pickGrade(grades, g, 1, "C");
		Map<?, ?> term = (Map<?, ?>) list.getExpandableListAdapter().getGroup(g);
		// A scores 4 and C scores 2, so 3 × 4 + 1 × 2 = 14 points over 3 + 1 = 4 credits gives
		// 3.5.
		assertEquals("14 / 4 = 3.5", term.get("calc"));
		assertEquals("A", ((Map<?, ?>) list.getExpandableListAdapter().getChild(g, 0)).get("grade"));
	}

	@Test
	public void changedGradeScaleEntryIsUsedForGpa() throws Exception {
		Activity home = StartApp.start();
		makeTerm(home, "Scale term", 300, 100);
		ListGrade grades = (ListGrade) shortcut(home, R.string.shortcut_s_grade);
		ExpandableListView list = (ExpandableListView) grades.findViewById(R.id.elv_01);
		int g = groupOf(list.getExpandableListAdapter(), "termname", "Scale term");
		pickGrade(grades, g, 0, "A");
		pickGrade(grades, g, 1, "C");

		// tv_gradesystem opens the grade scale editor, PrefGradeScale.
		grades.findViewById(R.id.tv_gradesystem).performClick();
		PrefGradeScale scale = (PrefGradeScale) StartApp.next(grades);
		GridView grid = (GridView) scale.findViewById(R.id.gv_01);
		for (int i = 0; i < grid.getCount(); i++) {
			// Each cell is built with getView so its tv_lettergrade text can be read. The built
			// cell is then passed to the click so the handler has a view.
			View cell = grid.getAdapter().getView(i, null, grid);
			if (((TextView) cell.findViewById(R.id.tv_lettergrade)).getText().toString().equals("A")) {
				grid.performItemClick(cell, i, grid.getAdapter().getItemId(i));
				break;
			}
		}
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) edit.findViewById(R.id.dia_et_lettergrade)).setText("A");
		((EditText) edit.findViewById(R.id.dia_et_gp)).setText("3.8");
		// Saves A again with 3.8 points. Idling runs the save's posted work before the grid is
		// read.
		edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The cell count is kept to show that the refused entry adds nothing.
		int entries = grid.getCount();
		scale.findViewById(R.id.inc001_iv_02).performClick();
		AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) add.findViewById(R.id.dia_et_lettergrade)).setText("X");
		((EditText) add.findViewById(R.id.dia_et_gp)).setText(".");
		// A lone dot is not a number, so the new entry X is refused with the toast below and the
		// grid keeps its size.
		add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Failed\nGrade points not valid", ShadowToast.getTextOfLatestToast());
		assertEquals(entries, grid.getCount());

		// Reopening Grades recomputes the term. g is reused because the term list has not changed.
		grades = (ListGrade) shortcut(home, R.string.shortcut_s_grade);
		list = (ExpandableListView) grades.findViewById(R.id.elv_01);
		Map<?, ?> term = (Map<?, ?>) list.getExpandableListAdapter().getGroup(g);
		// With A now at 3.8: 3 × 3.8 + 1 × 2 = 13.4 over 4 credits gives 3.35.
		assertEquals("13.4 / 4 = 3.35", term.get("calc"));
	}

	@Test
	public void gpaLeavesOutUngradedAndNoCreditCourses() throws Exception {
		Activity home = StartApp.start();
		// Course C1 has no credits and C2 never gets a grade. The second term's only course stays
		// ungraded.
		makeTerm(home, "Mixed term", 300, 0, 100);
		makeTerm(home, "Ungraded term", 200);
		ListGrade grades = (ListGrade) shortcut(home, R.string.shortcut_s_grade);
		ExpandableListAdapter adapter = ((ExpandableListView) grades.findViewById(R.id.elv_01)).getExpandableListAdapter();
		int g = groupOf(adapter, "termname", "Mixed term");
		pickGrade(grades, g, 0, "A");
		pickGrade(grades, g, 1, "C");
		// Only C0 counts: 3 × 4 = 12 over 3 credits gives 4. C1's C is left out for lack of
		// credit, and C2 for lack of a grade.
		assertEquals("12 / 3 = 4", ((Map<?, ?>) adapter.getGroup(g)).get("calc"));
		assertEquals(grades.getString(R.string.listgrade_no_credit_course), ((Map<?, ?>) adapter.getChild(g, 1)).get("calc"));
		assertEquals(grades.getString(R.string.listgrade_no_grade_course), ((Map<?, ?>) adapter.getChild(g, 2)).get("calc"));
		// A term with no graded credit course shows No calculation instead of a division.
		assertEquals("No calculation", ((Map<?, ?>) adapter.getGroup(groupOf(adapter, "termname", "Ungraded term"))).get("calc"));
	}

	@Test
	public void completionDefaultAppliesToNewNonClassEventsOnly() throws Exception {
		Activity home = StartApp.start();
		// prf_event_default opens the event defaults screen, where cb_complete sets the default
		// completion and inc202_bt_01 saves it.
		Activity defaults = ImportAttachJobsTest.openSetting(home, "prf_event_default");
		((CheckBox) defaults.findViewById(R.id.cb_complete)).setChecked(true);
		defaults.findViewById(R.id.inc202_bt_01).performClick();
		// An editor opened at position 4 starts with cb_attend already checked from the default,
		// while one at position 0 starts unchecked.
		assertTrue(((CheckBox) newEvent(home, 4).findViewById(R.id.cb_attend)).isChecked());
		assertFalse(((CheckBox) newEvent(home, 0).findViewById(R.id.cb_attend)).isChecked());
	}

	@Test
	public void eventEditorRefusesNegativeScoreAndBadWeight() throws Exception {
		EditEvent1 edit = newEvent(StartApp.start(), 1);
		((EditText) edit.findViewById(R.id.et_scoree)).setText("-5");
		edit.findViewById(R.id.inc202_bt_01).performClick();
		assertFalse(edit.isFinishing());
		// The editor stays open, resets the negative score field to 0.0 and shows the
		// invalid-score toast.
		assertEquals("0.0", ((EditText) edit.findViewById(R.id.et_scoree)).getText().toString());
		assertEquals(edit.getString(R.string.editor_invalid_score), ShadowToast.getTextOfLatestToast());

		((EditText) edit.findViewById(R.id.et_scoree)).setText("5");
		((EditText) edit.findViewById(R.id.et_weight)).setText("heavy");
		// With the score now valid, a non-numeric weight on its own keeps the editor open.
		edit.findViewById(R.id.inc202_bt_01).performClick();
		assertFalse(edit.isFinishing());
		assertEquals(edit.getString(R.string.editor_invalid_weight), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editingAnEventTypeKeepsItsStoredAbbreviation() throws Exception {
		MyPref settings = SettingsJobsTest.openSettings(StartApp.start());
		SettingsJobsTest.clickPref(settings, "prf_event_type");
		PrefEventType types = (PrefEventType) StartApp.next(settings);
		// Row 1's abbreviation is read from cursor column 4 before the edit. Column 2 holds the
		// description that is checked later.
		types.cursor.moveToPosition(1);
		String abbreviation = types.cursor.getString(4);
		ListView list = (ListView) types.findViewById(R.id.lv_01);
		list.performItemClick(null, 1, list.getItemIdAtPosition(1));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The edit dialog opens prefilled with the stored abbreviation.
		assertEquals(abbreviation, ((EditText) d.findViewById(R.id.et_abbr)).getText().toString());
		((EditText) d.findViewById(R.id.et_desc)).setText("Lab report");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the save's posted work run before the cursor row is read again.
		shadowOf(Looper.getMainLooper()).idle();
		types.cursor.moveToPosition(1);
		assertEquals("Lab report", types.cursor.getString(2));
		// Changing only the description leaves column 4 as it was.
		assertEquals(abbreviation, types.cursor.getString(4));
	}
}
