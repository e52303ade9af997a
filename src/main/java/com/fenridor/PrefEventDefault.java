/*
 * Edits the defaults for new events: attendance, completion and a default date type chosen from
 * two named options. onResume loads the values from default shared preferences and shows them in
 * two check boxes and in a button labelled with the current date type name. The date type button
 * opens managed dialog 0, which onPause discards so it is rebuilt on each showing. Saving and
 * cancelling are handled by listeners attached in onCreate.
 */
package com.fenridor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class PrefEventDefault extends Activity {

	/**
	 * Two labels from string resources, indexed by defaultDateType.
	 */
	String[]	 dateTypeNames;
	// Data
	boolean   attendance;
	boolean   completion;
	/**
	 * Must be 0 or 1, because onResume uses it as an index into dateTypeNames; the stored default
	 * is 1.
	 */
	int		defaultDateType;
	  
	  private SharedPreferences prefs;
	  SharedPreferences.Editor prefsEditor;
	  
	  CheckBox attendanceBox, completionBox;
	  Button dateTypeButton;
	  private Button saveButton, cancelButton;
	
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
       
        Bundle bExtras = getIntent().getExtras();
        
        // Filled in onCreate so that onResume and buildDateTypeDialog can use the labels.
        dateTypeNames = new String[2];
        dateTypeNames[0] = getString(R.string.prefeventdefault_item3_1);
        dateTypeNames[1] = getString(R.string.prefeventdefault_item3_2);
        
        prefs=PreferenceManager.getDefaultSharedPreferences(this);
	    prefsEditor=prefs.edit();

	    initViews();
	    
	    //setup views and listeners
	    dateTypeButton.setOnClickListener(new DefaultEventDialogListener(this));
	    
	    // bottom split
    	saveButton.setOnClickListener(new SaveEventDefaultsListener(this));
    	cancelButton.setOnClickListener(new FinishActivityListener(this));
    	
    }
    
    @Override
    protected void onResume() {
    	
    	// Reloaded on every resume so the views show the stored values each time the screen comes
    	// back.
    	loadPrefs();
    	
    	// update GUI to current prefs 
    	attendanceBox.setChecked(attendance);
    	completionBox.setChecked(completion); 
    	dateTypeButton.setText(dateTypeNames[defaultDateType]); 
    	
    	super.onResume();
    }
    
    @Override
    protected void onPause() {
    	// Dropping dialog 0 makes onCreateDialog build it again on its next showing.
    	removeDialog(0);
    	super.onPause();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
    
    @Override
    public void onRestoreInstanceState(Bundle restoreInstanceState) {
        super.onRestoreInstanceState(restoreInstanceState);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    // menu 
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
        return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	super.onPrepareOptionsMenu(menu);
    	// onPrepareOptionsMenu would be called whenever the menu is opened. 
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }
 
    
    //*** preferences
    public void loadPrefs() {
    	attendance = prefs.getBoolean("attendance", false);
    	completion = prefs.getBoolean("completion", false);
    	
    	defaultDateType = prefs.getInt("default_date_type", 1);
	}
    
    
    //*** dialog management
    
	@Override
    protected Dialog onCreateDialog(int id) {
    	
    	Dialog dialog = null;
    	
    	// Only id 0 is handled; any other id returns null.
    	switch (id) {
    	case 0 :
    		dialog = buildDateTypeDialog();
    		break;
    	default :
    		break;
    	} 
    	return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    }
    
    public AlertDialog buildDateTypeDialog() {
    	return new AlertDialog.Builder(this)
            .setTitle(R.string.prefeventdefault_item3_dia_title)
            .setItems(dateTypeNames, new DateTypeChoiceListener(this))
            .create();
    }
    
    
    //*** assistance functions
   public void initViews() {
    	
		setContentView(R.layout.pref_event_default);
    	
        // include
    	TextView tvTitle;
    	tvTitle=(TextView) findViewById(R.id.inc001_tv_01);
    	saveButton=(Button) findViewById(R.id.inc202_bt_01);
    	cancelButton=(Button) findViewById(R.id.inc202_bt_02);
    	// The shared bottom bar has three buttons; the third is hidden, leaving only save and
    	// cancel.
    	findViewById(R.id.inc202_bt_03).setVisibility(View.GONE);
    	
    	// content
    	attendanceBox=(CheckBox) findViewById(R.id.cb_attend);
    	completionBox=(CheckBox) findViewById(R.id.cb_complete);
    	
    	dateTypeButton=(Button) findViewById(R.id.bt_date);
    	
    	
    	// assign text
    	tvTitle.setText(R.string.prefeventdefault_title);
    	saveButton.setText(R.string.share_save);
    	cancelButton.setText(R.string.share_cancel);
    	
    }
}
