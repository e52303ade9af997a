/*
 * Runs a multi-step dialog wizard that collects a repeating event pattern and expands it into
 * dated occurrences. The pattern covers type, date range, weekdays, an every-other-week flag,
 * start and end time, location, note and a done flag. The host context, cast to ViewClassCr, shows
 * and removes dialogs by id, and each create method builds one step's AlertDialog from the public
 * fields. The button listeners write the user's choice back into those fields and call moveToStep.
 * mStep indexes both dialogIds and the per-category text arrays, and tempCal is shared with the
 * time listeners, which keep the date it was last set to. After the last step the host's
 * startCreatingEvents is called; createPreviewDialog stores the expanded list in occurrences.
 */
package com.fenridor.data;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenridor.R;
import com.fenridor.ViewClassCr;
import com.britenex.fenridor.adapter.IconListAdapter;
import com.britenex.share.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MultiEventCreator {

	private Context mContext;
	private Term mTerm;
	private Course mClass;

	/**
	 * Current wizard position, 0 to 7 while a dialog is open; it indexes dialogIds and the second
	 * dimension of titles and contents.
	 */
	private int mStep;

	/**
	 * Index into the EventTypes arrays; 0 is treated as the attendance-style type everywhere in
	 * this class, and any other value as the completion-style type.
	 */
	public int eventType;

	/**
	 * Date range bounds in milliseconds; buildOccurrences uses only the calendar day of each.
	 */
	public long startDate;
	public long endDate;
	/**
	 * One flag per weekday, index 0 for Sunday, so index i matches Calendar.DAY_OF_WEEK minus one.
	 */
	public boolean[] days;
	/**
	 * 1 keeps every other week and 0 keeps every week; buildOccurrences adds nothing for any other
	 * value.
	 */
	public int biweekly;
	/**
	 * Only the hour and minute of startTime and endTime reach buildOccurrences; their date part is
	 * what the time dialogs load into tempCal.
	 */
	public long startTime;
	public long endTime;
	public String location;
	public String note;
	/**
	 * 1 means attended or completed, depending on eventType, and 0 means not.
	 */
	public int completed;

	/**
	 * Static, so all instances share these tables and every constructor reloads them; row 0 serves
	 * category 0 and row 1 serves category 1, each indexed by step.
	 */
	private static String[][] titles = new String[2][];
	private static String[][] contents = new String[2][];

	boolean isAttendanceOn;
	boolean isCompletionOn;

	/**
	 * Scratch calendar shared with the time listeners: the time dialogs set it to startTime or
	 * endTime, and the listeners overwrite only hour and minute, so the date survives.
	 */
	Calendar tempCal = Calendar.getInstance();

	/**
	 * Selects row 0 or 1 of titles and contents; set by EventTypeClickListener and left untouched
	 * by initParams.
	 */
	int category;

	private static final int dayCheckBoxIds[] = new int[] { R.id.cb_day0,
			R.id.cb_day1, R.id.cb_day2, R.id.cb_day3, R.id.cb_day4,
			R.id.cb_day5, R.id.cb_day6 };

	/**
	 * Evaluates to 7 from the check box id table; createDaysDialog indexes days with it, so both
	 * must have the same length.
	 */
	private static int NUM_OF_DAYS = dayCheckBoxIds.length; // Only Sunday ~ Saturday

	/**
	 * Result of the last preview build, each map holding "date", "starttime" and "endtime" in
	 * milliseconds.
	 */
	public ArrayList<HashMap<String, Long>> occurrences;

	/**
	 * Dialog id for each step, indexed by mStep; with eight entries, reaching mStep 8 marks the
	 * end of the wizard.
	 */
	private int[] dialogIds = { 200, 201, 202, 203, 204, 205, 206, 207 };

	/**
	 * The preference flags are read before initParams because initParams uses isAttendanceOn to
	 * seed completed, and the texts are loaded before any dialog can index them.
	 */
	public MultiEventCreator( Context context, Term term, Course clazz ) {

		if( MyApp.debugEnabled ) Log.e( "MultiEventCreator", "Contructor " );

		mContext = context;
		mTerm = term;
		mClass = clazz;
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences( mContext );
		isAttendanceOn = pref.getBoolean( "attendance", false );
		isCompletionOn = pref.getBoolean( "completion", false );
		loadTexts();
		initParams();
	}

	/**
	 * Fills the shared text tables from string-array resources; each array needs an entry for
	 * every step index its category is shown at, or the dialog builders go out of range.
	 */
	public void loadTexts() {

		if( MyApp.debugEnabled ) Log.e( "MultiEventCreator", "initDiaTexts " );
		titles[0] = mContext.getResources().getStringArray(
		        R.array.dia_ultcreator_cl_title );
		titles[1] = mContext.getResources().getStringArray(
		        R.array.dia_ultcreator_xx_title );
		contents[0] = mContext.getResources().getStringArray(
		        R.array.dia_ultcreator_cl_content );
		contents[1] = mContext.getResources().getStringArray(
		        R.array.dia_ultcreator_xx_content );
	}

	/**
	 * Resets the wizard to step 0 with defaults: the term's date range, no weekdays, every week, a
	 * one-hour slot starting now, and mClass.teacher as the location. completed is seeded from the
	 * attendance preference because eventType starts at 0. A stored schedule on the course then
	 * overrides the days and times.
	 */
	public void initParams() {

		if( MyApp.debugEnabled ) Log.e( "MultiEventCreator", "initDiaParam " );

		tempCal = Calendar.getInstance();

		mStep = 0;
		eventType = 0;
		startDate = mTerm.startTime;
		endDate = mTerm.endTime;
		days = new boolean[7];
		biweekly = 0;
		startTime = System.currentTimeMillis();
		// 3600000 ms is one hour.
		endTime = startTime + 3600000L;
		location = mClass.teacher;
		note = null;

		completed = 0;
		if( isAttendanceOn )
			completed = 1;

		// Pre-fill days and times from the class's stored schedule ("days=start=end")
		if( mClass.startDate != null && mClass.startDate.length() > 0 ) {
			// Only the first "~"-separated entry is read. It must split into exactly three "="
			// parts, and its day part must be 13 characters, such as seven one-character markers
			// with spaces between them. For example "_ M _ W _ _ _" sets only days[1] and days[3].
			// Any early return keeps the defaults above.
			String[] bArr1 = mClass.startDate.split( "~" );
			if( bArr1 == null || bArr1[0] == null ) return;
			String[] bArr2 = bArr1[0].split( "=" );
			if( bArr2 == null || bArr2.length != 3 ) return;
			if( bArr2[0].length() != 13 ) return;
			// A bad number or fewer than seven day markers throws and is swallowed, leaving
			// whatever was already assigned. For example, a valid start with a bad end keeps the
			// parsed startTime and the default endTime.
			try {
				startTime = Long.parseLong( bArr2[1] );
				endTime = Long.parseLong( bArr2[2] );
				String[] dayStrArr = bArr2[0].split( " " );
				for( int i = 0; i < 7; i++ ) {
					days[i] = !dayStrArr[i].equals( "_" );
				}
			} catch( Exception ex ) {
			}
		}
	}

	/**
	 * Builds the type step: a two-column icon grid whose taps go to EventTypeClickListener. Its
	 * texts are fixed at titles[0][0] because no category is chosen yet. The only button has the
	 * cancel label and no listener, so it simply closes the dialog without changing any field.
	 */
	public Dialog createTypeDialog() {

		logState();

		LayoutInflater factory = LayoutInflater.from( mContext );
		final View tableLayout = factory.inflate( R.layout.dia_creator00_type,
		        null );

		TextView titleTV00 = (TextView) tableLayout.findViewById( R.id.tv_title );
		TextView titleTV01 = (TextView) tableLayout.findViewById( R.id.tv_content );
		GridView dialogGV01 = (GridView) tableLayout.findViewById( R.id.gv_01 );

		titleTV00.setText( titles[0][0] );
		titleTV01.setText( contents[0][0] );

		IconListAdapter iconListAdapter = new IconListAdapter( mContext );

		dialogGV01.setAdapter( iconListAdapter );
		dialogGV01.setNumColumns( 2 );

		dialogGV01.setOnItemClickListener( new EventTypeClickListener( this ) );

		AlertDialog.Builder builder = new AlertDialog.Builder( mContext )
		        .setIcon( android.R.drawable.ic_dialog_info ).setTitle(
		                R.string.common_multi_event_creator ).setView( tableLayout )
		        .setPositiveButton( R.string.share_cancel, null );

		return builder.create();
	}

	/**
	 * Shows a date picker set to the day of startDate. As in every later step dialog, the positive
	 * button carries the prev label and the negative button the next label, and the listeners read
	 * the picker when pressed.
	 */
	public AlertDialog createStartDateDialog() {

		logState();

		LayoutInflater factory = LayoutInflater.from( mContext );
		final View tableLayout = factory.inflate( R.layout.dia_creator01_date,
		        null );

		TextView titleTV00 = (TextView) tableLayout.findViewById( R.id.tv_title );
		TextView titleTV01 = (TextView) tableLayout.findViewById( R.id.tv_content );

		// Step texts come from the chosen category's row at the current step index, so the step
		// order must match the resource arrays.
		titleTV00.setText( titles[category][mStep] );
		titleTV01.setText( contents[category][mStep] );

		final DatePicker datePicker = (DatePicker) tableLayout
		        .findViewById( R.id.dia_dp_01 );
		// tempCal is used here only to split startDate into year, month and day for the picker.
		tempCal.setTimeInMillis( startDate );
		datePicker.updateDate( tempCal.get( Calendar.YEAR ), tempCal
		        .get( Calendar.MONTH ), tempCal.get( Calendar.DAY_OF_MONTH ) );

		AlertDialog.Builder builder = new AlertDialog.Builder( mContext )
		        .setIcon( android.R.drawable.ic_dialog_info )
		        .setTitle( R.string.common_multi_event_creator )
		        .setView( tableLayout )
		        .setPositiveButton( R.string.listclasscr_creator000_prev,
		                new StartDatePickerOkListener( this, datePicker ) )
		        .setNeutralButton( R.string.share_cancel, new CancelEndListener( this ) )
		        .setNegativeButton( R.string.listclasscr_creator002_next,
		                new StartDatePickerNextListener( this, datePicker ) );

		return builder.create();
	}

	/**
	 * Same layout as the start-date step, but seeded from endDate and wired to the end-date
	 * listeners.
	 */
	public AlertDialog createEndDateDialog() {

		logState();

		LayoutInflater factory = LayoutInflater.from( mContext );
		final View tableLayout = factory.inflate( R.layout.dia_creator01_date,
		        null );

		TextView titleTV00 = (TextView) tableLayout.findViewById( R.id.tv_title );
		TextView titleTV01 = (TextView) tableLayout.findViewById( R.id.tv_content );

		titleTV00.setText( titles[category][mStep] );
		titleTV01.setText( contents[category][mStep] );

		final DatePicker datePicker = (DatePicker) tableLayout
		        .findViewById( R.id.dia_dp_01 );
		tempCal.setTimeInMillis( endDate );
		datePicker.updateDate( tempCal.get( Calendar.YEAR ), tempCal
		        .get( Calendar.MONTH ), tempCal.get( Calendar.DAY_OF_MONTH ) );

		AlertDialog.Builder builder = new AlertDialog.Builder( mContext )
		        .setIcon( android.R.drawable.ic_dialog_info )
		        .setTitle( R.string.common_multi_event_creator )
		        .setView( tableLayout )
		        .setPositiveButton( R.string.listclasscr_creator000_prev,
		                new EndDatePickerPrevListener( this, datePicker ) )
		        .setNeutralButton( R.string.share_cancel,
		                new CancelRepeatListener( this ) )
		        .setNegativeButton( R.string.listclasscr_creator002_next,
		                new EndDatePickerSaveListener( this, datePicker ) );

		return builder.create();
	}

	/**
	 * Restores the current days and biweekly values into the check boxes; the back and forward
	 * listeners get the same box array, so either button records the choices.
	 */
	public AlertDialog createDaysDialog() {

		logState();

		LayoutInflater factory = LayoutInflater.from( mContext );

		final View tableLayout = factory.inflate( R.layout.dia_creator02_days,
		        null );

		TextView titleTV00 = (TextView) tableLayout.findViewById( R.id.tv_title );
		TextView titleTV01 = (TextView) tableLayout.findViewById( R.id.tv_content );

		titleTV00.setText( titles[category][mStep] );
		titleTV01.setText( contents[category][mStep] );


		final CheckBox otherWeekCB = (CheckBox) tableLayout
		        .findViewById( R.id.dia_cb_otherweek );

		final CheckBox[] dayCBs = new CheckBox[NUM_OF_DAYS];
		for( int i = 0; i < NUM_OF_DAYS; i++ ) {
			// Box i maps to days[i], Sunday first, in the order of dayCheckBoxIds.
			dayCBs[i] = (CheckBox) tableLayout.findViewById( dayCheckBoxIds[i] );
			dayCBs[i].setChecked( days[i] );
		}
		// The other-week box is checked only when biweekly is exactly 1.
		otherWeekCB.setChecked( biweekly == 1 );

		AlertDialog.Builder builder = new AlertDialog.Builder( mContext )
		        .setIcon( android.R.drawable.ic_dialog_info ).setTitle(
		                R.string.common_multi_event_creator ).setView( tableLayout )
		        .setPositiveButton( R.string.listclasscr_creator000_prev,
		                new RepeatDaysOkListener( this, dayCBs, otherWeekCB ) )
		        .setNeutralButton( R.string.share_cancel,
		                new DismissRepeatListener( this ) ).setNegativeButton(
		                R.string.listclasscr_creator002_next,
		                new DaysConfirmListener( this, dayCBs, otherWeekCB ) );

		return builder.create();
	}

	/**
	 * Loads startTime into tempCal and the picker; the start-time listeners then replace only hour
	 * and minute in tempCal, so the stored startTime keeps this date.
	 */
	public AlertDialog createStartTimeDialog() {

		logState();

		LayoutInflater factory = LayoutInflater.from( mContext );
		final View tableLayout = factory.inflate( R.layout.dia_creator03_time,
		        null );

		TextView titleTV00 = (TextView) tableLayout.findViewById( R.id.tv_title );
		TextView titleTV01 = (TextView) tableLayout.findViewById( R.id.tv_content );

		titleTV00.setText( titles[category][mStep] );
		titleTV01.setText( contents[category][mStep] );

		final TimePicker timePicker = (TimePicker) tableLayout
		        .findViewById( R.id.dia_tp_01 );

		tempCal.setTimeInMillis( startTime );

		// The 24-hour display follows MyApp.backupMode being non-zero, the same value the preview
		// passes as the time style.
		timePicker.setIs24HourView( MyApp.backupMode != 0 );

		timePicker.setCurrentHour( tempCal.get( Calendar.HOUR_OF_DAY ) );
		timePicker.setCurrentMinute( tempCal.get( Calendar.MINUTE ) );

		AlertDialog.Builder builder = new AlertDialog.Builder( mContext )
		        .setIcon( android.R.drawable.ic_dialog_info )
		        .setTitle( R.string.common_multi_event_creator )
		        .setView( tableLayout )
		        .setPositiveButton( R.string.listclasscr_creator000_prev,
		                new StartTimePrevListener( this, timePicker ) )
		        .setNeutralButton( R.string.share_cancel,
		                new StartTimeResetListener( this ) ).setNegativeButton(
		                R.string.listclasscr_creator002_next,
		                new StartTimeNextListener( this, timePicker ) );

		return builder.create();
	}

	/**
	 * Mirrors the start-time step for endTime; its forward button goes to TimePickerOkListener.
	 */
	public AlertDialog createEndTimeDialog() {

		logState();

		LayoutInflater factory = LayoutInflater.from( mContext );
		final View tableLayout = factory.inflate( R.layout.dia_creator03_time,
		        null );

		TextView titleTV00 = (TextView) tableLayout.findViewById( R.id.tv_title );
		TextView titleTV01 = (TextView) tableLayout.findViewById( R.id.tv_content );

		titleTV00.setText( titles[category][mStep] );
		titleTV01.setText( contents[category][mStep] );

		final TimePicker timePicker = (TimePicker) tableLayout
		        .findViewById( R.id.dia_tp_01 );

		tempCal.setTimeInMillis( endTime );

		timePicker.setIs24HourView( MyApp.backupMode != 0 );

		timePicker.setCurrentHour( tempCal.get( Calendar.HOUR_OF_DAY ) );
		timePicker.setCurrentMinute( tempCal.get( Calendar.MINUTE ) );

		AlertDialog.Builder builder = new AlertDialog.Builder( mContext )
		        .setIcon( android.R.drawable.ic_dialog_info )
		        .setTitle( R.string.common_multi_event_creator )
		        .setView( tableLayout )
		        .setPositiveButton( R.string.listclasscr_creator000_prev,
		                new EndTimePrevListener( this, timePicker ) )
		        .setNeutralButton( R.string.share_cancel,
		                new EndTimeResetListener( this ) ).setNegativeButton(
		                R.string.listclasscr_creator002_next,
		                new TimePickerOkListener( this, timePicker ) );

		return builder.create();
	}

	/**
	 * The check box label follows eventType, attended for type 0 and completed otherwise, and the
	 * box starts checked when completed is 1. The location and note fields start from the current
	 * values, and the back and forward listeners both receive all three views.
	 */
	public AlertDialog createLocationDialog() {

		logState();

		LayoutInflater factory = LayoutInflater.from( mContext );
		final View tableLayout = factory.inflate( R.layout.dia_creator04_location,
		        null );

		TextView titleTV00 = (TextView) tableLayout.findViewById( R.id.tv_title );
		TextView titleTV01 = (TextView) tableLayout.findViewById( R.id.tv_content );

		titleTV00.setText( titles[category][mStep] );
		titleTV01.setText( contents[category][mStep] );

		final CheckBox byAttendanceCB = (CheckBox) tableLayout
		        .findViewById( R.id.dia_cb_01 );
		final EditText locationET = (EditText) tableLayout
		        .findViewById( R.id.dia_et_location );
		final EditText noteET = (EditText) tableLayout
		        .findViewById( R.id.dia_et_note );
		if( eventType == 0 ) {

			byAttendanceCB.setText( R.string.listclasscr_attended );
		} else {
			byAttendanceCB.setText( R.string.listclasscr_completed );
		}
		byAttendanceCB.setChecked( completed == 1 );

		locationET.setText( location );
		noteET.setText( note );

		AlertDialog.Builder builder = new AlertDialog.Builder( mContext )
		        .setIcon( android.R.drawable.ic_dialog_info )
		        .setTitle( R.string.common_multi_event_creator )
		        .setView( tableLayout )
		        .setPositiveButton( R.string.listclasscr_creator000_prev,
		                new EditSaveListener( this, byAttendanceCB, locationET,
		                        noteET ) )
		        .setNeutralButton( R.string.share_cancel, new CancelListener( this ) )
		        .setNegativeButton( R.string.listclasscr_creator002_next,
		                new EditSaveAddListener( this, byAttendanceCB, locationET,
		                        noteET ) );

		return builder.create();
	}

	/**
	 * Expands the pattern with buildOccurrences, keeps the result in occurrences, and renders a
	 * summary plus a numbered list of every occurrence as HTML in the preview text view.
	 */
	public AlertDialog createPreviewDialog() {

		logState();

		LayoutInflater factory = LayoutInflater.from( mContext );
		final View tableLayout = factory.inflate( R.layout.dia_creator05_preview,
		        null );

		TextView titleTV00 = (TextView) tableLayout.findViewById( R.id.tv_title );
		TextView titleTV01 = (TextView) tableLayout.findViewById( R.id.tv_content );

		titleTV00.setText( titles[category][mStep] );
		titleTV01.setText( contents[category][mStep] );

		TextView previewTV = (TextView) tableLayout.findViewById( R.id.tv_preview );

		String typeStr = EventTypes.typeNames[eventType];

		// Builds seven space-separated markers, Sunday first: weekDayLetters[i] for a chosen day
		// and "_" otherwise. For example, choosing only indices 1 and 3 gives "_ a _ b _ _ _",
		// where a and b are the letters at those indices.
		String daysStr = "";
		for( int i = 0; i < 7; i++ ) {
			if( i != 0 ) {
				daysStr = daysStr + " ";
			}
			if( days[i] ) {
				daysStr = daysStr + MyApp.weekDayLetters[i];
			} else {
				daysStr = daysStr + "_";
			}
		}
		String timeStr = "";
		// Timed types show a start~end range; other types show only the start time.
		if( EventTypes.timedFlags[eventType] == 1 ) {
			timeStr = DateTimeUtils.formatTimeStyled( MyApp.backupMode, startTime, "hh:mm" ) + "~"
			        + DateTimeUtils.formatTimeStyled( MyApp.backupMode, endTime, "hh:mm" );
		} else {
			timeStr = DateTimeUtils.formatTimeStyled( MyApp.backupMode, startTime, "hh:mm" );
		}

		// Recomputed on every preview build, so returning to this step reflects the current
		// fields.
		occurrences = buildOccurrences( startDate, endDate, startTime, endTime,
		        days, biweekly, eventType );

		int size = occurrences.size();

		StringBuilder sb = new StringBuilder();

		sb.append( "<b>\u0095 "
		        + mContext.getString( R.string.listclasscr_creator_msg1 ) + "</b> <br>" );
		sb.append( typeStr.toLowerCase() + "<br>" + "<br>" );
		sb.append( "<b>\u0095 "
		        + mContext.getString( R.string.listclasscr_creator_msg2 ) + "</b> <br>" );
		sb.append( DateFormat.format( "yyyy-MM-dd", startDate ) + " ~ "
		        + DateFormat.format( "yyyy-MM-dd", endDate ) + "<br><br>" );
		sb.append( "<b>\u0095 "
		        + mContext.getString( R.string.listclasscr_creator_msg3 ) + "</b> <br>" );
		sb.append( daysStr + " " + timeStr + "<br>" );
		sb.append( ( ( biweekly == 1 ) ? mContext
		        .getString( R.string.listclasscr_every_other_week ) : mContext
		        .getString( R.string.listclasscr_every_week ) ) + "<br>" + "<br>" );
		if( eventType == 0 ) {
			sb.append( "<b>\u0095 "
			        + mContext.getString( R.string.listclasscr_creator_msg4_1 )
			        + "</b> <br>" );
			sb.append( ( ( completed == 1 ) ? mContext
			        .getString( R.string.common_attend1 ) : mContext
			        .getString( R.string.common_absent ) ) + "<br>" );
		} else {
			sb.append( "<b>\u0095 "
			        + mContext.getString( R.string.listclasscr_creator_msg4_2 )
			        + "</b> <br>" );
			sb.append( ( ( completed == 1 ) ? mContext
			        .getString( R.string.common_completed ) : mContext
			        .getString( R.string.common_not_completed ) ) + "<br>" );
		}
		sb.append( mContext.getString( R.string.common_location ) + ": " + location
		        + "<br>" );
		sb.append( mContext.getString( R.string.common_note ) + ": " + note
		        + "<br>" + "<br>" );
		sb.append( "<b>\u0095 "
		        + mContext.getString( R.string.listclasscr_creator_msg5 ) + "</b> <br>" );
		// size is the number of entries listed below and kept in occurrences.
		sb.append( size + "<br>" + "<br>" );
		sb.append( "<b>\u0095 "
		        + mContext.getString( R.string.listclasscr_creator_msg6 ) + "</b> <br>" );
		long adate;
		long astime;
		long aetime;
		for( int i = 0; i < size; i++ ) {
			adate = occurrences.get( i ).get( "date" );
			astime = occurrences.get( i ).get( "starttime" );
			aetime = occurrences.get( i ).get( "endtime" );
			// Numbers are padded to two digits for the first nine entries: i = 8 prints "09" and i
			// = 9 prints "10".
			sb.append( ( ( i < 9 ) ? "0" + ( i + 1 ) : ( i + 1 ) ) + ". "
			        + DateTimeUtils.formatDayMonth( MyApp.weekStartDay, adate ) + " "
			        + DateTimeUtils.formatDayOfWeek( mContext, "EE", adate ) + ", "
			        + DateTimeUtils.formatTimeStyled( MyApp.backupMode, astime, "hh:mm" ) );
			if( EventTypes.timedFlags[eventType] == 1 ) {
				sb.append( "~"
				        + DateTimeUtils.formatTimeStyled( MyApp.backupMode, aetime, "hh:mm" )
				        + "<br>" );
			} else {
				sb.append( "<br>" );
			}
			if( MyApp.debugEnabled ) Log.e(
			        "MultiEventCreator",
			        "date: " + DateFormat.format( "yy-MM-dd kk:mm", adate )
			                + " start: "
			                + DateFormat.format( "yy-MM-dd kk:mm", astime )
			                + " end: "
			                + DateFormat.format( "yy-MM-dd kk:mm", aetime ) );
		}
		previewTV.setText( Html.fromHtml( sb.toString() ) );

		AlertDialog.Builder builder = new AlertDialog.Builder( mContext )
		        .setIcon( android.R.drawable.ic_dialog_info )
		        .setTitle( R.string.common_multi_event_creator )
		        .setView( tableLayout )
		        .setPositiveButton( R.string.listclasscr_creator000_prev,
		                new DismissStartListener( this ) )
		        .setNeutralButton( R.string.share_cancel,
		                new CancelDialogListener( this ) ).setNegativeButton(
		                R.string.share_create, new DismissEndListener( this ) );

		return builder.create();
	}

	/**
	 * Walks one day at a time from start to the last second of end's day, at startTime's hour and
	 * minute, adding an entry for every day whose weekday flag is set. Timed types end at
	 * endTime's hour and minute on the same date; others end one hour after the start. With
	 * biweekly 1, only days in even-numbered weeks are kept, counting weeks from the first added
	 * day.
	 */
	static public ArrayList<HashMap<String, Long>> buildOccurrences(
	        long start, long end, long startTime, long endTime, boolean[] day,
	        int biweekly, int eventType ) {

		ArrayList<HashMap<String, Long>> list = new ArrayList<HashMap<String, Long>>();

		// Weeks passed since the first added occurrence, used for every-other-week
		int dayCnt = 0;
		int whileCnt = 0;

		Calendar startCal = Calendar.getInstance();
		Calendar endCal = Calendar.getInstance();

		// Only the hour and minute are taken from startTime and endTime; their dates are ignored.
		startCal.setTimeInMillis( startTime );
		int stHour = startCal.get( Calendar.HOUR_OF_DAY );
		int stMinute = startCal.get( Calendar.MINUTE );

		endCal.setTimeInMillis( endTime );
		int edHour = endCal.get( Calendar.HOUR_OF_DAY );
		int edMinute = endCal.get( Calendar.MINUTE );

		// endCal is reused: after giving up the end hour and minute, it becomes the limit at
		// 23:59:59 on end's day, so a matching end date still gets its occurrence.
		endCal.setTimeInMillis( end );
		endCal.set( Calendar.HOUR_OF_DAY, 23 );
		endCal.set( Calendar.MINUTE, 59 );
		endCal.set( Calendar.SECOND, 59 );
		long eMillis = endCal.getTimeInMillis();

		Calendar tempCal = Calendar.getInstance();
		tempCal.setTimeInMillis( start );
		tempCal.set( Calendar.HOUR_OF_DAY, stHour );
		tempCal.set( Calendar.MINUTE, stMinute );
		tempCal.set( Calendar.SECOND, 0 );
		long tMillis = tempCal.getTimeInMillis();
		while( tMillis < eMillis ) {

			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one when
			// indexing day.
			int currDay = tempCal.get( Calendar.DAY_OF_WEEK );
			if( MyApp.debugEnabled )
				Log.e( "MultiEventCreator", biweekly + "/" + 0 + "/" + "Current date: " + DateFormat.format( "MM-dd EEE", tempCal.getTime() ) );
			if( day[currDay - 1] ) {

				HashMap<String, Long> map = new HashMap<String, Long>();
				map.put( "date", tempCal.getTimeInMillis() );
				// "date" and "starttime" hold the same instant.
				map.put( "starttime", tempCal.getTimeInMillis() );

				if( EventTypes.timedFlags[eventType] == 1 ) {

					tempCal.set( Calendar.HOUR_OF_DAY, edHour );
					tempCal.set( Calendar.MINUTE, edMinute );
					tempCal.set( Calendar.SECOND, 0 );
					map.put( "endtime", tempCal.getTimeInMillis() );
				} else {
					// The cursor still holds the start time here, so untimed entries get a nominal
					// end one hour later.
					map.put( "endtime", tempCal.getTimeInMillis() + 3600000L );
				}
				if( biweekly == 0 ) {
					list.add( map );
				} else if( biweekly == 1 && ( dayCnt % 2 ) == 0 ) {
					list.add( map );
				}
				whileCnt++;
			}

			// The timed branch moved the cursor to the end hour, so the start hour and minute are
			// restored before stepping, keeping every candidate day at the same time of day.
			tempCal.set( Calendar.HOUR_OF_DAY, stHour );
			tempCal.set( Calendar.MINUTE, stMinute );
			tempCal.set( Calendar.SECOND, 0 );

			tempCal.add( Calendar.DATE, 1 );
			tMillis = tempCal.getTimeInMillis();

			if( MyApp.debugEnabled )
				Log.e( "MultiEventCreator", "list and days" + list.size() + ","
				        + currDay + "," + dayCnt );
			// The week counter rises after a Sunday is checked, so a Sunday counts with the days
			// before it, and it only starts once something was added. Example with Monday and
			// Wednesday chosen, biweekly 1, start on a Monday: both days are added in week 0. The
			// next Sunday lifts dayCnt to 1, so that week is skipped, and the Sunday after lifts
			// it to 2, so the third week is kept.
			if( list.size() > 0 && currDay == Calendar.SUNDAY ) {

				dayCnt++;
			}
		}
		return list;
	}

	/**
	 * Closes the current step's dialog, then resets or moves. Step 0 is a reset: initParams
	 * restores the defaults and mStep 0, and no dialog is shown. Any other value is an offset:
	 * from step 3, +2 opens step 5 and skips step 4. Reaching 8 or beyond calls the host's
	 * startCreatingEvents instead of opening a dialog.
	 */
	public void moveToStep( int step ) {

		if( MyApp.debugEnabled ) Log.e( "MultiEventCreator", "Move to... " + step );

		( (ViewClassCr) mContext ).removeDialog( dialogIds[mStep] );
		if( step == 0 ) {
			initParams();
		} else {
			mStep += step;
			// Removing the target id before showDialog discards any dialog kept under that id, so
			// the step is rebuilt from the current field values.
			if( mStep < 8 ) {
				if( MyApp.debugEnabled ) Log.e( "MultiEventCreator",
				        "Opening dialog: " + mStep + ", Dia Id: "
				                + dialogIds[mStep] );
				( (ViewClassCr) mContext ).removeDialog( dialogIds[mStep] );
				( (ViewClassCr) mContext ).showDialog( dialogIds[mStep] );
			} else {
				if( MyApp.debugEnabled ) Log.e( "MultiEventCreator", "Opening dialog: " + mStep
				        + " - processMultiEventCreator" );
				(( (ViewClassCr) mContext )).startCreatingEvents();
			}
		}
	}


	/**
	 * When MyApp.debugEnabled is set, logs every wizard field; each dialog builder calls it first.
	 */
	public void logState() {
		if( MyApp.debugEnabled ) Log.e(
		        "MultiEventCreator",
		        "----------------\n" + "mDiaCurrentStep:" + mStep + "\n"
		                + "mDiaEventType:" + eventType + "\n" + "mDiaStartdate:"
		                + DateFormat.format( "yyyy-MM-dd", startDate ) + "\n"
		                + "mDiaEnddate:"
		                + DateFormat.format( "yyyy-MM-dd", endDate ) + "\n"
		                + "mDiaDays:" + days[0] + "/" + days[1] + "/" + days[2]
		                + "/" + days[3] + "/" + days[4] + "/" + days[5] + "/"
		                + days[6] + "\n" + "mDiaStarttime: "
		                + DateFormat.format( "k:mm", startTime ) + "\n"
		                + "mDiaEndtime:"
		                + DateFormat.format( "k:mm", endTime ) + "\n"
		                + "mDiaLocation:" + location + "\n" + "mDiaCompleted:"
		                + completed + "\n" + "----------------" );
	}

}
