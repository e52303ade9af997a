package com.fenridor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenridor.data.DbAdapter;
import com.fenridor.data.TermManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GTmpSmokeTest {
	private long makeTerm() {
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());
		db.open();
		long now = System.currentTimeMillis();
		long id = new TermManager(RuntimeEnvironment.getApplication(), db).insertTerm("Fall", now - 86400000L * 30, now + 86400000L * 60, "n");
		db.close();
		return id;
	}
	private <T extends Activity> T start(Class<T> c, Intent i) {
		i.setClass(RuntimeEnvironment.getApplication(), c);
		return Robolectric.buildActivity(c, i).setup().get();
	}
	private void dialogs(Activity a, int... ids) {
		for (int d : ids) { try { a.showDialog(d); } catch (Throwable t) { System.out.println("DIALOG " + a.getClass().getSimpleName() + " " + d + ": " + t); } }
	}
	private void run(String name, Runnable r) {
		try { r.run(); System.out.println("OK " + name); } catch (Throwable t) { System.out.println("FAIL " + name + ": " + t); t.printStackTrace(System.out); }
	}

	@Test
	public void screens() {
		final long termId = makeTerm();
		run("MyPref", () -> start(MyPref.class, new Intent()));
		run("EditEvent1 new", () -> {
			EditEvent1 e = start(EditEvent1.class, new Intent().putExtra("mSelectedClassId", -1L).putExtra("mSelectedTermId", termId).putExtra("mSelectedCourseId", -1L).putExtra("mSelectedEventType", 1));
			dialogs(e, 1, 5);
			for (int id : new int[]{R.id.bt_course, R.id.bt_date, R.id.bt_starttime, R.id.bt_endtime}) { try { e.findViewById(id).performClick(); } catch (Throwable t) { System.out.println("CLICK " + id + ": " + t); } }
			e.findViewById(R.id.inc202_bt_01).performClick();
			System.out.println("saved id " + e.record.eventId);
			EditEvent1 e2 = start(EditEvent1.class, new Intent().putExtra("mSelectedClassId", e.record.eventId).putExtra("mSelectedTermId", termId));
			e2.findViewById(R.id.ib_attach).performClick();
			System.out.println("attach -> " + shadowOf(e2).getNextStartedActivity());
			e2.findViewById(R.id.ib_reminder).performClick();
			System.out.println("reminder -> " + shadowOf(e2).getNextStartedActivity());
			e2.findViewById(R.id.inc202_bt_02).performClick();
		});
		run("ListImportFile2", () -> {
			try {
				java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "t.csv");
				java.io.FileWriter w = new java.io.FileWriter(f); w.write("Term,Course,Type,Date,Start,End,Location,Note\nFall,Math,Exam,2024-05-01,10:00,11:00,Room,n\n"); w.close();
				ListImportFile2 a = start(ListImportFile2.class, new Intent().putExtra("mSelectedAbsolutePath", f.getAbsolutePath()));
				org.robolectric.shadows.ShadowLooper.idleMainLooper();
				dialogs(a, 0, 1, 2);
			} catch (java.io.IOException ex) { throw new RuntimeException(ex); }
		});
		run("MyPref clicks", () -> {
			MyPref m = start(MyPref.class, new Intent());
			for (String k : new String[]{"prf_default_theme","prf_format_date_time","prf_export_default_value"}) {
				android.preference.Preference p2 = m.findPreference(k);
				System.out.println(k + " -> " + p2.getOnPreferenceClickListener().onPreferenceClick(p2));
			}
			m.onBackPressed();
		});
		run("ListGrade", () -> { ListGrade g = start(ListGrade.class, new Intent()); dialogs(g, 0, 1, 2, 3, 5); });
		run("ListAttach1", () -> start(ListAttach1.class, new Intent().putExtra("mExtraObjType", 0).putExtra("mExtraObjId", termId)));
		run("PrefAdmintools", () -> { Activity a = start(PrefAdmintools.class, new Intent()); dialogs(a, 0, 1); });
		run("PrefBackupLocal", () -> { Activity a = start(PrefBackupLocal.class, new Intent().putExtra("mExtraBackupMode", 2));
			for (int id : new int[]{R.id.inc001_iv_02, R.id.inc001_iv_03, R.id.inc001_iv_04}) { try { a.findViewById(id).performClick(); } catch (Throwable t) { System.out.println("CLICK B " + id + ": " + t); } } });
		run("PrefBackupDrbx", () -> start(PrefBackupDrbx.class, new Intent()));
		run("PrefCalSync", () -> { Activity a = start(PrefCalSync.class, new Intent()); dialogs(a, 0, 2, 3, 4, 5, 6); });
		run("PrefEventDefault", () -> { Activity a = start(PrefEventDefault.class, new Intent()); dialogs(a, 0); });
		run("PrefEventType", () -> { Activity a = start(PrefEventType.class, new Intent()); dialogs(a, 102); });
		run("PrefGradeScale", () -> { Activity a = start(PrefGradeScale.class, new Intent()); dialogs(a, 101, 102); });
		run("PrefMultiReminder", () -> { Activity a = start(PrefMultiReminder.class, new Intent()); dialogs(a, 2); });
		run("PrefPrevGrades", () -> { PrefPrevGrades a = start(PrefPrevGrades.class, new Intent()); a.editId = -1; dialogs(a, 102, 103); });
		run("PrefWidget", () -> { Activity a = start(PrefWidget.class, new Intent()); dialogs(a, 0, 1, 2);
			for (int id : new int[]{R.id.bt_period, R.id.bt_type, R.id.bt_textcolor1, R.id.bt_textcolor2, R.id.bt_header, R.id.cb_01, R.id.cb_02, R.id.cb_03, R.id.cb_04}) { try { a.findViewById(id).performClick(); } catch (Throwable t) { System.out.println("CLICK W " + id + ": " + t); } } });
		run("PrefShortcut", () -> start(PrefShortcut.class, new Intent()));
		run("PrefBackupConfig10", () -> start(PrefBackupConfig10.class, new Intent()));
		run("ListImportFile1", () -> start(ListImportFile1.class, new Intent()));
		run("ListImportGDocs1", () -> start(ListImportGDocs1.class, new Intent()));
		run("Widget2x2", () -> { new com.britenex.fenridor.appwidget.ClassBuddyAppWidgetProvider2x2().onUpdate(RuntimeEnvironment.getApplication(), android.appwidget.AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()), new int[]{1});
			Robolectric.buildService(com.britenex.fenridor.appwidget.ClassBuddyAppWidgetService2x2.class, new Intent()).create().startCommand(0, 1); });
		run("Widget4x1", () -> Robolectric.buildService(com.britenex.fenridor.appwidget.ClassBuddyAppWidgetService4x1.class, new Intent()).create().startCommand(0, 1));
	}
}
