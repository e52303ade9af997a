/*
 * Edits one schedule event in a form screen, either a new one or an existing database row.
 * onCreate reads ids, type and time from the launching intent and opens the database. It then
 * either builds a fresh EventRecord from preferences, the term and a course, or loads the stored
 * row, and fills the form from that record. The shared record field is what the pickers, dialogs
 * and listeners work against, and onResume redraws the course, date, time, reminder and attachment
 * views from it. saveEvent reads the form back and creates or updates the row through
 * EventManager.
 */
package com.fenridor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenridor.data.AttachManager;
import com.fenridor.data.Course;
import com.fenridor.data.CourseManager;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventManager;
import com.fenridor.data.EventRecord;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;
import com.fenridor.data.Term;
import com.fenridor.data.TermManager;
import com.britenex.share.mod.theme.ThemeColors;
import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.dialog.timepicker.TimePickerFragment;
import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.MiscUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Holds one DbAdapter, which onCreate opens and onDestroy closes; every query here and in the
 * managers built on it uses that adapter.
 */
public class EditEvent1 extends FragmentActivity {

    private DbAdapter dbAdapter;
    private SharedPreferences prefs;
    private TermManager termManager;
    private CourseManager courseManager;
    EventManager eventManager;
    private AttachManager attachManager;

    /**
     * selectedClassId below zero means a new event; the term and course ids default to -1, meaning
     * none was supplied.
     */
    private long selectedClassId, selectedTermId, selectedCourseId;
    private long selectedTime;

    private Course course;
    private Term term;

    /**
     * Chosen by readPreferences from the attendance or completion preference, depending on
     * selectedEventType, and used only as the initial checkbox state for new events.
     */
    private boolean defaultChecked;
    EventRecord record;

    private CheckBox attendCheck;
    private TextView attachText, reminderText;
    private ImageButton reminderButton, attachButton;
    Button courseButton, dateButton, startTimeButton, endTimeButton;
    private TextView betweenText;
    EditText locationEdit;
    private LinearLayout scoreWeightLayout;
    EditText scoreEdit, weightEdit;
    private EditText scorePercentEdit, scoreLetterEdit, noteEdit;
    private Button saveButton, deleteButton, cancelButton;
    private TextView headerText;

