/*
 * Keeps a selected instant (selectedDay) and the midnight that starts its week (weekStart).
 * refreshForDate recomputes weekStart, and reloadCursor turns viewMode into a millisecond range,
 * queries the classes in it in the chosen sort order and wraps the cursor in a day-grouped
 * adapter. moveByOffset and toggleViewMode both end in refreshForDate, while context-menu actions
 * change the selected event and then call refreshList. Export reads the current cursor on a
 * background thread, which stores its result in fields and reports through refreshHandler.
 * dbHelper is opened in onCreate before any query and closed in onDestroy after the last cursor.
 */
package com.fenridor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.britenex.fenridor.adapter.CalendarByDayAdapter;
import com.britenex.fenridor.adapter.ListClassAdapter;
import com.britenex.fenridor.demo.ShareLauncher;
import com.britenex.fenridor.mod.calendar.GoogleCalendarSync;
import com.britenex.fenridor.mod.csv.ListFeedResult;
import com.britenex.share.mod.theme.ThemeColors.ThemeData;
import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.cloud.share.mod.api.google.GoogleAuth;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventManager;
import com.fenridor.data.EventRecord;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.fenridor.data.Navigator;
import com.fenridor.data.ShareExporter;
import com.fenridor.data.Term;
import com.fenridor.data.TermManager;
import com.fenridor.mod.alarm.ReminderAlarms;

import java.util.Calendar;

/**
 * Shows the classes and events of one week (view mode 1) or one day (view mode 0), grouped under
 * a date row per day, with previous and next, date picking, sorting and export.
 */
public class ListClassWk extends FragmentActivity {

	/* *******************************
	 *    Global variables
	 * *******************************/

	private static final String sortOrders[] = {"starttime ASC", "starttime DESC"};

	// Data query & adapter
	long termId;
	/**
	 * Any instant inside the chosen day, with its time of day kept; the day and week ranges are
	 * derived from it together with weekStart.
	 */
	long selectedDay;
	/**
	 * Midnight of the first day of selectedDay's week, where Calendar's locale decides which
	 * weekday is first; only refreshForDate sets it.
	 */
	long weekStart;
	/**
	 * 1 lists a whole week and 0 a single day; toggleViewMode turns any value other than 0 into 0.
	 */
	int viewMode = 1;
	/**
	 * Owned by this activity: closed before each new query and again in onDestroy.
	 */
	Cursor eventCursor;
	CalendarByDayAdapter listAdapter;

	// Views
	private ListView eventList;
	private TextView termTitleView;
	private TextView dateView;
	private TextView emptyView;

	// Option menu and context menu
	int sortOrder;
	int selectedPosition;
	/**
	 * Read by every context-menu action, so it has to be set before onContextItemSelected runs.
	 */
	EventRecord selectedEvent;

	// Database handler
	DbAdapter dbHelper;
	EventManager eventStore;
	ShareExporter shareTextBuilder;
	/**
	 * Used by context item 17 to sync the selected event.
	 */
	GoogleCalendarSync eventDuplicator;
	private TermManager termDao;

	// Export
	GoogleAuth googleShare;
	ListFeedResult moduleHelper;
	int exportTarget;  // 0: SD card; 1: Email; 2: Google Drive
	int exportFormat = 1;  // 1: CSV
	int exportOption;
	String exportTitle;
	/**
	 * Filled in by ListClassWkFileExportThread with either writeTextFile's failure text or the
	 * success string, before it posts message 1.
	 */
	String exportBody;
	/**
	 * Name of the last written export file: prefix 0, a timestamp, then the extension for
	 * exportFormat.
	 */
	String exportFileName;
	ProgressDialog progressDialog;
	/**
	 * Receives the messages the export threads post when they finish, such as message 1 from the
	 * file export.
	 */
	final Handler refreshHandler = new ListClassWkHandler(this);

	// Shared preferences
	private SharedPreferences prefs;
	SharedPreferences.Editor preferencesEditor;


