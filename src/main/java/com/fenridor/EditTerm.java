/*
 * Edits one term, or starts a new one, loading it by the id passed in the "mSelectedTermId" extra
 * and holding it in the term field that the other methods read. onCreate builds the views, wires
 * the buttons, opens the database and fills the form. onResume and configuration changes redraw
 * the two date buttons from term.startTime and term.endTime, and the date pickers open on those
 * same times. saveTerm writes the form's title and note with those times, inserting when the
 * term's id is negative and updating otherwise, then renames linked courses and classes if the
 * title changed. The database stays open from onCreate until onDestroy.
 */
package com.fenridor;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;
import com.fenridor.data.Term;
import com.fenridor.data.TermManager;
import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.theme.ThemeColors;
import com.britenex.share.utils.DateTimeUtils;

import java.util.Calendar;

public class EditTerm extends FragmentActivity
{
	/**
	 * Shared state for the screen: loaded in onCreate, shown by the pickers and date buttons, and
	 * written by saveTerm.
	 */
	Term term;
	/**
	 * Stays 0 when the intent has no extras, so the lookup below still runs for id 0; setupHeader
	 * treats only -1 as a new term.
	 */
	private long selectedTermId;
	private TermManager termRepository;
	private DbAdapter database;
	private SharedPreferences preferences;

	private Button startDateButton, endDateButton, saveButton, cancelButton;
	private EditText titleEdit, noteEdit;
	DatePickerDialog startDateDialog, endDateDialog;

	/**
	 * Title as loaded, compared in saveTerm to decide whether linked rows need the new name.
	 */
	private String originalTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		database = new DbAdapter(this);
		termRepository = new TermManager(this, database);
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			selectedTermId = extras.getLong("mSelectedTermId");
		if (MyApp.debugEnabled)
			Log.e("EditTerm", "mSelectedTermId, " + selectedTermId);

		// The views must exist before the listeners and text below are set on them.
		initViews();

		// Each listener gets this activity so it can call back into its public methods.
		startDateButton.setOnClickListener(new EditTermSaveListener(this));
		endDateButton.setOnClickListener(new EditTermSecondListener(this));
		saveButton.setOnClickListener(new EditTermDoneListener(this));
		cancelButton.setOnClickListener(new EditTermCancelListener(this));

		// Opened before the query below and closed in onDestroy.
		database.open();
		term = new Term();
		// A negative id skips loading, leaving the freshly built Term as a new entry.
		if (selectedTermId >= 0)
		{
			Cursor c = database.queryTermById(Term.columns, selectedTermId);

			if (c.moveToFirst())
			{
				term.readFromCursor(c);
				c.close();
			}
			else
			{
				Toast.makeText(this, "Requested term not found", Toast.LENGTH_LONG).show();
				c.close();
				// finish() does not return, so the lines below still fill the form from the empty
				// Term before the activity closes.
				finish();
			}
		}

