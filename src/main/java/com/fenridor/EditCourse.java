/*
 * Backs a screen that edits an existing course or creates a new one. onCreate reads the term and
 * course ids from the intent extras and opens the database. It then loads the Course row, or
 * builds a blank Course for the term, fills the form, and expands the course's schedule string
 * into six parallel slot arrays. onResume picks which grade view is shown, opens the grade cursor
 * and draws the slot rows from the arrays. saveCourse writes the form and slots back into course
 * and then adds or updates it through CourseManager. Day and grade-scale pickers are legacy
 * managed dialogs with ids 0 and 3, while time and colour pickers are fragments created once and
 * reused.
 */
package com.fenridor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.britenex.share.mod.theme.ThemeColors;
import com.britenex.share.mod.dialog.ColorPickerDialog;
import com.britenex.share.mod.dialog.clpkr2.ColorPickerDialogFragment;
import com.britenex.share.mod.dialog.timepicker.TimePickerFragment;
import com.britenex.share.utils.DrawableFactory;
import com.britenex.share.utils.MiscUtils;
import com.britenex.fenridor.adapter.GradeAdapter;
import com.fenridor.data.Course;
import com.fenridor.data.CourseManager;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;
import com.fenridor.data.TermManager;

import java.util.Calendar;

public class EditCourse extends FragmentActivity
{
	/**IDs*/
	public static final int[] scheduleRowIds = { R.id.tr_schedule0, R.id.tr_schedule1
		, R.id.tr_schedule2, R.id.tr_schedule3
		, R.id.tr_schedule4, R.id.tr_schedule5 };
	public static final int SCHEDULE_ROW_COUNT = scheduleRowIds.length;
	private static final int[] scheduleButtonIds = { R.id.btn_schedule0, R.id.btn_schedule1
		, R.id.btn_schedule2, R.id.btn_schedule3
		, R.id.btn_schedule4, R.id.btn_schedule5 };
	public static final int SCHEDULE_BUTTON_COUNT = scheduleButtonIds.length;
	private static final int[] minusButtonIds = { R.id.ib_minus0, R.id.ib_minus1
		, R.id.ib_minus2, R.id.ib_minus3
		, R.id.ib_minus4, R.id.ib_minus5 };
	public static final int MINUS_BUTTON_COUNT = minusButtonIds.length;
	private static final int[] titleIds = { R.id.tv_title11, R.id.tv_title12
		, R.id.tv_title13, R.id.tv_title14 };
	private static final int TITLE_COUNT = titleIds.length;
	
	
	/**SELECTION*/
	private boolean[] dayChecked;
	/**
	 * Holds the course code as loaded; saveCourse compares the edited code against it to decide
	 * whether setClassCourseName must run.
	 */
	private String originalTitle;
	Course course;
	/**
	 * Slot that the time pickers and the day dialog read from; it must be a valid slot index (0 to
	 * 5) before showStartTimePicker, showEndTimePicker or createDayPickerDialog is called.
	 */
	int selectedScheduleIndex;
	int pendingScheduleIndex;
	/**
	 * Decides both which grade view onResume shows (gradeField when true, gradeButton when false)
	 * and which view saveCourse reads scheduleText from.
	 */
	private boolean gradeSystemDisabled;
	
	
	private long selectedTermId;
	/**
	 * A negative value makes onCreate build a new course. Without extras both ids stay 0, which
	 * takes the existing-course branch.
	 */
	private long selectedCourseId;
	private SharedPreferences prefs;
	private DbAdapter database;
	private CourseManager courseRepository;
	private TermManager termDao;
	/**
	 * Opened in each onResume and closed in onPause; createGradeScaleDialog hands the cursor that
	 * is current at that moment to its GradeAdapter.
	 */
	Cursor gradeCursor;
	
	
	/**CONTROLS*/
	ImageView colorView;
	TimePickerFragment startTimePicker;
	TimePickerFragment endTimePicker;
	ColorPickerDialogFragment colorPicker;
	
	
	/**VIEWS*/
	private LinearLayout scheduleLayout;
	private EditText titleField;
	private EditText locationField;
	private EditText instructorField;
	private EditText emailField;
	private EditText webField;
	private EditText phoneField;
	private EditText officeHourField;
	private CheckBox includeGpaCheck;
	EditText unitField;
	Button gradeButton;
	EditText gradeField;
	private EditText noteField;
	private Button saveButton;
	private Button cancelButton;
	private ImageView addScheduleButton;
	
	
	/**DATA STRUCTURES*/
	boolean[] scheduleUsed = new boolean[6];
	/**
	 * Each days string is seven space-separated tokens, thirteen characters in all, with "_"
	 * marking an unselected day; parseScheduleString rejects any days part that is not exactly
	 * thirteen characters. The start and end times are epoch milliseconds.
	 */
	String[] scheduleDays = new String[]{"_ _ _ _ _ _ _","_ _ _ _ _ _ _","_ _ _ _ _ _ _","_ _ _ _ _ _ _","_ _ _ _ _ _ _","_ _ _ _ _ _ _"};
	long[] scheduleStartTimes = new long[6];
	long[] scheduleEndTimes = new long[6];
	/**
	 * One entry per week day, handed to setMultiChoiceItems as the day dialog's checked state;
	 * createDayPickerDialog refills it from the selected slot.
	 */
	boolean[] dayPickerChecked = new boolean[7];
	
	
	/**VIEW STRUCTURES*/
	private TableRow[] scheduleRows = new TableRow[SCHEDULE_ROW_COUNT];
	private Button[] scheduleButtons = new Button[SCHEDULE_BUTTON_COUNT];
	private ImageView[] minusButtons = new ImageView[MINUS_BUTTON_COUNT];
	private TextView[] scheduleTitles = new TextView[TITLE_COUNT];
	
