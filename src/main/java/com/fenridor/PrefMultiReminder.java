/*
 * Edits the automatic multi-reminder settings, all kept in the default SharedPreferences: minutes
 * before an event, the event types to cover (a comma list of type ids) and an on/off toggle.
 * onResume loads the stored values, keeps a copy of each as its original, and rebuilds the
 * checked-item array for the event-type dialog. onPause reads the screen back. Only when one of
 * the three values differs from its original does it log the change, commit the preferences and
 * call ReminderAlarms.scheduleEventListLoad. The event-type dialog works on a copy of the checked
 * items and saves through MultiReminderSaveListener.
 */
package com.fenridor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnMultiChoiceClickListener;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.fenridor.mod.alarm.ReminderAlarms;
import com.share.BaseApplication;
import com.britenex.share.utils.LogManager;
import com.britenex.share.utils.MiscUtils;

public class PrefMultiReminder extends Activity {
	// configurables
	private int minutesBefore;
	/**
	 * Values as loaded. onPause compares against them to decide whether anything is written.
	 */
	private int originalMinutes;
	// eventType: comma list of type ids: 1,2,3,4...
	String eventType;
	private String originalEventType;
	boolean enabled;
	private boolean originalEnabled;
	private String eventTypeLabel;
	/**
	 * Position i holds i, matching entry i of EventTypes.typeNames.
	 */
	private int [] indices;
	/**
	 * Which entries of EventTypes.typeNames are checked, rebuilt from eventType on each resume.
	 */
	boolean [] checkedItems;
	/**
	 * Working copy edited by the open event-type dialog.
	 */
	boolean [] tempChecked;
	
	// preferences
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	// ui
	private ToggleButton enableToggle;
	private Button eventTypeButton;
	private EditText minutesEdit;
	
	// app data
	private LogManager logManager;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

		getIntent().getExtras();
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		
		logManager = new LogManager(MyApp.appDataDir);
		
        initViews();
        
        eventTypeButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Removed first so the dialog is rebuilt and clones the current checkedItems.
				removeDialog(2);
				showDialog(2);
			}
        	
        });
        
        enableToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// Switching on with no resolvable event type (a null or empty label) flips the
				// toggle straight back off.
				if (arg1) {
					eventTypeLabel = EventTypes.expandTypeIds(eventType);
					if (eventTypeLabel == null) {
						eventTypeLabel = "";
					}
					if (eventTypeLabel.length() == 0) {
						arg0.setChecked(false);
					}
				}
			}
		});

	}
	
	@Override
	protected void onResume() {
		// retrieve saved stuff
		loadSettings();
		// The button and toggle logic below treat an empty label as having no event types.
		eventTypeLabel = EventTypes.expandTypeIds(eventType);
		int totalTypes = EventTypes.typeNames.length;
		indices = new int[totalTypes];
		checkedItems = new boolean[totalTypes];
		for (int i=0; i<totalTypes; i++) {
			indices[i] = i;
			// Membership is a substring test, so it relies on ids being single digits. With
			// eventType "1,3", items 1 and 3 are checked.
			checkedItems[i] = eventType.contains("" + i);
			if (MyApp.debugEnabled) {Log.e("PrefMultiReminder",checkedItems[i] + "/");}
		}
		
		minutesEdit.setText("" + minutesBefore);
		updateEventTypeButton();
		enableToggle.setChecked(enabled);
		updateToggleState();

		super.onResume();
	}
	
	@Override
	protected void onPause() {

		// Screen values are read back first, so the comparison below sees edits made in the text
		// field.
		minutesBefore = MiscUtils.parseIntSafe(minutesEdit.getText().toString());
		enabled = enableToggle.isChecked();
		// If any one of the three differs from its loaded value, the code writes a log entry,
		// saves all three and reschedules.
		if ((minutesBefore != originalMinutes) || (!eventType.equals(originalEventType)) || (enabled != originalEnabled)) {
			logManager.appendLog(0, "SET: Multi-Reminder setting changed:" + "\n"
					+ "  Min. before: " + minutesBefore + "\n"
					+ "  Event type:" + eventType + "\n"
					+ "  Enabled: " + enabled
					); 
			
			prefsEditor.putInt("key_rem_multi_time", minutesBefore);
			prefsEditor.putString("key_rem_multi_event_type", eventType);
			prefsEditor.putBoolean("key_rem_multi_enabled", enabled);
			prefsEditor.commit();
			
			// Runs only after a commit, so the reminder schedule is reloaded only when a setting
			// changed.
			new ReminderAlarms(this).scheduleEventListLoad();
		}
		
		if (BaseApplication.debugEnabled) {Log.e("PrefMultiReminder", "Time, Type, Enabled: "
				+ minutesBefore
				+ ", " + eventType
				+ ", " + enabled
				);
		}
		
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}
	
	public void loadSettings() {
		// Defaults when nothing is stored: 0 minutes, no event types, disabled.
		minutesBefore = prefs.getInt("key_rem_multi_time", 0);
		eventType = prefs.getString("key_rem_multi_event_type", "");
		enabled = prefs.getBoolean("key_rem_multi_enabled", false);

		originalMinutes = minutesBefore;
		originalEventType = eventType;
		originalEnabled = enabled;
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dia = null;
		switch(id) {
		case 2: dia = createEventTypeDialog(); break;
		}
		return dia;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dia) {
	}
	
	public AlertDialog createEventTypeDialog() {
		// The dialog edits a clone, so pressing Close leaves checkedItems as they were.
		tempChecked = checkedItems.clone();
		return new AlertDialog.Builder(this)
		.setTitle(R.string.common_event_type)
		.setMultiChoiceItems(EventTypes.typeNames, tempChecked, new OnMultiChoiceClickListener() {
			
			public void onClick(DialogInterface dialog, int newPosition,
					boolean isChecked) {
				tempChecked[newPosition] = isChecked;
			}
		})
		.setPositiveButton(R.string.share_save, new MultiReminderSaveListener(this))
		.setNegativeButton(R.string.share_close, null)
		.create();
	}
	
	

	public void initViews() {
		setContentView(R.layout.pref_multi_reminder);
		TextView titleText, txt;
		
		titleText = (TextView) findViewById(R.id.inc001_tv_01);
		txt = (TextView) findViewById(R.id.tv_instr);
		eventTypeButton = (Button) findViewById(R.id.bt_01);
		minutesEdit = (EditText) findViewById(R.id.et_01);
		enableToggle = (ToggleButton) findViewById(R.id.tb_01);
		
		titleText.setText("Auto reminder");
		txt.setText("This setting will automatically trigger a reminder for each event in selected event types."
				+ " Please set time and event types. As long as it is enabled,"
				+ " you will receive the status bar notification for all events in selected event types."
				);
	}
	
	public void updateEventTypeButton() {
		eventTypeLabel = EventTypes.expandTypeIds(eventType);
		// Near-black opaque text shows the chosen types. Opaque red text with the no-data string
		// marks an empty selection.
		if (eventTypeLabel.length() > 0) {
			eventTypeButton.setTextColor(0xFF121212);
			eventTypeButton.setText(eventTypeLabel);
		} else {
			eventTypeButton.setTextColor(0xFFFF0000);
			eventTypeButton.setText(R.string.perfwidget_no_data);
		}	
	}
	
	public void updateToggleState() {
		eventTypeLabel = EventTypes.expandTypeIds(eventType);
		if (MyApp.debugEnabled) {Log.e("PrefMultiReminder", "Eventtype: " + eventType + ", active: " + enabled);}
		
		// The toggle is greyed out only when there are no types and it is off, so an active
		// reminder can still be switched off.
		if ((eventTypeLabel.length() == 0) && (enabled == false)) {
			enableToggle.setEnabled(false);
		} else {
			enableToggle.setEnabled(true);
		}
	}
}
