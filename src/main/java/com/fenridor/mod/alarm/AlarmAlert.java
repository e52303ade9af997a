/*
 * Shows a full-screen alert for a due class or task reminder and decides whether to sound, vibrate
 * or stay quiet. onCreate reads the id, entry type and text from the intent and wires the buttons.
 * It then calls refreshDisplay, which loads the class row and calls checkAlertState.
 * checkAlertState picks the alert type, starts playback or vibration and posts a delayed runnable
 * on the handler. onPause stops whichever alert checkAlertState started and releases the locks.
 * snooze reschedules through ReminderAlarms and stores the new time with scheduleAlarm.
 */
package com.fenridor.mod.alarm;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenridor.ListClassWk;
import com.fenridor.R;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.britenex.fenridor.mod.task.ListTaskItem;
import com.britenex.share.mod.alarm.AlarmLock;
import com.britenex.share.mod.alarm.AlarmWakeLock;
import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.LogManager;

import java.io.IOException;

/**
 * The alert, wake lock and call-state listener are all tied to this activity's lifecycle.
 */
public class AlarmAlert extends Activity {
	/* Shows a reminder alert with three actions: snooze, view and dismiss.
	 * The check for silent mode is done here. */
	private LogManager logger;
	private DbAdapter db;
	private ImageView icon;
	private TextView timeText;
	private TextView messageText;
	private Button snoozeButton, viewButton, dismissButton;
	private TelephonyManager telephonyManager;
	private Vibrator vibrator;
	private AudioManager audioManager;
	private SharedPreferences prefs;

	// For audio playback
	private boolean audioPlaying = false, vibrating = false;
	MediaPlayer player;

	/**
	 * Built by prepareAudio and posted by checkAlertState, so onPause can remove the same
	 * instance.
	 */
	private Runnable audioRunnable;
	private Handler handler = new AlarmAlertHandler(this);

	/**
	 * Built by prepareVibration and posted with the vibration delay; onPause removes it when
	 * alertType is 2.
	 */
	private Runnable createVibrationRunnable;

	// From intent
	private long alertId;
	/**
	 * 0 selects the class table and 1 the task table in refreshDisplay, openSourceActivity and
	 * scheduleAlarm.
	 */
	private int entryType;
	private String alertText;

	// Alert type: 0 none, 1 audio, 2 vibration
	private int alertType;

	private PhoneStateListener phoneStateListener = new AlarmPhoneStateListener(this);
	/**
	 * Filled from the class row by refreshDisplay and passed on by openSourceActivity when a class
	 * is opened.
	 */
	private long selectedTermId, selectedDate;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		logger = new LogManager(MyApp.appDataDir);

		// Acquired before any other work; it is released in onPause, or in refreshDisplay when the
		// class row is gone.
		AlarmLock.acquire(this);

		// Get arguments from the alarm intent
		final Bundle args = getIntent().getExtras();
		// With no extras the id and type stay 0 and the text stays null. Bundle getters also
		// return 0 or null for a missing key.
		if (args != null) {
			alertId = args.getLong("mExtraId");
			entryType = args.getInt("mExtraEntryType");
			alertText = args.getString("mExtraAlertText");
		}
		logger.appendLog(0, "ALR: id." + alertId + " Job started");

		db = new DbAdapter(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Call-state updates go to AlarmPhoneStateListener until onDestroy switches the listener
		// to LISTEN_NONE.
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// The hardware volume keys then adjust the alarm stream, which is the stream the player
		// uses.
		setVolumeControlStream(AudioManager.STREAM_ALARM);

		initViews();

		// Dismiss
		dismissButton.setOnClickListener(new AlarmFinishClickListener(this));
		// View
		viewButton.setOnClickListener(new AlarmStopClickListener(this));
		// Snooze
		snoozeButton.setOnClickListener(new AlarmSnoozeClickListener(this));

		// Show time
		String timeFormat;
		timeFormat = DateTimeUtils.formatTimeDefault(MyApp.backupMode, System.currentTimeMillis());
		timeText.setText(timeFormat);

		messageText.setText(alertText);

		// A task list alert keeps the message above. For an event, if the class row exists, this
		// replaces the message with its details and starts the alert; otherwise the activity
		// finishes and nothing sounds.
		refreshDisplay();
	}

