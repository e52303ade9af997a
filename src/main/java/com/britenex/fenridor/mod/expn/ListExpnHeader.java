/*
 * Shows expense lists as a grid or a single column, backed by a cursor from ExpenseManager.
 * onCreate builds the views, attaches the listeners, opens the database, loads sort order and
 * detail level from shared preferences, and then loads the list; this order matters because the
 * query needs both the open database and the sort index. Menu items map to numeric dialog ids,
 * which onCreateDialog builds and onPrepareDialog resets before each showing. Exports run on
 * background threads behind a progress dialog, and the activity owns the cursor, closing it on
 * reload and in onDestroy.
 */
package com.britenex.fenridor.mod.expn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;
import com.fenridor.data.ShareExporter;
import com.britenex.fenridor.demo.ShareLauncher;
import com.britenex.fenridor.mod.csv.ListFeedResult;
import com.cloud.share.mod.api.google.GoogleAuth;
import com.britenex.share.mod.dialog.NamedColor;
import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.TimePickerFragment;
import com.britenex.share.mod.theme.ThemeData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ListExpnHeader extends FragmentActivity {
	private TextView titleView;
	private TextView emptyView;

	private GridView listGrid;

	private Display display;

	/**
	 * Opened in onCreate and closed in onDestroy, so it stays open for the activity's life while
	 * shared with queryHelper and the list adapter.
	 */
	DbAdapter dataHelper;
	ExpenseManager queryHelper;
	/**
	 * Holds the current list rows; reloadList replaces it and onResume requeries it.
	 */
	Cursor cursor;

	/**
	 * Set to -1 and empty in onCreate. The share action reads both, and the rename and duplicate
	 * dialogs prefill from currentName.
	 */
	long currentId;
	int selectedIndex;
	String currentName;
	/**
	 * Milliseconds that both pickers split into their date and time fields before showing.
	 */
	long selectedDate;
	/**
	 * Index into ExpenseManager.headerSortOrders and the checked item of the sort dialog, read
	 * from expn_sort_order with default 0.
	 */
	int sortOrder;
	/**
	 * 0 shows a multi-column grid and any other value a single column; read from expn_detail_level
	 * with default 1.
	 */
	int detailLevel;

	String tag;
	private TimePickerFragment timePicker;
	GoogleAuth driveSync;

	ListFeedResult listRepository;
	EditText newListNameInput;
	EditText renameInput;
	EditText duplicateInput;

	DatePickerDialog datePicker;

	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	ProgressDialog progressDialog;
	String listKey;
	/**
	 * startExport sets this together with exportType before an export thread starts.
	 */
	int exportType;
	int exportFormat;

	int labelIndex;
	String label;

	final Handler messageHandler = new ExpnHeaderHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onCreate");

		currentId = -1;
		currentName = "";

		getIntent().getExtras();

		display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		dataHelper = new DbAdapter(this);
		queryHelper = new ExpenseManager(this, dataHelper);
		driveSync = new GoogleAuth(this);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();

		setupViews();

		// Listeners are attached after setupViews, because listGrid is assigned only there.
		listGrid.setOnItemClickListener(new ListItemClickListener(this));
		listGrid.setOnCreateContextMenuListener(new HeaderContextMenuListener(this));

		// The database must be open and sortOrder loaded before reloadList runs its query.
		dataHelper.open();
		loadPreferences();
		reloadList();
	}

	@Override
	protected void onResume() {
		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onResume");

		driveSync.loadTokens();

		// Requerying picks up changes made while the activity was paused without building a new
		// adapter; the empty text then follows the new count.
		cursor.requery();
		updateEmptyView();

		super.onResume();
	}

	@Override
	protected void onPause() {
		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onPause");

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onDestroy");

		if (cursor != null) cursor.close();
		dataHelper.close();
		super.onDestroy();
	}

	public void loadPreferences() {
		detailLevel = prefs.getInt("expn_detail_level", 1);
		sortOrder = prefs.getInt("expn_sort_order", 0);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onSaveInstanceState");
	}

	@Override
	public void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);

		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onRestoreInstanceState");
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onConfigurationChanged");

		// Only grid mode adapts: a display wider than tall gets 3 columns, otherwise 2.
		// Single-column mode is left as it is.
		if (detailLevel == 0) {
			if (display.getWidth() > display.getHeight()) {
				listGrid.setNumColumns(3);
			} else {
				listGrid.setNumColumns(2);
			}
		}

		// A picker exists only once it has been shown, hence the null checks.
		if (datePicker != null) datePicker.refreshLayout();
		if (timePicker != null) timePicker.refreshLayout();

		super.onConfigurationChanged(config);
	}


	//Menu
	//Options
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.add(0, 0, 1, R.string.share_m_task_new_list).setIcon(R.drawable.ic_menud_m_add);

		SubMenu subMenuOptions = menu.addSubMenu(0, 10, 99, R.string.share_scr_settings).setIcon(R.drawable.ic_menud_scr_setting);
		subMenuOptions.add(1, 11, 0, R.string.share_display_option);
		subMenuOptions.add(1, 12, 0, R.string.share_sort_option);

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu id 0 opens dialog 102, 11 opens 113 and 12 opens 112; the submenu holder 10 opens
		// nothing itself.
		switch (item.getItemId()) {
			case 0:
				showDialog(102); //Dialog_create_list
				break;
			case 11:
				showDialog(113); //Dialog_scr_display
				break;
			case 12:
				showDialog(112); //Dialog_scr_sort
				break;
		}

		return true;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			//Context Menu
			case 100:
				showDialog(103); //Dialog_rename
				break;
			case 101:
				showDialog(105); //Dialog_delete
				break;
			case 102:
				showDatePicker();
				break;
			case 103:
				showDialog(104); //Dialog_duplicate
				break;
			case 104:
				showDialog(114); //Dialog_export
				break;
			case 105:
				// For example, if share_expn reads Expense and the list is named Trip, the name
				// passed on is Expense:Trip.
				String shareName = getString(R.string.share_expn) + ":" + currentName;
				ShareLauncher.launch(this, currentId, shareName);
				break;
		}

		return true;
	}

	//Dialogs
	@Override
	protected Dialog onCreateDialog(int id) {
		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onCreateDialog");
		Dialog d = null;

		// The framework builds each id's dialog once and reuses it, which is why the input fields
		// are members and are reset in onPrepareDialog.
		switch (id) {
			case 102: //Dialog_create_list
				d = createNewListDialog();
				break;
			case 103: //Dialog_rename
				d = createRenameDialog();
				break;
			case 104: //Dialog_duplicate
				d = createDuplicateDialog();
				break;
			case 105: //Dialog_delete
				d = createDeleteDialog();
				break;
			case 112: //Dialog_scr_sort
				d = createSortDialog();
				break;
			case 113: //Dialog_scr_display
				d = createDisplayDialog();
				break;
			case 114: //Dialog_export
				d = createExportDialog();
				break;
			case 901: //Dialog_settings
				d = createSettingsDialog();
				break;
		}

		return d;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog d) {
		if (MyApp.debugEnabled) Log.e("ListTaskHeader: 2014-09-25", "onPrepareDialog");

		// Runs before every showing. The EditText fields were assigned when the dialog with the
		// same id was created, so they are set by now. The duplicate name gets a prefix, so Trip
		// becomes Copy of Trip.
		switch (id) {
			case 102:
				newListNameInput.setText(new StringBuilder(""));
				break;
			case 103:
				renameInput.setText(currentName);
				break;
			case 104:
				duplicateInput.setText(new StringBuilder("Copy of ").append(currentName));
				break;
		}
	}

	//Diags
	//DatePicker
	public void showDatePicker() {
		// Created on first use; setDate replaces the date given here before each show.
		if (datePicker == null) {
			datePicker = DatePickerDialog.newInstance(new DateSetCallbackListener(this), 1999, 2, 28, true);
			datePicker.setButtonVisibility(true, false, true);
		}

		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(selectedDate);

		// selectedDate is split into year, month and day of month in the device's default time
		// zone.
		datePicker.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));

		datePicker.show(
				getSupportFragmentManager(),
				"mDatePickerDialog");
	}

	//TimePicker
	public void showTimePicker() {
		// Created once; the hour and minute of selectedDate replace those given here before each
		// show.
		if (timePicker == null) {
			timePicker = TimePickerFragment.newInstance(new TimeSetCallbackListener(this), 11, 59, MyApp.backupMode == 1, true);
			timePicker.setButtonVisibility(true, false, true);
		}

		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(selectedDate);

		timePicker.setCurrentTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));

		timePicker.show(
				getSupportFragmentManager(),
				"mTimePickerDialog");
	}

	//Settings
	public AlertDialog createSettingsDialog() {
		// Order matters: index 0 is the display option and index 1 the sort option, as handed to
		// ListOptionsClickListener.
		List<String> tmpListOptions = new ArrayList<String>();
		tmpListOptions.add(getString(R.string.share_display_option));
		tmpListOptions.add(getString(R.string.share_sort_option));

		String[] options = tmpListOptions.toArray(new String[tmpListOptions.size()]);

		return new AlertDialog.Builder(this).setTitle(R.string.share_scr_settings).setItems(options, new ListOptionsClickListener(this)).create();
	}

	//Export
	public Dialog createExportDialog() {
		// Listed in the same order as the cases of startExport: text email is 0, CSV email 1 and
		// Drive spreadsheet 2.
		NamedColor[] options = new NamedColor[]{
				new NamedColor("Email. Text", R.drawable.ic_launcher_email),
				new NamedColor("Email. CSV", R.drawable.ic_launcher_email),
				new NamedColor("Google Drive. Spreadsheet", R.drawable.logo_gdrive)
		};

		return ShareExporter.createShareDialog(this, options);
	}

	//Sort
	public AlertDialog createSortDialog() {
		// The current sortOrder is pre-checked, and the listener receives the chosen index.
		return new AlertDialog.Builder(this).setTitle(R.string.share_sort_option).setSingleChoiceItems(R.array.shr_m_expn_label_sort_order, sortOrder, new SortOrderClickListener(this)).setNegativeButton(R.string.share_close, null).create();
	}

	//Display
	public AlertDialog createDisplayDialog() {
		// detailLevel doubles as the pre-checked index, so its values follow the order of
		// shr_m_expn_label_disp_option.
		return new AlertDialog.Builder(this).setTitle(R.string.share_display_option).setSingleChoiceItems(R.array.shr_m_expn_label_disp_option, detailLevel, new DetailLevelClickListener(this)).setNegativeButton(R.string.share_close, null).create();
	}

	//New list
	public AlertDialog createNewListDialog() {
		// Each text dialog inflates its own copy of diag_et1 and keeps its EditText in a separate
		// field, so the three dialogs never share an input.
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.diag_et1, null);

		newListNameInput = (EditText) v.findViewById(R.id.et_01);

		return new AlertDialog.Builder(this).setTitle(R.string.share_m_task_new_list).setView(v).setPositiveButton(R.string.share_save, new AddListClickListener(this)).setNegativeButton(R.string.share_cancel, null).create();
	}

	//Rename
	public AlertDialog createRenameDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.diag_et1, null);

		renameInput = (EditText) v.findViewById(R.id.et_01);

		return new AlertDialog.Builder(this).setTitle(R.string.share_m_task_rename_list).setView(v).setPositiveButton(R.string.share_save, new RenameListClickListener(this)).setNegativeButton(R.string.share_cancel, null).create();
	}

	//Delete
	public AlertDialog createDeleteDialog() {
		return new AlertDialog.Builder(this).setTitle(R.string.share_delete).setMessage(R.string.share_m_task_delete_list_msg).setPositiveButton(R.string.share_ok, new DeleteListClickListener(this)).setNegativeButton(R.string.share_cancel, null).create();
	}

	//Duplicate
	public AlertDialog createDuplicateDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.diag_et1, null);

		duplicateInput = (EditText) v.findViewById(R.id.et_01);

		return new AlertDialog.Builder(this).setTitle(R.string.share_m_task_duplicate_list).setView(v).setPositiveButton(R.string.share_save, new DuplicateListClickListener(this)).setNegativeButton(R.string.share_cancel, null).create();
	}

	//Views
	public void setupViews() {
		// The theme is set before setContentView so the inflated layout uses it.
		setTheme(R.style.MyLightTheme);
		setContentView(R.layout.mod_expn_list_header);

		// Must run before titleView is used, since setupHeader is where titleView is assigned.
		setupHeader();
		listGrid = (GridView) findViewById(R.id.gv_01);
		emptyView = (TextView) findViewById(R.id.tv_nodata);

		titleView.setText(R.string.share_m_expn_title);
		emptyView.setText(R.string.share_m_expn_nodata_header);
	}

	public void setupHeader() {
		LinearLayout rootCr = (LinearLayout) findViewById(R.id.ll_00);
		LinearLayout parent = (LinearLayout) findViewById(R.id.ll_01);

		titleView = (TextView) parent.findViewById(R.id.tv_01);
		TextView titleBelowView = (TextView) parent.findViewById(R.id.tv_02);

		ImageView icon1 = (ImageView) parent.findViewById(R.id.iv_01);
		ImageView icon2 = (ImageView) parent.findViewById(R.id.iv_02);
		ImageView icon3 = (ImageView) parent.findViewById(R.id.iv_03);
		ImageView icon4 = (ImageView) parent.findViewById(R.id.iv_04);

		// Theme row entry 4 is the background and entry 7 the title text colour. MyApp.timeFormat
		// must be in range for both tables.
		rootCr.setBackgroundColor(ThemeData.THEME_COLORS[MyApp.timeFormat][4]);

		parent.setBackgroundResource(ThemeData.BAR_IDS[MyApp.timeFormat]);
		titleView.setTextColor(ThemeData.THEME_COLORS[MyApp.timeFormat][7]);

		// Of the four header icons only the last two stay visible: icon3 gets
		// ChangeDateClickListener, and icon4 gets ShowDialog901ClickListener, where 901 is the
		// settings dialog id.
		titleBelowView.setVisibility(View.GONE);
		icon1.setVisibility(View.GONE);
		icon2.setVisibility(View.GONE);
		icon3.setImageResource(R.drawable.ic_menu4_add);
		icon4.setImageResource(R.drawable.ic_menu4_more_menu);

		//Events
		icon3.setOnClickListener(new ChangeDateClickListener(this));
		icon4.setOnClickListener(new ShowDialog901ClickListener(this));
	}

	public void reloadList() {
		// The previous cursor is closed before the new query replaces it, so only one is open at a
		// time.
		if (cursor != null) cursor.close();

		// sortOrder must be a valid index into headerSortOrders; the default 0 selects its first
		// entry.
		cursor = queryHelper.queryItems(DbAdapter.ZTBL1_COLS_SHORT, ExpenseManager.headerSortOrders[sortOrder]);
		updateEmptyView();

		ExpenseListAdapter adapter = new ExpenseListAdapter(this, R.layout.mod_expn_list_header_detail, cursor, dataHelper, detailLevel);
		listGrid.setAdapter(adapter);

		// In grid mode columns fill the width at 150 scaled units each, so a scaleFactor of 1.5
		// gives 225-pixel columns. Otherwise the rows form a single column.
		if (detailLevel == 0) {
			listGrid.setNumColumns(GridView.AUTO_FIT);
			listGrid.setColumnWidth((int) (150 * MyApp.scaleFactor));
		} else listGrid.setNumColumns(1);
	}

	public void updateEmptyView() {
		// Must follow each cursor change; a count of zero shows the no-data text.
		if (cursor.getCount() > 0) emptyView.setVisibility(View.GONE);
		else emptyView.setVisibility(View.VISIBLE);
	}

	public void startExport(int item) {
		// Any other item leaves exportType and exportFormat as the previous export set them.
		switch (item) {
			case 0:
				exportType = 1;
				exportFormat = 3;
				break;
			case 1:
				exportType = 1;
				exportFormat = 1;
				break;
			case 2:
				exportType = 2;
				exportFormat = 1;
				break;
		}

		//Check if Drive is linked
		if (exportType == 2 && !driveSync.linked) {
			driveSync.createLinkDialog().show();
		} else {
			// Kept in progressDialog, where code outside this method can reach it while
			// ExportFileThread runs.
			progressDialog = ProgressDialog.show(this, null, getString(R.string.share_exporting), true, true);
			new ExportFileThread(this).start();
		}
	}

	public void exportAll() {
		// Unlike startExport, this makes no Drive link check before ExportShareThread starts.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.share_exporting), true, true);
		new ExportShareThread(this).start();
	}


}