	String colorPickerType;
	
	
	
	/**
	 * Removing managed dialogs 0 and 3 makes the next showDialog call onCreateDialog again, so
	 * both are rebuilt from current state. Fragment pickers are dismissed only if they were ever
	 * created.
	 */
	public void dismissPickers()
	{
		removeDialog(0);
		removeDialog(3);
		if (startTimePicker != null) startTimePicker.dismiss();
		if (endTimePicker != null) endTimePicker.dismiss();
		if (colorPicker != null) colorPicker.dismiss();
	}
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    	// Must come before setContentView, which runs inside initViews.
    	this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        
    	Bundle bundle = this.getIntent().getExtras();
    	if (bundle != null)
    	{
    		selectedTermId = bundle.getLong("mSelectedTermId");
    		selectedCourseId = bundle.getLong("mSelectedCourseId");
    	}
    	if (MyApp.debugEnabled) Log.e("EditCourse", "mSelectedTermId, " + selectedTermId);
    	if (MyApp.debugEnabled) Log.e("EditCourse", "mSelectedCourseId, " + selectedCourseId);
        
    	// Init controllers and util objects
    	database = new DbAdapter(this);
    	termDao = new TermManager(this, database);
        courseRepository = new CourseManager(this, database);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        dayChecked = new boolean[7];
        
        //load and init variables
        loadPreferences();
        
        //Init views
        initViews();
        // Depends on initViews having set the content view. One bound serves all three id arrays,
        // so each must have at least SCHEDULE_ROW_COUNT entries.
        for (int n=0; n < SCHEDULE_ROW_COUNT; n++)
        {
        	scheduleRows[n] = (TableRow) findViewById(scheduleRowIds[n]);
        	scheduleButtons[n] = (Button) findViewById(scheduleButtonIds[n]);
        	minusButtons[n] = (ImageView) findViewById(minusButtonIds[n]);
        	
        	// Each row gets its own listener instances; scheduleButtonIndex and minusButtonIndex
        	// turn a clicked view back into its slot by comparing view ids.
        	scheduleButtons[n].setOnClickListener(new EditCourseClickListener(this));
        	minusButtons[n].setOnClickListener(new CourseViewSwitchListener(this));
        }

        
        //Set view listeners for named buttons
        colorView.setOnClickListener(new CourseModeClickListener(this));
        addScheduleButton.setOnClickListener(new CourseFirstFreeSlotListener(this));
        gradeButton.setOnClickListener(new CourseDialogRefreshListener(this));
        saveButton.setOnClickListener(new CourseSaveValidationListener(this));
        cancelButton.setOnClickListener(new EditCourseFinishListener(this));
        
