/*
 * Shows a month grid of events in a ViewSwitcher whose two MonthView pages come from makeView, and
 * swaps them with slide animations when showTime moves to another month. onCreate must run
 * initLayout first, because it binds titleLabel and filterLabel, which later steps and onResume
 * use; it then reads preferences, fixes the selected time and builds the weekday header. Display
 * options and the event-type filter are kept in shared preferences and in fields that are pushed
 * into the MonthView pages. Dialogs are built by id in onCreateDialog, and the per-day entry
 * dialog reads the first stored row for the selected day.
 */
package com.fenridor.mod.calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fenridor.MyPref;
import com.fenridor.R;
import com.fenridor.data.ColorRepository;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventManager;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.britenex.fenridor.demo.TrialInfo;
import com.britenex.fenridor.mod.calendar.DeleteConfirmClickListener;
import com.britenex.fenridor.mod.calendar.DeleteEventClickListener;
import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.theme.ThemeData;
import com.britenex.share.utils.DateTimeUtils;

import java.util.Calendar;

/**
 * Acts as the switcher's own ViewFactory and listens to the slide-in animations, so that when a
 * slide ends, selection is turned off on the page then current.
 */
public class MonthActivity extends FragmentActivity implements ViewSwitcher.ViewFactory, Animation.AnimationListener {
	private static final String TAG = "MonthActivity";
	private static final String EVENT_BEGIN_TIME = "EVENT_BEGIN_TIME";
	/**
	 * Dialog ids handled by onCreateDialog and removed together by dismissDialogs.
	 */
	static private final int DIALOG_CAL = 1;
	static private final int DIALOG_DELETE_EVENT = 2;
	static private final int DIALOG_EVENT = 3;
	static private final int DIALOG_DISPLAY_OPTIONS = 4;
	static private final int DIALOG_FILTER_BY = 5;
	/** for {@link #onOptionsItemSelected(MenuItem)} */
	static private final int MITEM_ADD = 0;
	/**
	 * Ids of the two settings sub-menu entries; the sub-menu itself is added with id 10.
	 */
	static private final int MITEM_FILTER_BY = 11;
	static private final int MITEM_DISPLAY_OPTION = 12;
	static private final int id_tvTag = R.id.tv_tag;
	/** for {@link #onCreate(Bundle)} */
	public static final int[] dayLabelIds = { R.id.day0, R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5,
			R.id.day6 };
	/**
	 * Calendar day constants 1..7 in Sunday-first order; onCreate shifts them by the first day of
	 * the week to label the header cells in dayLabelIds.
	 */
	public static final int[] dayIndexes = { Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
			Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY };
	/**
	 * The displayed month and day; onSaveInstanceState saves it as millis and
	 * onRestoreInstanceState rebuilds it.
	 */
	private Time selectedTime;
	/**
	 * Millis the selection starts from; onCreate treats zero as unset and uses the current time.
	 */
	public long selectedMillis;
	private boolean forceRefresh;
	private int firstDayOfWeek;
	public ProgressDialog progressDialog;
	private DatePickerDialog datePicker;
	private SharedPreferences prefs;
	android.content.SharedPreferences.Editor prefsEditor;
	boolean showWeekNumbers;
	boolean showEntryTitles;
	/**
	 * Comma-separated event type indexes such as "0,2,5", stored under filter_order_calendar and
	 * matched by substring in createFilterDialog and updateFilterLabel.
	 */
	private String eventTypeFilter;
	// for event-dialog
	public long existingEventId;
	public long dayStartMillis;
	String existingTitle;
	int existingColorIndex;
	/**
	 * Index into both ColorRepository.colors and cellViews, so it has to stay within 0..tvCount-1.
	 */
	int selectedColorIndex;
	EditText titleEdit;
	private ImageView colorOption1;
	private ImageView colorOption2;
	private TextView filterLabel;
	private TextView titleLabel;
	/**
	 * One flag per EventTypes.typeNames entry, rebuilt each time the filter dialog is created;
	 * setTypeChecked writes into it.
	 */
	boolean[] typeChecked;
	private long termId;
	public DbAdapter eventDb;
	public EventManager dialogFactory;
	public ColorRepository colorPalette;
	// For animations
	private Animation slideDownIn;
	private Animation slideUpIn;
	private Animation slideDownOut;
	private Animation slideUpOut;
	ViewSwitcher switcher;
	private final int startIndex = 0;
	public int selectedDayIndex = -1;
	public final Handler handler = new DeleteHandler(this);
	private boolean menuPrepared = false;
	/**
	 * Ids of the six colour swatches in the entry dialog, in the same order as the
	 * ColorRepository.colors indexes used for them.
	 */
	private final int[] tvIds = { R.id.tv_00, R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05 };
	public final int tvCount = tvIds.length;
	TextView[] cellViews = new TextView[tvCount];

