/*
 * Shows the stored list of prior course grades and lets the user add, edit and delete entries
 * through dialogs. onCreate builds the views, attaches listener objects that receive this
 * activity, opens the DbAdapter and fills the list from a cursor that stays open until onDestroy.
 * Context menu items 0 and 1 open managed dialog 102 (edit) or 103 (delete). onPrepareDialog fills
 * the edit dialog from the row at selectedPosition, or leaves it blank when editId is negative.
 */
package com.fenridor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britenex.fenridor.adapter.GradeCursorAdapter;
import com.britenex.share.utils.MiscUtils;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;

public class PrefPrevGrades extends Activity
{
	/**
	 * Opened in onCreate before the first query and closed in onDestroy after the cursor, so
	 * queries made while the screen exists run on an open database.
	 */
	DbAdapter db;
	/**
	 * Backs the list adapter and is read again in onPrepareDialog, so it must stay open while the
	 * list is shown.
	 */
	Cursor gradesCursor;
	/**
	 * These two fields are read but never written in this class, so they must already hold the
	 * chosen row before showDialog(102). editId picks between that row (zero or more) and a blank
	 * form (negative).
	 */
	int selectedPosition;
	long editId;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	
	/**
	 * Assigned when createEditDialog inflates the dialog layout; Android runs onCreateDialog
	 * before the first onPrepareDialog for an id, so they are set by the time onPrepareDialog
	 * fills them.
	 */
	EditText titleInput, unitInput, gradeInput;
	private TextView noDataView;
	private ListView gradeList;
	private ImageView addButton, helpButton;
	
	private boolean gradeSystemDisabled;
	private int sortOption;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (MyApp.debugEnabled) Log.e("ListTodo", "onCreate");
		getIntent().getExtras();
		
		db = new DbAdapter(this);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		
		initViews();
		
		addButton.setOnClickListener(new PrevGradesAddClickListener(this));
		helpButton.setOnClickListener(new PrevGradesHelpListener(this));
		gradeList.setOnItemClickListener(new PrevGradesItemClickListener(this)); 
		gradeList.setOnCreateContextMenuListener(new PrevGradesContextMenuListener(this));
		
		// Must come before loadGrades, which queries through db.
		db.open();
		
