/*
 * Lets the user set, change or delete a reminder for a class or a task item. onCreate reads the id
 * and entry type, then loadReminder fills reminderType, reminderTime and alarmTime from the
 * database, defaulting when none is stored. Row and button clicks go to listener classes that open
 * the type, date, time and offset pickers. Those pickers update the fields, and updateDisplay
 * re-renders them. Save and delete both pass through saveReminder, which writes the database and
 * sets or cancels the alarm through ReminderAlarms. The single DbAdapter opened in onCreate stays
 * open until onDestroy.
 */
package com.fenridor.mod.alarm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenridor.R;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;
import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.TimePickerFragment;
import com.britenex.share.utils.DateTimeUtils;

import java.util.Calendar;

public class AlarmPickr extends FragmentActivity {
	private DbAdapter db;
	private SharedPreferences prefs;
	private Button closeButton, saveButton, deleteButton;
	private TextView titleText;
	private LinearLayout row1;
	private LinearLayout row2;
	private LinearLayout row3;
	private LinearLayout row4;
	TextView typeText;
	private TextView dateText, timeText, offsetText;
	DatePickerDialog datePicker;
	TimePickerFragment timePicker;

	private long alertId;
	private int entryType;
	/**
	 * reminderType indexes reminderHelper.reminderTypes, and reminderTime is an absolute time in
	 * ms.
	 */
	int reminderType = 0, reminderIndex;
	/**
	 * Holds the class start time. It stays -1 for task items, which hides the offset row in
	 * onCreate.
	 */
	long reminderTime, alarmTime = -1L;
	ReminderAlarms reminderHelper;
	/**
	 * Set to 1 only when a stored reminder lies in the future, and only then is the delete button
	 * shown.
	 */
	private int hasReminder = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		// Get arguments from the alarm intent
		final Bundle alarmBundle = getIntent().getExtras();
		if (alarmBundle != null) {
			alertId = alarmBundle.getLong("mExtraId");
			entryType = alarmBundle.getInt("mExtraEntryType");
		}