	/* Called when an activity brought to the foreground. */
	@Override
	public void onResume() {
		super.onResume();
		logger.appendLog(0, "ALR: id." + alertId + " onResume");
	}

	/* Initiate playback device and audio steams */
	/* ********************** */

	public void checkAlertState() {
		// Reset first so a repeated call cannot keep an older type when no ringer-mode case
		// matches.
		alertType = 0;

		boolean goEvenInSilence = prefs.getBoolean("alarm_in_silent_mode", false);
		// Counts type-0 class rows whose interval contains the current moment, so the alert stays
		// quiet while a class is running.
		String selection = "starttime<" + System.currentTimeMillis() + " AND endtime>"
				+ System.currentTimeMillis() + " AND type=" + 0;
		int duringClass = db.countRows("cls", selection);
		boolean onCall = (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE);
		int ringerMode = audioManager.getRingerMode();

		// The checks run in priority order. A running class silences the alert. An active call
		// forces vibration. The silent-mode preference forces audio. Only after that does the
		// ringer mode decide: silent gives 0, vibrate gives 2 and normal gives 1.
		if (duringClass > 0)
			alertType = 0;
		else if (onCall)
			alertType = 2;
		else if (goEvenInSilence)
			alertType = 1;
		else {
			switch (ringerMode) {
			case AudioManager.RINGER_MODE_SILENT:
				alertType = 0;
				break;

			case AudioManager.RINGER_MODE_VIBRATE:
				alertType = 2;
				break;

			case AudioManager.RINGER_MODE_NORMAL:
				alertType = 1;
				break;
			}
		}

		if (MyApp.debugEnabled)
			Log.e("AlarmAlert", "Current status: duringClass: " + duringClass);
		if (MyApp.debugEnabled)
			Log.e("AlarmAlert", "Current status: onCall: " + onCall);
		if (MyApp.debugEnabled)
			Log.e("AlarmAlert", "Current status: goEvenInSilence: " + goEvenInSilence);
		if (MyApp.debugEnabled)
			Log.e("AlarmAlert", "Current status: ringerMode(Sil,Vib,Nor): " + ringerMode);
		if (MyApp.debugEnabled)
			Log.e("AlarmAlert", "Current status: mAlertType: " + alertType);

		switch (alertType) {
		case 1:
			// playAudio runs before prepareAudio, so the runnable field is replaced only after
			// playback starts. The old instance is removed from the handler just before the new
			// one is posted.
			playAudio();
			prepareAudio();
			handler.removeCallbacks(audioRunnable);
			if (MyApp.debugEnabled)
				handler.postDelayed(audioRunnable, 30000);
			else
				handler.postDelayed(audioRunnable, 60000);
			break;
		case 2:
			playVibration();
			prepareVibration();
			handler.removeCallbacks(createVibrationRunnable);
			if (MyApp.debugEnabled)
				handler.postDelayed(createVibrationRunnable, 15000);
			else
				handler.postDelayed(createVibrationRunnable, 30000);
			break;
		}

		// Runs for every alert type, including 0, so the screen still turns on with a silent
		// alert.
		AlarmLock.reacquire(this);
		// Turn on the screen.
		AlarmWakeLock.acquire(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		logger.appendLog(0, "ALR: id." + alertId + " onPause");
		// Only the alert that checkAlertState started is stopped. Both stop methods also guard on
		// their own flags.
		switch (alertType) {
		case 1:
			handler.removeCallbacks(audioRunnable);
			stopAudio();
			break;
		case 2:
			handler.removeCallbacks(createVibrationRunnable);
			stopVibrating();
			break;
		}

		AlarmLock.release();
		// Turn off the screen.
		AlarmWakeLock.release();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onDestroy() {
		logger.appendLog(0, "ALR: id." + alertId + " onDestroy");
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	public void initViews() {
		setContentView(R.layout.mod_alarm_splash);

		icon = (ImageView) findViewById(R.id.iv_01);
		timeText = (TextView) findViewById(R.id.tv_time);
		messageText = (TextView) findViewById(R.id.tv_text);
		snoozeButton = (Button) findViewById(R.id.inc202_bt_01);
		viewButton = (Button) findViewById(R.id.inc202_bt_02);
		dismissButton = (Button) findViewById(R.id.inc202_bt_03);

		icon.setImageResource(R.drawable.classbuddypro_icon_main);

		snoozeButton.setText(R.string.share_m_alarm_snooze);
		viewButton.setText(R.string.share_m_alarm_view);
		dismissButton.setText(R.string.share_m_alarm_dismiss);
	}

	/**
	 * Snoozes the current alert.
	 */
	final void snooze() {
		// The preference is stored as a string. It is parsed to an index into
		// ReminderAlarms.reminderIntervals, not used as minutes directly. The default "1" selects
		// element 1.
		final int snoozeMinutes = Integer
				.parseInt(prefs.getString("alarm_snooze_interval", "1"));

		// Calculate snooze time
		final long snoozeTime = System.currentTimeMillis()
				+ ReminderAlarms.reminderIntervals[snoozeMinutes];

		long tempId = alertId;
		int tempType = entryType;
		long tempReminder = snoozeTime;

		final ReminderAlarms alarms = new ReminderAlarms(this);
		// The system alarm is set first. scheduleAlarm then writes the same time to the database,
		// so the stored reminder matches the pending alarm.
		alarms.setAlarm(tempId, tempType, tempReminder);

		scheduleAlarm(tempId, tempType, tempReminder);

		// Tell the user that snooze is set.
		final Toast showAws = Toast.makeText(this, "Snooze set", Toast.LENGTH_SHORT);
		showAws.show();

		logger.appendLog(0, "ALR: id." + alertId + " Snooze @ "
				+ DateFormat.format("MM/dd kk:mm", snoozeTime));
	}

	/* Audio alerting */
	/* ********************** */

	private void prepareAudio() {
		audioRunnable = new AlarmDismissRunnable(this);
	}

	private void playAudio() {
		if (MyApp.debugEnabled)
			Log.e("AlarmAlert", "Playing audio");
		// Releases any player left from an earlier call before a new one is created.
		stopAudio();

		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_ALARM);
		player.setOnErrorListener(new AlarmPlayerErrorListener(this));

		try {
			player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
			startPlayback(player);
			if (MyApp.debugEnabled)
				Log.e("AlarmAlert", "Using the normal ringtone");
		} catch (Throwable ex) {
			if (MyApp.debugEnabled)
				Log.v("AlarmAlert", "Using the fallback ringtone" + ex.toString());
			try {
				player.reset();
				setFallbackRingtone(getResources(), player, R.raw.in_call_alarm);
				startPlayback(player);
			} catch (Exception e) {
				if (MyApp.debugEnabled)
					Log.e("AlarmAlert", "Failed to play fallback ringtone");
			}
		}

		// Set even when both sources fail, so stopAudio still stops and releases the player.
		audioPlaying = true;
	}

	/**
	 * Do the common stuff when starting the media playback.
	 */
	private void startPlayback(MediaPlayer mp) {
		logger.appendLog(0, "ALR: id." + alertId + " Starting alarm");

		mp.setAudioStreamType(AudioManager.STREAM_ALARM);
		// Looping keeps the sound going until stopAudio or the posted runnable ends it.
		mp.setLooping(true);
		try {
			// prepare is synchronous, so start is called only after it returns or throws.
			mp.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mp.start();
	}

	public void stopAudio() {
		if (MyApp.debugEnabled)
			Log.e("AlarmAlert", "stopAudio");
		// The flag keeps repeated calls from onPause and the click listeners from stopping or
		// releasing the player twice.
		if (audioPlaying) {
			audioPlaying = false;
			if (player != null) {
				player.stop();
				player.release();
				player = null;
				logger.appendLog(0, "ALR: id." + alertId + " Stopping audio");
			}
		}
	}

	private void setFallbackRingtone(Resources resources, MediaPlayer mp, int ringtone)
			throws IOException {
		final AssetFileDescriptor afd = resources.openRawResourceFd(ringtone);

		if (afd != null) {
			// The start offset and length matter because a raw resource sits inside the APK file.
			// MediaPlayer allows the descriptor to be closed once setDataSource returns.
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
		}
	}

	/* Vibrator control */
	/* ********************** */

	private void prepareVibration() {
		createVibrationRunnable = new AlarmVibrationDismissRunnable(this);
	}

	private void playVibration() {
		Log.e("AlarmAlert", "playVibration");
		stopVibrating();
		// The pattern alternates off and on durations in ms. Repeat index 2 means the first cycle
		// starts at once. Later cycles loop from the second 1000 ms off entry, giving 1 s on and 1
		// s off until cancel.
		long[] pattern = new long[] { 0, 1000, 1000, 1000, 1000, 1000 }; // OFF/ON/OFF/ON/...
		vibrator.vibrate(pattern, 2);

		vibrating = true;
	}

	/**
	 * Stops vibrating
	 */
	public void stopVibrating() {
		Log.e("AlarmAlert", "Stopping vibration");
		if (vibrating) {
			vibrating = false;
			if (vibrator != null) {
				logger.appendLog(0, "ALR: id." + alertId
						+ " Stopping vibration");
				vibrator.cancel();
			}
		}
	}

	/* Misc */
	/* ********************** */

	/**
	 * Opens the class or task that raised this alert.
	 */
	public void openSourceActivity() {
		// Any other entry type opens nothing.
		if (entryType == 0) {

			// Tell which term and date were selected
			final Intent openItem = new Intent(this, ListClassWk.class);
			openItem.putExtra("mSelectedTermId", selectedTermId);
			openItem.putExtra("mSelectedDate", selectedDate);

			startActivity(openItem);

		} else if (entryType == 1) {

			// Tell which task header was selected
			final Intent openItem = new Intent(this, ListTaskItem.class);
			// For a task alert, alertId is the task header id.
			openItem.putExtra("mSelectedHeaderId", alertId);

			startActivity(openItem);

		}
	}

	public void refreshDisplay() {
		String[] projection = null;
		Cursor cursor = null;

		db.open();

		String timeFormat;
		timeFormat = DateTimeUtils.formatTimeDefault(MyApp.backupMode, System.currentTimeMillis());
		timeText.setText(timeFormat);

		projection = new String[] { "coursename", "termid", "starttime",
				"location", "type", "note" };

		// The query runs for both entry types, and the cursor is closed after the branch in every
		// case.
		cursor = db.queryClassById(projection, alertId);

		if (entryType == 1) {
			// A task list alert keeps the text the receiver passed; alertId is not a class id.
			checkAlertState();
		} else if (cursor.moveToFirst()) {
			final String mCourseName = cursor.getString(0);
			selectedTermId = cursor.getLong(1);
			selectedDate = cursor.getLong(2);
			final String mLocation = cursor.getString(3);
			final int mType = cursor.getInt(4);
			final String mNote = cursor.getString(5);

			// mType indexes EventTypes.typeNames directly. A stored type outside that array's
			// range would throw here.
			final String className = EventTypes.typeNames[mType];

			final String temp;
			String textTab = ": ";
			String tTab = " ";
			String tLine = "\n";
			// Produces the form "Type: Course" on the first line and "Location,  @9:30,  note" on
			// the second. The extra tTab adds a second space before each value.
			temp = className + textTab + mCourseName + tLine + mLocation + "," + tTab + " @"
					+ DateTimeUtils.formatTimeStyled(MyApp.backupMode, selectedDate, "h:mm")
					+ "," + tTab + mNote;

			messageText.setText(temp);

			checkAlertState();
		} else {
			AlarmLock.release();
			finish(); // If the row has been deleted, automatically close AlarmAlert
		}
		cursor.close();

		db.close();
	}

	/**
	 * Sets the item's reminder.
	 * 
	 * @param tempReminder The time when the alarm will go off.
	 */
	public void scheduleAlarm(long tempId, int tempType, long tempReminder) {
		final DbAdapter eventDb = new DbAdapter(this);
		eventDb.open();

		// The table follows the entryType field rather than the tempType argument. Any type other
		// than 0 or 1 writes nothing. Reminder type 1 is stored with the snooze time.
		if (entryType == 0) {
			eventDb.setClassReminder(tempId, 1, tempReminder);
		} else if (entryType == 1) {
			eventDb.setMiscZint5AndType(tempId, 1, tempReminder);
		}
		eventDb.close();
	}

}