	/**
	 * Constructor
	 */
	public MonthActivity() {
	}

	/*
	 * Dismisses all dialogs
	 */
	public void dismissDialogs() {
		// removeDialog also drops the cached instance, so the next showDialog rebuilds each dialog
		// from the current fields.
		removeDialog(DIALOG_CAL);
		removeDialog(DIALOG_DELETE_EVENT);
		removeDialog(DIALOG_EVENT);
		removeDialog(DIALOG_DISPLAY_OPTIONS);
		removeDialog(DIALOG_FILTER_BY);
		// The date picker is shown as a fragment rather than a managed dialog, so it has to be
		// dismissed separately, and only after it has been created.
		if (datePicker != null) {
			datePicker.dismiss();
		}
	}

	@Override
	public View makeView() {
		MonthView view = new MonthView(this);
		view.setLayoutParams(new ViewSwitcher.LayoutParams(ViewSwitcher.LayoutParams.FILL_PARENT,
				ViewSwitcher.LayoutParams.FILL_PARENT));
		view.setSelectedTime(selectedTime);
		view.setShowWeekNumbers(showWeekNumbers);
		view.setShowEntryTitles(showEntryTitles);
		view.setEventtypeFilter(eventTypeFilter);
		return view;
	}

	/**
	 * The slide direction comes from comparing month counts. Showing March 2024 (2024*12+2 =
	 * 24290) after May 2024 (24292) gives a smaller index, so the downward pair is used. When
	 * isLeft is false, the animations already set on the switcher are kept. The hidden page gets
	 * the new time and reloads its events before showNext swaps it in, and selectedTime is updated
	 * last.
	 */
	public void showTime(Time time, boolean isLeft) {
		final MonthView disappear = (MonthView) switcher.getCurrentView();
		titleLabel.setText(formatTitle(time));
		Time disTime = disappear.getTime();
		if (isLeft) {
			int disIdx = (disTime.year * 12) + disTime.month;
			int timIdx = (time.year * 12) + time.month;
			if (timIdx < disIdx) {
				switcher.setInAnimation(slideDownIn);
				switcher.setOutAnimation(slideDownOut);
			} else {
				switcher.setInAnimation(slideUpIn);
				switcher.setOutAnimation(slideUpOut);
			}
		}
		final MonthView appear = (MonthView) switcher.getNextView();
		appear.setSelectionMode(0);
		appear.setSelectedTime(time);
		disappear.setShowWeekNumbers(showWeekNumbers);
		disappear.setShowEntryTitles(showEntryTitles);
		disappear.setEventtypeFilter(eventTypeFilter);
		appear.reloadEvents();
		appear.enableSelection();
		switcher.showNext();
		appear.requestFocus();
		selectedTime = time;
	}

	public int getFirstDayOfWeek() {
		return firstDayOfWeek;
	}

