/*
 * Shows the expense items that belong to one header row as a list, with a total and item count in
 * the header bar. onCreate reads the header id from the intent, opens the DbAdapter and loads sort
 * and display preferences. It then queries the items into itemCursor and only afterwards builds
 * the header text from that cursor. Menu and context-menu choices open numbered managed dialogs
 * that onCreateDialog builds and onPrepareDialog refills; their buttons are handled by listener
 * classes that receive this activity. A selection mode swaps the header and new-item row for an
 * ActionButtonBar, and every add or delete requeries itemCursor and redraws the empty view and
 * header.
 */
package com.britenex.fenridor.mod.expn;

import android.app.AlertDialog;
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
import com.britenex.fenridor.mod.task.TaskItemManager;
import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.TimePickerFragment;
import com.britenex.share.mod.theme.ThemeData;
import com.britenex.share.utils.MiscUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds the activity state as package-private fields so the listener classes constructed with this
 * activity can read and change it.
 */
public class ListExpnItem extends FragmentActivity {

  public Calendar calendar = Calendar.getInstance();

  /** Intent parameters */
  private long selectedHeaderId = -1;
  /**
   * onBackPressed, toggleSelectionMode and deleteSelectedItems all branch on this flag.
   */
  int selectionMode = 0;// 0: off, 1: on

  /** Current header */
  long headerId;
  /**
   * Filled by updateHeader from column 1 of the header row; shown as the subtitle and preloaded
   * into the rename dialog.
   */
  String headerName = ""; // Name of selected header

  /** Current item */
  long itemId;
  /**
   * Nothing in this class assigns itemName or itemAmount; onPrepareDialog and addItem only read
   * them.
   */
  String itemName;
  double itemAmount;

  long startMillis;
  long endMillis;
  /**
   * Zero means no date chosen: showStartDatePicker then falls back to the current time, and
   * onPrepareDialog skips it.
   */
  long selectedDate;

  /** Controls */
  EditText renameInput;
  EditText amountInput;
  EditText newTaskInput;
  EditText newAmountInput;
  EditText updateNameInput;
  EditText updateAmountInput;
  EditText expenseNameInput;
  EditText expenseAmountInput;
  DatePickerDialog startDatePicker;
  DatePickerDialog endDatePicker;
  private TimePickerFragment startTimePicker;
  private TimePickerFragment endTimePicker;
  private LinearLayout headerLayout;
  private LinearLayout newItemLayout;
  private ListView listView;
  private TextView emptyView;

  /** Controllers */
  private SharedPreferences prefs;
  SharedPreferences.Editor prefsEditor;
  private ActionButtonBar sidebarController;

  /** Options */
  int detailLevel;
  /**
   * Index into TaskItemManager.HEADER_SORT_ORDERS, used only by the move-item query.
   */
  private int sortOrder;
  /**
   * Index into ExpenseManager.itemSortOrders for the main item query, and the checked row of the
   * sort dialog.
   */
  int itemSortOrder;

  /** Database helpers */
  DbAdapter dbHelper;
  ExpenseManager itemDao;
  ExpnItemCursorAdapter listAdapter;

  /** Data cursors */
  Cursor dialogCursor;
  /**
   * Shared by updateHeader and createMoveItemDialog; each closes the previous cursor before
   * replacing it, and onDestroy closes the last one.
   */
  Cursor itemCursor;

  /** Dynamic controls */
  private TextView titleText;
  private TextView subtitleText;

