/*
 * Lists event types from the database and lets the user edit each one's description, short
 * description, abbreviation and time display setting in a modal dialog. onCreate opens the
 * DbAdapter and binds a cursor to the list, and item clicks go to EventTypeItemClickListener. The
 * dialog with id 102 is built once by createEditDialog and refilled by onPrepareDialog before each
 * showing, from the description, shortDescription, abbreviation, timeType and typeId fields.
 * Saving writes the row identified by rowId, requeries the shared cursor and reloads EventTypes.
 * onDestroy closes the cursor and the adapter.
 */
package com.fenridor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.britenex.fenridor.adapter.ClassSummaryAdapter;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;

public class PrefEventType extends Activity {
	//PREFS
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	
	// ui
	private ListView listView;
	EditText descriptionEdit, shortDescEdit, abbrEdit;
	RadioGroup radioGroup;
	private RadioButton radioOne, radioTwo; 
	private TextView timeTypeText;
	
	// app data
	Cursor cursor;
    /**
     * Identifies the row that the dialog's Save button updates, so it must hold the chosen row
     * before dialog 102 is shown.
     */
    long rowId;
    int position;
    /**
     * Id of the type being edited. Type 0 is the class-meetings type, and the dialog locks its
     * time setting.
     */
    int typeId;
    String description, shortDescription, abbreviation;
    /**
     * 0 selects the first radio button and 1 the second. The Save handler maps the buttons back to
     * these values the same way.
     */
    int timeType;
    DbAdapter dbAdapter;
    EventTypes eventTypes;
      
	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(MyApp.debugEnabled) {Log.e("ListTodo","onCreate");}
        getIntent().getExtras();
        
        //DB
        dbAdapter = new DbAdapter(this);
        eventTypes = new EventTypes(this);
        
        //PREFS
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		
        // ui setup;
		initViews();
        
		listView.setOnItemClickListener(new EventTypeItemClickListener(this));
		
        // Must be open before loadList queries it. It is closed again in onDestroy.
        dbAdapter.open();
        
