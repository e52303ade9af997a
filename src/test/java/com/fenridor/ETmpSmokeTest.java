package com.fenridor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenridor.data.DbAdapter;
import com.fenridor.data.TermManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ETmpSmokeTest {
	private long makeTerm() {
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());
		db.open();
		long now = System.currentTimeMillis();
		long id = new TermManager(RuntimeEnvironment.getApplication(), db).insertTerm("Fall", now - 86400000L * 30, now + 86400000L * 60, "n");
		com.fenridor.data.Course co = new com.fenridor.data.Course();
		co.termId = id; co.code = "MATH"; co.name = "Fall";
		long cid = new com.fenridor.data.CourseManager(RuntimeEnvironment.getApplication(), db).addCourse(co);
		com.fenridor.data.EventManager em = new com.fenridor.data.EventManager(RuntimeEnvironment.getApplication(), db);
		em.createEvent(0, id, "Fall", cid, "MATH", now, now + 3600000L, 0, "Room", 0f, 0, "", 0f, "note");
		em.createEvent(1, id, "Fall", cid, "MATH", now + 86400000L, now + 86400000L + 3600000L, 0, "Room", 0f, 0, "", 0f, "hw");
		db.close();
		return id;
	}

	private <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	@Test
	public void launcherToListTerm() {
		Activity l = Robolectric.buildActivity(Launcher.class).setup().get();
		Intent next = shadowOf(l).getNextStartedActivity();
		System.out.println("Launcher started: " + next);
		ListTerm t = start(ListTerm.class, next);
		t.showDialog(2);
		t.openFeature(1);
		System.out.println("openFeature1: " + shadowOf(t).getNextStartedActivity());
	}

	@Test
	public void screens() {
		long termId = makeTerm();
		assertTrue(termId > 0);
		ListTerm t = start(ListTerm.class, new Intent());
		assertTrue(((android.widget.GridView) t.findViewById(R.id.gv_01)).getAdapter().getCount() >= 1);
		Intent i = new Intent().putExtra("mSelectedTermId", termId).putExtra("mSelectedDate", System.currentTimeMillis());
		ListCourse c = start(ListCourse.class, new Intent(i).setClass(RuntimeEnvironment.getApplication(), ListCourse.class));
		for (int d : new int[] {1, 10, 11, 115}) c.showDialog(d);
		ListClassWk w = start(ListClassWk.class, new Intent(i));
		w.findViewById(R.id.iv_01).performClick();
		w.findViewById(R.id.iv_02).performClick();
		w.findViewById(R.id.iv_03).performClick();
		w.findViewById(R.id.iv_prev).performClick();
		w.findViewById(R.id.iv_next).performClick();
		w.findViewById(R.id.ll_title).performClick();
		for (int d : new int[] {0, 4, 9, 10}) w.showDialog(d);
		w.refreshForDate(System.currentTimeMillis());
		ListView lv = (ListView) w.findViewById(R.id.lv_01);
		System.out.println("week rows: " + lv.getAdapter().getCount() + " cursor " + w.eventCursor.getCount());
		lv.measure(0, 0); lv.layout(0, 0, 480, 2000);
		for (int k = 0; k < lv.getAdapter().getCount(); k++) { View row = lv.getAdapter().getView(k, null, lv); System.out.println("row " + k + ": " + row.getClass().getSimpleName()); }
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		System.out.println("item click: " + shadowOf(w).getNextStartedActivity());
		w.startExport(0);
		ShadowLooper.idleMainLooper();
		w.buildExportText();
		System.out.println("export text: " + w.buildExportText().length());
		System.out.println("course grid: " + ((android.widget.GridView) c.findViewById(R.id.gv_01)).getAdapter().getCount());
		ListClassA a = start(ListClassA.class, new Intent(i));
		for (int d : new int[] {0, 4, 5, 9}) a.showDialog(d);
		ListClassR r = start(ListClassR.class, new Intent(i));
		for (int d : new int[] {0, 4, 5, 9}) r.showDialog(d);
		ViewClassNC n = start(ViewClassNC.class, new Intent(i));
		for (int d : new int[] {0, 3, 4, 8, 9}) n.showDialog(d);
		n.findViewById(R.id.ll_title).performClick();
		EditTerm et = start(EditTerm.class, new Intent().putExtra("mSelectedTermId", termId));
		et.findViewById(R.id.btn_startdate).performClick();
		EditCourse ec = start(EditCourse.class, new Intent().putExtra("mSelectedTermId", termId).putExtra("mSelectedCourseId", -1L));
		ec.findViewById(R.id.ib_plus).performClick();
		ec.findViewById(R.id.btn_schedule1).performClick();
		ec.showDialog(3);
		ec.findViewById(R.id.inc202_bt_01).performClick();
	}
}
