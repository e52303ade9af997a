/*
 * Drives the task-list screens and provides helpers the expense tests reuse. openShortcut, idle,
 * dialog and row let a test start the app, click a shortcut, drain the main looper so posted
 * dialogs and list updates appear, and build rows from a list's adapter. The tests cover adding,
 * checking, deleting, filtering, sorting, sharing and moving items, and firing a list reminder
 * into its alert screen.
 */
package com.britenex.fenridor.mod.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.fenridor.R;
import com.fenridor.StartApp;
import com.fenridor.data.DbAdapter;
import com.fenridor.mod.alarm.AlarmAlert;
import com.fenridor.mod.alarm.ReminderAlarms;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

	/** Opens the start screen and clicks the shortcut button labelled with the given text. */
	public static Activity openShortcut(String label) throws Exception {
		Activity home = StartApp.start();
		ViewGroup bar = home.findViewById(R.id.ll_02);
		// Every child is scanned and each one with a matching label is clicked; the returned
		// activity is taken to be the one the click opened.
		for (int i = 0; i < bar.getChildCount(); i++) {
			View b = bar.getChildAt(i);
			if (label.equals(((TextView) b.findViewById(R.id.tv_text)).getText().toString()))
				b.findViewById(R.id.ib_image).performClick();
		}
		return StartApp.next(home);
	}

	/**
	 * Runs the tasks queued on the main looper; clicks that post dialogs or refresh cursors need
	 * this before their results can be read.
	 */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles first so a dialog shown by a posted task is the latest one; the cast fails if the
	 * latest dialog is not an AlertDialog.
	 */
	public static AlertDialog dialog() {
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void typeAndSave(AlertDialog d, int editId, String text) {
		((EditText) d.findViewById(editId)).setText(text);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Measures and lays the list out at 480 by 800 so it has children, then asks the adapter for a
	 * new view with no recycled view; the returned view is not the one attached to the list.
	 */
	public static View row(AbsListView list, int position) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		return list.getAdapter().getView(position, null, list);
	}

	/** Creates a list through the header's add button and opens it. */
	static ListTaskItem newList(ListTaskHeader header, String name) throws Exception {
		header.findViewById(R.id.iv_03).performClick();
		// The grid loop below clicks every row with this label, just as the expense helper does.
		typeAndSave(dialog(), R.id.et_01, name);
		AbsListView grid = header.findViewById(R.id.gv_01);
		for (int i = 0; i < grid.getCount(); i++)
			if (name.equals(((TextView) row(grid, i).findViewById(R.id.tv_label)).getText().toString()))
				grid.performItemClick(row(grid, i), i, grid.getItemIdAtPosition(i));
		return (ListTaskItem) StartApp.next(header);
	}

	static void addItem(ListTaskItem list, String text) {
		((EditText) list.findViewById(R.id.et_newtask)).setText(text);
		list.findViewById(R.id.iv_add).performClick();
		idle();
	}

	/**
	 * Reads open items over all items: with two items and one checked it shows "1/2".
	 */
	static String count(ListTaskItem list) {
		return ((TextView) list.findViewById(R.id.ll_01).findViewById(R.id.tv_01)).getText().toString();
	}

	@Test
	public void createListAndAddItem() throws Exception {
		ListTaskHeader header = (ListTaskHeader) openShortcut("Tasks");
		ListTaskItem list = newList(header, "Groceries");
		addItem(list, "Milk");
		AbsListView items = list.findViewById(R.id.lv_01);
		assertEquals(1, items.getCount());
		assertEquals("Milk", ((TextView) row(items, 0).findViewById(R.id.tv_item)).getText().toString());
		assertEquals("Groceries", ((TextView) list.findViewById(R.id.ll_01).findViewById(R.id.tv_02)).getText().toString());
		assertEquals("1/1", count(list));
	}

	@Test
	public void checkItemDoneChangesCount() throws Exception {
		ListTaskHeader header = (ListTaskHeader) openShortcut("Tasks");
		ListTaskItem list = newList(header, "Chores");
		addItem(list, "Dishes");
		addItem(list, "Laundry");
		assertEquals("2/2", count(list));
		((CheckBox) row(list.findViewById(R.id.lv_01), 0).findViewById(R.id.cb_completed)).performClick();
		idle();
		assertEquals("1/2", count(list));
		assertEquals("1/2", ((TextView) row(header.findViewById(R.id.gv_01), 0).findViewById(R.id.tv_02)).getText().toString());
	}
	@Test
	public void deleteItemThenListThroughConfirm() throws Exception {
		ListTaskItem list = newList((ListTaskHeader) openShortcut("Tasks"), "Trip");
		addItem(list, "Passport");
		addItem(list, "Tickets");
		AbsListView items = list.findViewById(R.id.lv_01);
		// By name, row 0 is Passport; neutral then positive deletes it, leaving Tickets.
		items.performItemClick(row(items, 0), 0, items.getItemIdAtPosition(0));
		dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, items.getCount());
		assertEquals("1/1", count(list));
		// The id is saved now because the list screen finishes once the list is deleted.
		long listId = list.currentListId;
		list.findViewById(R.id.ll_01).findViewById(R.id.iv_03).performClick();
		shadowOf(dialog()).clickOnItem(1);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(list.isFinishing());
		assertEquals(0, list.taskRepo.queryHeader(listId).getCount());
		assertEquals(0, list.taskRepo.queryItemsSorted(new String[] {"_id"}, listId, "", null).getCount());
	}

	@Test
	public void listAlarmShowsTheListAndOpensIt() throws Exception {
		ListTaskItem list = newList((ListTaskHeader) openShortcut("Tasks"), "Errands");
		// One minute ahead, so the alarm is set in the future.
		long when = System.currentTimeMillis() + 60000L;
		DbAdapter db = new DbAdapter(list).open();
		// Uses the same type 1 and time as the alarm scheduled next, so the list row and the alarm
		// agree.
		db.setMiscZint5AndType(list.currentListId, 1, when);
		db.close();
		new ReminderAlarms(list).setAlarm(list.currentListId, 1, when);
		// The alarm's pending intent is sent directly instead of moving the clock; the alert
		// screen is then built from the intent it started.
		shadowOf((AlarmManager) list.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
		idle();
		Intent started = shadowOf(list.getApplication()).getNextStartedActivity();
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, started).setup().get();
		assertFalse(alert.isFinishing());
		assertEquals("Errands", ((TextView) alert.findViewById(R.id.tv_text)).getText().toString());
		// This button opens the list; its intent carries the list id under mSelectedHeaderId.
		alert.findViewById(R.id.inc202_bt_02).performClick();
		assertEquals(list.currentListId, shadowOf(alert).getNextStartedActivity().getLongExtra("mSelectedHeaderId", 0));
	}

	@Test
	public void shareListSendsItsText() throws Exception {
		ListTaskHeader header = (ListTaskHeader) openShortcut("Tasks");
		ListTaskItem list = newList(header, "Books");
		addItem(list, "Atlas");
		list.finish();
		AbsListView grid = header.findViewById(R.id.gv_01);
		// Requery so the grid holds the items added on the item screen before it is laid out and
		// long-pressed.
		header.cursor.requery();
		row(grid, 0);
		grid.getChildAt(0).performLongClick();
		shadowOf(dialog()).clickOnItem(4);
		shadowOf(dialog()).clickOnItem(0);
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof SaveToSdCardThread) t.join();
		idle();
		Intent sent = shadowOf(header).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("Books", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("1. _  Atlas"));
	}
	static List<String> names(ListTaskItem list) {
		AbsListView items = list.findViewById(R.id.lv_01);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < items.getCount(); i++)
			out.add(((TextView) row(items, i).findViewById(R.id.tv_item)).getText().toString());
		return out;
	}

	@Test
	public void checkAllAndHideCompletedFilter() throws Exception {
		ListTaskItem list = newList((ListTaskHeader) openShortcut("Tasks"), "Exams");
		addItem(list, "Math");
		addItem(list, "Art");
		addItem(list, "Bio");
		View bar = list.findViewById(R.id.ll_01);
		bar.findViewById(R.id.iv_03).performClick();
		// Item 2 then 1 checks every row, giving 0/3, since the first number counts open items.
		shadowOf(dialog()).clickOnItem(2);
		shadowOf(dialog()).clickOnItem(1);
		assertEquals("0/3", count(list));
		bar.findViewById(R.id.iv_04).performClick();
		// Filter choice 0 hides completed rows, so no rows remain.
		shadowOf(dialog()).clickOnItem(0);
		shadowOf(dialog()).clickOnItem(0);
		idle();
		assertEquals(0, names(list).size());
		bar.findViewById(R.id.iv_03).performClick();
		// Item 2 then 0 unchecks every row: 3/3, listed by name.
		shadowOf(dialog()).clickOnItem(2);
		shadowOf(dialog()).clickOnItem(0);
		assertEquals("3/3", count(list));
		assertEquals(Arrays.asList("Art", "Bio", "Math"), names(list));
	}

	@Test
	public void sortOrdersByNameAndOpenFirst() throws Exception {
		ListTaskItem list = newList((ListTaskHeader) openShortcut("Tasks"), "Fruit");
		addItem(list, "banana");
		addItem(list, "Apple");
		addItem(list, "cherry");
		// The default order ignores case.
		assertEquals(Arrays.asList("Apple", "banana", "cherry"), names(list));
		((CheckBox) row(list.findViewById(R.id.lv_01), 1).findViewById(R.id.cb_completed)).performClick();
		list.findViewById(R.id.ll_01).findViewById(R.id.iv_04).performClick();
		shadowOf(dialog()).clickOnItem(1);
		shadowOf(dialog()).clickOnItem(3);
		idle();
		// Sort item 1 then choice 3 puts open items first by name, then the checked banana.
		assertEquals(Arrays.asList("Apple", "cherry", "banana"), names(list));
	}

	@Test
	public void moveItemToOtherListAfterPauseAndResume() throws Exception {
		ListTaskHeader header = (ListTaskHeader) openShortcut("Tasks");
		ListTaskItem work = newList(header, "Work");
		work.finish();
		ListTaskItem list = newList(header, "Home");
		addItem(list, "Lamp");
		AbsListView items = list.findViewById(R.id.lv_01);
		row(items, 0);
		items.getChildAt(0).performLongClick();
		// Long-press menu item 2 opens the move dialog.
		shadowOf(dialog()).clickOnItem(2);
		AlertDialog move = dialog();
		// Pause and resume while the move dialog is open; the test then checks that the dialog
		// made earlier still moves the item.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
		// Item 0 is Work, the only other list.
		shadowOf(move).clickOnItem(0);
		idle();
		assertEquals(0, items.getCount());
		assertEquals("0/0", count(list));
		assertEquals(1, list.taskRepo.queryItemsSorted(new String[] {"_id"}, work.currentListId, "", null).getCount());
	}
}
