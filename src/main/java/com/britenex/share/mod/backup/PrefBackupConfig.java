/*
 * Settings screen for scheduled backups, where the user picks a repeat interval, an online
 * destination, how many backups to keep and whether scheduling is on. onCreate loads the label
 * arrays and wires the views. onResume rereads preferences and fills the views. onPause writes
 * them back, and calls the subclass's applyBackupSchedule only when the enabled flag or interval
 * differ from what was loaded. The three dialogs use showDialog/onCreateDialog ids 0, 1 and 2. The
 * listener classes in this package update the activity's package-private fields directly and
 * commit through the shared prefEditor.
 */
package com.britenex.share.mod.backup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.share.ArrayIds;
import com.share.BaseApplication;
import com.share.ResourceIds;
import com.share.StringIds;
import com.share.ViewIds;
import com.britenex.share.mod.api.dropbox.DropboxManager;
import com.britenex.share.utils.MiscUtils;

public abstract class PrefBackupConfig extends Activity{
	
	protected int onlineOption;
	protected int backupCount;
	protected String backupInterval;
	private boolean savedEnabled;
	private String savedInterval;
	protected boolean backupEnabled;
	String[] onlineLabels;
	/**
	 * Parallel arrays from resources: a stored interval value is parsed to an int and used as an
	 * index into intervalLabels.
	 */
	public String[] intervalLabels, intervalValues;
	protected SharedPreferences prefs;
	protected SharedPreferences.Editor prefEditor;
	Button intervalButton, onlineButton;
	TextView statusView;
	private boolean includePhoto;
	protected boolean dropboxActive;
	DropboxManager dropboxManager;
	
	/**
	 * Instruction string per online option, indexed by onlineOption, so it needs an entry for
	 * every label in onlineLabels.
	 */
	int onlineInstructions[] = new int[]{
		StringIds.share_m_autobackup_online_backup_instr0,
		StringIds.share_m_autobackup_online_backup_instr1,
		StringIds.share_m_autobackup_online_backup_instr2
	};
	
	private EditText enterCount;
	private ToggleButton enableToggle;
	
	/**
	 * Photos count as included unless the starting intent's extras say otherwise.
	 */
	public PrefBackupConfig(){
		this.includePhoto = true;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	     requestWindowFeature(Window.FEATURE_NO_TITLE); 
         Bundle extras = getIntent().getExtras();
         if (extras != null){
        	 includePhoto = extras.getBoolean("mExtraIncludePhoto");
         }
         dropboxManager = new DropboxManager(this);
	     prefs = PreferenceManager.getDefaultSharedPreferences(this);
	     prefEditor = prefs.edit();
	     intervalValues = getResources().getStringArray(ArrayIds.shr_m_backup_interval_key);
	     intervalLabels = getResources().getStringArray(ArrayIds.shr_m_backup_interval_val);
	     // loadPrefs later clamps the saved online option to the length of whichever array is
	     // picked here.
	     if(includePhoto) onlineLabels = getResources().getStringArray(ArrayIds.shr_m_backup_online2);
	     else onlineLabels = getResources().getStringArray(ArrayIds.shr_m_backup_online);
	     initViews();
	}
	