        // validateField's case 0 checks unitField and its case 1 checks gradeField.
        unitField.setOnFocusChangeListener(new FirstFieldFocusListener(this));
        gradeField.setOnFocusChangeListener(new SecondFieldFocusListener(this));
        
        // Must be open before queryCourseById below and before onResume's queryMiscType2;
        // onDestroy closes it.
        database.open();
        
        //Define course object
        course = new Course();
        if (selectedCourseId < 0)  //new course
        {
        	course = new Course();
        	course.termId = selectedTermId;
        	// A new course starts with the term's name and the term id from the extras.
        	course.name = termDao.getTermName(selectedTermId);
        }
        else
        {
	        // Only the first row is used. The cursor is closed whether or not a row was found.
	        Cursor cursor = database.queryCourseById(DbAdapter.CRS_COLS, selectedCourseId);
	        if (cursor.moveToFirst())
	        {
	        	course = new Course(cursor);
	        }
	        else
	        {
    			Toast.makeText(this, "Requested course not found", Toast.LENGTH_LONG).show();
    			this.finish();
	        }
        	cursor.close();
        }
        
        
        //load view data from the db object
        Drawable color = DrawableFactory.createRectDrawable(30, 30, course.color, false);
        colorView.setImageDrawable(color);
        // Captured before the user can edit anything, so saveCourse compares against the stored
        // value.
        originalTitle = course.code;
        // Fills the slot arrays from course.startDate, which refreshScheduleRows in onResume then
        // draws.
        parseScheduleString();
        titleField.setText(course.code);
        locationField.setText(course.teacher);
        instructorField.setText(course.location);
        emailField.setText(course.email);
        webField.setText(course.phone);
        phoneField.setText(course.website);
        officeHourField.setText(course.notes);
        
