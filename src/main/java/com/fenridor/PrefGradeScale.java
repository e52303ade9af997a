/*
 * Manages a grade scale: a grid of letter grades with grade points, which the database stores as
 * integer thousandths. A checkbox turns the grade system off through the grade_system_disable
 * preference. Tapping a grid cell or using the add action fills the selection fields (selectedId,
 * letterGrade, gradeValue) and shows edit dialog 101, where a negative selectedId means a new
 * entry. The edit dialog saves through saveGradeScale or, for an existing entry, opens delete
 * confirmation 102. Every database change requeries the one shared cursor and calls
 * updateEmptyView to show or hide the no-items text.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britenex.fenridor.adapter.GradeAdapter;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;

public class PrefGradeScale extends Activity {
	//PREFS
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	// ui
	private EditText letterGradeEdit, gpEdit;
	private CheckBox disableCheckBox;
	private GridView gridView;
	private TextView noItemText;
	
	// app data
	Cursor cursor;
    /**
     * Database id of the tapped grade, or -1 while creating a new one. createEditDialog and
     * onPrepareDialog both branch on its sign.
     */
    long selectedId;
    int selectedPosition;
    String letterGrade;
    /**
     * Grade points times 1000, so 3.5 is held as 3500.
     */
    int gradeValue;
    DbAdapter dbAdapter;
    /**
     * Copy of the grade_system_disable preference, refreshed by loadPreferences.
     */
    private boolean gradeSystemDisabled;
    
 	LinearLayout bodyLayout;
 	TextView disableText;

	  
	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(MyApp.debugEnabled) {Log.e("ListTodo","onCreate");}
        getIntent().getExtras();
        
        //DB
        dbAdapter = new DbAdapter(this);
        
        //PREFS
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		
        // ui setup;
		initViews();
        
		gridView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				TextView letterGradeTextView, gradeValueTextView;
				// The grid passes the row id as arg3, and that id becomes the one to update or
				// delete.
				selectedPosition = arg2;
			    selectedId = arg3;			    
			    letterGradeTextView = (TextView) arg1.findViewById(R.id.tv_lettergrade);
			    gradeValueTextView = (TextView) arg1.findViewById(R.id.tv_gradepoint);
			    // Tapping a grid item opens the edit dialog (101), which offers Delete.
			    removeDialog(101);
			    // Points are read back from the cell's displayed text. If the text doesn't parse,
			    // they stay 0.
			    Double gradePoints = (double)0;
			    try {
			    	gradePoints = Double.parseDouble(gradeValueTextView.getText().toString());
			    } catch(Exception ex) {
			    }
			    letterGrade = letterGradeTextView.getText().toString();
			    // Converted to thousandths to match storage: a cell showing 3.7 gives 3700.
			    gradeValue = (int) (gradePoints * 1000);
			    // The dialog was removed just above, so this builds a new one whose buttons match
			    // an existing entry.
			    showDialog(101);
			}
			
		});
		
		disableCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// commit writes synchronously, so loadPreferences reads the new value back into
				// gradeSystemDisabled.
				prefsEditor.putBoolean("grade_system_disable", isChecked);
				prefsEditor.commit();
				loadPreferences();
				// When the system is disabled, the whole body is hidden and the explanation text
				// is shown. When it is enabled, the reverse happens.
				if (isChecked) {
					disableText.setVisibility(View.VISIBLE);
					bodyLayout.setVisibility(View.GONE);
				} else {
					disableText.setVisibility(View.GONE);
					bodyLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		
        // The database must be open before loadGradeScales queries it.
        dbAdapter.open();
        loadPreferences();
		loadGradeScales();
	}

	@Override
	protected void onResume() {
		if(MyApp.debugEnabled) {Log.e("ListTodo","onResume");}
		loadPreferences();
		// setChecked fires the listener above only when the state differs. The listener then
		// writes the same value back and applies the same visibility.
		this.disableCheckBox.setChecked(gradeSystemDisabled);
		if (gradeSystemDisabled) {
			disableText.setVisibility(View.VISIBLE);
			bodyLayout.setVisibility(View.GONE);
		} else {
			disableText.setVisibility(View.GONE);
			bodyLayout.setVisibility(View.VISIBLE);
		}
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

		if (cursor != null) {cursor.close();}
		dbAdapter.close();

		super.onDestroy();
	}
	
	public void loadPreferences() {
		gradeSystemDisabled = prefs.getBoolean("grade_system_disable", false);
	}
	
	public void loadGradeScales() {

		String [] columns = DbAdapter.ZTBL1_COLS_ID_TXT;
		// Rows are sorted descending on zint2. The cursor is kept so later saves and deletes can
		// requery it in place.
		cursor = dbAdapter.queryMiscType2(columns, "zint2 DESC");
		// Called before the adapter is set, because it only needs the cursor's row count.
		updateEmptyView();
		
		GradeAdapter notes = new GradeAdapter(this,R.layout.pref_gradescale_detail,cursor);
		gridView.setAdapter(notes);

	}

	@Override
	public Object onRetainNonConfigurationInstance() {

		if(MyApp.debugEnabled) {Log.e("ListTodo","onRetainNonConfigurationInstance");}

		return(null);

	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		if(MyApp.debugEnabled) {Log.e("ListTodo","onSaveInstanceState");}
		// Both dialogs are discarded when state is saved.
		this.removeDialog(101);
		this.removeDialog(102);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if(MyApp.debugEnabled) {Log.e("ListTodo","onRestoreInstanceState");}
	}

	public void onConfigurationChanged(Configuration newConf) {
		if(MyApp.debugEnabled) {Log.e("ListTodo","onConfigurationChanged");}
		// Only the edit dialog is removed here, so the delete confirmation stays cached.
		this.removeDialog(101);		
		super.onConfigurationChanged(newConf);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		menu.add(0, 0, 1, R.string.modtodo_new_task).setIcon(R.drawable.ic_menud_add);
		
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case 0:
			// Menu item 0 starts a new entry. Setting -1 makes the edit dialog offer only Save and
			// start with cleared fields.
			selectedId = -1;
			selectedPosition = -1;
			removeDialog(101);
			showDialog(101);
			break;
		}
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
    @Override
    protected Dialog onCreateDialog(int id) {
		if(MyApp.debugEnabled) {Log.e("ListTodo","onCreateDialog");}
    	AlertDialog dia = null;
        switch(id) {
        case 101:
        	dia = createEditDialog();
        	break;
        case 102:
        	dia = createDeleteConfirmDialog();
        	break;
    	
		}
		return dia;
    }

    @Override
	protected void onPrepareDialog(int id, Dialog dia) {
		if(MyApp.debugEnabled) {Log.e("ListTodo","onPrepareDialog");}
		switch (id) {
		case 101: 
			// New entries start blank. Existing ones show the stored thousandths divided back, so
			// 3500 shows as 3.5.
			if (selectedId < 0) {
				letterGradeEdit.setText("");
				gpEdit.setText("");
			} else {
				Double gradePoints = (double) ((double)gradeValue / (double)1000);
				letterGradeEdit.setText(letterGrade);
				gpEdit.setText("" + gradePoints);
			}
			break;
		case 102:
			Double gradePoints = (double) ((double)gradeValue / (double)1000);
			// The title set here replaces the builder's placeholder, e.g. "A/4.0" for letter A
			// with value 4000.
			dia.setTitle("" + letterGrade + "/" + gradePoints);
			break;
		default: break;
		}
	}

    public AlertDialog createDeleteConfirmDialog() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this)
        .setTitle("??")
        .setMessage(R.string.common_really_delete)
        .setPositiveButton(R.string.share_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				// Deletes whichever id is selected when OK is pressed, then requeries so the grid
				// and the empty text update.
				dbAdapter.deleteMiscRecord(selectedId);
				cursor.requery();
				updateEmptyView();
			}
        })
        .setNegativeButton(R.string.share_cancel, null);
    	
    	return builder.create();
    }

    public AlertDialog createEditDialog() {
    	
    	LayoutInflater layInflater = LayoutInflater.from(this);
    	View sourceView = layInflater.inflate(R.layout.dia_pref_gradescale_item, null);

    	letterGradeEdit = (EditText) sourceView.findViewById(R.id.dia_et_lettergrade);
    	gpEdit = (EditText) sourceView.findViewById(R.id.dia_et_gp);
        
    	AlertDialog.Builder builder = new AlertDialog.Builder(this)
        .setTitle(R.string.listgrade_grade_unit)
        .setView(sourceView)
        .setNegativeButton(R.string.share_cancel, null)
        ;
    	
    	// The buttons are fixed when the dialog is built. That is why callers remove dialog 101
    	// before showing it after changing selectedId.
    	if (selectedId >= 0) {
    		builder.setPositiveButton(R.string.common_save, new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    				dialog.dismiss();
    				saveGradeScale();
    			}
    		});
    		// Delete closes the edit dialog and opens a newly built confirmation, and
    		// onPrepareDialog sets its title from the same selection.
    		builder.setNeutralButton(R.string.share_delete, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					removeDialog(102);
					showDialog(102);					
				}
			});
    	} else {
    		builder.setPositiveButton(R.string.common_save, new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    				dialog.dismiss();
    				saveGradeScale();
    			}
    		});
    	}
    		
    	return builder.create();
    }

    
	public void initViews() {
		setContentView(R.layout.pref_gradescale);
		
		setupHeader();
		bodyLayout = (LinearLayout) findViewById(R.id.ll_body);
		disableText = (TextView) findViewById(R.id.tv_disable);
		
		disableCheckBox = (CheckBox) findViewById(R.id.cb_disable);
		gridView = (GridView) findViewById(R.id.gv_01);
		noItemText = (TextView)findViewById(R.id.tv_noitem);
		
		
	}
	
	public void setupHeader() {
		TextView titleText;
		ImageView actionImage;
		
		titleText = (TextView) findViewById(R.id.inc001_tv_01);
		actionImage = (ImageView) findViewById(R.id.inc001_iv_02);
		
		titleText.setText(R.string.prefgradescale_title);
		actionImage.setImageResource(R.drawable.ic_menud_add);

		actionImage.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				selectedId = -1;
				selectedPosition = -1;
				removeDialog(101);
				showDialog(101);
			}
			
		});
		
	}

	/**
	 * Needs a non-null cursor, so it only runs after loadGradeScales.
	 */
	public void updateEmptyView() {
		int noteCount = cursor.getCount();
		if (noteCount > 0) {
			noItemText.setVisibility(View.GONE);
		} else {
			noItemText.setVisibility(View.VISIBLE);		
		}
	}
	
	// grade points are stored as thousandths
	public int parseGradeValue(String valueString)
	{
		 // An empty field counts as 0 points. Text that Double.valueOf cannot parse throws
		 // NumberFormatException, which saveGradeScale catches.
		 if (valueString.length() == 0) {valueString = "0";}
		 
		 Double returnedDouble = Double.valueOf(valueString);
		 returnedDouble = returnedDouble  * (double)1000;
		 // The cast truncates toward zero, e.g. "2.75" gives 2750 and "-1" gives -1000.
		 return (int) returnedDouble.doubleValue();
	}

	public void saveGradeScale() {
		String letterGrade = letterGradeEdit.getText().toString();
		String gpString = gpEdit.getText().toString();
		// The points are parsed before the letter grade is checked, so an unparsable points value
		// is rejected even when the letter is empty.
		int gradeValue;
		try {
			gradeValue = parseGradeValue(gpString);
		} catch (NumberFormatException ex) {
			Toast.makeText(this, "Failed\nGrade points not valid", Toast.LENGTH_LONG).show();
			return;
		}
		// An empty letter grade only shows a message. Nothing is written and the cursor is not
		// requeried.
		if (letterGrade.length() == 0) {
			Toast.makeText(this, R.string.prefgradescale_empty, Toast.LENGTH_SHORT).show();
		} else {
			// A negative selectedId inserts a new row, and any other value updates the selected
			// row. A result of 0 or less is reported as a failure.
			if (selectedId < 0) {
				long insertResult = dbAdapter.insertMiscType2(letterGrade, gradeValue);
				if (insertResult <= 0) {
					Toast.makeText(this, "Failed\nGrade scale not created", Toast.LENGTH_LONG).show();
				}
			} else {
				int updateResult = dbAdapter.updateMiscText(selectedId, letterGrade, gradeValue);
				if (updateResult <= 0) {
					Toast.makeText(this, "Failed\nGrade scale not updated", Toast.LENGTH_LONG).show();
				}
					
			}
			// The requery runs even after a reported failure, so the grid reflects whatever the
			// database now holds.
			cursor.requery();
			updateEmptyView();			
		}
	}
	
}