  /** Dialog properties */
  int pendingResetAction = -1;
  int unusedCount;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, which initViews calls; Android rejects window features
    // requested after content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (MyApp.debugEnabled)
      Log.e("ListExpenseItem", "onCreate");

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Without extras the id stays -1 and is still used as headerId.
      selectedHeaderId = extras.getLong("mSelectedHeaderId");
    }

    dbHelper = new DbAdapter(this);
    itemDao = new ExpenseManager(this, dbHelper);

    prefs = PreferenceManager.getDefaultSharedPreferences(this);
    prefsEditor = prefs.edit();
    // Has to run before the listeners below are attached, because listView is only assigned inside
    // initViews.
    initViews();

    // Item row click
    listView.setOnItemClickListener(new ExpnItemClickListener(this));
    // Register listView context menu
    listView.setOnCreateContextMenuListener(new ItemContextMenuListener(this));

    // The order matters: the database must be open before any query, preferences pick the sort
    // order and detail level that loadItems uses, and updateHeader counts rows in the itemCursor
    // that loadItems creates.
    dbHelper.open();
    headerId = selectedHeaderId;
    loadPreferences();
    loadItems();
    updateHeader();
  }

  @Override
  protected void onResume() {
    if (MyApp.debugEnabled)
      Log.e("ListExpenseItem", "onResume");
    // Only refreshes the fields; the adapter keeps the detail level it was built with until
    // loadItems runs again.
    loadPreferences();
    super.onResume();
  }

  @Override
  protected void onPause() {
    if (MyApp.debugEnabled)
      Log.e("ListExpenseItem", "onPause");
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    if (MyApp.debugEnabled)
      Log.e("ListExpenseItem", "onDestroy");

    // Both cursors are closed before the adapter that produced them.
    if (itemCursor != null) {
      itemCursor.close();
    }
    if (dialogCursor != null) {
      dialogCursor.close();
    }
    dbHelper.close();
    super.onDestroy();
  }

  public void loadPreferences() {
    // Detail level defaults to 1, and both sort orders default to 0.
    detailLevel = prefs.getInt(
        "expn_item_detail_level", 1);
    sortOrder = prefs.getInt("expn_sort_order", 0);
    itemSortOrder = prefs.getInt(
        "expn_item_sort_order", 0);
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    if (MyApp.debugEnabled)
      Log.e("ListExpenseItem", "onSaveInstanceState");
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    if (MyApp.debugEnabled)
      Log.e("ListExpenseItem", "onRestoreInstanceState");
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    if (MyApp.debugEnabled)
      Log.e("ListExpenseItem", "onConfigurationChanged");
    // removeDialog discards the cached managed dialogs, so the next showDialog for new, edit or
    // delete item builds them again through onCreateDialog.
    removeDialog(113);
    removeDialog(101);
    removeDialog(102);
    // Picker fragments are not managed dialogs, so each one that was created is dismissed
    // directly.
    if (startDatePicker != null)
      startDatePicker.dismiss();
    if (startTimePicker != null)
      startTimePicker.dismiss();
    if (endDatePicker != null)
      endDatePicker.dismiss();
    if (endTimePicker != null)
      endTimePicker.dismiss();
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onBackPressed() {
    // In selection mode Back only leaves that mode; otherwise the activity finishes as usual.
    if (selectionMode == 1) {
      toggleSelectionMode();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    
    // These item ids must match the cases in onOptionsItemSelected: 21 to 24 sit under the submenu
    // with id 20, and 11 and 12 sit under the settings submenu with id 10.
    SubMenu mmenu = menu.addSubMenu(0, 20, 0,
        R.string.share_m_expn_listmore);
    mmenu.setIcon(R.drawable.ic_menud_m_edit);

    mmenu.add(1, 21, 0, R.string.share_m_task_rename_list);
    mmenu.add(1, 22, 0, R.string.share_m_task_delete_list);
    mmenu.add(1, 23, 0,
        R.string.share_m_expn_reset_amount);
    mmenu.add(1, 24, 0, R.string.share_m_expn_reset_date);

    menu.add(0, 0, 0, R.string.share_new_item).setIcon(
        R.drawable.ic_menud_add);
    SubMenu smenu = menu.addSubMenu(0, 10, 0,
        R.string.share_scr_settings);
    smenu.setIcon(R.drawable.ic_menud_scr_setting);

    smenu.add(1, 11, 0, R.string.share_display_option);
    smenu.add(1, 12, 0, R.string.share_sort_option);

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
    case 0: // new item
      showDialog(113);
      break;
    case 21: // rename list
      // Removing before showing makes onCreateDialog build the rename dialog again each time,
      // instead of reusing the cached one.
      removeDialog(104);
      showDialog(104);
      break;
    case 22: // delete list
      showDialog(105);
      break;
    case 23: // reset amount
      showDialog(203);
      break;
    case 24: // reset date
      // Reset date opens the date picker, which always starts on today.
      showEndDatePicker();
      break;
    case 11: // display option
      showDialog(111);
      break;
    case 12: // sort option
      showDialog(112);
      break;
    default:
      break;
    }

    return true;
  }


  @Override
  public boolean onContextItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    // Context menu ids 100 to 104 are separate from the options menu ids, although both handlers
    // share this activity's dialog ids.
    case 100: // edit item
      showDialog(101);
      break;
    case 101: // delete item
      removeDialog(102);
      showDialog(102);
      break;
    case 102: // move item
      // Rebuilding the move dialog each time runs a fresh query for the cursor it lists.
      removeDialog(108);
      showDialog(108);
      break;
    case 103:
      showStartDatePicker();
      break;
    case 104:
      // Creates an item immediately from the current itemName and itemAmount, with no dialog.
      addItem();
      break;
    default:
      break;
    }

    return true;
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    if (MyApp.debugEnabled)
      Log.e("ListExpenseItem", "onCreateDialog");
    AlertDialog dialog = null;
    // Dialog 114 is opened from onActionClicked; 900, 901 and 999 are opened only by listener
    // classes, not by the menus in this class.
    switch (id) {
    case 113:
      dialog = createNewItemDialog();
      break;
    case 101:
      dialog = createEditItemDialog();
      break;
    case 102:
      dialog = createDeleteItemDialog();
      break;
    case 108:
      dialog = createMoveItemDialog();
      break;
    case 104:
      dialog = createRenameListDialog();
      break;
    case 105:
      dialog = createDeleteListDialog();
      break;
    case 114:
      dialog = createDeleteItemsDialog();
      break;
    case 900:
      dialog = createListMoreDialog();
      break;
    case 901:
      dialog = createSettingsDialog();
      break;
    case 999:
      dialog = createErrorDialog();
      break;
    case 203:
      dialog = createResetAmountDialog();
      break;
    case 111:
      dialog = createDisplayOptionDialog();
      break;
    case 112:
      dialog = createSortOptionDialog();
      break;
    }
    return dialog;
  }

  @Override
  protected void onPrepareDialog(int id, Dialog dialog) {
    if (MyApp.debugEnabled)
      Log.e("ListExpenseItem", "onPrepareDialog");

    Calendar c = Calendar.getInstance();
    if (selectedDate > 0) {
      c.setTimeInMillis(selectedDate);
    }

    switch (id) {
    // The managed dialog instance is reused, so the fields are cleared on every show, not only
    // when the dialog is first built.
    case 113:
      expenseNameInput.setText("");
      expenseAmountInput.setText("");
      break;
    case 101:
      updateNameInput.setText(itemName);
      // A zero amount shows an empty field instead of "0.0"; any other value is turned into text
      // by string concatenation, so 12.5 shows as "12.5".
      if (itemAmount == 0)
        updateAmountInput.setText("");
      else
        updateAmountInput.setText("" + itemAmount);
      break;
    case 104:
      renameInput.setText(headerName);
      break;
    case 203:
      amountInput.setText("");
      break;
    case 999:
      // Both reset actions use the same message; only the title changes.
      if (pendingResetAction == 24) {
        ((AlertDialog) dialog).setTitle(R.string.share_m_expn_reset_date);
        String msg = getString(R.string.share_m_expn_reset_msg);
        ((AlertDialog) dialog).setMessage(msg);
      } else if (pendingResetAction == 23) {
        ((AlertDialog) dialog).setTitle(R.string.share_m_expn_reset_amount);
        String msg = getString(R.string.share_m_expn_reset_msg);
        ((AlertDialog) dialog).setMessage(msg);
      }
      break;
    }
  }

  public void showStartDatePicker() {
    // The picker is created once and reused; the date given to newInstance is replaced by setDate
    // before every show.
    if (startDatePicker == null) {

      startDatePicker = DatePickerDialog.newInstance(
          new DateSetListener(this), 1999, 2, 28, true);

      startDatePicker.setButtonVisibility(true, true, true);
    }

    Calendar calendar = Calendar.getInstance();
    // When selectedDate is 0 the picker opens on today, otherwise on the stored day.
    if (selectedDate == 0) {
      calendar.setTimeInMillis(System.currentTimeMillis());
    } else {
      calendar.setTimeInMillis(selectedDate);
    }
    startDatePicker.setDate(calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

    // Each picker has its own fragment tag, so the start and end pickers are registered with the
    // fragment manager separately.
    startDatePicker.show(getSupportFragmentManager(),
        "mDatePickerDialogI");
  }

  public void showEndDatePicker() {
    if (endDatePicker == null) {

      endDatePicker = DatePickerDialog.newInstance(
          new StartDateSetListener(this), 1999, 2, 28, true);
      endDatePicker.setButtonVisibility(true, true, true);
    }

    Calendar calendar = Calendar.getInstance();
    // Unlike the start picker, this one ignores selectedDate and always opens on the current day.
    calendar.setTimeInMillis(System.currentTimeMillis());
    endDatePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH));

    endDatePicker.show(getSupportFragmentManager(),
        "mDatePickerDialogL");
  }

  public void showStartTimePicker() {
    if (startTimePicker == null) {
      // 24-hour mode only when MyApp.backupMode is 1.
      startTimePicker = TimePickerFragment.newInstance(
          new DateAdjustListener(this), 11, 59, MyApp.backupMode == 1, true);
      startTimePicker.setButtonVisibility(true, true, true);
    }

    Calendar calendar = Calendar.getInstance();
    // Opens on the hour and minute taken from selectedDate.
    calendar.setTimeInMillis(selectedDate);
    startTimePicker.setCurrentTime(calendar.get(Calendar.HOUR_OF_DAY),
        calendar.get(Calendar.MINUTE));
    startTimePicker.show(getSupportFragmentManager(),
        "mTimePickerDialogI");
  }

  public void showEndTimePicker() {
    if (endTimePicker == null) {
      endTimePicker = TimePickerFragment.newInstance(
          new TimeAdjustListener(this), 11, 59, MyApp.backupMode == 1, true);
      endTimePicker.setButtonVisibility(true, true, true);
    }

    Calendar calendar = Calendar.getInstance();
    // Always opens on the current hour and minute.
    calendar.setTimeInMillis(System.currentTimeMillis());
    endTimePicker.setCurrentTime(calendar.get(Calendar.HOUR_OF_DAY),
        calendar.get(Calendar.MINUTE));
    endTimePicker.show(getSupportFragmentManager(),
        "mTimePickerDialogL");
  }

  public AlertDialog createListMoreDialog() {
    // The listener gets the clicked index, so these entries must keep the order rename, delete,
    // reset amount, reset date to line up with positions 0 to 3.
    List<CharSequence> optionsStrings = new ArrayList<CharSequence>();
    optionsStrings.add(getString(R.string.share_m_task_rename_list));
    optionsStrings.add(getString(R.string.share_m_task_delete_list));
    optionsStrings.add(getString(R.string.share_m_expn_reset_amount));
    optionsStrings.add(getString(R.string.share_m_expn_reset_date));
    String[] options = optionsStrings
        .toArray(new String[optionsStrings.size()]);

    return new AlertDialog.Builder(ListExpnItem.this)
        .setTitle(R.string.share_m_expn_listmore)
        .setItems(options, new ContextMenuActionListener(this)).create();
  }

  public AlertDialog createSettingsDialog() {
    // Index 0 is the display option and index 1 the sort option; ContextMenuSubActionListener
    // receives these positions.
    List<CharSequence> optionsStrings = new ArrayList<CharSequence>();
    optionsStrings.add(getString(R.string.share_display_option));
    optionsStrings.add(getString(R.string.share_sort_option));
    String[] options = optionsStrings
        .toArray(new String[optionsStrings.size()]);

    return new AlertDialog.Builder(ListExpnItem.this)
        .setTitle(R.string.share_scr_settings)
        .setItems(options, new ContextMenuSubActionListener(this)).create();
  }

  public AlertDialog createErrorDialog() {
    // The placeholder title and message are replaced in onPrepareDialog when pendingResetAction is
    // 23 or 24.
    return new AlertDialog.Builder(ListExpnItem.this)
        .setTitle("??")
        .setMessage("??")
        .setPositiveButton(R.string.share_ok,
            new ApplyUpdateListener(this))
        .setNegativeButton(R.string.share_cancel, null).create();
  }

  public AlertDialog createResetAmountDialog() {
    LayoutInflater factory = LayoutInflater.from(this);
    final View view = factory.inflate(R.layout.mod_expn_reset_et1, null);
    // amountInput is bound again whenever this dialog is built; onPrepareDialog clears it before
    // each show.
    amountInput = (EditText) view.findViewById(R.id.et_01);

    return new AlertDialog.Builder(ListExpnItem.this)
        .setTitle(R.string.share_update)
        .setView(view)
        .setPositiveButton(R.string.share_save,
            new ShowDialog999ClickListener(this))
        .setNegativeButton(R.string.share_cancel, null).create();
  }

  public AlertDialog createDisplayOptionDialog() {
    // The checked row comes from detailLevel at the moment the dialog is built.
    return new AlertDialog.Builder(ListExpnItem.this)
        .setTitle(R.string.share_display_option)
        .setSingleChoiceItems(R.array.shr_m_expn_item_disp_option,
            detailLevel, new ItemDetailLevelClickListener(this))
        .setNegativeButton(R.string.share_close, null).create();
  }

  public AlertDialog createSortOptionDialog() {

    return new AlertDialog.Builder(ListExpnItem.this)
        .setTitle(R.string.share_sort_option)
        .setSingleChoiceItems(R.array.shr_m_expn_item_sort_order,
            itemSortOrder, new ItemSortOrderClickListener(this))
        .setNegativeButton(R.string.share_close, null).create();
  }

  public AlertDialog createRenameListDialog() {
    LayoutInflater factory = LayoutInflater.from(this);
    final View view = factory.inflate(R.layout.diag_et1, null);
    // onPrepareDialog fills this field with headerName before each show.
    renameInput = (EditText) view.findViewById(R.id.et_01);

    return new AlertDialog.Builder(ListExpnItem.this)
        .setTitle(R.string.share_m_task_rename_list)
        .setView(view)
        .setPositiveButton(R.string.share_save,
            new ItemRenameClickListener(this))
        .setNegativeButton(R.string.share_cancel, null).create();
  }

  public AlertDialog createDeleteListDialog() {
    return new AlertDialog.Builder(ListExpnItem.this)
        .setTitle(R.string.share_delete)
        .setMessage(R.string.share_m_task_delete_list_msg)
        .setPositiveButton(R.string.share_ok,
            new DeleteHeaderListener(this))
        .setNegativeButton(R.string.share_cancel, null).create();
  }

  public AlertDialog createDeleteItemDialog() {
    return new AlertDialog.Builder(ListExpnItem.this)
        .setTitle(R.string.share_delete)
        .setMessage(R.string.share_m_expn_delete_expense)
        .setPositiveButton(R.string.share_ok,
            new CancelClickListener(this))
        .setNegativeButton(R.string.share_cancel, null).create();
  }

  public AlertDialog createDeleteItemsDialog() {
    return new AlertDialog.Builder(ListExpnItem.this)
        .setTitle(R.string.share_delete)
        .setMessage(R.string.share_m_expn_delete_expenses)
        .setPositiveButton(R.string.share_ok,
            new ConfirmClickListener(this))
        .setNegativeButton(R.string.share_cancel, null).create();
  }

  public AlertDialog createMoveItemDialog() {

    // Closing the old cursor first keeps only one dialogCursor open; this also replaces the header
    // cursor that updateHeader left there.
    if (dialogCursor != null)
      dialogCursor.close();
    dialogCursor = itemDao.queryItemsForHeader(
        DbAdapter.ZTBL1_COLS_SUM, headerId,
        TaskItemManager.HEADER_SORT_ORDERS[sortOrder]);

    // AlertDialog lists one row per cursor row and labels it with the "ztxt1" column, so that
    // column must be in ZTBL1_COLS_SUM.
    return new AlertDialog.Builder(ListExpnItem.this).setTitle(
        R.string.share_m_task_move_item_to_other).setCursor(
        dialogCursor, new DeleteItemListener(this),
        "ztxt1").create();
  }

  public AlertDialog createNewItemDialog() {
    LayoutInflater factory = LayoutInflater.from(this);
    final View view = factory.inflate(R.layout.mod_expn_diag_et1, null);
    // The new-item dialog and the edit dialog inflate the same layout but keep separate EditText
    // fields, so each dialog fills its own inputs.
    expenseNameInput = (EditText) view.findViewById(R.id.et_01);
    expenseAmountInput = (EditText) view.findViewById(R.id.et_02);

    return new AlertDialog.Builder(ListExpnItem.this)
        .setTitle(R.string.share_m_expn_new_expense).setView(view)
        .setPositiveButton(R.string.share_save,
            new CreateItemListener(this))
        .setNegativeButton(R.string.share_cancel, null).create();
  }

  public AlertDialog createEditItemDialog() {
    LayoutInflater factory = LayoutInflater.from(this);
    final View view = factory.inflate(R.layout.mod_expn_diag_et1, null);
    updateNameInput = (EditText) view.findViewById(R.id.et_01);
    updateAmountInput = (EditText) view.findViewById(R.id.et_02);

    // Besides save and cancel, this dialog has a neutral delete button whose listener is set up
    // for dialog 102.
    return new AlertDialog.Builder(ListExpnItem.this)
        .setTitle(R.string.share_update).setView(view)
        .setPositiveButton(R.string.share_save,
            new UpdateItemListener(this))
        .setNeutralButton(R.string.share_delete,
            new OpenDialog102Listener(this))
        .setNegativeButton(R.string.share_cancel, null).create();
  }

  public void initViews() {
    // Theme
    setTheme(R.style.MyLightTheme);
    setContentView(R.layout.mod_expn_list_item);
    initHeaderViews();
    initSidebar();

    // This row of a name field, an amount field and an add icon sits above the list, and selection
    // mode hides it.
    newItemLayout = (LinearLayout) findViewById(R.id.ll_new);
    newTaskInput = (EditText) newItemLayout.findViewById(R.id.et_newtask);
    newAmountInput = (EditText) newItemLayout.findViewById(R.id.et_amount);
    ImageView iv = (ImageView) newItemLayout.findViewById(R.id.iv_add);
    listView = (ListView) findViewById(R.id.lv_01);
    emptyView = (TextView) findViewById(R.id.tv_nodata);
    emptyView.setText(R.string.share_m_expn_nodata_item);
    newTaskInput.setHint(R.string.share_m_expn_new_expense);
    iv.setOnClickListener(new AddItemClickListener(this));
  }

  public void initHeaderViews() {
    LinearLayout llrm = (LinearLayout) findViewById(R.id.ll_00);
    headerLayout = (LinearLayout) findViewById(R.id.ll_01);
    titleText = (TextView) headerLayout.findViewById(R.id.tv_01);
    subtitleText = (TextView) headerLayout
        .findViewById(R.id.tv_02);
    ImageView ivHidden = (ImageView) headerLayout.findViewById(R.id.iv_01);
    ImageView ivDone = (ImageView) headerLayout.findViewById(R.id.iv_02);
    ImageView ivViewToggle = (ImageView) headerLayout.findViewById(R.id.iv_03);
    ImageView ivMore = (ImageView) headerLayout.findViewById(R.id.iv_04);

    // MyApp.timeFormat selects the row of ThemeData.THEME_COLORS and ThemeData.BAR_IDS, so it must
    // be a valid index into both.
    llrm.setBackgroundColor(ThemeData.THEME_COLORS[MyApp.timeFormat][4]);
    headerLayout.setBackgroundResource(ThemeData.BAR_IDS[MyApp.timeFormat]);
    subtitleText.setTextColor(ThemeData.THEME_COLORS[MyApp.timeFormat][8]);
    titleText.setTextColor(ThemeData.THEME_COLORS[MyApp.timeFormat][7]);
    ivHidden.setVisibility(View.GONE);
    ivDone.setImageResource(R.drawable.ic_menu4_done);
    ivViewToggle.setImageResource(R.drawable.ic_menu4_more_list);
    ivMore.setImageResource(R.drawable.ic_menu4_more_menu);

    ivDone.setOnClickListener(new ActionButtonListener(this));
    ivViewToggle.setOnClickListener(new OpenDialog900Listener(this));
    ivMore.setOnClickListener(new OpenDialog901Listener(this));

    // Gives focus to the title instead of to one of the input fields.
    titleText.requestFocus();
  }

  public void initSidebar() {
    LinearLayout sidebarLayout = (LinearLayout) findViewById(R.id.ll_sb);
    sidebarController = new ActionButtonBar(ListExpnItem.this,
        sidebarLayout);
    // The bar stays hidden until toggleSelectionMode shows it.
    sidebarController.hide();
  }

  public void onActionClicked(int viewId) {
      // Bar actions need at least one selected item
      if (viewId == R.id.iv_02 || viewId == R.id.iv_03
          || viewId == R.id.iv_04
          || viewId == R.id.iv_05) {
        if (sidebarController.doneCount <= 0) {
          Toast.makeText(ListExpnItem.this, "No event selected",
              Toast.LENGTH_SHORT).show();
          return;
        }
      }

    switch (viewId) {
    case R.id.iv_01:
      toggleSelectionMode();
      break;
    case R.id.iv_02:
      showDialog(114);
      break;
    case R.id.tv_01:
      selectAllItems();
      break;

    default:
      break;
    }
  }

  public void updateEmptyView() {
    // Requires itemCursor to be set already, so loadItems must have run.
    if (itemCursor.getCount() > 0) {
      emptyView.setVisibility(View.GONE);
    } else {
      emptyView.setVisibility(View.VISIBLE);
    }
  }

  public void updateHeader() {
    if (dialogCursor != null)
      dialogCursor.close();
    // If no header row is found, a toast is shown and finish is requested.
    dialogCursor = dbHelper.queryMiscById(DbAdapter.ZTBL1_COLS_SHORT,
        headerId);
    if (dialogCursor.moveToFirst()) {
      headerName = dialogCursor.getString(1);
    } else {
      Toast.makeText(ListExpnItem.this,
          R.string.share_m_task_requestedlist_notfound, Toast.LENGTH_LONG)
          .show();
      finish();
    }

    // Amounts are summed as whole cents in an int and converted only once at the end; for rows of
    // 250, 1000 and 75 the total is 1325 cents.
    int totalInCents = 0;
    int totalNumber = itemCursor.getCount();
    int amountInCents;
    for (int i = 0; i < totalNumber; i++) {
      itemCursor.moveToPosition(i);
      // Column 3 of the detail projection holds the amount in cents.
      amountInCents = itemCursor.getInt(3);
      totalInCents += amountInCents;
    }
    double totalAmount = MiscUtils.centsIntToDouble(totalInCents);

    String totalAmountFormatted = MiscUtils.formatCurrency(
        MyApp.language, "", totalAmount);
    subtitleText.setText(headerName);
    // The title reads as the formatted total, a bullet, then the number of rows, for example the
    // total followed by " • 3".
    titleText.setText(totalAmountFormatted + " \u2022 " + totalNumber);
  }

  public void loadItems() {
    // The query is filtered by headerId and sorted by the entry of itemSortOrders chosen by
    // itemSortOrder, so that index must stay inside the array.
    itemCursor = itemDao.queryItemsSorted(
        DbAdapter.ZTBL1_COLS_DTL, headerId, "",
        ExpenseManager.itemSortOrders[itemSortOrder]);
    updateEmptyView();
    // A new adapter is built each time, which carries the current detailLevel into the row layout.
    listAdapter = new ExpnItemCursorAdapter(this,
        R.layout.mod_expn_list_item_detail, itemCursor, detailLevel);
    listView.setAdapter(listAdapter);
  }

  private void addItem() {
    long createdId;
    // Uses the header id from the intent, which onCreate also copied into headerId.
    long headerId = selectedHeaderId;
    String name = itemName;
    double amount = itemAmount;
    long createDatetime = System.currentTimeMillis();
    createdId = itemDao.createItem(headerId, name,
        amount, createDatetime);

    // A returned id above 0 counts as success; on success the list is requeried, the empty view
    // redrawn and the total and count recomputed.
    if (createdId > 0) {
      Toast.makeText(this, R.string.share_create_success, Toast.LENGTH_SHORT)
          .show();
      itemCursor.requery();
      updateEmptyView();
      updateHeader();
    } else {
      Toast.makeText(this, R.string.share_creation_failed, Toast.LENGTH_SHORT)
          .show();
    }
  }

  public void updateSelectionState() {
    int totalItems = itemCursor.getCount();
    List<Integer> sel = listAdapter.getSelectedPositions();
    // A null selection list counts as no selected items.
    int selectedCount = sel != null ? sel.size() : 0;
    sidebarController.updateCounts(selectedCount, totalItems);
  }

  public void selectAllItems() {
    int totalItems = itemCursor.getCount();
    List<Integer> curSel = listAdapter.getSelectedPositions();
    int selectedCount = curSel != null ? curSel.size() : 0;
    listAdapter.clearSelection();
    // Works as a toggle: if not every row is selected, the selection is cleared and every position
    // is toggled on; if all rows are selected, it is just cleared. With 2 of 5 selected the result
    // is 5 selected, and with 5 of 5 it is 0.
    if (selectedCount < totalItems) {
      for (int i = 0; i < totalItems; i++)
        listAdapter.toggleSelection(i);
    }

    listAdapter.notifyDataSetChanged();
    updateSelectionState();
  }
  public void toggleSelectionMode() {
    // Turning the mode on swaps the header and new-item row for the sidebar and shows the counts;
    // turning it off also clears the adapter's selection.
    if (selectionMode == 0) {
      selectionMode = 1;
      headerLayout.setVisibility(View.GONE);
      newItemLayout.setVisibility(View.GONE);
      sidebarController.show();
      updateSelectionState();
    } else {
      selectionMode = 0;
      headerLayout.setVisibility(View.VISIBLE);
      newItemLayout.setVisibility(View.VISIBLE);
      sidebarController.hide();
      listAdapter.clearSelection();
      listAdapter.notifyDataSetChanged();
    }
  }

  final void deleteSelectedItems() {
    long itemId;
    int deletedItemsCount = 0;
    // In selection mode every selected position is turned into a row id through column 0 of
    // itemCursor; this has to happen before the requery below, because positions can shift
    // afterwards.
    if (selectionMode == 1) {
      List<Integer> curSel = listAdapter.getSelectedPositions();
      if (curSel != null && curSel.size() > 0) {
        int listSize = curSel.size();
        for (int i = 0; i < listSize; i++) {
          itemCursor.moveToPosition(curSel.get(i));
          itemId = itemCursor.getLong(0);
          // The return values of removeItem are summed; three selected rows that each return 1
          // give a toast ending in "(3)".
          deletedItemsCount += itemDao
              .removeItem(itemId);
        }

      }
    } else {
      // Outside selection mode only the single item in the itemId field is removed.
      deletedItemsCount = itemDao.removeItem(this.itemId);
    }
    if (deletedItemsCount > 0) {
      Toast.makeText(
          this,
          getString(R.string.share_delete_success) + " ("
              + deletedItemsCount + ")", Toast.LENGTH_SHORT).show();
      itemCursor.requery();
      updateEmptyView();
      updateHeader();
    } else {
      Toast.makeText(this, R.string.share_delete_failed, Toast.LENGTH_SHORT)
          .show();
    }
    // Leaving selection mode after deleting also clears the adapter's selection and shows the
    // header again.
    if (selectionMode == 1)
      toggleSelectionMode();
  }
}
