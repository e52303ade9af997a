/*
 * Drives the expense-list screens through clicks and dialogs, checking totals, ordering, deletion,
 * sharing, CSV export and copying. Small helpers open the Expenses shortcut, create and open a
 * named list, add rows and read labels, and they reuse the dialog, looper and row helpers of the
 * task tests. Each test builds its own list from the header grid and idles the main looper after
 * clicks, so dialogs and refreshed rows are in place before the next read.
 */
package com.britenex.fenridor.mod.expn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.britenex.fenridor.mod.task.TaskJobsTest.dialog;
import static com.britenex.fenridor.mod.task.TaskJobsTest.idle;
import static com.britenex.fenridor.mod.task.TaskJobsTest.openShortcut;
import static com.britenex.fenridor.mod.task.TaskJobsTest.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.StartApp;
import com.fenridor.data.MyApp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpenseJobsTest {

	/**
	 * The cast expects the Expenses shortcut to open the list header screen.
	 */
	static ListExpnHeader openExpenses() throws Exception {
		return (ListExpnHeader) openShortcut("Expenses");
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Creates a list through the header's add button and opens it. */
	static ListExpnItem newList(ListExpnHeader header, String name) throws Exception {
		// Opens the name dialog; after saving, every grid row whose label equals the name is
		// clicked, so a name used twice would open more than one item screen before the cast
		// below.
		header.findViewById(R.id.iv_03).performClick();
		AlertDialog d = dialog();
		((EditText) d.findViewById(R.id.et_01)).setText(name);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		AbsListView grid = header.findViewById(R.id.gv_01);
		for (int i = 0; i < grid.getCount(); i++)
			if (name.equals(text(row(grid, i), R.id.tv_label)))
				grid.performItemClick(row(grid, i), i, grid.getItemIdAtPosition(i));
		return (ListExpnItem) StartApp.next(header);
	}

	/**
	 * The amount goes in exactly as typed; a non-numeric string still adds a row, as
	 * totalsEditAndResetAmount shows.
	 */
	static void addExpense(ListExpnItem list, String name, String amount) {
		((EditText) list.findViewById(R.id.et_newtask)).setText(name);
		((EditText) list.findViewById(R.id.et_amount)).setText(amount);
		list.findViewById(R.id.iv_add).performClick();
		idle();
	}

	/**
	 * The label holds the sum, a bullet and the row count, for example "42.50 • 1".
	 */
	static String total(ListExpnItem list) {
		return text(list.findViewById(R.id.ll_01), R.id.tv_01);
	}

	static List<String> names(ListExpnItem list) {
		AbsListView items = list.findViewById(R.id.lv_01);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < items.getCount(); i++)
			out.add(text(row(items, i), R.id.tv_01));
		return out;
	}

	/** Long-presses the first list, picks Share and the given way, and returns what it sends. */
	static Intent share(ListExpnHeader header, int way) throws Exception {
		AbsListView grid = header.findViewById(R.id.gv_01);
		// Called only for its layout pass, which gives the grid a child at position 0 to
		// long-press; the built view is dropped.
		row(grid, 0);
		grid.getChildAt(0).performLongClick();
		// Menu item 4 is Share; the tests pass way 0 for plain text and 1 for a CSV attachment.
		shadowOf(dialog()).clickOnItem(4);
		shadowOf(dialog()).clickOnItem(way);
		// Export runs on its own thread; joining each live ExportFileThread before idling makes
		// sure the send intent has been started before it is read.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof ExportFileThread) t.join();
		idle();
		return shadowOf(header).getNextStartedActivity();
	}

	@Test
	public void createListAddExpenseSeeTotal() throws Exception {
		ListExpnHeader header = openExpenses();
		ListExpnItem list = newList(header, "Books");
		addExpense(list, "Calculus text", "42.50");
		assertEquals("Books", text(list.findViewById(R.id.ll_01), R.id.tv_02));
		// One row of 42.50 gives the total 42.50 and count 1.
		assertEquals("42.50 \u2022 1", total(list));
		View item = row(list.findViewById(R.id.lv_01), 0);
		assertEquals("Calculus text", text(item, R.id.tv_01));
		assertEquals("42.50", text(item, R.id.tv_03));
		// The header grid row shows the list's item count and its total.
		View listRow = row(header.findViewById(R.id.gv_01), 0);
		assertEquals("1", text(listRow, R.id.tv_01));
		assertEquals("42.50", text(listRow, R.id.tv_02));
	}

	@Test
	public void deleteExpenseThenListThroughConfirm() throws Exception {
		ListExpnItem list = newList(openExpenses(), "Trip");
		addExpense(list, "Bus", "3");
		addExpense(list, "Hotel", "80");
		AbsListView items = list.findViewById(R.id.lv_01);
		// Rows sort by name, so row 0 is Bus; the neutral button asks to delete and the positive
		// one confirms, leaving Hotel, whose "80" shows as 80.00.
		items.performItemClick(row(items, 0), 0, items.getItemIdAtPosition(0));
		dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("Hotel"), names(list));
		assertEquals("80.00 \u2022 1", total(list));
		long listId = list.headerId;
		list.findViewById(R.id.ll_01).findViewById(R.id.iv_03).performClick();
		// Menu item 1 deletes the whole list; after the confirm the item screen finishes, and no
		// header or item rows are left for the saved id.
		shadowOf(dialog()).clickOnItem(1);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(list.isFinishing());
		assertEquals(0, list.itemDao.queryHeader(listId).getCount());
		assertEquals(0, list.itemDao.queryItemsSorted(new String[] {"_id"}, listId, "", null).getCount());
	}

	@Test
	public void selectionBarDeletesSelectedExpenses() throws Exception {
		ListExpnItem list = newList(openExpenses(), "Club");
		addExpense(list, "Pens", "2");
		addExpense(list, "Tape", "1");
		// This button turns on selection; tapping row 0 (Pens, by name) selects it, and the
		// selection bar's delete, once confirmed, removes only that row.
		list.findViewById(R.id.ll_01).findViewById(R.id.iv_02).performClick();
		AbsListView items = list.findViewById(R.id.lv_01);
		items.performItemClick(row(items, 0), 0, items.getItemIdAtPosition(0));
		list.findViewById(R.id.ll_sb).findViewById(R.id.iv_02).performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("Tape"), names(list));
	}

	@Test
	public void shareListSendsItsText() throws Exception {
		ListExpnHeader header = openExpenses();
		ListExpnItem list = newList(header, "Lab");
		addExpense(list, "Goggles", "12.5");
		// Finishing the item screen goes back to the header grid, where share works.
		list.finish();
		Intent sent = share(header, 0);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("Lab", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = sent.getStringExtra(Intent.EXTRA_TEXT);
		// Only the start and end are compared, since the part between "1. " and the amount is not
		// fixed; the amount keeps the typed form 12.5 after the currency symbol.
		assertTrue(body, body.startsWith("* Expense list: Lab\n1. ") && body.endsWith(". " + MyApp.currencySymbol + "12.5, Goggles\n"));
	}

	@Test
	public void totalsEditAndResetAmount() throws Exception {
		ListExpnItem list = newList(openExpenses(), "Food");
		addExpense(list, "Lunch", "7.25");
		addExpense(list, "Coffee", "2.10");
		// The non-numeric row still counts, but adds nothing to the sum: 3 rows, 7.25 + 2.10 =
		// 9.35.
		addExpense(list, "Snack", "not a number");
		assertEquals("9.35 \u2022 3", total(list));
		AbsListView items = list.findViewById(R.id.lv_01);
		// By name, row 0 is Coffee, whose field shows its stored amount as "2.1"; changing it to
		// 3.90 gives 7.25 + 3.90 = 11.15.
		items.performItemClick(row(items, 0), 0, items.getItemIdAtPosition(0));
		AlertDialog edit = dialog();
		assertEquals("2.1", ((EditText) edit.findViewById(R.id.et_02)).getText().toString());
		((EditText) edit.findViewById(R.id.et_02)).setText("3.90");
		edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("11.15 \u2022 3", total(list));
		list.findViewById(R.id.ll_01).findViewById(R.id.iv_03).performClick();
		// Menu item 2 opens the reset dialog and then a confirm; setting every row to 5 gives 3 ×
		// 5 = 15.00, the non-numeric row included.
		shadowOf(dialog()).clickOnItem(2);
		AlertDialog reset = dialog();
		((EditText) reset.findViewById(R.id.et_01)).setText("5");
		reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("15.00 \u2022 3", total(list));
	}

	@Test
	public void sortByNameAndAmount() throws Exception {
		ListExpnItem list = newList(openExpenses(), "Supplies");
		addExpense(list, "pens", "4");
		addExpense(list, "Binder", "9");
		addExpense(list, "paper", "1.5");
		// The default order ignores case, so Binder comes before paper and pens.
		assertEquals(Arrays.asList("Binder", "paper", "pens"), names(list));
		list.findViewById(R.id.ll_01).findViewById(R.id.iv_04).performClick();
		shadowOf(dialog()).clickOnItem(1);
		// Sort item 1 then choice 3 orders by amount from high to low: 9, 4, 1.5.
		shadowOf(dialog()).clickOnItem(3);
		idle();
		assertEquals(Arrays.asList("Binder", "pens", "paper"), names(list));
		list.findViewById(R.id.ll_01).findViewById(R.id.iv_04).performClick();
		shadowOf(dialog()).clickOnItem(1);
		// Choice 4 orders by amount from low to high: 1.5, 4, 9.
		shadowOf(dialog()).clickOnItem(4);
		idle();
		assertEquals(Arrays.asList("paper", "pens", "Binder"), names(list));
	}
	@Test
	public void csvExportWritesQuotedFileAndAttachesIt() throws Exception {
		ListExpnHeader header = openExpenses();
		ListExpnItem list = newList(header, "Club");
		addExpense(list, "Poster \"A\"", "20");
		list.finish();
		// Way 1 returns a wrapping intent whose EXTRA_INTENT carries the file Uri, and the file is
		// read straight from its path.
		Intent sent = share(header, 1).getParcelableExtra(Intent.EXTRA_INTENT);
		File file = new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		String csv = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		// Every field is quoted and inner quotes are doubled, and "20" is written as 20.0; the
		// check stops at the opening quote of the created field, whose value depends on the time
		// of the run.
		assertTrue(csv, csv.startsWith("\"expnListTitle\",\"expnItemNo\",\"expnItem\",\"expnAmount\",\"expnCreated\"\n"
				+ "\"Club\",\"1\",\"Poster \"\"A\"\"\",\"20.0\",\""));
	}
	@Test
	public void duplicateListCopiesExpensesAndAmounts() throws Exception {
		ListExpnHeader header = openExpenses();
		ListExpnItem list = newList(header, "Rent");
		addExpense(list, "March", "450.75");
		addExpense(list, "April", "0.05");
		list.finish();
		AbsListView grid = header.findViewById(R.id.gv_01);
		row(grid, 0);
		grid.getChildAt(0).performLongClick();
		// Long-press menu item 3 copies the list, and its dialog offers "Copy of Rent" as the
		// name.
		shadowOf(dialog()).clickOnItem(3);
		AlertDialog copy = dialog();
		assertEquals("Copy of Rent", ((EditText) copy.findViewById(R.id.et_01)).getText().toString());
		copy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The copy sorts to row 0 with 2 items and 450.75 + 0.05 = 450.80, so amounts are carried
		// over.
		assertEquals(2, grid.getCount());
		View copied = row(grid, 0);
		assertEquals("Copy of Rent", text(copied, R.id.tv_label));
		assertEquals("2", text(copied, R.id.tv_01));
		assertEquals("450.80", text(copied, R.id.tv_02));
	}
}
