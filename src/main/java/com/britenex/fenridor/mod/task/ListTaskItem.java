/*
 * A screen for one task list, chosen by the "mSelectedHeaderId" extra. It shows the list's items
 * from DbAdapter through TaskItemManager, and lets the user add, edit, reorder, move, check or
 * delete items and rename or delete the list. onCreate builds the views, opens the database and
 * loads preferences before loadItems runs its first query. Menus, header icons and context items
 * route to showDialog ids; onCreateDialog builds each dialog and onPrepareDialog fills it from the
 * shared fields itemId, itemIndex, itemText and itemTime. A selection mode swaps the header for an
 * ActionButtonBar, and the bulk delete and status methods act on the adapter's selected positions.
 */
package com.britenex.fenridor.mod.task;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenridor.R;
import com.fenridor.data.ActionButtonBar;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;
import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.TimePickerFragment;
import com.britenex.share.mod.theme.ThemeData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ListTaskItem extends FragmentActivity {

	/**
	 * Id of the item being edited or acted on; -1 marks a new item, both for the dialog title and
	 * for which buttons the item dialogs get.
	 */
	public long itemId;
	/**
	 * Due time in epoch milliseconds; showDatePicker treats 0 as unset and falls back to the
	 * current time.
	 */
	public long itemTime;
	
	public Calendar calendar = Calendar.getInstance();

	/**
	 * Stays -1 when the intent has no extras; it is copied into currentListId, so both ids name
	 * the same list.
	 */
	private long selectedHeaderId = -1;
	long currentListId, listTimestamp;
	long selectedTime;
	String listName = "";
	private int listState;

	Cursor itemCursor; // items in current list
	Cursor headerCursor;
	private int sortOrder;
	int itemSortOrder, seqPosition, itemIndex;
	String itemText;

	TaskItemManager taskRepo;
	DbAdapter dbHelper;

	/**
	 * Preference keys for the display options; each index matches a slot in displayOptionValues
	 * and a row of the display option dialog.
	 */
	static final String[] displayOptionKeys = {
			"todo_disp_option1", };

	private static final int displayOptionCount = displayOptionKeys.length; // 1

	boolean[] displayOptionValues = new boolean[displayOptionCount];

	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	// Main Layout Views
	private LinearLayout newTaskLayout, headerLayout;
	private ListView itemList;
	EditText listNameEdit, itemEdit, newTaskEdit;
	TextView seqText;
	private TextView listNameText, titleText, noDataText;
	private ActionButtonBar selectionBar;
	private ImageView upButton, downButton;

	TaskItemCursorAdapter itemAdapter;

	DatePickerDialog datePicker;
	private TimePickerFragment timePicker;
	/**
	 * 0 is normal mode and 1 is multi-selection mode; toggleSelectionMode switches between them
	 * and the bulk actions check it.
	 */
	int selectionMode = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, which initLayout calls, or the
		// window feature request fails.
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		if (MyApp.debugEnabled)
			Log.e("ListTaskItem", "onCreate");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			selectedHeaderId = extras.getLong("mSelectedHeaderId");
		}

		dbHelper = new DbAdapter(this);
		taskRepo = new TaskItemManager(this, dbHelper);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		prefsEditor = prefs.edit();

		// initLayout assigns itemList, so the listeners below can only be attached after it.
		initLayout();
		itemList.setOnItemClickListener(new TaskItemClickListener(this));
		itemList.setOnCreateContextMenuListener(new ItemContextMenuListener(this));
		// The database is opened before loadPreferences and loadItems, because loadItems queries
		// it using itemSortOrder and displayOptionValues.
		dbHelper.open();
		currentListId = selectedHeaderId;
		loadPreferences();

		loadItems();
	}

	@Override
	protected void onResume() {
		if (MyApp.debugEnabled)
			Log.e("ListTaskItem", "onResume");
		// Preferences and header counts are reloaded on every resume, so counts reflect changes
		// made while the screen was hidden; the item cursor itself is not requeried here.
		loadPreferences();
		refreshHeader();
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (MyApp.debugEnabled)
			Log.e("ListTaskItem", "onPause");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (MyApp.debugEnabled)
			Log.e("ListTaskItem", "onDestroy");
		// Both cursors are closed before dbHelper, since they read from its connection.
		if (itemCursor != null)
			itemCursor.close();
		if (headerCursor != null)
			headerCursor.close();

		dbHelper.close();
		super.onDestroy();
	}

	public void loadPreferences() {
		// Both stored values are used as array indexes, sortOrder into HEADER_SORT_ORDERS and
		// itemSortOrder into ITEM_SORT_ORDERS, so they must stay in range; 0 is the default.
		sortOrder = prefs.getInt("todo_sort_order", 0);
		itemSortOrder = prefs.getInt("todo_item_sort_order", 0);
		for (int i = 0; i < displayOptionCount; i++) {
			displayOptionValues[i] = prefs.getBoolean(displayOptionKeys[i], false);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (MyApp.debugEnabled)
			Log.e("ListTaskItem", "onSaveInstanceState");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (MyApp.debugEnabled)
			Log.e("ListTaskItem", "onConfigurationChanged");

		// Remove cached dialogs
		removeDialog(101);
		removeDialog(102);

		if (this.datePicker != null)
			datePicker.dismiss();
		if (this.timePicker != null)
			timePicker.dismiss();

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onRestoreInstanceState(Bundle outState) {
		super.onRestoreInstanceState(outState);
		if (MyApp.debugEnabled)
			Log.e("ListTaskItem", "onRestoreInstanceState");
	}

	@Override
	public void onBackPressed() {
		// In selection mode, Back leaves selection mode instead of closing the screen.
		if (selectionMode == 1) {
			toggleSelectionMode();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Submenu 20 holds the list actions 21 to 23 and submenu 10 holds the settings 11 and 12;
		// onOptionsItemSelected maps each id to a dialog id.
		SubMenu listSubMenu = menu.addSubMenu(0, 20, 0, R.string.share_m_expn_listmore)
				.setIcon(R.drawable.ic_menud_m_edit);
		listSubMenu.add(1, 21, 0, R.string.share_m_task_rename_list);
		listSubMenu.add(1, 22, 0, R.string.share_m_task_delete_list);
		listSubMenu.add(1, 23, 0, R.string.share_m_task_check_uncheck);

		menu.add(0, 0, 0, R.string.share_m_task_new_task).setIcon(R.drawable.ic_menud_add);

		SubMenu settingsSubMenu = menu.addSubMenu(0, 10, 0, R.string.share_scr_settings)
				.setIcon(R.drawable.ic_menud_scr_setting);
		settingsSubMenu.add(1, 11, 0, R.string.share_display_option);
		settingsSubMenu.add(1, 12, 0, R.string.share_sort_option);

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// Resetting to -1, -1 and "" marks the dialog as a new item; onPrepareDialog reads
			// these to set the title, the sequence number and empty text.
			itemIndex = -1;
			itemId = -1;
			itemText = "";
			// removeDialog forces onCreateDialog to run again, because the item dialog's variant
			// and buttons are chosen from itemSortOrder and itemId only when it is created.
			removeDialog(101);
			showDialog(101);
			break;
		case 11:
			showDialog(111);
			break;
		case 12:
			showDialog(112);
			break;
		case 21:
			removeDialog(104);
			showDialog(104);
			break;
		case 22:
			showDialog(105);
			break;
		case 23:
			showDialog(113);
			break;
		}
		return true;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// Context ids are separate from option menu ids; each handler reads itemId, itemText and
		// itemTime as they currently stand.
		case 100:
			removeDialog(101);
			showDialog(101);
			break;

		case 101:
			removeDialog(102);
			showDialog(102);
			break;

		case 102:
			removeDialog(108);
			showDialog(108);
			break;

		case 103:
			showDatePicker();
			break;

		// Inserts a new item at the end of the list from the current itemText and itemTime.
		case 104:
			addItem();
			break;

		}
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (MyApp.debugEnabled)
			Log.e("ListTaskItem", "onCreateDialog");

		AlertDialog dialog = null;

		switch (id) {
		case 101: // add or edit item
			// When itemSortOrder is 6, the detail variant with a sequence number and up and down
			// buttons is built instead of the plain text dialog.
			if (itemSortOrder == 6) {
				dialog = createItemDetailDialog();
			} else {
				dialog = createItemDialog();
			}
			break;
		case 102: // delete items
			dialog = createDeleteTasksDialog();
			break;
		case 104: // rename this list
			dialog = createRenameListDialog();
			break;
		case 105: // delete this list
			dialog = createDeleteListDialog();
			break;
		case 108: // move items to list
			dialog = createMoveItemDialog();
			break;
		case 111: // display option
			dialog = createDisplayOptionDialog();
			break;
		case 112: // select sorting
			dialog = createSortDialog();
			break;
		case 113: // check/uncheck
			dialog = createCheckDialog();
			break;
		case 114: // delete expenses
			dialog = createDeleteExpensesDialog();
			break;
		// Ids 900 and 901 offer the same actions as submenus 20 and 10 as plain list dialogs; any
		// id not listed gives a null dialog.
		case 900:
			dialog = createListMoreDialog();
			break;
		case 901:
			dialog = createSettingsDialog();
			break;
		}

		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// prepare views in dialog before showing
		if (MyApp.debugEnabled)
			Log.e("ListTaskItem", "onPrepareDialog");

		// Runs each time a managed dialog is shown, so it refreshes the fields even when the
		// dialog is reused from cache.
		switch (id) {
		case 101:
			if (itemId == -1) {
				dialog.setTitle(R.string.share_m_task_new_task); // create
			} else {
				dialog.setTitle(R.string.share_update);
			}

			if (itemSortOrder == 6) {
				int position = itemIndex;
				if (itemId == -1) {
					// A new item goes after the last row, so its position is the current count;
					// with 4 items it gets position 4.
					position = itemCursor.getCount();
					itemEdit.setText("");
				} else {
					itemEdit.setText(itemText);
				}
				// seqPosition keeps the 0-based index while the label shows it 1-based; editing
				// the item at index 2 stores 2 and shows "3".
				seqPosition = position; // index starts with 0, and count starts
										// with 1
				seqText.setText(new StringBuilder(String.valueOf(++position)).toString());
			} else {
				if (itemId == -1) {
					itemEdit.setText(""); // reset
				} else {
					itemEdit.setText(itemText);
				}
			}

			break;

		case 104:
			// listName is the value refreshHeader last read from the list row.
			listNameEdit.setText(listName);
			break;
		}
	}

	public void showDatePicker() {
		// The picker is created once and reused; the date given to newInstance is replaced by
		// setDate before each show.
		if (datePicker == null) {
			datePicker = DatePickerDialog.newInstance(new DueDateSetListener(this), 1999, 2, 28, true);
			datePicker.setButtonVisibility(true, false, true);
		}

		Calendar calendar = Calendar.getInstance();

		if (itemTime == 0) {
			calendar.setTimeInMillis(System.currentTimeMillis());
		} else {
			calendar.setTimeInMillis(itemTime);
		}

		datePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));

		datePicker.show(getSupportFragmentManager(), "mDatePickerDialog");
	}

	public void showTimePicker() {

		if (timePicker == null) {

			// The initial 11:59 is overwritten by setTime before show. A 24-hour clock is used
			// when MyApp.backupMode is 1.
			timePicker = TimePickerFragment.newInstance(new DueTimeSetListener(this), 11, 59,
					MyApp.backupMode == 1, true);

			timePicker.setButtonVisibility(true, false, true);
		}

		Calendar calendar = Calendar.getInstance();

		// The picker opens at the hour and minute of itemTime.
		calendar.setTimeInMillis(itemTime);

		timePicker.setCurrentTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

		timePicker.show(getSupportFragmentManager(), "mTimePickerDialog");
	}

	public AlertDialog createListMoreDialog() {

		List<String> listContent = new ArrayList<String>();

		listContent.add(getString(R.string.share_m_task_rename_list));
		listContent.add(getString(R.string.share_m_task_delete_list));
		listContent.add(getString(R.string.share_m_task_check_uncheck));

		String[] listContentArray = listContent.toArray(new String[listContent
		                                                           .size()]);

		AlertDialog dialog = new Builder(this).setTitle(R.string.share_m_expn_listmore)
				.setItems(listContentArray, new ItemMenuClickListener(this))
				.create();
		return dialog;
	}

	public AlertDialog createSettingsDialog() {

		List<String> listContent = new ArrayList<String>();

		listContent.add(getString(R.string.share_display_option));
		listContent.add(getString(R.string.share_sort_option));

		String[] listContentArray = listContent.toArray(new String[listContent
		                                                           .size()]);

		AlertDialog dialog = new Builder(this).setTitle(R.string.share_scr_settings)
				.setItems(listContentArray, new SubMenuClickListener(this))
				.create();
		return dialog;
	}

	public AlertDialog createCheckDialog() {
		AlertDialog dialog = new Builder(this)
		.setTitle(R.string.share_m_task_check)
		.setItems(R.array.shr_m_task_check_items, new DialogChoiceListener(this)).create();
		return dialog;
	}

	public AlertDialog createSortDialog() {
		AlertDialog dialog = new Builder(this)
				.setTitle(R.string.share_sort_option)
				.setSingleChoiceItems(R.array.shr_m_task_item_sort_order, itemSortOrder,
						new SortOrderClickListener(this))
				.setNegativeButton(R.string.share_close, null).create();
		return dialog;
	}

	public AlertDialog createRenameListDialog() {

		LayoutInflater factory = LayoutInflater.from(this);
		View view2 = factory.inflate(R.layout.diag_et1, null);

		listNameEdit = (EditText) view2.findViewById(R.id.et_01);

		AlertDialog dialog = new Builder(this)
				.setTitle(R.string.share_m_task_rename_list)
				.setView(view2)
				.setPositiveButton(R.string.share_save, new RenameClickListener(this))
				.setNegativeButton(R.string.share_cancel, null)
				.create();

		return dialog;
	}

	public AlertDialog createDeleteListDialog() {

		AlertDialog dialog = new Builder(this).setTitle(R.string.share_delete)
				.setMessage(R.string.share_m_task_delete_list_msg)
				.setPositiveButton(R.string.share_delete, new DeleteItemClickListener(this))
				.setNegativeButton(R.string.share_cancel, null).create();

		return dialog;
	}

	public AlertDialog createDeleteTasksDialog() {

		AlertDialog dialog = new Builder(this).setTitle(R.string.share_delete)
				.setMessage(R.string.share_m_task_delete_expenses)
				.setPositiveButton(R.string.share_ok, new ReloadClickListener(this))
				.setNegativeButton(R.string.share_cancel, null).create();

		return dialog;
	}

	public AlertDialog createDeleteExpensesDialog() {

		AlertDialog dialog = new Builder(this).setTitle(R.string.share_delete)
				.setMessage(R.string.share_m_expn_delete_expenses)
				.setPositiveButton(R.string.share_ok, new ReloadCancelClickListener(this))
				.setNegativeButton(R.string.share_cancel, null).create();

		return dialog;
	}

	public AlertDialog createMoveItemDialog() {

		// The previous header cursor is closed before requerying so repeated moves do not leave
		// cursors open; the new one stays open while the dialog uses it and is closed in
		// onDestroy.
		if (headerCursor != null)
			headerCursor.close();
		headerCursor = taskRepo.queryItems(
				DbAdapter.ZTBL1_COLS_SUM,
				currentListId,
				TaskItemManager.HEADER_SORT_ORDERS[sortOrder]);

		AlertDialog dialog = new Builder(this)
				.setTitle(R.string.share_m_task_move_item_to_other)
				.setCursor(headerCursor, new MoveTaskClickListener(this), "ztxt1")
				.create();

		return dialog;
	}

	public AlertDialog createItemDialog() {

		LayoutInflater factory = LayoutInflater.from(this);
		View view3 = factory.inflate(R.layout.mod_task_list_item_diag1, null);

		// itemEdit is reassigned for each new dialog, so onPrepareDialog writes into the most
		// recently built item dialog.
		itemEdit = (EditText) view3.findViewById(R.id.et_item);

		// The "??" title is replaced in onPrepareDialog before the dialog shows.
		Builder builder = new Builder(this)
				.setTitle("??")
				.setView(view3)
				.setPositiveButton(R.string.share_save, new SaveItemClickListener(this))
				.setNegativeButton(R.string.share_cancel, new DismissDialogListener(this));

		// if item exists
		if (itemId > 0) {
			builder.setNeutralButton(R.string.share_delete, new ShowDateDismissListener(this));
		}

		AlertDialog dialog = builder.create();

		return dialog;
	}

	public AlertDialog createItemDetailDialog() {

		LayoutInflater factory2 = LayoutInflater.from(this);
		View view4 = factory2.inflate(R.layout.mod_task_list_item_diag2, null);
		itemEdit = (EditText) view4.findViewById(R.id.et_item);
		seqText = (TextView) view4.findViewById(R.id.tv_seq);
		upButton = (ImageView) view4.findViewById(R.id.iv_up);
		downButton = (ImageView) view4.findViewById(R.id.iv_down);

		upButton.setOnClickListener(new DecreaseCountListener(this));
		downButton.setOnClickListener(new IncreaseCountListener(this));

		Builder builder2 = new Builder(this)
				.setTitle("??")
				.setView(view4)
				.setNegativeButton(R.string.share_cancel, null);

		// if item exists
		if (itemId >= 0) {
			builder2.setPositiveButton(R.string.share_save, new MoveItemClickListener(this))
					.setNeutralButton(R.string.share_delete, new ShowDialog102Listener(this));
		} else {
			builder2.setPositiveButton(R.string.share_save, new CreateItemClickListener(this));
		}

		AlertDialog dialog = builder2.create();

		return dialog;
	}

	public AlertDialog createDisplayOptionDialog() {
		AlertDialog dialog = new Builder(this)
				.setTitle(R.string.share_display_option)
				.setMultiChoiceItems(R.array.shr_m_task_item_disp_option,
						displayOptionValues,
						new DisplayOptionMultiChoiceListener(this))
				.setNegativeButton(R.string.share_close, null)
				.create();

		return dialog;
	}

	public void initLayout() {
		// The theme is set before setContentView so the inflated views use it.
		setTheme(R.style.MyLightTheme);
		setContentView(R.layout.mod_task_list_item);

		// initHeader assigns titleText, so it must run before titleText.requestFocus below.
		initHeader();
		initSelectionBar();

		newTaskLayout = (LinearLayout) findViewById(R.id.ll_new);
		newTaskEdit = (EditText) newTaskLayout.findViewById(R.id.et_newtask);
		ImageView addButton = (ImageView) newTaskLayout.findViewById(R.id.iv_add);

		itemList = (ListView) findViewById(R.id.lv_01);

		noDataText = (TextView) findViewById(R.id.tv_nodata);
		noDataText.setText(R.string.share_m_task_no_item);

		newTaskEdit.setHint(R.string.share_m_task_new_task);

		titleText.requestFocus();

		addButton.setOnClickListener(new AddItemClickListener(this));

	}

	public void initHeader() {

		LinearLayout mainHeader = (LinearLayout) findViewById(R.id.ll_00);
		headerLayout = (LinearLayout) findViewById(R.id.ll_01);

		titleText = (TextView) headerLayout.findViewById(R.id.tv_01);
		listNameText = (TextView) headerLayout.findViewById(R.id.tv_02);
		ImageView iv1 = (ImageView) headerLayout.findViewById(R.id.iv_01);
		ImageView iv2 = (ImageView) headerLayout.findViewById(R.id.iv_02);
		ImageView iv3 = (ImageView) headerLayout.findViewById(R.id.iv_03);
		ImageView iv4 = (ImageView) headerLayout.findViewById(R.id.iv_04);

		// MyApp.timeFormat selects the row in THEME_COLORS and BAR_IDS, so it must be a valid index
		// for both.
		mainHeader.setBackgroundColor(ThemeData.THEME_COLORS[MyApp.timeFormat][4]);
		headerLayout.setBackgroundResource(ThemeData.BAR_IDS[MyApp.timeFormat]);

		listNameText.setTextColor(ThemeData.THEME_COLORS[MyApp.timeFormat][8]);
		titleText.setTextColor(ThemeData.THEME_COLORS[MyApp.timeFormat][7]);
		// The first header icon is hidden; the other three get fixed images and open the actions,
		// list menu (900) and settings (901) dialogs.
		iv1.setVisibility(View.GONE);

		iv2.setImageResource(R.drawable.ic_menu4_done);
		iv3.setImageResource(R.drawable.ic_menu4_more_list);
		iv4.setImageResource(R.drawable.ic_menu4_more_menu);

		iv2.setOnClickListener(new ActionClickListener(this));
		iv3.setOnClickListener(new ShowDialog900ClickListener(this));
		iv4.setOnClickListener(new ShowDialog901ClickListener(this));
	}

	public void initSelectionBar() {
		LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.ll_sb);
		selectionBar = new ActionButtonBar(this, bottomLayout, new int[] {
				R.drawable.ic_menud_done,
				-1,
				-1,
				R.drawable.ic_menud_task,
				R.drawable.ic_menud_delete });

		// The bar starts hidden and is only shown by toggleSelectionMode.
		selectionBar.hide();
	}

	public void onActionClicked(int actionId) {

		// These four action ids need at least one selected item; with none a toast is shown and
		// nothing runs.
		if ((actionId == R.id.iv_02 || actionId == R.id.iv_03 || actionId == R.id.iv_04 || actionId == R.id.iv_05)
				&& selectionBar.doneCount <= 0) {
			Toast.makeText(this, "No event selected", Toast.LENGTH_SHORT).show();
			return;
		}

		switch (actionId) {

		case R.id.tv_01:
			selectAll();
			break;
		case R.id.iv_01:
			toggleSelectionMode();
			break;
		case R.id.iv_04:
			showDialog(113); // Check/uncheck
			break;
		case R.id.iv_05:
			showDialog(114); // Delete
			break;
		}
	}

	public void updateEmptyView() {
		// itemCursor must already be loaded by loadItems before this is called.
		if (itemCursor.getCount() > 0) {
			noDataText.setVisibility(View.GONE);
		} else {
			noDataText.setVisibility(View.VISIBLE);
		}
	}

	public void refreshHeader() {

		// The local cursor shadows the headerCursor field, so the cursor owned by the move dialog
		// is left untouched.
		Cursor headerCursor = dbHelper.queryMiscById(
				DbAdapter.ZTBL1_COLS_SUM,
				currentListId);

		if (headerCursor.moveToFirst()) {
			// Columns 1, 3 and 4 of the list row supply the name, state and timestamp.
			listName = headerCursor.getString(1);
			listState = headerCursor.getInt(3);
			listTimestamp = headerCursor.getLong(4);
		} else {
			Toast.makeText(
					this,
					R.string.share_m_task_requestedlist_notfound,
					Toast.LENGTH_LONG).show();
			// finish() does not return from this method, so the count below still runs.
			finish();
		}
		headerCursor.close();

		// get count of undone items
		String[] columns = { "_id", "zint1" };
		Cursor itemCursor2 = taskRepo.queryItemsSorted(columns, selectedHeaderId, "",
				null);
		int itemCount = itemCursor2.getCount();
		int itemCount2 = 0;

		for (int i = 0; i < itemCount; i++) {
			itemCursor2.moveToPosition(i);
			// Rows whose zint1 is 0 are counted as undone; with 5 rows of which 2 have zint1 0,
			// the title reads "2/5".
			if (itemCursor2.getInt(1) == 0) {
				itemCount2++;
			}
		}
		itemCursor2.close();

		listNameText.setText(listName);
		titleText.setText(new StringBuilder(String.valueOf(itemCount2))
				.append("/").append(itemCount).toString());
	}

	public void loadItems() {

		String selection = "";
		// The fragment begins with AND, so it must be joined to another condition, not used on its
		// own; it hides rows whose zint1 equals 1.
		if (displayOptionValues[0] == true) {
			selection = " AND zint1!=1";
		}

		itemCursor = taskRepo.queryItemsSorted(
				DbAdapter.ZTBL1_COLS_SLOT,
				currentListId,
				selection,
				TaskItemManager.ITEM_SORT_ORDERS[itemSortOrder]);

		updateEmptyView();

		// The adapter binds only the "ztxt1" column into tv_item for each row.
		itemAdapter = new TaskItemCursorAdapter(this,
				R.layout.mod_task_list_item_detail, itemCursor,
				new String[] { "ztxt1" }, new int[] { R.id.tv_item });

		itemList.setAdapter(itemAdapter);
	}

	private void addItem() {
		// Position itemCursor.getCount() appends after the last item; with 4 items the new one
		// goes at position 4.
		long rowId = taskRepo.insertItemAt(
				selectedHeaderId,
				this.itemText,
				itemCursor.getCount(),
				this.itemTime);

		// Only a positive row id counts as success; then the adapter refreshes and the empty view
		// is re-evaluated.
		if (rowId > 0) {
			Toast.makeText(this, R.string.share_create_success,
					Toast.LENGTH_SHORT).show();
			itemAdapter.refresh();

			updateEmptyView();
		} else {
			Toast.makeText(this, R.string.share_creation_failed,
					Toast.LENGTH_SHORT).show();
		}
	}

	public void updateSelectionCount() {
		int total = itemCursor.getCount();
		List<Integer> positions = itemAdapter.getSelectedPositions();
		// A null selection list counts as zero selected.
		int selected = (positions != null) ? positions.size() : 0;
		selectionBar.updateCounts(selected, total);
	}

	public void selectAll() {
		int total = itemCursor.getCount();
		List<Integer> positions = itemAdapter.getSelectedPositions();
		int selected = (positions != null) ? positions.size() : 0;

		itemAdapter.clearSelection();
		// The toggle selects all when some are unselected and clears all otherwise: 3 of 5
		// selected ends with all 5, and 5 of 5 ends with none.
		if (selected < total) {
			for (int i = 0; i < total; i++) {
				itemAdapter.toggleSelection(i);
			}
		}

		itemAdapter.notifyDataSetChanged();
		updateSelectionCount();
	}

	public void toggleSelectionMode() {
		if (this.selectionMode == 0) {
			this.selectionMode = 1; // action mode on
			headerLayout.setVisibility(View.GONE);
			newTaskLayout.setVisibility(View.GONE);
			selectionBar.show();
			updateSelectionCount();
		} else {
			this.selectionMode = 0; // action mode off
			headerLayout.setVisibility(View.VISIBLE);
			newTaskLayout.setVisibility(View.VISIBLE);
			selectionBar.hide();
			// Leaving selection mode drops every selection so the next entry starts empty.
			itemAdapter.clearSelection();
			itemAdapter.notifyDataSetChanged();
		}
	}

	final void deleteSelectedItems() {

		int count;

		if (this.selectionMode == 1) { // multi selection
			List<Integer> selectedPositions = itemAdapter.getSelectedPositions();
			if (selectedPositions != null && selectedPositions.size() > 0) {
				int size = selectedPositions.size();
				count = 0;
				for (int i = 0; i < size; i++) {
					int selectedPosition = selectedPositions.get(i);
					// Each selected position is looked up in itemCursor and column 0 gives the row
					// id; the local itemId shadows the field.
					itemCursor.moveToPosition(selectedPosition);
					long itemId = itemCursor.getLong(0);
					count += taskRepo.deleteItem(itemId);
				}
			} else {
				count = 0;
			}
		} else {
			// delete the current item
			count = taskRepo.deleteItem(itemId);
		}

		if (count > 0) {
			Toast.makeText(
					this,
					new StringBuilder(getString(R.string.share_delete_success)).append(" (").append(count)
							.append(")").toString(),
					Toast.LENGTH_SHORT).show();

			itemAdapter.refresh();
			updateEmptyView();
			// The header is refreshed because the undone and total counts change after a delete.
			refreshHeader();

		} else {
			Toast.makeText(this, R.string.share_delete_failed, Toast.LENGTH_SHORT).show();
		}

		// Selection mode is left after every bulk attempt, whether or not anything was deleted.
		if (this.selectionMode == 1) {
			toggleSelectionMode();
		}
	}

	final void applyItemStatus(int status) {

		int count;

		if (this.selectionMode == 1) { // multi selection
			List<Integer> selectedPositions = itemAdapter.getSelectedPositions();
			if (selectedPositions != null && selectedPositions.size() > 0) {
				int size = selectedPositions.size();
				count = 0;
				for (int i = 0; i < size; i++) {
					int selectedPosition = selectedPositions.get(i);
					itemCursor.moveToPosition(selectedPosition);
					long itemId = itemCursor.getLong(0);
					// Each selected row's zint1 is set to status, and the returned counts are
					// summed for the toast.
					count += dbHelper.setMiscZint1(itemId, status);
				}
			} else {
				count = 0;
			}
		} else {
			// Without a selection, the update is keyed by currentListId rather than item ids, so
			// it applies to the whole list.
			count = dbHelper.setMiscZint1ByZint3(currentListId, status);
		}

		if (count > 0) {
			Toast.makeText(this,
					new StringBuilder(getString(R.string.share_items_updated))
							.append(" (").append(count)
							.append(")").toString(),
					Toast.LENGTH_SHORT).show();

			itemAdapter.refresh();
			refreshHeader();

		} else {
			Toast.makeText(this, R.string.share_delete_failed, Toast.LENGTH_SHORT).show();
		}

		if (this.selectionMode == 1) {
			toggleSelectionMode();
		}
	}
}