	/**
	 * Reloads only the visible page; the hidden page reloads when showTime brings it in.
	 */
	public void refreshCurrentView() {
		((MonthView) switcher.getCurrentView()).reloadEvents();
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		((MonthView) switcher.getCurrentView()).disableSelection();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, which initLayout calls, because Android rejects
		// window feature requests after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without extras, termId stays 0; createCalendarDialog passes it on to the event type
			// dialog.
			termId = extras.getLong("mSelectedTermId");
		}
		if (MyApp.debugEnabled) {
			Log.e(TAG, "onCreate: Bundle-TermId: " + termId);
		}
		// instantiate --------
		eventDb = new DbAdapter(this);
		// Both helpers share this single DbAdapter.
		dialogFactory = new EventManager(this, eventDb);
		colorPalette = new ColorRepository(this, eventDb);
		// A. retrieve saved preferences
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		// B. load ui
		initLayout();
		loadPreferences();
		// Zero means no time was set, so today is shown.
		if (selectedMillis == 0) {
			selectedMillis = System.currentTimeMillis();
		}
		selectedTime = new Time();
		selectedTime.set(selectedMillis);
		selectedTime.normalize(true);
		if (MyApp.debugEnabled) {
			Log.e(TAG, "mSelectedTime: " + DateTimeUtils.formatDateTimeMillis(selectedMillis));
		}
		this.firstDayOfWeek = (CalendarSettings.getFirstDayOfWeek(this));
		TextView daysOfWeekLabel;
		// firstDayOfWeek is a 1-based Calendar constant, so Sunday gives j = 0 and leaves the
		// labels in Sunday-first order.
		int j = firstDayOfWeek - 1; // move to zero-based index
		for (int i = 0; i < 7; i++) {
			// The result is wrapped into the 1..7 Calendar day constants that getDayOfWeekString
			// accepts. For example, Saturday (7) with j = 1 gives (7 + 1 - 1) % 7 + 1 = 1.
			String dateString = DateUtils.getDayOfWeekString((dayIndexes[i] + j - 1) % 7 + 1, DateUtils.LENGTH_SHORT);
			daysOfWeekLabel = (TextView) findViewById(dayLabelIds[i]);
			daysOfWeekLabel.setText(dateString.toUpperCase() + " ");
		}
		switcher = (ViewSwitcher) findViewById(R.id.switcher);
		// setFactory builds the switcher's pages through makeView right away, so selectedTime and
		// the preference fields must already be set at this point.
		switcher.setFactory(this);
		switcher.getCurrentView().requestFocus();
		slideDownIn = AnimationUtils.loadAnimation(this, R.anim.slide_down_in);
		slideDownOut = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);
		slideUpIn = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
		slideUpOut = AnimationUtils.loadAnimation(this, R.anim.slide_up_out);
		// Only the incoming animations report to onAnimationEnd; the outgoing ones have no
		// listener.
		slideDownIn.setAnimationListener(this);
		slideUpIn.setAnimationListener(this);
		filterLabel.setOnClickListener(new FilterClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (MyApp.debugEnabled) {
			Log.e(TAG, "onResume");
		}
		// With isLeft false, the page changes with whatever animations the switcher was last
		// given.
		showTime(selectedTime, false);
		refreshView();
		if (MyApp.debugEnabled) {
			Log.e(TAG, "mSelectedTime: " + DateTimeUtils.formatDateTimeMillis(selectedMillis));
		}
		titleLabel.setText(formatTitle(selectedTime));
		updateFilterLabel(eventTypeFilter);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Loads preferences from the {@link SharedPreferences} into their corresponding variables.
	 */
	public void loadPreferences() {
		// By default, week numbers and entry titles are shown and the filter falls back to
		// MyPref.prefsName.
		showWeekNumbers = (prefs.getBoolean("show_week_num", true));
		showEntryTitles = (prefs.getBoolean("calendar_show_entries", true));
		eventTypeFilter = (prefs.getString("filter_order_calendar", MyPref.prefsName));
	}

	@Override
	protected void onSaveInstanceState(Bundle b) {
		super.onSaveInstanceState(b);
		// Only the selected instant is saved; onRestoreInstanceState rebuilds selectedTime from
		// it, and onResume then shows that month.
		b.putLong(EVENT_BEGIN_TIME, selectedTime.toMillis(true));
	}

	@Override
	protected void onRestoreInstanceState(Bundle b) {
		super.onRestoreInstanceState(b);
		if (MyApp.debugEnabled) {
			Log.e(TAG, "onRestoreInstanceState");
		}
		selectedMillis = b.getLong(EVENT_BEGIN_TIME);
		selectedTime = new Time();
		selectedTime.set(selectedMillis);
		selectedTime.normalize(true);
		if (MyApp.debugEnabled) {
			Log.e(TAG, "mSelectedTime: " + DateTimeUtils.formatDateTimeMillis(selectedMillis));
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (MyApp.debugEnabled) {
			Log.e(TAG, "onConfigurationChanged");
		}
		super.onConfigurationChanged(newConfig);
		// Managed dialogs are removed so they are recreated for the new configuration.
		dismissDialogs();
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		menuPrepared = true;
		return super.onPrepareOptionsMenu(menu);
	}

	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		menu.add(Menu.NONE, MITEM_ADD, Menu.NONE, R.string.common_new_event).setIcon(R.drawable.ic_menud_add);
		// The settings sub-menu uses group 1, id 10 and order 6; its items 11 and 12 are handled
		// in onOptionsItemSelected.
		SubMenu subMenu = menu
				.addSubMenu(1, 10, 6, R.string.share_scr_settings)
				.setIcon(R.drawable.ic_menud_scr_setting);
		subMenu.add(Menu.NONE, MITEM_FILTER_BY, Menu.NONE, R.string.share_filter_by);
		subMenu.add(Menu.NONE, MITEM_DISPLAY_OPTION, Menu.NONE, R.string.share_display_option);
		return super.onCreateOptionsMenu(menu);
	}

	void refreshView() {
		refreshCurrentView();
	}

	/**
	 * Produces month and year without a day, with the month abbreviated, from the local wall-clock
	 * time.
	 */
	public String formatTitle(Time time) {
		return DateUtils.formatDateTime(this, time.toMillis(false), DateUtils.FORMAT_NO_MONTH_DAY
				| DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
	}

	public void setMenuPrepared(boolean prepared) {
		this.menuPrepared = prepared;
	}

	/**
	 * Stores the time to select and whether a refresh is forced.
	 */
	public void setSelectedTime(long selectedMillis, boolean forceRefresh) {
		this.selectedMillis = selectedMillis;
		this.forceRefresh = forceRefresh;
	}

	public long getTermId() {
		return termId;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = new Intent();
		switch (item.getItemId()) {
		case MITEM_ADD: {
			// A new entry starts from the current moment, not from the day shown in the grid.
			setSelectedTime(System.currentTimeMillis(), false);
			showDialog(DIALOG_CAL);
			break;
		}
		case MITEM_FILTER_BY: {
			showDialog(DIALOG_FILTER_BY);
			break;
		}
		case MITEM_DISPLAY_OPTION: {
			showDialog(DIALOG_DISPLAY_OPTIONS);
			break;
		}
		default: {
			break;
		}
		}
		return super.onOptionsItemSelected(item);
	}

	public void initLayout() {
		// The theme is set before setContentView so the inflated layout uses it; the trial check
		// then runs every time the activity is created.
		setTheme(R.style.MyLightTheme);
		this.setContentView(R.layout.shr_grid_calendar);
		initHeader();
		filterLabel = (TextView) findViewById(id_tvTag);
		filterLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tiny_filter, 0, 0, 0);
		TrialInfo ti = new TrialInfo(this);
		ti.checkExpiration();
	}

	public void initHeader() {
		final LinearLayout llHeader = (LinearLayout) findViewById(R.id.ll_00);
		final LinearLayout titleBar = (LinearLayout) findViewById(R.id.ll_01);
		TextView tvTitle = (TextView) titleBar.findViewById(R.id.tv_02);
		titleLabel = (TextView) titleBar.findViewById(R.id.tv_01);
		ImageView imgBack = (ImageView) titleBar.findViewById(R.id.iv_back);
		ImageView imgNext = (ImageView) titleBar.findViewById(R.id.iv_forward);
		ImageView imgGoto = (ImageView) titleBar.findViewById(R.id.iv_goto);
		ImageView imgToday = (ImageView) titleBar.findViewById(R.id.iv_03);
		ImageView imgOption = (ImageView) titleBar.findViewById(R.id.iv_04);
		// MyApp.timeFormat selects the row of the theme tables; columns 4, 7 and 8 give the header
		// background, the month title colour and the subtitle colour.
		llHeader.setBackgroundColor(ThemeData.THEME_COLORS[MyApp.timeFormat][4]);
		titleBar.getBackground().setDither(true);
		titleBar.setBackgroundResource(ThemeData.BAR_IDS[MyApp.timeFormat]);
		titleLabel.setTextColor(ThemeData.THEME_COLORS[MyApp.timeFormat][7]);
		tvTitle.setTextColor(ThemeData.THEME_COLORS[MyApp.timeFormat][8]);
		tvTitle.setText("Event calendar");
		imgBack.setOnClickListener(new MonthPrevListener(this));
		imgNext.setOnClickListener(new MonthNextListener(this));
		imgToday.setOnClickListener(new TodayClickListener(this));
		imgOption.setOnClickListener(new OpenMenuListener(this));
		imgGoto.setOnClickListener(new RefreshClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Unknown ids return null.
		Dialog d = null;
		switch (id) {
		case DIALOG_CAL: {
			d = createCalendarDialog();
			break;
		}
		case DIALOG_DELETE_EVENT: {
			d = createDeleteDialog();
			break;
		}
		case DIALOG_EVENT: {
			d = createEventDialog();
			break;
		}
		case DIALOG_DISPLAY_OPTIONS: {
			d = createDisplayOptionsDialog();
			break;
		}
		case DIALOG_FILTER_BY: {
			d = createFilterDialog();
			break;
		}
		default: {
			break;
		}
		}
		return d;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
	}

	/**
	 * Rebuilds the whole filter from every flag instead of editing the old string, so flags true,
	 * false, true give "0,2". The result is committed to preferences, the visible page is
	 * refreshed with it, and the label is updated. Clearing every box stores an empty string,
	 * which hides the label.
	 */
	public void setTypeChecked(int i, boolean isChecked) {
		typeChecked[i] = isChecked;
		int len = typeChecked.length;
		StringBuilder sb = new StringBuilder();
		for (int j = 0; j < len; ++j) {
			if (typeChecked[j]) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(j + "");
			}
		}
		eventTypeFilter = sb.toString();
		prefsEditor.putString("filter_order_calendar", eventTypeFilter);
		prefsEditor.commit();
		showTime(selectedTime, false);
		final MonthView view = (MonthView) switcher.getCurrentView();
		view.setEventtypeFilter(eventTypeFilter);
		view.reloadEvents();
		updateFilterLabel(eventTypeFilter);
	}

	public void showDatePicker() {
		// The picker is created once and reused; before each show, its constructor date is
		// replaced with today's date.
		if (datePicker == null) {
			datePicker = DatePickerDialog.newInstance(new DatePickedListener(this), 1999, 2, 28, true);
			datePicker.setButtonVisibility(true, false, true);
			datePicker.setButtonLabel(0, getString(R.string.share_goto));
		}
		Calendar calendar = Calendar.getInstance();
		datePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePicker.show(getSupportFragmentManager(), "mDatePickerDialog");
	}

	/**
	 * Filter by event type
	 * 
	 * @return
	 */
	public AlertDialog createFilterDialog() {
		// A type is checked when its typeIndexTable value, as text, appears anywhere in the filter
		// string, so "0,3" checks the types whose value is 0 or 3.
		int count = EventTypes.typeNames.length;
		typeChecked = new boolean[count];
		for (int i = 0; i < count; ++i) {
			typeChecked[i] = (eventTypeFilter.contains(EventTypes.typeIndexTable[i] + ""));
		}
		return new AlertDialog.Builder(this).setTitle(R.string.common_show_items)
				.setMultiChoiceItems(EventTypes.typeNames, typeChecked, new FilterChoiceListener(this))
				.setPositiveButton(R.string.share_close, null).create();
	}

	/**
	 * Display options
	 * 
	 * @return
	 */
	public AlertDialog createDisplayOptionsDialog() {
		// Item 0 is week numbers and item 1 is entry titles, in the same order as the checked
		// array.
		CharSequence[] select = { getString(R.string.share_m_ecal_show_weeknum), "Show events" };
		boolean[] checked = { showWeekNumbers, showEntryTitles };
		return new AlertDialog.Builder(this)
				.setTitle(R.string.share_display_option)
				.setMultiChoiceItems(select, checked, new DisplayOptionsListener(this))
				.setNegativeButton(R.string.share_close, null).create();
	}

	public Dialog createCalendarDialog() {
		// Builds the new-event dialog from termId and selectedMillis; MITEM_ADD sets
		// selectedMillis to the current time just before showing it.
		return dialogFactory.createEventTypeDialog(1, termId, -1L, selectedMillis);
	}

	/**
	 * Builds the entry dialog for the day selected in the visible page. It looks up a stored entry
	 * for that day, fills the title and colour from it or from defaults (empty title, colour 4),
	 * and marks the chosen swatch with "O".
	 */
	public AlertDialog createEventDialog() {
		final AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.diag_remark_title, null);
		titleEdit = (EditText) view.findViewById(R.id.et_title);
		colorOption1 = (ImageView) view.findViewById(R.id.iv_00);
		colorOption2 = (ImageView) view.findViewById(R.id.iv_01);
		// set color options ---
		for (int i = 0; i < tvCount; ++i) {
			cellViews[i] = (TextView) view.findViewById(tvIds[i]);
			cellViews[i].setBackgroundColor(ColorRepository.colors[i]);
		}
		final MonthView tv = (MonthView) switcher.getCurrentView();
		long millis = tv.getSelectedTimeInMillis();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(millis);
		// Clears the time of day but sets milliseconds to 999, so the value is 999 ms after local
		// midnight; the same value is passed as both ends of the range query.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 999);
		dayStartMillis = cal.getTimeInMillis();
		// query data
		eventDb.open();
		Cursor c = eventDb.queryMiscType3Range(dayStartMillis, dayStartMillis, null);
		if (c.moveToFirst()) {
			// Columns 0, 2 and 3 of the first row are read as id, title and colour index.
			existingEventId = c.getLong(0);
			existingTitle = c.getString(2);
			existingColorIndex = c.getInt(3);
		} else {
			existingEventId = -1;
			existingTitle = null;
			existingColorIndex = 4;
		}
		c.close();
		eventDb.close();
		if (existingEventId < 0) {
			titleEdit.setText("");
		} else {
			titleEdit.setText(existingTitle);
		}
		selectedColorIndex = existingColorIndex;
		titleEdit.setTextColor(ColorRepository.colors[selectedColorIndex]);
		for (int i = 0; i < tvCount; ++i) {
			cellViews[i].setText("");
		}
		// Relies on selectedColorIndex being within 0..tvCount-1; only that swatch shows the
		// marker.
		cellViews[selectedColorIndex].setText("O");
		colorOption1.setOnClickListener(new PrevColorListener(this));
		colorOption2.setOnClickListener(new NextColorListener(this));
		builder.setTitle(R.string.gridcalendar_date_label);
		builder.setView(view);
		builder.setPositiveButton(R.string.share_save, new SaveEntryListener(this));
		builder.setNegativeButton(R.string.share_cancel, new CancelDialogListener(this));
		// Delete is offered only when a stored entry with a positive id was found.
		if (existingEventId > 0) {
			builder.setNeutralButton(R.string.share_delete, new DeleteEventClickListener(this));
		}
		return builder.create();
	}

	public AlertDialog createDeleteDialog() {
		return new AlertDialog.Builder(this).setTitle(R.string.share_delete)
				.setMessage(R.string.gridcalendar_really_delete_msg)
				.setPositiveButton(R.string.share_ok, new DeleteConfirmClickListener(this))
				.setNegativeButton(R.string.share_cancel, null).create();
	}

	/**
	 * The label is hidden in landscape (width greater than height), when the filter is null or
	 * empty, and when it matches no type or ten or more types. Otherwise it shows the matched
	 * abbreviations joined by a comma and a space. Matching is by substring, the same as in
	 * createFilterDialog.
	 */
	public void updateFilterLabel(final String filter) {
		Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		if (d.getWidth() > d.getHeight()) {
			filterLabel.setVisibility(View.GONE);
			return;
		}
		if (filter == null || filter.length() == 0) {
			filterLabel.setVisibility(View.GONE);
		} else {
			StringBuilder sb = new StringBuilder();
			int j = 0;
			int len = EventTypes.typeAbbreviations.length;
			for (int i = 0; i < len; ++i) {
				if (filter.contains(EventTypes.typeIndexTable[i] + "")) {
					if (sb.length() > 0) {
						sb.append(", ");
					}
					sb.append(EventTypes.typeAbbreviations[i]);
					++j;
				}
			}
			if (j < 10 && j > 0) {
				filterLabel.setVisibility(View.VISIBLE);
				filterLabel.setText(sb.toString());
			} else {
				filterLabel.setVisibility(View.GONE);
			}
		}
	}
}