		loadList();
	}

	@Override
	protected void onResume() {
		if(MyApp.debugEnabled) {Log.e("ListTodo","onResume");}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if(MyApp.debugEnabled) {Log.e("ListTodo","onPause");}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if(MyApp.debugEnabled) {Log.e("ListTodo","onDestroy");}

		// Closes the list's cursor before the database it came from.
		if (cursor != null) {cursor.close();}
		dbAdapter.close();

		super.onDestroy();
	}
	
	/**
	 * Queries all rows with the ATT_COLS_ALT columns and binds them through ClassSummaryAdapter
	 * using the pref_event_type_detail row layout. The cursor is kept in a field so Save can
	 * requery it in place instead of rebuilding the adapter.
	 */
	public void loadList() {
		String [] columns = DbAdapter.ATT_COLS_ALT;
		cursor = dbAdapter.queryNoteAttachments(columns);
		
		ClassSummaryAdapter notes = new ClassSummaryAdapter(this,R.layout.pref_event_type_detail,cursor);
		listView.setAdapter(notes);

	}

	@Override
	public Object onRetainNonConfigurationInstance() {

		if(MyApp.debugEnabled) {Log.e("ListTodo","onRetainNonConfigurationInstance");}

		return(null);

	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		if(MyApp.debugEnabled) {Log.e("ListTodo","onSaveInstanceState");}
	}

	//only called when previously saved.
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(MyApp.debugEnabled) {Log.e("ListTodo","onRestoreInstanceState");}
	}

	public void onConfigurationChanged(Configuration newConf) {
		if(MyApp.debugEnabled) {Log.e("ListTodo","onConfigurationChanged");}
		// Dropping the dialog here means the next showDialog(102) recreates it, so its views are
		// inflated again after the configuration change.
		dismissEditDialog();
		
		super.onConfigurationChanged(newConf);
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

	@Override
	public boolean onContextItemSelected(MenuItem aItem) {
		return true;
	}
	
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	if(MyApp.debugEnabled) {Log.e("ListTodo","onActivityResult" + requestCode + "/" + resultCode + "/");}
    }
    

    //*** MODAL DIALOGS
    public void dismissEditDialog() {
    	// removeDialog discards the cached instance. The edit views held in fields keep pointing
    	// at the old dialog until createEditDialog runs again.
    	this.removeDialog(102);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
		if(MyApp.debugEnabled) {Log.e("ListTodo","onCreateDialog");}
    	AlertDialog dia = null;
        switch(id) {
        case 102: 
            // Runs only when no cached dialog with this id exists. The Activity reuses that dialog
            // until removeDialog(102) is called.
            dia = createEditDialog();
            break;    	
		}
		return dia;
    }

    @Override
	protected void onPrepareDialog(int id, Dialog dia) {
		if(MyApp.debugEnabled) {Log.e("ListTodo","onPrepareDialog");}
		String timeTypeLabel = "Date and time display";
		
		switch (id) {
		case 102: 
			descriptionEdit.setText(description);
			shortDescEdit.setText(shortDescription);
			abbrEdit.setText(abbreviation);
			// The ternaries reduce to timeType == 0 and timeType == 1, so any other value leaves
			// both buttons unchecked.
			radioOne.setChecked(timeType == 0 ? true : false);
			radioTwo.setChecked(timeType == 1 ? true : false);
			// Type 0 keeps its time setting fixed: both radio buttons are disabled and the label
			// gets a warning. Other types re-enable them, because the same dialog instance may be
			// reused across types.
			if (typeId == 0) { // class mtgs
				timeTypeLabel += "\n* This event type is reserved for \"Class meetings\". Please don't change following setting.";
				radioOne.setEnabled(false);
				radioTwo.setEnabled(false);
			} else {
				radioOne.setEnabled(true);
				radioTwo.setEnabled(true);				
			}
			timeTypeText.setText(timeTypeLabel);
		    break;
		default: break;
		}
	}

    public AlertDialog createEditDialog() {
    	
    	LayoutInflater layInflater = LayoutInflater.from(this);
    	// Inflated with no parent. The views found below are stored in fields so onPrepareDialog
    	// can fill them later.
    	View sourceView = layInflater.inflate(R.layout.dia_pref_event_type_item, null);

    	descriptionEdit = (EditText) sourceView.findViewById(R.id.et_desc);
    	shortDescEdit = (EditText) sourceView.findViewById(R.id.et_shortdesc);
    	abbrEdit = (EditText) sourceView.findViewById(R.id.et_abbr);
    	radioGroup = (RadioGroup) sourceView.findViewById(R.id.rg_01);
    	radioOne = (RadioButton) sourceView.findViewById(R.id.rb_01);
    	radioTwo = (RadioButton) sourceView.findViewById(R.id.rb_02);
    	timeTypeText = (TextView) sourceView.findViewById(R.id.tv_timetype);
    	AlertDialog.Builder builder = new AlertDialog.Builder(this)
        .setTitle("Event type")
        .setView(sourceView)
        .setPositiveButton(R.string.share_save, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				// The first radio button maps to 0. Anything else, including no selection (id -1),
				// maps to 1.
				int timeType = (radioGroup.getCheckedRadioButtonId() == R.id.rb_01) ? 0 : 1;
				dbAdapter.updateNoteAttachment(rowId, descriptionEdit.getText().toString(), shortDescEdit.getText().toString(), abbrEdit.getText().toString(), timeType, -1);
				// Requerying the shared cursor refreshes the list in place. loadEventTypes then
				// reloads the event type data held by eventTypes.
				cursor.requery();
				eventTypes.loadEventTypes();
			}
        })
        .setNegativeButton(R.string.share_close, null);
    	
    	return builder.create();
    		
    }

    
	public void initViews() {
		setContentView(R.layout.pref_event_type);
		TextView titleText;
		
		titleText = (TextView) findViewById(R.id.inc001_tv_01);
		listView = (ListView) findViewById(R.id.lv_01);
		
		titleText.setText("Event type description & time");
	}
	
}