		originalTitle = term.title;
		titleEdit.setText(term.title);
		noteEdit.setText(term.detail);
	}

	@Override
	protected void onResume()
	{
		// The date buttons are rebuilt on every resume, so they follow the current term times each
		// time the screen comes back.
		refreshState();
		updateDateButtons();
		super.onResume();
	}

	public void refreshState()
	{
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		database.close();
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		return null;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		Calendar.getInstance();
	}

	public void saveTerm()
	{
		String title = titleEdit.getText().toString();
		String note = noteEdit.getText().toString();
		long startTime = term.startTime;
		long endTime = term.endTime;
		// A negative id means the term is not stored yet; the id returned by insertTerm is written
		// back, so a later save on this screen takes the update branch if that id is not negative.
		if (term.id < 0)
		{
			term.id = termRepository.insertTerm(title, startTime, endTime, note);
			// Only a positive id counts as created.
			if (term.id > 0)
				Toast.makeText(this, "Term created", Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(this, "Creation failed!", Toast.LENGTH_SHORT).show();
		}
		else
		{
			int success = termRepository.updateTerm(term.id, title, startTime, endTime, note);
			// update assigned items, with new term name
			if (!title.equals(originalTitle))
			{
				// Runs on any title change, whatever updateTerm returned; both calls are keyed by
				// the term id.
				database.setCourseTermName(term.id, title);
				database.setClassTermName(term.id, title);
			}
			// A result above zero counts as success.
			if (success > 0)
				Toast.makeText(this, "Success\nTerm updated", Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(this, "Failed!\nError while updating term", Toast.LENGTH_SHORT).show();
		}
	}

	public void showStartDatePicker()
	{
		// The dialog is built once and kept; the fixed date passed to newInstance is replaced by
		// setDate before every show, so only term.startTime decides the date shown.
		if (startDateDialog == null)
		{
			startDateDialog = DatePickerDialog.newInstance(new EditTermStartDateListener(this),
					1999, 2, 28, true);
			startDateDialog.setButtonVisibility(true, false, true);
		}
		Calendar calendar = Calendar.getInstance();
		// Splits the stored millisecond time into year, month and day in the device's default time
		// zone.
		calendar.setTimeInMillis(term.startTime);
		startDateDialog.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		// Distinct tags keep the start and end picker fragments apart in the fragment manager.
		startDateDialog.show(this.getSupportFragmentManager(), "mDatePickerDialogF");
	}

	public void showEndDatePicker()
	{
		if (endDateDialog == null)
		{
			// Mirrors showStartDatePicker but keeps its own dialog and listener and reads
			// term.endTime.
			endDateDialog = DatePickerDialog.newInstance(new EditTermEndDateListener(this), 1999,
					2, 28, true);
			endDateDialog.setButtonVisibility(true, false, true);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(term.endTime);
		endDateDialog.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		endDateDialog.show(this.getSupportFragmentManager(), "mDatePickerDialogT");
	}

	public void initViews()
	{
		// The theme is set before setContentView so the inflated layout picks it up.
		setTheme(R.style.MyLightTheme);
		setContentView(R.layout.edit_term);
		setupHeader();

		// content
		startDateButton = (Button) this.findViewById(R.id.btn_startdate);
		endDateButton = (Button) this.findViewById(R.id.btn_enddate);
		titleEdit = (EditText) this.findViewById(R.id.et_title);
		noteEdit = (EditText) this.findViewById(R.id.et_note);

		// bottom panel
		saveButton = (Button) this.findViewById(R.id.inc202_bt_01);
		// The middle bottom button is hidden, leaving only save and cancel.
		Button middleSaveButton = (Button) this.findViewById(R.id.inc202_bt_02);
		cancelButton = (Button) this.findViewById(R.id.inc202_bt_03);

		// set text
		middleSaveButton.setVisibility(View.GONE);
		saveButton.setText(R.string.share_save);
		cancelButton.setText(R.string.share_cancel);
	}

	public void setupHeader()
	{
		LinearLayout llBackground = (LinearLayout) this.findViewById(R.id.ll_00);
		LinearLayout llTitleBackground = (LinearLayout) this.findViewById(R.id.ll_01);
		TextView headerTitle = (TextView) this.findViewById(R.id.inc003_tv_header);
		TextView headerAdditional = (TextView) this.findViewById(R.id.inc003_tv_label);
		// Colours come from the ThemeColors row chosen by MyApp.timeFormat: entry 0 for the
		// background and entry 8 for the header text.
		llBackground.setBackgroundColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][0]);
		llTitleBackground.setBackgroundResource(ThemeColors.BAR_IDS[MyApp.timeFormat]);
		headerTitle.setTextColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][8]);
		headerAdditional.setVisibility(View.GONE);
		// Only exactly -1 shows "New term"; any other id, including the default 0, shows "Edit
		// term".
		if (selectedTermId == -1L)
			headerTitle.setText("New term");
		else
			headerTitle.setText("Edit term");
	}

	public void updateDateButtons()
	{
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		// A wider-than-tall display, such as 1280 by 720, puts date and weekday on one line split
		// by ", "; 720 by 1280 puts the weekday on a second line.
		if (width > height)
		{
			// Landscape
			startDateButton.setText(DateTimeUtils.formatDateWithPattern(MyApp.weekStartDay,
					term.startTime)
					+ ", "
					+ DateTimeUtils.formatDayOfWeek(this, "EEEE", term.startTime));
			endDateButton.setText(DateTimeUtils.formatDateWithPattern(MyApp.weekStartDay, term.endTime)
					+ ", " + DateTimeUtils.formatDayOfWeek(this, "EEEE", term.endTime));
		}
		else
		{
			// Portrait
			startDateButton.setText(DateTimeUtils.formatDateWithPattern(MyApp.weekStartDay,
					term.startTime)
					+ "\n" + DateTimeUtils.formatDayOfWeek(this, "EEEE", term.startTime));
			endDateButton.setText(DateTimeUtils.formatDateWithPattern(MyApp.weekStartDay, term.endTime)
					+ "\n" + DateTimeUtils.formatDayOfWeek(this, "EEEE", term.endTime));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle outState)
	{
		super.onRestoreInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// A configuration change handled here, without recreating the activity, makes the same
		// width-against-height choice again.
		updateDateButtons();
		super.onConfigurationChanged(newConfig);
	}
}