    @Override
    protected void onResume() {
    	// Rereading on every resume also resets savedInterval and savedEnabled, the baseline
    	// onPause compares against.
    	loadPrefs();
    	// Hands over to processAuth only when an online option is chosen and access was marked
    	// active, as DropboxLinkClickListener does before authentication.
    	if(onlineOption>0 && dropboxActive) dropboxManager.processAuth();
    	int backupIndex = MiscUtils.parseIntSafe(backupInterval);
        intervalButton.setText(intervalLabels[backupIndex]);
        onlineButton.setText(onlineLabels[onlineOption]);
        // A count of 0 or less shows an empty field rather than "0".
        String countStr = backupCount>0 ? ""+backupCount : "";
        enterCount.setText(countStr);
        statusView.setText(Html.fromHtml(getString(onlineInstructions[onlineOption])));
        enableToggle.setChecked(backupEnabled);
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        // The count is saved on every pause, whether or not anything else changed.
        backupCount = MiscUtils.parseIntSafe(enterCount.getText().toString());
        prefEditor.putInt("key_backup_count", backupCount);
        prefEditor.commit();
    	backupEnabled = enableToggle.isChecked();
    	// When neither the toggle nor the interval changed since loadPrefs, no scheduling keys are
    	// written and applyBackupSchedule is not called. Example: interval loaded as "1" and
    	// changed to "2" in the dialog, so both keys are committed and applyBackupSchedule runs.
    	if(backupEnabled!=savedEnabled || !savedInterval.equals(backupInterval)){
	        prefEditor.putBoolean("backup_enabled", backupEnabled);
	        prefEditor.putString("backup_interval", backupInterval);
	        prefEditor.commit();
	        applyBackupSchedule();
    	}
    	if(BaseApplication.debugEnabled) Log.e("PrefBackupConfig", "Time, Online, Enabled: "+backupInterval+", "+onlineOption+", "+backupEnabled);
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
	
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
    public boolean onOptionsItemSelected(MenuItem item){
        return true;
    }
	
    public void loadPrefs(){
       // Defaults: interval "1", online option 0, disabled, count 0, Dropbox inactive.
       backupInterval = prefs.getString("backup_interval", "1");
       onlineOption = prefs.getInt("key_backup_online1", 0);
       backupEnabled = prefs.getBoolean("backup_enabled", false);
       backupCount = prefs.getInt("key_backup_count", 0);
       dropboxActive = prefs.getBoolean("key_dropbox_access_active", false);
       savedInterval = backupInterval;
       savedEnabled = backupEnabled;
       // A stored option beyond the current label array (for example 2 when only two labels exist)
       // is lowered to the last index and written back. This keeps later array lookups in range.
       if(onlineOption>=onlineLabels.length){
    	   onlineOption = onlineLabels.length-1;
    	   prefEditor.putInt("key_backup_online1", onlineOption);
    	   prefEditor.commit();
       }
    }
    
    /**Called when the enabled state or the interval of the scheduled backup has changed.*/
    public abstract void applyBackupSchedule();
    
    @Override
    protected Dialog onCreateDialog(int id) {
      // Ids 0, 1 and 2 match the showDialog calls in IntervalButtonListener, OnlineButtonListener
      // and OnlineClickListener; any other id gives null. The Activity keeps each created dialog
      // for reuse under its id.
      switch (id) {
         case 0:
         return createIntervalDialog();
         case 1:
         return createOnlineDialog();
         case 2:
         return createDropboxDialog();
      }
      return null;
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    	switch (id) {
	    	case 0:
	    	break;
	    	case 1:
	    	break;
	    	case 2:
	    	break;
    	}
    }
    
    /**
     * A tap on an item passes its index to IntervalClickListener, and Close only dismisses the
     * dialog.
     */
    public AlertDialog createIntervalDialog(){
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    DialogInterface.OnClickListener listener = new IntervalClickListener(this);
	    AlertDialog dialog = builder.setTitle(StringIds.share_m_autobackup_time_interval)
	    		.setItems(intervalLabels, listener)
	    		.setNegativeButton(StringIds.share_close, null)
	    		.create();
	    return dialog;
	}

	public AlertDialog createOnlineDialog(){
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    DialogInterface.OnClickListener listener = new OnlineClickListener(this);
	    AlertDialog dialog = builder.setTitle(
        	StringIds.share_m_autobackup_online_backup)
        	.setItems(onlineLabels, listener)
     	    .setNegativeButton(StringIds.share_close, null)
    	    .create();
	    return dialog;
	}
	
	/**
	 * Linking goes through DropboxLinkClickListener; Cancel leaves preferences unchanged.
	 */
	public AlertDialog createDropboxDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		DialogInterface.OnClickListener listener = new DropboxLinkClickListener(this);
	    AlertDialog dialog = builder.setTitle("Dropbox")
	    		.setMessage(StringIds.share_m_autobackup_dropbox_link)
	     	    .setPositiveButton(StringIds.share_link, listener)
	     	    .setNegativeButton(StringIds.share_cancel, null)
	    	    .create();
		return dialog;
	}
	
    public void initViews(){
    	// The theme is set before setContentView so the inflated layout uses it.
    	setTheme(android.R.style.Theme_Black_NoTitleBar);
    	// onResume writes to the views looked up below, so initViews must run in onCreate before
    	// the first resume.
    	setContentView(ResourceIds.shr_pref_auto_backup_conf_02);
        initHeader();
        statusView = (TextView)findViewById(ViewIds.tv_02);
        intervalButton = (Button)findViewById(ViewIds.bt_01);
        onlineButton = (Button)findViewById(ViewIds.bt_02);
        enterCount = (EditText)findViewById(ViewIds.et_01);
        enableToggle = (ToggleButton)findViewById(ViewIds.tb_01);
        intervalButton.setOnClickListener(new IntervalButtonListener(this));
        onlineButton.setOnClickListener(new OnlineButtonListener(this));
    }
    
    public void initHeader(){
        TextView title = (TextView) findViewById(ViewIds.inc001_tv_01);
        title.setText(StringIds.share_m_autobackup_settings);
    }
}
