package com.fenridor.data;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Button;
import android.widget.EditText;

import com.britenex.fenridor.demo.ShareLauncher;
import com.britenex.fenridor.mod.bookmark.BookmarkPickr;
import com.britenex.fenridor.mod.csv.CsvImporter;
import com.britenex.fenridor.mod.csv.ListFeedEntry;
import com.fenridor.R;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpDSmokeTest {

	@Test
	public void appLoadsTypesAndGrades() {
		assertEquals(10, EventTypes.typeNames.length);
		assertEquals(8, CourseRecord.gradeSystemDesc.length);
		assertEquals(CourseRecord.gradeNames.length, CourseRecord.gradeValues.length);
		for (int i = 0; i < CourseRecord.gradeNames.length; i++)
			assertEquals(CourseRecord.gradeNames[i].length, CourseRecord.gradeValues[i].length);
	}

	@Test
	public void bookmarkPickrReturnsUrl() {
		BookmarkPickr a = Robolectric.buildActivity(BookmarkPickr.class).setup().get();
		((EditText) a.findViewById(R.id.et_url)).setText("example.com");
		((Button) a.findViewById(R.id.bt_ok)).performClick();
		assertTrue(a.isFinishing());
		assertEquals("http://example.com", shadowOf(a).getResultIntent().getStringExtra("url"));
	}

	@Test
	public void multiEventDialogsBuild() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		Course c = new Course();
		c.startDate = "_ M _ W _ F _=1000=2000";
		MultiEventCreator m = new MultiEventCreator(a, new Term(), c);
		Dialog[] ds = { m.createTypeDialog(), m.createStartDateDialog(), m.createEndDateDialog(), m.createDaysDialog(),
				m.createStartTimeDialog(), m.createEndTimeDialog(), m.createLocationDialog(), m.createPreviewDialog() };
		for (Dialog d : ds) { d.show(); d.dismiss(); }
	}

	@Test
	public void csvImportAndShare() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "t.csv");
		FileWriter w = new FileWriter(f);
		ListFeedEntry e = new ListFeedEntry();
		e.termTitle = "Fall"; e.termStartDate = "2026-09-01"; e.termEndDate = "2026-12-20";
		e.courseTermTitle = "Fall"; e.courseTitle = "Math, \"A\""; e.courseGrade = "B";
		e.eventTermTitle = "Fall"; e.eventCourseTitle = "Math, \"A\""; e.eventType = "Quiz"; e.eventDate = "2026-10-01"; e.eventStartTime = "10:00";
		w.write(ListFeedEntry.csvHeader());
		w.write(e.toCsvLine());
		w.close();
		DbAdapter db = new DbAdapter(a);
		db.open();
		CsvImporter imp = new CsvImporter(a, db);
		imp.importCsv(f, -1, -1);
		assertEquals(1, imp.terms.size());
		assertEquals(1, imp.courses.size());
		assertEquals(1, imp.events.size());
		assertEquals("Math, \"A\"", imp.courses.get(0).courseTitle);
		imp.importAll();
		System.out.println("csv err " + imp.errorCode + " " + imp.errorMessage + " t" + imp.termsCreated + " c" + imp.coursesCreated + " e" + imp.eventsCreated
				+ " evErr=" + imp.events.get(0).errorMessage);
		assertEquals(1, imp.coursesCreated);
		CourseRecord g = new CourseRecord(a, db);
		System.out.println("grades: " + g.getGradeSystemText() + " B=" + g.getGradePoint("B"));
		Cursor c = db.queryClasses(EventRecord.DEFAULT_COLUMNS);
		long eventId = c.moveToFirst() ? c.getLong(0) : -1;
		c.close();
		db.close();
		ShareLauncher.launch(a, 2, -1L, -1L, eventId, 3, "Quiz. 10/1");
		Intent sent = shadowOf(a).getNextStartedActivity();
		System.out.println("share: " + sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Intent.ACTION_SEND, sent.getAction());
	}

	@Test
	public void xmlBackupRoundTrip() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		DbAdapter db = new DbAdapter(a);
		db.open();
		db.insertTerm("T & <1>", "n", 1000L, 2000L);
		int terms = db.queryTerms(DbAdapter.TERM_COLS).getCount();
		int events = db.queryClasses(DbAdapter.CLS_COLS).getCount();
		int misc = db.queryMiscOrdered(DbAdapter.ZTBL1_COLS).getCount();
		db.close();
		com.britenex.fenridor.mod.backup.BackupManager bm = new com.britenex.fenridor.mod.backup.BackupManager(a, 1);
		File x = new File(RuntimeEnvironment.getApplication().getFilesDir(), "b.xml");
		bm.backupToXml(x.getAbsolutePath());
		assertEquals(0, bm.lastCount);
		System.out.println("dbpath " + a.getDatabasePath("data"));
		bm.restoreFromXml(x.getAbsolutePath());
		System.out.println("restore " + bm.lastCount + " " + bm.lastMessage);
		db.open();
		assertEquals(terms, db.queryTerms(DbAdapter.TERM_COLS).getCount());
		assertEquals(events, db.queryClasses(DbAdapter.CLS_COLS).getCount());
		assertEquals(misc, db.queryMiscOrdered(DbAdapter.ZTBL1_COLS).getCount());
		System.out.println("counts " + terms + " " + events + " " + misc);
		db.close();
	}

	@Test
	public void serviceBackup() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), com.britenex.fenridor.mod.backup.BackupService10.class);
		i.putExtra("mExtraBackupType", 2);
		new DbAdapter(RuntimeEnvironment.getApplication()).open().close();
		org.robolectric.Robolectric.buildService(com.britenex.fenridor.mod.backup.BackupService10.class, i).create().startCommand(0, 1);
		File dir = new File(MyApp.backupDir);
		boolean found = false;
		for (int k = 0; k < 100 && !found; k++) {
			Thread.sleep(100);
			String[] names = dir.list();
			if (names != null) for (String n : names) if (n.endsWith(".manu.msz")) found = true;
		}
		System.out.println("backupDir " + dir + " " + java.util.Arrays.toString(dir.list()));
		assertTrue(found);
	}
}
