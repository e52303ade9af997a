/*
 * Tests attaching a file to an event, and importing terms, courses and events from CSV files on
 * external storage. It also holds helpers that the other test classes share. finishThreads joins
 * the app's worker threads by class name and then idles the main looper so their posted results
 * reach the UI. openSetting reaches a screen through the Settings preference list. The CSV tests
 * write a file with writeCsv, open it through openImport, and then either run the import or read
 * the reported errors.
 */
package com.fenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImportAttachJobsTest {

	/** Waits for the app's worker threads of the given class names, then runs what they posted. */
	static void finishThreads(String... names) throws InterruptedException {
		// Only threads alive at this moment are joined. A worker that has not started yet is not
		// waited for.
		for (Thread t : Thread.getAllStackTraces().keySet())
			for (String name : names)
				if (t.getClass().getSimpleName().equals(name)) t.join();
		// Idling after the joins runs what the threads posted to the main looper, such as list
		// updates.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens Settings from the start screen and clicks the preference with the given key. */
	static Activity openSetting(Activity home, String key) throws Exception {
		PreferenceActivity settings = (PreferenceActivity) EventGradeJobsTest.shortcut(home, R.string.shortcut_s_settings);
		// Preferences are matched by key through the root adapter, and the matching row position
		// is clicked in the screen's list.
		ListAdapter rows = settings.getPreferenceScreen().getRootAdapter();
		for (int i = 0; i < rows.getCount(); i++)
			if (key.equals(((Preference) rows.getItem(i)).getKey())) settings.getListView().performItemClick(null, i, i);
		return StartApp.next(settings);
	}

	static File writeCsv(String name, String... lines) throws Exception {
		// Files go to MyApp.externalStoragePath, which is created if needed. Each string is
		// written as one line ending in a newline.
		File dir = new File(MyApp.externalStoragePath);
		dir.mkdirs();
		File csv = new File(dir, name);
		FileWriter out = new FileWriter(csv);
		for (String line : lines) out.write(line + "\n");
		out.close();
		return csv;
	}

	/** Settings, CSV import, then the file is tapped in the file list; returns the loaded import screen. */
	static ListImportFile2 openImport(Activity home, String name) throws Exception {
		Activity files = openSetting(home, "prf_import_sdcard");
		// The file list fills on a LoadThread. Once it is done, each grid cell's text2 label is
		// compared with the file name.
		finishThreads("LoadThread");
		GridView grid = (GridView) files.findViewById(R.id.gv_01);
		for (int i = 0; i < grid.getCount(); i++)
			if (((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.text2)).getText().toString().equals(name))
				grid.performItemClick(null, i, i);
		ListImportFile2 imp = (ListImportFile2) StartApp.next(files);
		// The picked file is parsed on ListImportFile2LoadThread before the import screen is
		// returned.
		finishThreads("ListImportFile2LoadThread");
		return imp;
	}

	@Test
	public void fileAttachedToAnEventIsListed() throws Exception {
		// The file is written before the app starts. Its path is later handed back as the picker's
		// result.
		File picked = writeCsv("notes.txt", "lecture notes");
		Activity home = StartApp.start();
		ViewClassNC events = (ViewClassNC) EventGradeJobsTest.shortcut(home, R.string.shortcut_s_asgnexm);
		EventGradeJobsTest.clickChild(events.courseList, 0, 0);
		EditEvent1 edit = (EditEvent1) StartApp.next(events);
		// ib_attach starts ListAttach1 with an intent, which Robolectric builds into a running
		// activity here.
		edit.findViewById(R.id.ib_attach).performClick();
		ActivityController<ListAttach1> attach = Robolectric.buildActivity(ListAttach1.class,
				shadowOf(edit).getNextStartedActivity()).setup();

		attach.get().findViewById(R.id.inc202_bt_01).performClick();
		// Item 5 of bt_01's dialog starts a file picker. Its intent is captured so a result can be
		// answered to it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		Intent request = shadowOf(attach.get()).getNextStartedActivity();
		// The result is delivered between pause and resume, the order Android uses when a started
		// activity returns.
		attach.pause();
		shadowOf(attach.get()).receiveResult(request, Activity.RESULT_OK,
				new Intent().putExtra("mExtrageneralFile", picked.getPath()));
		attach.resume();

		ListView list = (ListView) attach.get().findViewById(R.id.lv_01);
		// The list holds only the attached file, shown by its file name.
		assertEquals(1, list.getCount());
		assertEquals("notes.txt", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_01)).getText().toString());
		attach.pause();
		ListClassA attached = (ListClassA) EventGradeJobsTest.shortcut(home, R.string.shortcut_s_attachment);
		// The attachment screen's last event is the one being edited, so the attachment was stored
		// against that event.
		assertEquals(edit.record.eventId, attached.events.get(attached.events.size() - 1).eventId);
	}

	@Test
	public void csvFileImportsTermCourseAndEvent() throws Exception {
		// Each row fills only its own section's columns: first a term, then a 3-credit course in
		// it, then an Exam in that course.
		writeCsv("plan.csv",
				"termTitle,termStartdate,termEnddate,courseTermTitle,courseTitle,courseCredit,eventTermTitle,eventCourseTitle,eventType,eventDate,eventStarttime,eventNote",
				"2016 Fall,2016_09_01,2016_12_20,,,,,,,,,",
				",,,2016 Fall,Chem 101,3,,,,,,",
				",,,,,,2016 Fall,Chem 101,Exam,2016_10_05,09_30,Midterm");
		Activity home = StartApp.start();
		ListImportFile2 imp = openImport(home, "plan.csv");
		// Error (0) on inc202_bt_03 means no row was refused.
		assertEquals("Error (0)", ((Button) imp.findViewById(R.id.inc202_bt_03)).getText().toString());

		imp.findViewById(R.id.inc202_bt_01).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		finishThreads("ListImportFile2ImportThread");
		assertEquals(0, imp.importer.errorCode);

		DbAdapter db = new DbAdapter(home);
		db.open();
		Cursor c = db.queryClassesWhere(new String[] { "termname", "coursename", "type", "note" }, "note='Midterm'", null);
		assertTrue(c.moveToFirst());
		// The Exam type is stored as 4, and the term and course names are kept on the event's row.
		assertEquals("2016 Fall/Chem 101/4", c.getString(0) + "/" + c.getString(1) + "/" + c.getInt(2));
		c.close();
		db.close();
		// A new start screen lists terms in gv_01, whose cursors hold the title in column 1.
		GridView terms = (GridView) StartApp.start().findViewById(R.id.gv_01);
		boolean listed = false;
		for (int i = 0; i < terms.getCount(); i++)
			listed |= "2016 Fall".equals(((Cursor) terms.getAdapter().getItem(i)).getString(1));
		assertTrue(listed);
	}

	@Test
	public void csvRowsWithBadTypeMissingDateOrUnknownTermAreRefused() throws Exception {
		// The first row adds term T9 and its course Bio. The other three rows carry an unknown
		// type, a term that does not exist, and a missing date.
		writeCsv("bad.csv",
				"termTitle,courseTermTitle,courseTitle,eventTermTitle,eventCourseTitle,eventType,eventDate,eventStarttime",
				"T9,T9,Bio,,,,,",
				",,,T9,Bio,Party,2016_03_02,10_00",
				",No such term,Art,,,,,",
				",,,T9,Bio,Exam,,10_00");
		ListImportFile2 imp = openImport(StartApp.start(), "bad.csv");
		// Refused rows disable the import button. inc202_bt_03 counts them, 3 here.
		assertFalse(imp.findViewById(R.id.inc202_bt_01).isEnabled());
		assertEquals("Error (3)", ((Button) imp.findViewById(R.id.inc202_bt_03)).getText().toString());
		imp.findViewById(R.id.inc202_bt_03).performClick();
		String detail = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dia_tv_01)).getText().toString();
		// Error Code 234 comes with the event type message. The detail also lists 203 and 235 for
		// the other refused rows.
		assertTrue(detail, detail.contains("Error Code: 234") && detail.contains("Cannot use provided event type"));
		assertTrue(detail, detail.contains("Error Code: 203") && detail.contains("Error Code: 235"));
	}
}