    /**
     * defaultDateType 0 takes start and end from the course schedule; any other value uses the
     * next whole hour.
     */
    int defaultDateType, selectedEventType = 0;
    /**
     * courses and courseNames are index-aligned: entry i of courseNames is the code of
     * courses.get(i), so a position picked in the course dialog maps straight to a Course.
     */
    ArrayList<Course> courses;
    private String[] courseNames;
    /**
     * Pickers are created lazily on first use and then reused, with their value reset from record
     * each time they are shown.
     */
    DatePickerDialog datePickerDialog;
    TimePickerFragment startTimePicker, endTimePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        dbAdapter = new DbAdapter(this);
        attachManager = new AttachManager(this, dbAdapter);
        termManager = new TermManager(this, dbAdapter);
        courseManager = new CourseManager(this, dbAdapter);
        eventManager = new EventManager(this, dbAdapter);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // With no extras every selected value stays 0, so selectedClassId is 0 and the
        // existing-item branch below runs.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            selectedClassId = bundle.getLong("mSelectedClassId");
            selectedTermId = bundle.getLong("mSelectedTermId", -1);
            selectedCourseId = bundle.getLong("mSelectedCourseId", -1);
            selectedEventType = bundle.getInt("mSelectedEventType");
            selectedTime = bundle.getLong("mSelectedTime");
        }
        if (MyApp.debugEnabled) Log.e("EditEvent", "mSelectedClassId, " + selectedClassId);
        if (MyApp.debugEnabled) Log.e("EditEvent", "mSelectedTermId, " + selectedTermId);
        if (MyApp.debugEnabled) Log.e("EditEvent", "mSelectedCourseId, " + selectedCourseId);
        if (MyApp.debugEnabled) Log.e("EditEvent", "mSelectedEventType, " + selectedEventType);
        if (MyApp.debugEnabled) Log.e("EditEvent", "mSelectedTime, " + selectedTime);

        initViews();

        courseButton.setOnClickListener(new EventDialogClickListener(this));

        dateButton.setOnClickListener(new EditEventFirstClickListener(this));
        startTimeButton.setOnClickListener(new EditEventSecondClickListener(this));
        endTimeButton.setOnClickListener(new EditEventThirdClickListener(this));
        attachButton.setOnClickListener(new EditEventOpenAttachListener(this));
        reminderButton.setOnClickListener(new EditEventAlarmListener(this));

        saveButton.setOnClickListener(new EditEventSaveListener(this));
        deleteButton.setOnClickListener(new EditEventShowDialogListener(this));
        cancelButton.setOnClickListener(new EditEventCancelListener(this));

        scoreEdit.setOnFocusChangeListener(new EventFirstFieldFocusListener(this));
        weightEdit.setOnFocusChangeListener(new EventSecondFieldFocusListener(this));

        // Must run after the extras are read, because defaultChecked depends on selectedEventType.
        // It must also run before the record is built, because the new-item branch uses
        // defaultChecked and defaultDateType.
        readPreferences();

        // Opened before any manager query below; every cursor taken from it is closed within this
        // activity.
        dbAdapter.open();
        record = new EventRecord();

        // Only a negative id builds a new record; zero or above is looked up as a stored row.
        if (selectedClassId < 0) { // New item

            // No term provided
            if (selectedTermId < 0) record.calendarId = termManager.findCurrentTermId();
            else record.calendarId = selectedTermId;
            // A supplied selectedTermId is used as is, without checking that courses exist for it
            // here.
            courses = courseManager.listCoursesForTerm(record.calendarId);

            // No course in term, create a primary one
            if (courses.size() == 0) {
                // A blank Course is added and the list reloaded so that courses.get(0) below
                // always has an element.
                Course c = new Course();
                c.termId = record.calendarId;
                courseManager.addCourse(c);
                courses = courseManager.listCoursesForTerm(c.termId);
            }

            // A supplied course id is taken as given, even if it is not one of the listed courses
            // for this term.
            if (selectedCourseId < 0) record.courseId = courses.get(0).id;
            else record.courseId = selectedCourseId;

            int size = courses.size();
            courseNames = new String[size];
            for (int i=0; i<size; i++) {
                courseNames[i] = courses.get(i).code;
            }

            term = termManager.loadTerm(record.calendarId);
            course = courseManager.getCourse(record.courseId);
            record.type = selectedEventType;
            record.courseName = course.code;
            record.attended = defaultChecked? 1 : 0;
            // The course's teacher text is copied into the new event's location field as its
            // default.
            record.location = course.teacher;

            // Example for the else branch: a selectedTime of 14:37:22 has its minutes and seconds
            // zeroed to 14:00:00, then one hour is added, giving a start of 15:00:00 and an end of
            // 16:00:00. Calendar.add rolls past midnight into the next day.
            if (defaultDateType == 0) {
                long now = System.currentTimeMillis();
                record.startTime = CourseManager.nextOccurrence(now, course.startDate, 0);
                // Types whose timedFlags entry is 0 get a fixed one-hour span. Other types take
                // their end from the course schedule too.
                if (EventTypes.timedFlags[record.type] == 0) {
                    record.endTime = record.startTime + 3600000L;
                } else record.endTime = CourseManager.nextOccurrence(now, course.startDate, 1);

                // The date of selectedTime is kept and the course's hour and minute are copied
                // onto it.
                if (selectedTime > 0) {
                    record.startTime = DateTimeUtils.copyHourMinute(selectedTime, record.startTime);
                    record.endTime = DateTimeUtils.copyHourMinute(selectedTime, record.endTime);
                }
            } else {
                // With no selected time, the current time is used, so a new event defaults to the
                // next full hour from now.
                if (selectedTime == 0) selectedTime = System.currentTimeMillis();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(selectedTime);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.add(Calendar.HOUR, 1);
                record.startTime = cal.getTimeInMillis();
                record.endTime = record.startTime + 3600000L;
            }
            // Fills the display strings such as startDateText and startTimeText that onResume
            // writes onto the buttons.
            record.formatDates(this);
        }

        else { // Existing item

            String[] columns = EventRecord.DEFAULT_COLUMNS;
            // Reads the stored row with the standard EventRecord columns; only the first row of
            // the cursor is used.
            Cursor cursor = dbAdapter.queryClassById(columns, selectedClassId);

            if (MyApp.debugEnabled) Log.e("EditEvent", "Cursor.." + selectedClassId + ", " + selectedTermId + ", " + cursor.getCount());

            if (cursor.moveToFirst()) {
                record.load(cursor);
                record.formatDates(this);

                term = termManager.loadTerm(record.calendarId);
                course = courseManager.getCourse(record.courseId);
                // The course list is rebuilt for the event's own term, so the course dialog offers
                // that term's courses, not those of selectedTermId.
                courses = courseManager.listCoursesForTerm(record.calendarId);

                int size = courses.size();
                courseNames = new String[size];
                for (int i=0; i<size; i++) {
                    courseNames[i] = courses.get(i).code;
                }
                cursor.close();
            } else {
                // When no row matches the id, the user is told, and the activity is asked to
                // finish.
                Toast.makeText(this, "Requested event not found", Toast.LENGTH_LONG).show();
                cursor.close();
                finish();
            }
        }

        if (MyApp.debugEnabled) Log.e("EditEvent", "getting.." + record.eventId);

        attendCheck.setChecked(record.attended > 0);
        locationEdit.setText(record.location);
        // EventRecord keeps the note column in termName (and the letter score in note).
        noteEdit.setText(record.termName);
        // The edit fields do not share names with the record fields they show. saveEvent reads
        // weightEdit back into wt and scoreEdit into right, keeping the same pairing.
        scoreEdit.setText(record.weightText);
        scorePercentEdit.setText(record.scoreText);
        scoreLetterEdit.setText(record.noteText);
        weightEdit.setText(record.scorePercentText);

        // Type 0 always shows the end time and hides the score/weight block, and its checkbox
        // reads as attendance. Other types show the score/weight block, use a completion label,
        // and show the end time only when their timedFlags entry is 1.
        if (record.type == 0) {
            betweenText.setVisibility(View.VISIBLE);
            endTimeButton.setVisibility(View.VISIBLE);
            scoreWeightLayout.setVisibility(View.GONE);
            attendCheck.setText(R.string.common_attend1);
        } else {
            if (EventTypes.timedFlags[record.type] == 1) {
                betweenText.setVisibility(View.VISIBLE);
                endTimeButton.setVisibility(View.VISIBLE);
            } else {
                betweenText.setVisibility(View.GONE);
                endTimeButton.setVisibility(View.GONE);
            }
            scoreWeightLayout.setVisibility(View.VISIBLE);
            attendCheck.setText(R.string.common_completed);
        }

        // The header says New only when the id is exactly -1, and the delete button is hidden
        // then. Any other value, including 0, shows Edit with the record's type name.
        if (selectedClassId == -1) {
            headerText.setText("New " + EventTypes.typeNames[selectedEventType]);
            deleteButton.setVisibility(View.GONE);
        }
        else {
            headerText.setText("Edit " + EventTypes.typeNames[record.type]);
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        if (MyApp.debugEnabled) Log.e("EditEvent", "onResume");

        // Runs on every resume, so the buttons and the reminder and attachment views always
        // reflect whatever record holds at that point.
        courseButton.setText(record.courseName);
        dateButton.setText(record.startDateText);
        startTimeButton.setText(record.startTimeText);
        endTimeButton.setText(record.endTimeText);
        updateReminderView();
        updateAttachView();

        headerText.requestFocus();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        dbAdapter.close();
        super.onDestroy();
    }

    /**
     * Managed dialogs 1 and 5 are removed, not just hidden, so onCreateDialog builds them again on
     * next use. The picker fragments are only dismissed and kept for reuse.
     */
    public void dismissDialogs() {
        removeDialog(1);
        removeDialog(5);
        if (datePickerDialog != null) datePickerDialog.dismiss();
        if (startTimePicker != null) startTimePicker.dismiss();
        if (endTimePicker != null) endTimePicker.dismiss();
    }

    public void readPreferences() {
        boolean attendDefault = prefs.getBoolean("attendance", false);
        boolean completeDefault = prefs.getBoolean("completion", false);
        defaultChecked = selectedEventType == 0 ? attendDefault : completeDefault;
        // Missing preference defaults to 1, so without a stored choice new events start at the
        // next whole hour.
        defaultDateType = prefs.getInt("default_date_type", 1);
        if (MyApp.debugEnabled) Log.e("EditEvent", "attend/complete: " + attendDefault + "/" + completeDefault);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Open dialogs and pickers are closed when the configuration changes while the activity is
        // running.
        dismissDialogs();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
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
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the form back into one create or update call. A negative eventId creates a row and
     * stores the returned id in record.eventId; otherwise the row with that id is updated.
     */
    public void saveEvent() {
        EventRecord r = record;
        long id = record.eventId;
        int type = record.type;

        long termId = r.calendarId;
        // The term title comes from the term loaded in onCreate, not from the record.
        String termName = term.title;
        long courseId = r.courseId;
        String courseName = r.courseName;
        long startTime = DateTimeUtils.truncateSeconds(r.startTime);
        long endTime = DateTimeUtils.truncateSeconds(r.endTime);
        // For untimed types, any end time in the record is replaced with one hour after the start.
        if (EventTypes.timedFlags[r.type] == 0) endTime = r.startTime + 3600000L;
        int attended = attendCheck.isChecked()? 1 : 0;
        String location = locationEdit.getText().toString();
        String note = noteEdit.getText().toString();
        String attachId = r.attachUri;
        // Type 0 skips the score block, so those events are saved with zero points, zero weight
        // and score, and an empty letter score.
        int points = 0;
        float wt = (float) 0.0;
        float right = (float) 0.0;
        String pRight = "";

        if (type > 0) {
            String pWt = weightEdit.getText().toString();
            String pRight2 = scoreEdit.getText().toString();
            String pWt2 = scorePercentEdit.getText().toString();
            pRight = scoreLetterEdit.getText().toString();
            wt = MiscUtils.parseFloatSafe(pWt);
            right = MiscUtils.parseFloatSafe(pRight2);
            // The percent text is parsed, and the float is stored as the integer returned by
            // floatToCents.
            points = MiscUtils.floatToCents(MiscUtils.parseFloatSafe(pWt2));
        }

        if (id < 0) { // New
            id = eventManager.createEvent(
                    type, termId, termName, courseId, courseName, startTime, endTime, attended, location, right, points, pRight, wt, note);
            record.eventId = id;
            // A returned id above zero is reported as success; zero or a negative value as
            // failure.
            if (id > 0) Toast.makeText(this, R.string.share_create_success, Toast.LENGTH_SHORT).show();
            else Toast.makeText(this, R.string.share_creation_failed, Toast.LENGTH_SHORT).show();
        } else {
            int result = eventManager.updateEvent(
                    id, type, termId, termName, courseId, courseName, startTime, endTime, attended, location, right, points, pRight, wt, note, attachId);
            // Success means at least one row was changed.
            if (result > 0) Toast.makeText(this, R.string.share_update_success, Toast.LENGTH_SHORT).show();
            else Toast.makeText(this, R.string.share_update_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 1 is the course chooser and 5 is the delete confirmation; any other id yields no
        // dialog.
        switch (id) {
            case 1: return createCourseDialog();
            case 5: return createDeleteDialog();
        }
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        Calendar.getInstance();
    }

    public void showDatePicker() {

        // Create only one instance, update as required
        if (datePickerDialog == null) {
            // The initial date passed here is only a placeholder; setDate below overwrites it on
            // every show with the date of record.startTime.
            datePickerDialog = DatePickerDialog.newInstance(new EventDatePickerListener(this), 1999, 2, 28, true);
            datePickerDialog.setButtonVisibility(true, false, true);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(record.startTime);
        // Calendar.MONTH is zero-based and is passed through unchanged.
        datePickerDialog.setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getSupportFragmentManager(), "mDatePickerDialog");
    }

    public void showStartTimePicker() {
        if (startTimePicker == null) {
            // Created once with a placeholder time. Each show resets it to the hour and minute of
            // record.startTime, using the 24-hour field.
            startTimePicker = TimePickerFragment.newInstance(new EventStartTimePickerListener(this), 11, 59, MyApp.backupMode == 1, true);
            startTimePicker.setButtonVisibility(true, false, true);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(record.startTime);
        startTimePicker.setCurrentTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        startTimePicker.show(getSupportFragmentManager(), "mTimePickerDialogF");
    }

    public void showEndTimePicker() {
        if (endTimePicker == null) {
            // Same as the start picker, but its time is taken from record.endTime.
            endTimePicker = TimePickerFragment.newInstance(new EventEndTimePickerListener(this), 11, 59, MyApp.backupMode == 1, true);
            endTimePicker.setButtonVisibility(true, false, true);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(record.endTime);
        endTimePicker.setCurrentTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        endTimePicker.show(getSupportFragmentManager(), "mTimePickerDialogT");
    }

    /** Sub-dialogs */

    public AlertDialog createDeleteDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
            .setTitle(R.string.share_delete)
            .setMessage(R.string.common_event_will_delete)
            .setPositiveButton(R.string.share_ok, new EventDeleteListener(this))
            .setNegativeButton(R.string.share_cancel, null)
            .create();
        return alertDialog;
    }

    /**
     * Lists course codes in the same order as courses, so the clicked index identifies the chosen
     * Course.
     */
    public AlertDialog createCourseDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
            .setTitle(R.string.common_course)
            .setItems(courseNames, new EditEventTypeListener(this))
            .create();
        return alertDialog;
    }

    public void initViews() {
        // The theme is set before setContentView so the inflated layout picks it up; every
        // findViewById call after it depends on that layout.
        setTheme(R.style.MyLightTheme);
        setContentView(R.layout.edit_event);

        initHeader();

        attendCheck = (CheckBox) findViewById(R.id.cb_attend);
        attachText = (TextView) findViewById(R.id.tv_attach);
        reminderText = (TextView) findViewById(R.id.tv_reminder);
        reminderButton = (ImageButton) findViewById(R.id.ib_reminder);
        attachButton = (ImageButton) findViewById(R.id.ib_attach);

        courseButton = (Button) findViewById(R.id.bt_course);
        dateButton = (Button) findViewById(R.id.bt_date);
        startTimeButton = (Button) findViewById(R.id.bt_starttime);
        betweenText = (TextView) findViewById(R.id.tv_between);
        endTimeButton = (Button) findViewById(R.id.bt_endtime);

        locationEdit = (EditText) findViewById(R.id.et_location);
        scoreWeightLayout = (LinearLayout) findViewById(R.id.ll_score_weight);
        scoreEdit = (EditText) findViewById(R.id.et_scoree);
        scorePercentEdit = (EditText) findViewById(R.id.et_scorep);
        weightEdit = (EditText) findViewById(R.id.et_weight);
        scoreLetterEdit = (EditText) findViewById(R.id.et_scorel);
        noteEdit = (EditText) findViewById(R.id.et_note);

        // The three shared bottom-bar buttons are given save, delete and cancel labels here.
        saveButton = (Button) findViewById(R.id.inc202_bt_01);
        deleteButton = (Button) findViewById(R.id.inc202_bt_02);
        cancelButton = (Button) findViewById(R.id.inc202_bt_03);

        saveButton.setText(R.string.share_save);
        deleteButton.setText(R.string.share_delete);
        cancelButton.setText(R.string.share_cancel);
    }

    /**
     * Must run after setContentView. MyApp.timeFormat indexes the ThemeColors tables: colour entry
     * 0 paints the header background, entry 8 the header text.
     */
    public void initHeader() {
        LinearLayout headerLayout1 = (LinearLayout) findViewById(R.id.ll_00);
        LinearLayout headerLayout2 = (LinearLayout) findViewById(R.id.ll_01);
        headerText = (TextView) findViewById(R.id.inc003_tv_header);
        TextView headerLabel = (TextView) findViewById(R.id.inc003_tv_label);

        headerLayout1.setBackgroundColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][0]);
        headerLayout2.setBackgroundResource(ThemeColors.BAR_IDS[MyApp.timeFormat]);
        headerText.setTextColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][8]);
        headerLabel.setVisibility(View.GONE);
    }

    /**
     * Id 0 checks scoreEdit and id 1 checks weightEdit; any other id returns true untouched. An
     * empty field counts as valid. Valid text is written back trimmed, and invalid text is
     * replaced with 0.0 after a message.
     */
    public boolean validateField(int id) {
        boolean valid = true;

        switch(id) {
        case 0:
            String sg = scoreEdit.getText().toString().trim();

            if (sg.length() > 0) {
                if (MiscUtils.isNonNegativeFloat(sg)) {
                    scoreEdit.setText(sg);
                } else {
                    scoreEdit.setText("0.0");
                    Toast.makeText(this, R.string.editor_invalid_score, Toast.LENGTH_LONG).show();
                    valid = false;
                }
            }
            break;

        case 1:
            // The weight text is trimmed and upper-cased before the grade check. For example, " b+
            // " becomes "B+", which is then written back if isGradeValue accepts it.
            String mx = weightEdit.getText().toString().trim().toUpperCase();
            if (mx.length() > 0) {
                if (MiscUtils.isGradeValue(mx)) {
                    weightEdit.setText(mx);
                } else {
                    weightEdit.setText("0.0");
                    Toast.makeText(this, R.string.editor_invalid_weight, Toast.LENGTH_LONG).show();
                    valid = false;
                }
            }
            break;
        }
        return valid;
    }

    /** Publics */

    public void updateReminderView() {
        long remindAt = 0;
        int unit = 0;

        if (record.eventId > 0) {
            reminderText.setVisibility(View.VISIBLE);
            reminderButton.setVisibility(View.VISIBLE);

            String[] columns = new String[]{"reminder", "zint1"};
            Cursor cursor = dbAdapter.queryClassById(columns, record.eventId);

            // If the row is missing, remindAt and unit stay 0, and the view shows as having no
            // reminder.
            if (cursor.moveToFirst()) {
                remindAt = cursor.getLong(0);
                unit = cursor.getInt(1);
            }
            cursor.close();
            record.reminderTime = remindAt;
            record.unit = unit;

            // Only a reminder still in the future is shown. Its text has three lines: day and
            // month, short weekday, and time. A unit of 1 picks the alarm icon; other units pick
            // the notification icon.
            if (record.reminderTime > System.currentTimeMillis()) {
                String txt = DateTimeUtils.formatDayMonth(MyApp.weekStartDay, record.reminderTime) + "\n" + DateTimeUtils.formatDayOfWeek(this, "EEE", record.reminderTime)
                        + "\n" + DateTimeUtils.formatTimeStyled(MyApp.backupMode, record.reminderTime, "h:mm");
                reminderText.setText(txt);
                if (record.unit == 1) reminderButton.setImageResource(R.drawable.ic_menud_alarm_o);
                else reminderButton.setImageResource(R.drawable.ic_menud_notif_o);
            } else {
                reminderText.setText("");
                reminderButton.setImageResource(R.drawable.ic_menud_notif);
            }
        } else {
            reminderText.setVisibility(View.GONE);
            reminderButton.setVisibility(View.GONE);
        }
    }

    /**
     * Attachment controls appear only for saved events. A count above zero is shown as text with
     * the filled icon; otherwise the text is empty and the plain icon is used.
     */
    public void updateAttachView() {
        if (record.eventId > 0) {
            attachText.setVisibility(View.VISIBLE);
            attachButton.setVisibility(View.VISIBLE);
            int count = attachManager.getAttachCount(2, record.eventId);

            if (count > 0) {
                attachText.setText("" + count);
                attachButton.setImageResource(R.drawable.ic_menud_attachment_b);
            } else {
                attachText.setText("");
                attachButton.setImageResource(R.drawable.ic_menud_attachment);
            }
        } else {
            attachText.setVisibility(View.GONE);
            attachButton.setVisibility(View.GONE);
        }
    }
}