	/* *******************************
	 *    Activity Lifecycle Events
	 * *******************************/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setupContent calls setContentView, because window features cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		selectedDay = System.currentTimeMillis();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getLong gives 0 when the key is absent, so termId is 0 if the intent carries
			// extras without it.
			termId = extras.getLong("mSelectedTermId");
			// Falls back to the current time when no date is passed.
			selectedDay = extras.getLong("mSelectedDate", selectedDay);
		}

		dbHelper = new DbAdapter(this);
		eventStore = new EventManager(this, dbHelper);
		shareTextBuilder = new ShareExporter(this);
		eventDuplicator = new GoogleCalendarSync(this, dbHelper);
		termDao = new TermManager(this, dbHelper);
		googleShare = new GoogleAuth(this);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		preferencesEditor = prefs.edit();
		// The stored value indexes sortOrders, so it has to be 0 or 1.
		sortOrder = prefs.getInt("sort_order_calendar1", 0);

		// eventList and the header views are assigned only inside setupContent, so the list
		// listeners can be attached only after it.
		setupContent();
		eventList.setOnItemClickListener(new ClassItemClickListener(this));
		eventList.setOnCreateContextMenuListener(new ClassContextMenuListener(this));

		// The term lookup and the first query below need the database to be open.
		dbHelper.open();
		loadTerm();
		refreshForDate(selectedDay);
	}

	@Override
	protected void onResume() {
		super.onResume();
		googleShare.loadTokens();
		// Queries again on every return to the screen, so changes made elsewhere show up.
		reloadCursor();
		updateEmptyView();
	}

	@Override
	protected void onDestroy() {
		if (eventCursor != null) {
			eventCursor.close();
		}
		dbHelper.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.add(Menu.NONE, 1, Menu.FIRST, R.string.share_send)
			.setIcon(R.drawable.ic_menud_share);
		menu.add(Menu.NONE, 2, Menu.FIRST, R.string.share_sort_option)
			.setIcon(R.drawable.ic_menud_sort);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			showDialog(10);
			return true;
		case 2:
			// showDialog reuses a dialog already created for the same id, so removing it first
			// rebuilds the sort list with the current sortOrder checked.
			removeDialog(9);
			showDialog(9);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		Intent intent = new Intent();

		switch (item.getItemId()) {
		case 0:
			Navigator.openEditEventForClass(this, selectedEvent.eventId);
			break;
		case 1:
			showDialog(0);
			break;
		case 2:
			// Item 2 passes 1 and item 3 passes 0 for the selected event, and the list is then
			// queried again so the new state shows.
			eventStore.refreshEventsCount(selectedEvent.eventId, 1, selectedEvent.type);
			refreshList();
			break;
		case 3:
			eventStore.refreshEventsCount(selectedEvent.eventId, 0, selectedEvent.type);
			refreshList();
			break;
		case 4:
			showDialog(4);
			break;
		case 15:
			intent.setClass(this, ListAttach1.class);
			intent.putExtra("mExtraObjType", 2);
			intent.putExtra("mExtraObjId", selectedEvent.eventId);
			startActivity(intent);
			break;
		case 16:
			// The label is the type name, ". " and the start date, so a start on 5 March that
			// falls on a Thursday ends in ". 3/5 Thu".
			ShareLauncher.launch(this, 2, -1, -1,
					selectedEvent.eventId, selectedEvent.type,
					EventTypes.typeNames[selectedEvent.type] + ". "
						+ DateFormat.format("M/d EEE", selectedEvent.startTime));
			break;
		case 17:
			eventDuplicator.syncFromEntry(selectedEvent);
			refreshList();
			break;
		case 18:
			new ReminderAlarms(this).openAlarmPickr(selectedEvent.eventId, 0);
			break;
		}
		// Returns true even for ids not handled above, so no other handler receives them.
		return true;
	}


	/* *******************************
	 *    Dialogs & Dialog Listeners
	 * *******************************/

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Each id is built once and then reused by showDialog until removeDialog drops it.
		switch (id) {
		case 0:
			dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.share_delete)
				.setMessage(R.string.common_event_will_delete)
				.setPositiveButton(R.string.share_ok, new ClassDeleteConfirmListener(this))
				.setNegativeButton(R.string.share_cancel, null)
				.create();
			break;
		case 1:
			// The date picker is a fragment, so it is shown here and no Dialog is kept.
			showDatePicker();
			break;
		case 4:
			dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.common_share_option)
				.setItems(R.array.share_options_single, new ClassActionChoiceListener(this))
				.setNegativeButton(R.string.share_close, null)
				.create();
			break;
		case 9:
			dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.share_sort_option)
				.setSingleChoiceItems(R.array.listclasswk_sort_option, sortOrder,
						new ClassSortOrderListener(this))
				.setPositiveButton(R.string.share_close, null)
				.create();
			break;
		case 10:
			dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.share_send)
				.setItems(R.array.listclasswk_export_option, new ClassOptionChoiceListener(this))
				.setNegativeButton(R.string.share_close, null)
				.create();
			break;
		}
		return dialog;
	}

	public void showDatePicker() {
		DatePickerDialog datePicker = DatePickerDialog.newInstance(
				new ClassDatePickedListener(this), 1999, 2, 28, true);
		Calendar calendar = Calendar.getInstance();
		// Seeds the picker with selectedDay's date; Calendar.MONTH is zero-based and is passed to
		// setDate as is.
		calendar.setTimeInMillis(selectedDay);
		datePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePicker.show(getSupportFragmentManager(), "mDatePickerDialog");
	}


	/* *******************************
	 *    Views
	 * *******************************/

	public void setupContent() {
		// The theme has to be set before setContentView so that the layout is inflated with it.
		setTheme(R.style.MyLightTheme);
		setContentView(R.layout.list_classwk);

		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_00);
		LinearLayout wrapper = (LinearLayout) findViewById(R.id.ll_01);
		LinearLayout titleWrapper = (LinearLayout) findViewById(R.id.ll_title);
		termTitleView = (TextView) findViewById(R.id.tv_01);
		dateView = (TextView) findViewById(R.id.tv_02);

		ImageView prevView = (ImageView) wrapper.findViewById(R.id.iv_01);
		ImageView nextView = (ImageView) wrapper.findViewById(R.id.iv_02);
		ImageView modeView = (ImageView) wrapper.findViewById(R.id.iv_03);
		ImageView moreView = (ImageView) wrapper.findViewById(R.id.iv_04);
		ImageView backView = (ImageView) findViewById(R.id.iv_prev);
		ImageView forwardView = (ImageView) findViewById(R.id.iv_next);

		// Colors come from the THEME_COLORS row chosen by MyApp.timeFormat: column 4 for the
		// background, 7 for the term title and 8 for the date text.
		layout.setBackgroundColor(ThemeData.THEME_COLORS[MyApp.timeFormat][4]);
		wrapper.setBackgroundResource(ThemeData.BAR_IDS[MyApp.timeFormat]);
		termTitleView.setTextColor(ThemeData.THEME_COLORS[MyApp.timeFormat][7]);
		dateView.setTextColor(ThemeData.THEME_COLORS[MyApp.timeFormat][8]);

		prevView.setImageResource(R.drawable.ic_menu4_move2_prev);
		nextView.setImageResource(R.drawable.ic_menu4_move2_next);
		modeView.setImageResource(R.drawable.ic_menud_refresh);
		moreView.setImageResource(R.drawable.ic_menu4_more_menu);

		titleWrapper.setOnClickListener(new ShowDialogClickListener(this));
		prevView.setOnClickListener(new ListClassWkPrevListener(this));
		nextView.setOnClickListener(new ListClassWkNextListener(this));
		modeView.setOnClickListener(new ListClassWkRefreshListener(this));
		moreView.setOnClickListener(new OpenMenuClickListener(this));
		// Both arrows use the same listener class; moveDay and moveWeek tell them apart by view
		// id, iv_prev giving -1 and any other view +1.
		backView.setOnClickListener(new MoveClickListener(this));
		forwardView.setOnClickListener(new MoveClickListener(this));

		eventList = (ListView) findViewById(R.id.lv_01);
		emptyView = (TextView) findViewById(R.id.tv_nodata);
		emptyView.setText(R.string.common_no_event);
	}

	public void loadTerm() {
		Term term = termDao.loadTerm(termId);
		termTitleView.setText(term.title);
	}


	/* *******************************
	 *    Day & week
	 * *******************************/

	/**
	 * Selects the given date and shows its day (view mode 0) or its week (other modes).
	 */
	public void refreshForDate(long date) {
		selectedDay = date;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		// Clears the time of day so that the week start lands on midnight.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Walks back one day at a time. If Sunday is the first day, a Wednesday steps back three
		// days, and a date already on the first day does not move.
		while (calendar.get(Calendar.DAY_OF_WEEK) != calendar.getFirstDayOfWeek()) {
			calendar.add(Calendar.DAY_OF_MONTH, -1);
		}
		weekStart = calendar.getTimeInMillis();

		reloadCursor();
		updateEmptyView();
	}

	/**
	 * Steps by offset days (byDay 1) or offset weeks (byDay 0).
	 */
	public void moveByOffset(int offset, int byDay) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(selectedDay);
		if (byDay == 1) {
			// Calendar.add keeps the time of day, so selectedDay stays inside the target day. With
			// offset -1 and byDay 0, a Wednesday moves to the previous Wednesday, and
			// refreshForDate then finds that week.
			calendar.add(Calendar.DAY_OF_MONTH, offset);
		} else {
			calendar.add(Calendar.WEEK_OF_YEAR, offset);
		}
		refreshForDate(calendar.getTimeInMillis());
	}

	public void moveDay(View v) {
		moveByOffset(v.getId() == R.id.iv_prev ? -1 : 1, 1);
	}

	public void moveWeek(View v) {
		moveByOffset(v.getId() == R.id.iv_prev ? -1 : 1, 0);
	}

	public void toggleViewMode() {
		viewMode = (viewMode == 0) ? 1 : 0;
		refreshForDate(selectedDay);
	}


	/* *******************************
	 *    List
	 * *******************************/

	/**
	 * Queries the events of the selected day or week and rebuilds the adapters over them.
	 */
	public void reloadCursor() {
		long from;
		long to;
		if (viewMode == 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(weekStart);
			// Steps from the week start to the start of the selected day.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			// Stops at the first midnight after selectedDay. With weekStart on Sunday 00:00 and
			// selectedDay on Tuesday 14:00, it passes Monday and Tuesday 00:00 and stops at
			// Wednesday 00:00, so to is Tuesday 23:59:59.999 and from is Tuesday 00:00. Stepping
			// whole calendar days keeps wall-clock midnights even across clock changes.
			while (calendar.getTimeInMillis() <= selectedDay) {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			to = calendar.getTimeInMillis() - 1;
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			from = calendar.getTimeInMillis();
			dateView.setText(DateUtils.formatDateTime(this, from,
					DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL));
		} else {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(weekStart);
			// Moves seven calendar days on, so to becomes the last millisecond of the week.
			calendar.add(Calendar.DAY_OF_MONTH, 7);
			from = weekStart;
			to = calendar.getTimeInMillis() - 1;
			dateView.setText(DateUtils.formatDateRange(this, from, to,
					DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH));
		}

		// Closes the previous cursor before replacing it; both adapters are then rebuilt around
		// the new one.
		if (eventCursor != null) {
			eventCursor.close();
		}
		eventCursor = dbHelper.queryClassesInRange(EventRecord.DEFAULT_COLUMNS, from, to,
				sortOrders[sortOrder]);

		ListClassAdapter dataAdapter = new ListClassAdapter(this, R.layout.list_class_detail1,
				eventCursor, 1);
		listAdapter = new CalendarByDayAdapter(this, dataAdapter);
		listAdapter.setCursor(eventCursor);
		eventList.setAdapter(listAdapter);
	}

	/**
	 * Called back by the list adapter when a check box changes.
	 */
	public void refreshList() {
		reloadCursor();
		updateEmptyView();
	}

	public void updateEmptyView() {
		// Relies on reloadCursor having already set eventCursor.
		if (eventCursor.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}


	/* *******************************
	 *    Export
	 * *******************************/

	/**
	 * 0 saves a CSV file, 1 emails it and 2 uploads it to Google Drive.
	 */
	public void startExport(int which) {
		// An empty range exports nothing, and the toast says there are no events.
		if (eventCursor == null || eventCursor.getCount() == 0) {
			Toast.makeText(this, R.string.common_no_event, Toast.LENGTH_SHORT).show();
			return;
		}
		exportTarget = which;
		// A Drive export without a linked account only shows the link dialog and writes nothing in
		// this call.
		if (exportTarget == 2 && !googleShare.linked) {
			googleShare.createLinkDialog().show();
		} else {
			// The dialog is indeterminate and cancelable. The file-export thread posts message 1
			// to refreshHandler when it is done.
			progressDialog = ProgressDialog.show(this, null, getString(R.string.share_exporting), true, true);
			new ListClassWkFileExportThread(this).start();
		}
	}

	public void exportInBackground() {
		progressDialog = ProgressDialog.show(this, null, getString(R.string.share_exporting), true, true);
		new ListClassWkExportThread(this).start();
	}

	public String buildExportText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(ShareExporter.eventCsvHeader(exportFormat));

		// Runs on the export thread and moves the shared cursor's position. One EventRecord is
		// reused for every row, and an empty cursor yields only the header.
		EventRecord event = new EventRecord();
		int count = eventCursor.getCount();
		for (int j = 0; j < count; j++) {
			eventCursor.moveToPosition(j);
			event.load(eventCursor);
			event.formatDates(this);
			buffer.append(ShareExporter.formatEvent(exportFormat, event));
		}
		return buffer.toString();
	}

}