		loadSettings();
		loadGrades();
	}
	
	@Override
	protected void onResume()
	{
		if ( MyApp.debugEnabled ) Log.e("ListTodo", "onResume");
		
		// Re-read on every return to the screen so settings changed while paused take effect.
		loadSettings();
		
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		if ( MyApp.debugEnabled ) Log.e("ListTodo", "onPause");
		
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		if ( MyApp.debugEnabled ) Log.e("ListTodo", "onDestroy");
		
		// The cursor is closed before the database so it does not outlive its connection.
		if ( gradesCursor != null ){
			gradesCursor.close();
		}
		
		db.close();
		
		super.onDestroy();
	}
	
	//------------------------------
	
	public void loadSettings() {
		gradeSystemDisabled = prefs.getBoolean("grade_system_disable", false);
		sortOption = prefs.getInt("listgrade_sort_option1", 0);
	}
	
	public void loadGrades() {
		String[] selectionColumns = DbAdapter.ZTBL1_COLS_TXT;
		
		String sortOrderLabel = "ztxt1";
		
		// COLLATE NOCASE makes SQLite sort ztxt1 ignoring ASCII case, so "apple" comes before
		// "Banana" instead of after it.
		String order = sortOrderLabel + " COLLATE NOCASE";
		
		gradesCursor = db.queryMiscType7(selectionColumns, order);
		
		// Runs on the new cursor, so the empty-list text matches what the adapter is about to
		// show.
		updateNoDataView();
		
		GradeCursorAdapter adapter = new GradeCursorAdapter(
				this, R.layout.pref_prev_grades_detail, gradesCursor);
		gradeList.setAdapter(adapter);
	}
	
	//---------------------------------------------------
	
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
		// Reports every options item as handled without acting on it.
		return true;
	}
	@Override
	public boolean onContextItemSelected(MenuItem item){
		//detects which menu item was clicked and does something
		switch(item.getItemId()){
		case 0:
			showDialog(102);
			break;
		case 1:
			showDialog(103);
			break;
		}
		
		return true;
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		if ( MyApp.debugEnabled ) Log.e("ListTodo", "onCreateDialog");

		switch (id) {
		case 102:
			dialog = createEditDialog();
			break;
		case 103:
			dialog = createDeleteDialog();
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}
	
	@Override
	protected void onPrepareDialog(int id,Dialog dialog) {
		if ( MyApp.debugEnabled ) Log.e("ListTodo", "onPrepareDialog");

		switch (id) {
			case 102:
				// A negative editId clears all three fields for a new entry; otherwise the row's
				// values are copied in.
				if ( editId < 0 ){
					titleInput.setText("");
					unitInput.setText("");
					gradeInput.setText("");
				}
				else {
					gradesCursor.moveToPosition(selectedPosition); //very important, to load data from correct cursor pos
					
					// Columns 1, 2 and 3 are read as the title, the integer unit and the grade, in
					// the column order given by DbAdapter.ZTBL1_COLS_TXT.
					String title = gradesCursor.getString(1);
					int unit_int = gradesCursor.getInt(2);
					String grade = gradesCursor.getString(3);
					
					// The stored integer is converted by MiscUtils.centsIntToFloat. A result of 0
					// leaves the field empty instead of showing a zero; any other value is
					// formatted with MyApp.shortNumberFormat.
					float unit = MiscUtils.centsIntToFloat(unit_int);
					String unit_str = "";
					if ( unit != 0 ){
						unit_str = MyApp.shortNumberFormat.format(unit);
					}
	
					
					titleInput.setText(title);
					unitInput.setText(unit_str);
					gradeInput.setText(grade);
				}
	            break;
	        default:
	        	break;
		}
    }
	
	public AlertDialog createDeleteDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this)
		.setTitle(R.string.share_delete)
		.setMessage(R.string.common_really_delete)
		.setPositiveButton(R.string.share_ok, new PrevGradesDeleteConfirmListener(this))
		.setNegativeButton(R.string.share_cancel, null)
		.create();

		return dialog;
	}
	
	public AlertDialog createEditDialog() {
		//inflate edittext layout & add in dialog
		LayoutInflater inflater = LayoutInflater.from(this);
		View textEntryView = inflater.inflate(R.layout.dia_unit_grade, null);
			
		titleInput = (EditText) textEntryView.findViewById(R.id.et_title);
		unitInput = (EditText) textEntryView.findViewById(R.id.et_unit);
		gradeInput = (EditText) textEntryView.findViewById(R.id.et_grade);
		
		AlertDialog dialog = new AlertDialog.Builder(this)
		.setTitle(R.string.listgrade_grade_unit)
		.setView(textEntryView)
		.setNegativeButton(R.string.share_cancel, null)
		.setPositiveButton(R.string.share_save, new PrevGradesSaveListener(this))
		.create();
		
		return dialog;
	}

	//--------------------------------------------

	public void initViews(){
		setContentView( R.layout.pref_prev_grades );
		
		TextView title = (TextView) findViewById(R.id.inc001_tv_01);
		addButton = (ImageView) findViewById(R.id.inc001_iv_02);
		helpButton = (ImageView) findViewById(R.id.inc001_iv_03);
		
		gradeList = (ListView) findViewById(R.id.lv_01);
		noDataView = (TextView) findViewById(R.id.tv_nodata);
		
		title.setText("Prior course grades");
		
		addButton.setImageResource(R.drawable.ic_menud_add);
		helpButton.setImageResource(R.drawable.ic_menud_letter_help);
		
		noDataView.setText("No previous grades found.\n\n"
				+"If you have completed some semesters before using Class Buddy, "
				+"enter the grades from those previous courses here.\n\n"
				+"The provided information will be displayed in \"Grades & GPA\" screen and used for the Cum.GPA calculation.");
	}
	
	/**
	 * Needs gradesCursor already queried; the explanatory text shows only when the cursor has no
	 * rows.
	 */
	public void updateNoDataView(){
		if ( gradesCursor.getCount() > 0 ){
			noDataView.setVisibility(View.GONE);
		}
		else {
			noDataView.setVisibility(View.VISIBLE);
		}
	}
	
}