		reminderHelper = new ReminderAlarms(this);
		db = new DbAdapter(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		initViews();

		// Opened before loadReminder because both loading and saving use this adapter. It is
		// closed in onDestroy.
		db.open();

		loadReminder(alertId, entryType);

		typeText.setText(reminderHelper.reminderTypes[reminderType]);
		updateDisplay();

		if (hasReminder == 0) {
			deleteButton.setVisibility(View.GONE);
		}
		if (alarmTime <= 0)
			row4.setVisibility(View.GONE);

		row1.setOnClickListener(new AlarmPickrDialogListener(this));
		row2.setOnClickListener(new AlarmPickrUpdateListener(this));
		row3.setOnClickListener(new AlarmPickrRefreshListener(this));
		row4.setOnClickListener(new AlarmPickrRepeatListener(this));

		saveButton.setOnClickListener(new AlarmPickrSaveListener(this));
		deleteButton.setOnClickListener(new AlarmPickrCancelListener(this));
		closeButton.setOnClickListener(new AlarmPickrCloseListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

	/* Create Dialogs/Menus
	 * ******************* */

	/* Create a popup box */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Only ids 0 and 3 build a dialog; any other id returns null.
		switch (id) {
		case 0:
			dialog = createReminderTypeDialog();
			break;
		case 3:
			dialog = createBeforeDialog();
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {

	}

	/* Dialogs
	 * ********************** */

	public void showDatePicker() {
		if (datePicker == null) {
			// The dialog is created once. Its initial date is always replaced by setDate from
			// reminderTime before each show.
			datePicker = DatePickerDialog.newInstance(new AlarmPickrDateListener(this),
					1999, 2, 28, true);
			datePicker.setButtonVisibility(true, false, true);
		}

		final Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(reminderTime);
		// Calendar.MONTH is zero-based and is passed to setDate as is.
		datePicker.setDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
				mCalendar.get(Calendar.DATE));
		datePicker.show(getSupportFragmentManager(), "mDatePickerDialog");
	}

	public void showTimePicker() {
		if (timePicker == null) {
			timePicker = TimePickerFragment.newInstance(new AlarmPickrTimeListener(this),
					11, 59, MyApp.backupMode == 1, true);
			timePicker.setButtonVisibility(true, false, true);
		}

		final Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(reminderTime);
		timePicker.setCurrentTime(mCalendar.get(Calendar.HOUR_OF_DAY),
				mCalendar.get(Calendar.MINUTE));
		timePicker.show(getSupportFragmentManager(), "mTimePickerDialog");
	}

	public AlertDialog createReminderTypeDialog() {
		AlertDialog reminderTypeList;
		final AlertDialog.Builder alertRlist = new AlertDialog.Builder(this)
				.setTitle(R.string.share_m_alarm_reminder_type).setItems(
						R.array.shr_m_alarm_reminder_type,
						new AlarmPickrTypeListener(this));
		reminderTypeList = alertRlist.create();
		return reminderTypeList;
	}

	public AlertDialog createBeforeDialog() {
		AlertDialog beforeList;
		final AlertDialog.Builder alertBlist = new AlertDialog.Builder(this).setTitle(
				R.string.share_m_alarm_before).setItems(
				R.array.shr_m_alarm_reminder_min_desc,
				new AlarmPickrOffsetListener(this));

		beforeList = alertBlist.create();
		return beforeList;
	}

	final void updateDisplay() {
		String acDate = DateTimeUtils.formatDateWithPattern(MyApp.weekStartDay,
				reminderTime)
				+ ", "
				+ DateTimeUtils.formatDayOfWeek(this, "EEEE", reminderTime);
		String acTime = DateTimeUtils.formatTimeStyled(MyApp.backupMode,
				reminderTime, "h:mm");
		// A positive difference means the reminder falls before the class start.
		String acOffset = formatOffset(alarmTime - reminderTime);

		dateText.setText(acDate);
		timeText.setText(acTime);
		offsetText.setText(acOffset);
	}

	public static String formatOffset(long timeTemp) {
		// Works in whole seconds and drops leftover seconds from the text. Example: 5,400,000 ms
		// gives 5400 s, 1 hour and 30 min, so the result is "1 hour 30 min. before". Example:
		// -600,000 ms gives -600 s. Java's remainder keeps the sign, so minutes is -10, abs prints
		// 10 and the result is "10 min. after".
		final long temp1 = timeTemp / 1000, tempSecond = temp1 % 60, tempMinute = temp1 % 3600 / 60, tempHour = temp1 % 86400 / 3600, tempDay = temp1 / 86400;

		final StringBuilder conversion = new StringBuilder();
		if (tempDay != 0)
			conversion.append(Math.abs(tempDay) + " days ");
		if (tempHour != 0)
			conversion.append(Math.abs(tempHour) + " hour ");
		if (tempMinute != 0)
			conversion.append(Math.abs(tempMinute) + " min.");

		if (temp1 > 0)
			conversion.append(" before");

		// Zero yields " at start time" with a leading space, because none of the unit parts were
		// appended.
		if (temp1 == 0)
			conversion.append(" at start time");

		if (temp1 < 0)
			conversion.append(" after");

		return conversion.toString();
	}

	/* Screen modification for diff android versions.
	 * ********************** */

	public void initViews() {
		setContentView(R.layout.mod_alarm_set1);

		titleText = (TextView) findViewById(R.id.inc001_tv_01);
		row1 = (LinearLayout) findViewById(R.id.ll_01);
		row2 = (LinearLayout) findViewById(R.id.ll_02);
		row3 = (LinearLayout) findViewById(R.id.ll_03);
		row4 = (LinearLayout) findViewById(R.id.ll_04);
		typeText = (TextView) findViewById(R.id.tv_choice1);
		dateText = (TextView) findViewById(R.id.tv_choice2);
		timeText = (TextView) findViewById(R.id.tv_choice3);
		offsetText = (TextView) findViewById(R.id.tv_choice4);
		saveButton = (Button) findViewById(R.id.inc202_bt_01);
		deleteButton = (Button) findViewById(R.id.inc202_bt_02);
		closeButton = (Button) findViewById(R.id.inc202_bt_03);

		titleText.setText(R.string.share_reminder);
		closeButton.setText(R.string.share_close);
		deleteButton.setText(R.string.share_delete);
		saveButton.setText(R.string.share_set);
	}

	/* Keys
	 * ********************** */

	public void onSaveClick() {
		// Only a future reminder is saved; a past or current time shows the cannot-set toast.
		if (reminderTime > System.currentTimeMillis()) {
			saveReminder(0, alertId, entryType,
					reminderType, reminderTime);
		} else
			Toast.makeText(this, R.string.share_m_alarm_cannot_set_reminder,
					Toast.LENGTH_LONG).show();
	}

	public void onCancelClick() {
		// Action 1 clears the stored reminder to type 0 and time 0 and cancels the pending alarm.
		saveReminder(1, alertId, entryType,
				0, 0);
	}

	/* Load and save the reminder
	 * ********************** */

	public void loadReminder(long extraId, int entryType) {

		// The entryType parameter shadows the field, but the row is always looked up by the
		// alertId field.
		if (entryType == 0) {
			String[] projection = new String[] {
					"zint1",
					"reminder",
					"starttime" };
			Cursor itemCursor = db.queryClassById(
					projection, alertId);

			if (itemCursor.moveToFirst()) {
				reminderType = itemCursor.getInt(0);
				reminderTime = itemCursor.getLong(1);
				alarmTime = itemCursor.getLong(2);
			}
			itemCursor.close();

			// If nothing in memory then load default values
			if (reminderTime < System.currentTimeMillis()) {
				reminderType = 0;
				reminderTime = alarmTime - 600000L;
				hasReminder = 0;
			} else {
				hasReminder = 1;
			}

		} else {
			String[] projection = new String[] {
					"zint7", "zint5" };
			Cursor itemCursor = db.queryMiscById(
					projection, alertId);

			if (itemCursor.moveToFirst()) {
				reminderType = itemCursor.getInt(0);
				reminderTime = itemCursor.getLong(1);
			}
			itemCursor.close();

			// If nothing in memory then load default values
			if (reminderTime < System.currentTimeMillis()) {
				reminderType = 0;
				// Task items have no start time, so the default reminder is the current moment.
				reminderTime = System.currentTimeMillis();
				hasReminder = 0;
			} else {
				hasReminder = 1;
			}
		}
	}

	public int saveReminder(int whatToDo, long setId, int setType,
			int setRtype, long setTime) {
		if (MyApp.debugEnabled)
			Log.e("AlarmPickr", "mExtraEntryType: " + entryType);

		// Save to database
		if (setType == 0
				|| setType == 2) {
			db.setClassReminder(setId, setRtype, setTime);
		} else {
			db.setMiscZint5AndType(setId, setRtype, setTime);
		}

		String toastT;
		if (whatToDo == 0) {
			reminderHelper.setAlarm(setId, setType, setTime);

			final String time = DateTimeUtils.formatDateTime(this, setTime,
					MyApp.weekStartDay, MyApp.backupMode, "E", "h:mm", false,
					true, true);
			// setRtype indexes reminderTypes for the toast label, so it must be a valid index.
			toastT = getString(R.string.share_m_alarm_reminder_set) + "\n"
					+ reminderHelper.reminderTypes[setRtype] + ": " + time;
		} else {
			reminderHelper.cancelAlarm(setId, setType);

			toastT = getString(R.string.share_m_alarm_reminder_cancelled);
		}

		Toast.makeText(this, toastT, Toast.LENGTH_SHORT).show();
		// Returns 0 on both paths.
		return 0;
	}

}
