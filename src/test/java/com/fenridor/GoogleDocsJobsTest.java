/*
 * Runs the spreadsheet import and the Docs course report upload against a local GData server.
 * GDataStub starts this server once per JVM, and it keeps its files under the cloud directory. The
 * import test writes a CSV into that directory, picks it through ListImportGDocs1 and then the
 * ListImportFile2 import screen, and finds the imported events on the events screen. The upload
 * test exports a course report and compares the local export with the file the server stored.
 * Worker threads are joined by class name with finishThreads, and posted results run when the main
 * looper is idled.
 */
package com.fenridor;

import static com.fenridor.ImportAttachJobsTest.finishThreads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;

import com.britenex.share.mod.feed.FeedEntry;
import com.cloud.share.mod.api.google.GoogleAuth;
import com.fenridor.data.CourseManager;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventRecord;
import com.fenridor.data.MyApp;
import com.fenridor.data.TermManager;

import gdatastub.GDataStub;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The spreadsheet import and the Docs upload, against the feed stand-in (stubs/gdatastub). */
@RunWith(RobolectricTestRunner.class)
// the JDK's TLS: with Conscrypt as first provider the JDK's TLS classes fail to set up their EC groups
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GoogleDocsJobsTest {

	/**
	 * Directory the server reads and writes. Tests place sheets in it and read uploaded files back
	 * from it.
	 */
	static File cloud;

	/**
	 * One server per JVM. The clients read gdata.stub.url once, whichever test loads them first, so
	 * the build reserves a free port and hands the address to the test JVM; the server starts there.
	 */
	@BeforeClass
	public static void startStandIn() throws Exception {
		// If gdata.stub.dir is already set, a server is running in this JVM, so later test classes
		// reuse it instead of binding the port again.
		if (System.getProperty("gdata.stub.dir") == null) {
			System.setProperty("gdata.stub.dir", Files.createTempDirectory("gdata-stub").toString());
			// The port is taken from gdata.stub.url, which must already be set, since URI.create
			// cannot parse a missing value.
			GDataStub.start(URI.create(System.getProperty("gdata.stub.url")).getPort());
		}
		cloud = new File(System.getProperty("gdata.stub.dir"));
	}

	@Test
	public void spreadsheetRowsImportAsEvents() throws Exception {
		Activity home = StartApp.start();
		// Obtains a token from the server before any sheets are listed or files sent.
		new GoogleAuth(home).requestToken("code");
		DbAdapter db = new DbAdapter(home).open();
		long termId = new TermManager(home, db).findCurrentTermId();
		String term = new TermManager(home, db).getTermName(termId);
		String course = new CourseManager(home, db).listCoursesForTerm(termId).get(0).code;
		db.close();
		Calendar day = Calendar.getInstance();
		// Dates are written as year_month_day with underscores, and the times below as
		// hour_minute.
		String today = String.format("%tY_%<tm_%<td", day);
		// The second row quotes a note that contains a comma. Both start times fall at minute 01,
		// so the imported events can be told apart from any others on the list.
		Files.write(new File(cloud, "plan.csv").toPath(), Arrays.asList(
				"eventTermTitle,eventCourseTitle,eventType,eventDate,eventStarttime,eventNote",
				"\"" + term + "\",\"" + course + "\",Exam," + today + ",09_01,\"Midterm, part 1\"",
				"\"" + term + "\",\"" + course + "\",Quiz," + today + ",11_01,Pop quiz"));

		ListImportGDocs1 sheets = (ListImportGDocs1) ImportAttachJobsTest.openSetting(home, "prf_import_gdocs");
		// The sheet list loads on a worker thread. Once that thread is joined, the entry titled
		// plan is tapped.
		finishThreads("ListImportGDocs1LoadThread");
		ListView list = sheets.findViewById(R.id.lv_01);
		for (int i = 0; i < list.getCount(); i++)
			if ("plan".equals(((FeedEntry) list.getAdapter().getItem(i)).title)) list.performItemClick(null, i, i);
		// After the back-entry load, tapping position 1 of the same list is what starts an import.
		finishThreads("ListImportGDocs1BackEntryThread");
		// the sheet removed meanwhile: the failed load is reported, no empty import opens
		File sheet = new File(cloud, "plan.csv"), away = new File(cloud, "plan.away");
		sheet.renameTo(away);
		list.performItemClick(null, 1, 1);
		finishThreads("ListImportGDocs1ImportThread");
		assertNull(shadowOf(sheets).getNextStartedActivity());
		// With the file back in place, the same tap opens ListImportFile2 with the sheet's rows.
		away.renameTo(sheet);
		list.performItemClick(null, 1, 1);
		finishThreads("ListImportGDocs1ImportThread");
		ListImportFile2 imp = (ListImportFile2) StartApp.next(sheets);
		finishThreads("ListImportFile2LoadThread");
		imp.findViewById(R.id.inc202_bt_01).performClick();
		// The positive button confirms the import. The looper runs the click's posted work before
		// the import worker is joined.
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		finishThreads("ListImportFile2ImportThread");
		assertEquals(0, imp.importer.errorCode);

		ViewClassNC events = (ViewClassNC) EventGradeJobsTest.shortcut(home, R.string.shortcut_s_asgnexm);
		ExpandableListAdapter listed = events.courseList.getExpandableListAdapter();
		List<String> found = new ArrayList<>();
		for (int g = 0; g < listed.getGroupCount(); g++)
			for (int c = 0; c < listed.getChildrenCount(g); c++) {
				EventRecord e = (EventRecord) listed.getChild(g, c);
				day.setTimeInMillis(e.startTime);
				// Only minute-1 events are collected, each as type, course and hour; the Exam row
				// gives 4, the course code and 9.
				if (day.get(Calendar.MINUTE) == 1) found.add(e.type + " " + e.courseName + " " + day.get(Calendar.HOUR_OF_DAY));
			}
		// Sorting puts the Quiz (type 3) before the Exam (type 4), whatever order the list used.
		found.sort(null);
		assertEquals(Arrays.asList("3 " + course + " 11", "4 " + course + " 9"), found);
	}

	@Test
	public void courseReportUploadsToTheDocsFolder() throws Exception {
		ListTerm home = (ListTerm) StartApp.start();
		new GoogleAuth(home).requestToken("code");
		DbAdapter db = new DbAdapter(home).open();
		long termId = new TermManager(home, db).findCurrentTermId();
		db.close();
		// a term name beyond ASCII goes into the uploaded title
		TermCourseJobsTest.termMenu(home, termId, 0);
		EditTerm edit = (EditTerm) StartApp.next(home);
		String term = "Été 2025";
		((EditText) edit.findViewById(R.id.et_title)).setText(term);
		TermCourseJobsTest.click(edit, R.id.inc202_bt_01);
		ListCourse courses = (ListCourse) TermCourseJobsTest.openCourses(home, termId);
		// Menu item 4 on the course list opens a choice of export targets, and item 1 of that
		// dialog is the Docs upload.
		courses.onOptionsItemSelected(new RoboMenuItem(4));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// settle lets the upload finish before its toast is read.
		BackupJobsTest.settle();
		assertEquals(courses.getString(R.string.share_m_exp1_gdoc_success), ShadowToast.getTextOfLatestToast());

		// The report is also written locally under the term's title. That copy is compared with
		// the one the server stored in its folder.
		String sent = new String(Files.readAllBytes(new File(MyApp.exportDir, term + ".csv").toPath()));
		String stored = new String(Files.readAllBytes(new File(cloud, "FenriDor/Courses for " + term).toPath()));
		// the client ends the file's part with a CRLF of its own before the closing boundary
		assertEquals(sent + "\r\n", stored);
	}
}