        // countFlag 0 means the course is included, so the box is checked only for 0; saveCourse
        // maps checked back to 0 and unchecked to 1.
        includeGpaCheck.setChecked(course.countFlag==0?true:false);
        
        
        // Both grade views get the same value; onResume hides one of them, and saveCourse reads
        // from whichever is in use.
        gradeButton.setText(course.scheduleText);
        gradeField.setText(course.scheduleText);
        unitField.setText(course.creditsText);
        noteField.setText(course.endDate);
    }

    
	@Override
	protected void onResume()
	{	
        loadPreferences();  //loads variables from shared preferences
        
        //set visibilities of views dependent on grade system
        if (gradeSystemDisabled)
        {
        	gradeField.setVisibility(View.VISIBLE);
        	gradeButton.setVisibility(View.GONE);
        }
        else
        {
        	gradeField.setVisibility(View.GONE);
        	gradeButton.setVisibility(View.VISIBLE);
        }

        // Asks for the id and text columns, sorted by zint2 in descending order.
        gradeCursor = database.queryMiscType2(DbAdapter.ZTBL1_COLS_ID_TXT, "zint2 DESC"); 
		
    	// Also rewrites course.startDate from the slot arrays before the rows are redrawn.
    	refreshScheduleRows();

        super.onResume();		
	}
	
	
	@Override
	protected void onPause()
	{
		if (gradeCursor!=null) gradeCursor.close();
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		database.close();
		super.onDestroy();
	}
	
	
	
    public void loadPreferences()
    {
    	gradeSystemDisabled = prefs.getBoolean("grade_system_disable", false);
    	colorPickerType = prefs.getString("key_color_pikr_type", "SIMPLE");
    }
    
 
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
            // Nothing extra is put in the bundle; when the activity is recreated, onCreate
            // rebuilds the slot arrays from the database.
            super.onSaveInstanceState(savedInstanceState);
    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
            super.onRestoreInstanceState(savedInstanceState);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	// Closes every managed dialog and fragment picker before the framework applies the new
    	// configuration.
    	if (MyApp.debugEnabled) Log.e("EditCourse", "onConfigurationChanged");
    	dismissPickers();
        super.onConfigurationChanged(newConfig);
    }
    
	
	
	
	public void saveCourse()
	{
		String unitStr = unitField.getText().toString();
		// Parsed with parseFloatSafe; creditCode below is derived from the parsed value through
		// floatToCents.
		course.credits = MiscUtils.parseFloatSafe(unitStr);
		
		// The id comes from how the activity was opened, not from the loaded row, so the
		// add-or-update branch below follows selectedCourseId.
		course.id = selectedCourseId;
		course.code = titleField.getText().toString();
		course.teacher = locationField.getText().toString();
		course.location = instructorField.getText().toString();
		course.email = emailField.getText().toString();
		course.phone = webField.getText().toString();
		course.website = phoneField.getText().toString();
		course.notes = officeHourField.getText().toString();		
		
		course.countFlag = includeGpaCheck.isChecked()?0:1;   //0=included
		course.creditCode = MiscUtils.floatToCents(course.credits);
		course.scheduleText = gradeSystemDisabled ? gradeField.getText().toString() : gradeButton.getText().toString();
		// Serialises all six slot arrays into the stored schedule string, using the same builder
		// that refreshScheduleRows uses.
		course.startDate = CourseManager.buildScheduleString(scheduleUsed, scheduleDays, scheduleStartTimes, scheduleEndTimes);
		course.endDate = noteField.getText().toString();
		
		
		// addCourse returns the new id, and only a positive id counts as success.
		if (course.id < 0)  //createCourse if id is negative
		{
			course.id = courseRepository.addCourse(course);
			if (course.id > 0)
			{
	        	Toast.makeText(this, "Success\n" + "Course created", Toast.LENGTH_SHORT).show();
	        }
	        else
	        {
	        	Toast.makeText(this, "Failed!\n" + "Error while creating course", Toast.LENGTH_SHORT).show();
	        }
		}
		else
		{
			//id field must be set
			int cnt = courseRepository.updateCourse(course);  //returns count of the rows affected
			// Runs whenever the code changed, after the update and regardless of the row count it
			// returned.
			if (!course.code.equals(originalTitle))
			{
				database.setClassCourseName(course.id, course.code);  //updates name of associated class courses
			}
			if (cnt > 0)
			{				
	        	Toast.makeText(this, "Success\n" + "Course updated", Toast.LENGTH_SHORT).show();
	        }
	        else
	        {
	        	Toast.makeText(this, "Failed!\n" + "Error while updating course", Toast.LENGTH_SHORT).show();
	        }
		}
	}
	
	

	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		AlertDialog di = null;
		// Legacy managed dialogs: id 0 is the day picker and id 3 is the grade scale; any other id
		// yields null. Once built, a dialog is cached by the activity until removeDialog is
		// called, so its contents reflect the state at build time.
		switch (id)
		{
		case 0:
			di = createDayPickerDialog();
			break;
		case 3:
			di = createGradeScaleDialog();
			break;
		}				
	    return di;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		// Leaves the dialog unchanged each time it is shown.
		Calendar.getInstance();
	}
	

	
	
	public void showScheduleOptions(int n)
	{
		// Passes slot index n to ColorPickerDialog.
		new ColorPickerDialog(this, n, new EditCourseColorListener(this)).show();
	}
	
	public void showStartTimePicker()
	{
		// Built once with an initial 11:59 and then reused. Each call moves it to the selected
		// slot's start; only the hour and minute are taken, so 09:30 on any date shows 09:30.
		if (startTimePicker == null)
		{
			startTimePicker = TimePickerFragment.newInstance(new EditCourseValueListener(this), 11, 59, MyApp.backupMode == 1, true);
	        startTimePicker.setButtonVisibility(true, false, true);
	        startTimePicker.setButtonLabel(0, getString(R.string.common_start_time));
		}
    	Calendar cal = Calendar.getInstance();
    	cal.setTimeInMillis(scheduleStartTimes[selectedScheduleIndex]);
	    startTimePicker.setCurrentTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
	    startTimePicker.show(this.getSupportFragmentManager(), "mTimePickerDialogF");	
	}
	
	public void showEndTimePicker()
	{
		if (endTimePicker == null)
		{
			// Same pattern as the start picker, with its own listener and fragment tag so that the
			// two never replace each other.
			endTimePicker = TimePickerFragment.newInstance(new EditCourseDateTimeListener(this), 11, 59, MyApp.backupMode == 1, true);
	        endTimePicker.setButtonVisibility(true, false, true);
	        endTimePicker.setButtonLabel(0, getString(R.string.common_end_time));
		}
    	Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(scheduleEndTimes[selectedScheduleIndex]);
		endTimePicker.setCurrentTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
		endTimePicker.show(this.getSupportFragmentManager(), "mTimePickerDialogT");
	}
	
	public void showColorPicker()
	{
		if (colorPicker == null)
		{
			// Created on first use; the last argument is 1 on large screens and 2 otherwise. The
			// current course colour is set again before every show.
			colorPicker = ColorPickerDialogFragment.newInstance(new EditCourseColorFragmentListener(this)
			  					, -1, Color.BLACK, 5
			  					, MiscUtils.isLargeScreen(this) ? 1 : 2);
		}
		colorPicker.setColor(course.color);
		colorPicker.show(this.getSupportFragmentManager(), "mColorPickerDialog");
	}
	
	

	@SuppressWarnings("deprecation")
	public AlertDialog createGradeScaleDialog()
	{                                    
	    //PREPARE GRID
		LayoutInflater inflater = LayoutInflater.from(this);
		// Builds a three-column grid over gradeCursor, so the dialog should be created after
		// onResume has opened the cursor.
		View gridView = inflater.inflate(R.layout.diag_gv, null);
    	GridView gv = (GridView) gridView.findViewById(R.id.gv_01);
    	GradeAdapter adapter = new GradeAdapter(this, R.layout.dia_gradescale_detail, gradeCursor);
    	gv.setNumColumns(3);
    	gv.setAdapter(adapter);
	    gv.setOnItemClickListener(new EditCourseItemClickListener(this));
	    //END GRID
	    
	    
	    //CREATE DIALOG
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    AlertDialog dialog = builder.setTitle(R.string.common_grade_system)
	                    .setView(gridView)
	                    .setPositiveButton(R.string.share_delete, new ClearCourseNameListener(this))
	                    .setNeutralButton(R.string.common_edit, new EditCourseGoToScaleListener(this))
	                    .setNegativeButton(R.string.share_close, new EditCourseCancelListener(this))
	                    .create();
	    return dialog;
	}
	
	
	@SuppressWarnings("deprecation")
	public AlertDialog createDayPickerDialog()
	{
		// Expects seven tokens. "_" leaves a day unchecked and any other token checks it; for
		// example "a _ b _ _ _ _" checks days 0 and 2.
		String[] dayValArr = scheduleDays[selectedScheduleIndex].split(" ");
		for (int i=0; i<7; i++)
		{
			if (dayValArr[i].equals("_"))
			{
				dayPickerChecked[i] = false;
			}
			else 
			{
				dayPickerChecked[i] = true;
			}
			if (MyApp.debugEnabled) Log.e("EditCourse", new StringBuilder().append(dayPickerChecked[i]).toString());
		}
		
		AlertDialog dialog = new AlertDialog.Builder(this)
	            .setTitle(R.string.common_pick_days)
	            .setMultiChoiceItems(MyApp.weekDayNames, dayPickerChecked, new DayChoiceListener(this))
	            .setPositiveButton(R.string.common_continue, new CourseDialogListener(this))
	            .setNegativeButton(R.string.share_close, null)
	            .create();
		
		
		return dialog;
	}
	
	
	
	public void initViews()
	{
		// The theme must be set before setContentView to apply to the inflated layout.
		setTheme(R.style.MyLightTheme);
        setContentView(R.layout.edit_course);
        setupHeader();
        
        //set views
        colorView = (ImageView) findViewById(R.id.iv_color);
        titleField = (EditText) findViewById(R.id.et_title);
        locationField = (EditText) findViewById(R.id.et_location);
        instructorField = (EditText) findViewById(R.id.et_instr);
        emailField = (EditText) findViewById(R.id.et_email);
        webField = (EditText) findViewById(R.id.et_web);
        phoneField = (EditText) findViewById(R.id.et_phone);
        officeHourField = (EditText) findViewById(R.id.et_office_hour);
        includeGpaCheck = (CheckBox) findViewById(R.id.cb_includegpa);
        unitField = (EditText) findViewById(R.id.et_unit);
        gradeButton = (Button) findViewById(R.id.bt_grade);
        gradeField = (EditText) findViewById(R.id.et_grade); //init even if may appear unused
        scheduleLayout =  (LinearLayout) findViewById(R.id.ll_class_hrs);
        addScheduleButton = (ImageView) findViewById(R.id.ib_plus);
        noteField = (EditText) findViewById(R.id.et_note);
        saveButton = (Button) findViewById(R.id.inc202_bt_01);
        Button deleteButton = (Button) findViewById(R.id.inc202_bt_02);
        cancelButton = (Button) findViewById(R.id.inc202_bt_03);
        
        // The shared button bar's delete button stays hidden, leaving only save and cancel.
        deleteButton.setVisibility(View.GONE);
        saveButton.setText(R.string.share_save);  // default Text
        cancelButton.setText(R.string.share_cancel);
	}
	
	
	
	public void setupHeader()
	{
		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_00);
		LinearLayout bar = (LinearLayout) findViewById(R.id.ll_01);
        TextView label = (TextView) findViewById(R.id.inc003_tv_header);
        TextView sublabel = (TextView) findViewById(R.id.inc003_tv_label);

		// MyApp.timeFormat selects the palette row. Column 0 is the background colour and column 8 is
		// the header text colour.
		layout.setBackgroundColor(ThemeColors.ThemeData.THEME_COLORS[MyApp.timeFormat][0]);
        bar.setBackgroundResource(ThemeColors.ThemeData.BAR_IDS[MyApp.timeFormat]);
        label.setTextColor(ThemeColors.ThemeData.THEME_COLORS[MyApp.timeFormat][8]);
        sublabel.setVisibility(View.GONE); 
        
        // The "New course" label is shown only when the id is exactly -1.
        if (selectedCourseId == -1)
        {
        	label.setText("New course");
        }
        else
        {
        	label.setText("Edit course");
        }	
	}
	
	
	
	// AUXILIARY FUNCTIONS -------------------------------------------------------------------------

	public boolean validateField(int n)
	{
		// Blank input is accepted unchanged. For the unit field, non-numeric or negative text is
		// replaced with "0.0" and false is returned; valid text is written back trimmed, so " 3 "
		// becomes "3". The grade field is trimmed and upper-cased before checking, and an invalid
		// grade clears the field. Any n other than 0 or 1 returns true.
		boolean valid = true;
		switch (n)
		{
		case 0:  //unit field
			String unitText = unitField.getText().toString().trim();
			if (unitText.length() > 0)
			{
				if (!MiscUtils.isNonNegativeFloat(unitText))
				{
					unitField.setText("0.0");
					Toast.makeText(this, R.string.listgrade_invalid_unit, Toast.LENGTH_LONG).show();
					valid = false;
					break;
				}
				unitField.setText(unitText);
			}
			break;
		case 1:  //grade field
			String gradeText = gradeField.getText().toString().trim().toUpperCase();
			if (gradeText.length() > 0)
			{
				if (!MiscUtils.isGradeValue(gradeText))
				{
					gradeField.setText("");
					Toast.makeText(this, R.string.listgrade_invalid_grade, Toast.LENGTH_LONG).show();
					valid = false;
					break;
				}
				gradeField.setText(gradeText);
			}
			break;
		}
		return valid;
	}
	
	
	
	public int scheduleButtonIndex(View v)
	{
		// Linear search by view id; returns -1 when the view is not a schedule button.
		int applicablePos = -1;
		int len = scheduleRowIds.length;
		for (int p=0; p < len; p++)
		{
			if (v.getId() == scheduleButtonIds[p])
			{
				applicablePos = p;
				break;
			}
		}
		if (MyApp.debugEnabled) Log.e("EditCourse", "Schedule btn pos: " + applicablePos);
		return applicablePos;
	}
	
	public int minusButtonIndex(View v)
	{
		// Same search over the minus buttons, returning -1 for any other view.
		int applicablePos = -1;
		int len = scheduleRowIds.length;
		for (int p=0; p < len; p++)
		{
			if (v.getId() == minusButtonIds[p])
			{
				applicablePos = p;
				break;
			}
		}
		if (MyApp.debugEnabled) Log.e("EditCourse", "Minus btn pos: " + applicablePos);
		return applicablePos;
	}
	
	public void refreshScheduleRows()
	{
		int activeCount = 0;
		
		// Keeps course.startDate in step with the slot arrays every time the rows are redrawn.
		course.startDate = CourseManager.buildScheduleString(scheduleUsed, scheduleDays, scheduleStartTimes, scheduleEndTimes);
		for (int i = 0; i < SCHEDULE_ROW_COUNT; i++)
		{
			if (scheduleUsed[i])
			{
				scheduleRows[i].setVisibility(View.VISIBLE);
				
				// Each used slot is labelled by passing its "days=start=end" string to formatSlot.
				String schedStr = new StringBuilder().append(scheduleDays[i])
					.append("=").append(scheduleStartTimes[i])
					.append("=").append(scheduleEndTimes[i]).toString();
				
				String text = courseRepository.formatSlot(schedStr);
				scheduleButtons[i].setText(text);

				activeCount++;
			}
			else
			{
				scheduleRows[i].setVisibility(View.GONE);
			}
		}
		// Once all six slots are used, scheduleLayout becomes INVISIBLE, so it still holds its
		// space in the layout.
		if (activeCount < SCHEDULE_ROW_COUNT)
		{
			scheduleLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			scheduleLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	
	
	public void resetSchedule(int i)
	{
		// The start time is the current hour with minutes, seconds and milliseconds set to zero,
		// and the end is one hour later; called at 14:37, it gives 14:00 to 15:00 today.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.MINUTE, 0);
    	cal.set(Calendar.SECOND, 0);
    	cal.set(Calendar.MILLISECOND, 0);
		long time = cal.getTimeInMillis();
		cal.add(Calendar.HOUR_OF_DAY, 1);
		long laterTime = cal.getTimeInMillis();
		
		
		scheduleUsed[i] = false;
		scheduleDays[i] = "_ _ _ _ _ _ _";
		scheduleStartTimes[i] = time;
		scheduleEndTimes[i] = laterTime;
	}
	
	// Slots are separated by "~", each slot being "days=startMillis=endMillis"
	public void parseScheduleString()
	{
		if (MyApp.debugEnabled) Log.e("EditCourse", "parseScheduleDBString: " + (course.startDate));
		// Every slot is reset first, so slots missing from the string stay unused with default
		// times.
		for (int i=0; i < SCHEDULE_ROW_COUNT; i++) resetSchedule(i);
		
		// A null or empty schedule leaves all six slots in their reset state.
		if (course.startDate==null || course.startDate.length() <= 0) return;
		String[] slots = course.startDate.split("~");
		if (slots == null) return;
		
		int slotArrLen = slots.length;
		for (int i = 0; i < slotArrLen; i++)
		{
			// Only the first six slots are read; any further slots are ignored.
			if (i >= 6) break;
			
			String[] slot = slots[i].split("=");
			// A slot is used only if it splits into exactly three parts with a thirteen-character
			// days part. A rejected slot keeps its reset values but still uses up its index, so
			// later slots keep their positions. For example "_ a _ _ _ _ _=1000=2000" makes slot 0
			// used, with start 1000 and end 2000.
			if (slot != null && slot.length == 3)
			{
				if (slot[0].length() != 13) continue;  //invalid slot string
				
				scheduleUsed[i] = true;
				scheduleDays[i] = slot[0];
				scheduleStartTimes[i] = MiscUtils.parseLongSafe(slot[1]);
				scheduleEndTimes[i] = MiscUtils.parseLongSafe(slot[2]);
			}
		}
	}
}
