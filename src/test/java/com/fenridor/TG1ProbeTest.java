package com.fenridor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TG1ProbeTest {
	static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
	static void p(String s) { System.out.println("PROBE " + s); }

	@Test
	public void gradeMenus() throws Exception {
		Activity home = StartApp.start();
		ListGrade g = (ListGrade) EventGradeJobsTest.shortcut(home, R.string.shortcut_s_grade);
		for (int id : new int[] {0, 1, 3, 11, 12}) {
			try { g.onOptionsItemSelected(new RoboMenuItem(id)); idle(); p("grade menu " + id + " ok " + shadowOf(g).getNextStartedActivity()); }
			catch (Throwable t) { p("grade menu " + id + " FAIL " + t); t.printStackTrace(System.out); }
		}
		try {
			g.onOptionsItemSelected(new RoboMenuItem(1));
			PrefPrevGrades prev = (PrefPrevGrades) StartApp.next(g);
			prev.findViewById(R.id.inc001_iv_02).performClick();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) d.findViewById(R.id.et_title)).setText("Old Math");
			((EditText) d.findViewById(R.id.et_unit)).setText("4");
			((EditText) d.findViewById(R.id.et_grade)).setText("B");
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle();
			p("prev count " + ((ListView) prev.findViewById(R.id.lv_01)).getCount());
			ListGrade g2 = (ListGrade) EventGradeJobsTest.shortcut(home, R.string.shortcut_s_grade);
			android.widget.ExpandableListAdapter a = ((android.widget.ExpandableListView) g2.findViewById(R.id.elv_01)).getExpandableListAdapter();
			p("prior group " + a.getGroup(a.getGroupCount() - 1));
			prev.findViewById(R.id.inc001_iv_03).performClick(); idle(); p("prev help ok");
		} catch (Throwable t) { p("prev FAIL " + t); t.printStackTrace(System.out); }
		try {
			g.dbHelper.open();
			android.content.SharedPreferences.Editor e = android.preference.PreferenceManager.getDefaultSharedPreferences(g).edit();
			e.putBoolean("grade_system_disable", true).commit();
			ListGrade g3 = (ListGrade) EventGradeJobsTest.shortcut(home, R.string.shortcut_s_grade);
			EventGradeJobsTest.clickChild((android.widget.ExpandableListView) g3.findViewById(R.id.elv_01), 0, 0);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) d.findViewById(R.id.et_grade)).setText("Pass");
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle();
			p("free grade " + ((android.widget.ExpandableListView) g3.findViewById(R.id.elv_01)).getExpandableListAdapter().getChild(0, 0));
		} catch (Throwable t) { p("freegrade FAIL " + t); t.printStackTrace(System.out); }
	}

	@Test
	public void eventPaths() throws Exception {
		Activity home = StartApp.start();
		ViewClassNC nc = (ViewClassNC) EventGradeJobsTest.shortcut(home, R.string.shortcut_s_asgnexm);
		for (int id : new int[] {11, 12}) {
			try { nc.onOptionsItemSelected(new RoboMenuItem(id)); idle(); p("nc menu " + id + " ok"); }
			catch (Throwable t) { p("nc menu " + id + " FAIL " + t); t.printStackTrace(System.out); }
		}
		EventGradeJobsTest.clickChild(nc.courseList, 0, 0);
		EditEvent1 e = (EditEvent1) StartApp.next(nc);
		String[] names = {"course", "start", "end", "reminder", "delete"};
		int[] ids = {R.id.bt_course, R.id.bt_starttime, R.id.bt_endtime, R.id.ib_reminder, R.id.inc202_bt_02};
		for (int i = 0; i < ids.length; i++) {
			try { e.findViewById(ids[i]).performClick(); idle(); p("edit " + names[i] + " ok " + ShadowDialog.getLatestDialog() + " " + shadowOf(e).getNextStartedActivity()); }
			catch (Throwable t) { p("edit " + names[i] + " FAIL " + t); t.printStackTrace(System.out); }
		}
		try { ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle(); p("delete ok finishing=" + e.isFinishing()); }
		catch (Throwable t) { p("delete FAIL " + t); t.printStackTrace(System.out); }
		try {
			Activity types = ImportAttachJobsTest.openSetting(home, "prf_event_type");
			ListView lv = (ListView) types.findViewById(R.id.lv_01);
			p("types count " + lv.getCount());
			lv.performItemClick(lv.getAdapter().getView(4, null, lv), 4, lv.getAdapter().getItemId(4));
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			p("type desc " + ((EditText) d.findViewById(R.id.et_desc)).getText() + " / " + ((EditText) d.findViewById(R.id.et_shortdesc)).getText() + " / " + ((EditText) d.findViewById(R.id.et_abbr)).getText());
			((EditText) d.findViewById(R.id.et_desc)).setText("Midterm");
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle();
			p("typeNames4 " + com.fenridor.data.EventTypes.typeNames[4]);
		} catch (Throwable t) { p("types FAIL " + t); t.printStackTrace(System.out); }
		try {
			Activity defaults = ImportAttachJobsTest.openSetting(home, "prf_event_default");
			defaults.findViewById(R.id.bt_date).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); idle();
			defaults.findViewById(R.id.inc202_bt_01).performClick();
			EditEvent1 n = EventGradeJobsTest.newEvent(home, 1);
			p("date type 0 event " + n.record.startDateText + " " + n.record.startTimeText);
		} catch (Throwable t) { p("defaults FAIL " + t); t.printStackTrace(System.out); }
	}

	@Test
	public void attachPaths() throws Exception {
		Activity home = StartApp.start();
		try {
			Activity a = EventGradeJobsTest.shortcut(home, R.string.shortcut_s_attachment);
			p("attach screen " + a.getClass() + " count " + ((ListView) a.findViewById(R.id.lv_01)).getCount());
		} catch (Throwable t) { p("attachscreen FAIL " + t); t.printStackTrace(System.out); }
		ViewClassNC nc = (ViewClassNC) EventGradeJobsTest.shortcut(home, R.string.shortcut_s_asgnexm);
		EventGradeJobsTest.clickChild(nc.courseList, 0, 0);
		EditEvent1 e = (EditEvent1) StartApp.next(nc);
		e.findViewById(R.id.ib_attach).performClick();
		org.robolectric.android.controller.ActivityController<ListAttach1> c = Robolectric.buildActivity(ListAttach1.class, shadowOf(e).getNextStartedActivity()).setup();
		for (int item = 0; item < 8; item++) {
			try {
				c.get().findViewById(R.id.inc202_bt_01).performClick();
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item); idle();
				Intent req = shadowOf(c.get()).getNextStartedActivity();
				p("attach type " + item + " -> " + req);
				if (req != null && req.getComponent() != null && req.getComponent().getClassName().endsWith("BookmarkPickr")) {
					Activity b = Robolectric.buildActivity(com.britenex.fenridor.mod.bookmark.BookmarkPickr.class, req).setup().get();
					((EditText) b.findViewById(R.id.et_url)).setText("example.com");
					b.findViewById(R.id.bt_ok).performClick();
					shadowOf(c.get()).receiveResult(req, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
					c.pause().resume();
					p("bookmark count " + ((ListView) c.get().findViewById(R.id.lv_01)).getCount());
				}
			} catch (Throwable t) { p("attach type " + item + " FAIL " + t); t.printStackTrace(System.out); }
		}
		try {
			ListView lv = (ListView) c.get().findViewById(R.id.lv_01);
			lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0); idle();
			p("open bookmark -> " + shadowOf(c.get()).getNextStartedActivity());
			c.get().attachment = new com.fenridor.data.ItemSummary(c.get().cursor);
			c.get().onContextItemSelected(new RoboMenuItem(1)); idle(); p("detail ok");
			c.get().onContextItemSelected(new RoboMenuItem(0)); idle();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle();
			p("after delete count " + lv.getCount());
		} catch (Throwable t) { p("attachlist FAIL " + t); t.printStackTrace(System.out); }
	}

	@Test
	public void importPaths() throws Exception {
		ImportAttachJobsTest.writeCsv("p.csv", "termTitle,courseTermTitle,courseTitle", "T7,,", ",T7,Geo");
		Activity home = StartApp.start();
		ListImportFile2 imp = ImportAttachJobsTest.openImport(home, "p.csv");
		try {
			ListView lv = (ListView) imp.findViewById(R.id.lv_01);
			p("import list " + lv.getCount());
			lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0); idle();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle();
			p("single import err " + imp.importer.errorCode + " created " + imp.importer.termsCreated);
			imp.findViewById(R.id.tv_tab1).performClick(); idle();
			p("tab1 list " + lv.getCount());
			imp.findViewById(R.id.inc001_iv_02).performClick(); idle();
			p("help -> " + shadowOf(imp).getNextStartedActivity());
		} catch (Throwable t) { p("import FAIL " + t); t.printStackTrace(System.out); }
	}
}
