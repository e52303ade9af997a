package com.fenridor.data;

import android.content.Context;
import android.database.Cursor;

import com.britenex.share.utils.DateTimeUtils;
import com.britenex.share.utils.MiscUtils;

/**
 * This class represents an event record. 
 * It is used as an intermediary between the database and the activities. 
 * Events are loaded from cursors by column position. 
 */
public class EventRecord {
	/** List of default columns in the classes table. */
	public static final String[] DEFAULT_COLUMNS = DbAdapter.CLS_COLS;
	
	/** List of columns to load when the event record is being used in a list. */
	public static final String[] SUMMARY_COLUMNS = new String[] {
			"_id",
			"type",
			"starttime",
			"score",
			"zint2",
			"ztxt2", 
			"weight" 
	};

	/** ID */
	public long eventId;
	/** Type */
	public int type;
	/** Calendar ID */
	public long calendarId;
	/** Calendar event URI */
	public String calendarEventUri;
	/** Course ID */
	public long courseId;
	/** Note */
	public String note;
	/** Course name */
	public String courseName;
	/** Start time */
	public long startTime;
	/** Start date text (formatted) - non-db */
	public String startDateText;
	/** Start time text (formatted) - non-db */
	public String startTimeText;
	/** End time */
	public long endTime;
	/** End time text (formatted) - non-db */
	public String endTimeText;
	/** Attendence status */
	public int attended;
	/** Location */
	public String location;
	/** Weight */
	public float weight;
	/** Score */
	public float score;
	/** Score type */
	public int scoreType;
	/** Term ID */
	public long termId;
	/** Term name */
	public String termName;
	/** Number of attachments (the attach column) */
	public int attachCount;
	/** Reminder time (the reminder column) */
	public long reminderTime;
	/** Unit */
	public int unit;
	/** Attachment URI */
	public String attachUri;

	//non-db formatted fields
	/** Name of the type */
	public String typeName;
	
	/** A formatted phrase, showing the event's start date, start time, and end time - see formatDatesWithStyle(). */
	public String timeRangeText; //non-db field
	
	// simple formatted (summary) fields
	/** The weight formatted. */
	public String weightText; //non-db field
	/** The score type value formatted. */
	public String scoreText; //non-db field
	/** The score type converted from cents. */
	public float weightValue; //non-db field
	/** The attendance formatted. */
	public String attendedText; //non-db field
	/** Status. */
	public int status; //non-db field
	/** The note formatted. */
	public String noteText; //non-db field
	/** The score percent formatted. */
	public String scorePercentText; //non-db field
	/** A string summarizing weight, score type, note and score. */
	public String summaryText; //non-db field
	
	/** Title of this event. */
	public String title;
	/**
	 * Constructor 
	 */
	public EventRecord() {
		reset();
    }
	
	/**
	 * Constructor
	 * \param c Event to load into this event record. 
	 */
	public EventRecord(Cursor c) {
		// reset() runs first, so fields that load() never reads (termId, title, status) keep their
		// defaults instead of old values.
		reset();
		load(c);
    }
	
	/**
	 * Resets all the values in this record to default values
	 */
	public void reset() {
		// An ID of -1 marks a record that has not been stored.
		eventId = -1;
		type = 0;
    	calendarId = -1;
    	courseId = -1;
    	startTime = System.currentTimeMillis();
    	// The default event lasts one hour: 1000 * 60 * 60 = 3,600,000 ms after the start.
    	endTime = startTime + 1000 * 60 * 60;
    	attended = 0;
    	location = "";
    	score = 0.0f;
    	weight = 0.0f;
    	scoreType = 0;
    	note = "";
    	termName = "";
    	reminderTime = 0;
    	unit = 0;
    	attachUri = "";
    	attachCount = 0;
    	typeName = "";
    	startDateText = "";
    	startTimeText = "";
    	endTimeText = "";
    	attendedText = "";
    	timeRangeText = "";
    	weightText = "";
    	scoreText = "";
    	noteText = "";
    	scorePercentText = "";
    	summaryText = "";
    	status = 2;
    	title = ""; 
	}
	
	/**
	 * Loads the data from the cursor into this event record.
	 * \param c Cursor representing the event to load. 
	 */
	public void load(Cursor c) {
		// Fields are read by position. The cursor must give at least 19 columns in exactly this
		// order: id, type, calendar ID, calendar URI, course ID, course name, start, end,
		// attended, location, weight, score type, note, score, term name, attachment count,
		// reminder time, unit, attach URI.
		eventId = c.getLong(0);
		type = c.getInt(1);		
		calendarId = c.getLong(2);
		calendarEventUri = c.getString(3);		
		courseId = c.getLong(4);
		courseName = c.getString(5);
    	startTime = c.getLong(6);
    	endTime = c.getLong(7);
    	attended = c.getInt(8);
    	location = c.getString(9);
    	weight = c.getFloat(10);
    	scoreType = c.getInt(11);
    	note = c.getString(12);
    	score = c.getFloat(13);
    	termName = c.getString(14);
		attachCount = c.getInt(15);
		reminderTime = c.getLong(16);
		unit = c.getInt(17);
		attachUri = c.getString(18);
		
		// validate data
		if (calendarEventUri==null)
			calendarEventUri = "";
		// NULL text columns come back as null. Each one is replaced by "" so concatenation and
		// note.length() in buildSummary never see null.
		if(courseName==null)
	    	courseName = "";
		if(location==null)
			location = "";
    	if(note==null)
    		note = ""; 
    	if(termName==null)
    		termName = "";
		if(attachUri==null)
    		attachUri = "";
		
		// other fields
		typeName = EventTypes.typeNames[type];
		// type must be a valid index into EventTypes.typeNames, or the lookup above throws.
		buildSummary();
   }

	/**
	 * This populates the short text summary fields. 
	 */
	public void buildSummary() {
    	// build simple formatted summary fields
    	weightText = weight != 0.0f ? MyApp.shortNumberFormat.format(weight) : ""; 
    	// weightValue is recomputed from scoreType on every call, so it always matches the current
    	// scoreType.
    	weightValue = MiscUtils.centsIntToFloat(scoreType);
    	scoreText = scoreType != 0 ? MyApp.shortNumberFormat.format(weightValue) : ""; 
    	noteText = note != null ? note : "";
    	scorePercentText = score != 0 ? MyApp.shortNumberFormat.format(score) : "";
    	StringBuilder theTextBuffer = new StringBuilder();

    	// Parts are joined only when nonzero or non-empty. For example, weightText "20", scoreText
    	// "25", note "Ch 3" and score text "80" give "20/25, Ch 3, 80%". With only a note, the
    	// result is just the note.
    	if(weight != 0.0f)
    		theTextBuffer.append(weightText);
    	if(scoreType != 0)
    		theTextBuffer.append("/" + scoreText);
    	// note must be non-null here. load() and loadSummary() ensure that, but a caller that sets
    	// note directly must keep it non-null.
    	if(note.length() > 0) {
    		if(theTextBuffer.length()>0)
    			theTextBuffer.append(", ");
    		theTextBuffer.append(noteText);
    	}
    	if(score != 0.0f) {
    		if(theTextBuffer.length()>0)
    			theTextBuffer.append(", ");
    		theTextBuffer.append(scorePercentText + "%");
    	}
    	summaryText = theTextBuffer.toString();
    	// Any positive attendance value counts as "Yes". Zero or a negative value gives "No".
    	attendedText = (attended > 0)? "Yes" : "No";
	}
	
	/**
	 * Same as the formatDatesWithStyle() method, except long text is not used.
	 * \param ctx Context used for formatting
	 */
	public void formatDates(Context ctx) {
		formatDatesWithStyle(ctx, false);
	}
    	
	/**
	 * Generate the text representation of the start and end times.
	 * \param ctx Context used for formatting
	 * \param useLongTexts Use the fixed formats instead of the compact styled ones.
	 */
	public void formatDatesWithStyle(Context ctx, boolean useLongTexts) {
		// Long texts use the fixed ISO date and hour:minute formats. Compact texts follow the
		// user's styles in MyApp and add the short weekday name.
		if (useLongTexts)
			startDateText = MiscUtils.dateFormatIso.format(startTime);
		else // compact
			startDateText = DateTimeUtils.formatDayMonth(MyApp.weekStartDay, startTime) + " " + DateTimeUtils.formatDayOfWeek(ctx, "EEE", startTime);
		
		if (useLongTexts) {
			startTimeText = MiscUtils.timeFormatHm.format(startTime); 
			endTimeText = MiscUtils.timeFormatHm.format(endTime);
		}
		else {// compact
			startTimeText = DateTimeUtils.formatTimeStyled(MyApp.backupMode, startTime, "h:mm");
			endTimeText = DateTimeUtils.formatTimeStyled(MyApp.backupMode, endTime, "h:mm");
		}
		// untimed types show only the start
		if (EventTypes.timedFlags[type] == 0) { 
			// type must index EventTypes.timedFlags. A flag of 0 means the end time is left out of
			// the range text.
			timeRangeText = startDateText + ", " + startTimeText ;			
		} else {
			timeRangeText = startDateText + ", " + startTimeText + "~" + endTimeText;
		}
		
	}
	
	/**
	 * Loads a summary view of the event (see SUMMARY_COLUMNS) into this object.  
	 * \param cursor Event to load
	 */
	public void loadSummary(Cursor cursor) {
    	// Fields are read by position against SUMMARY_COLUMNS. Reordering either that list or
    	// these reads changes which column lands in which field.
    	eventId = cursor.getLong(0);
    	type = cursor.getInt(1);
    	startTime = cursor.getLong(2);
    	weight = cursor.getFloat(3);
    	scoreType = cursor.getInt(4);
    	note = cursor.getString(5);
    	score = cursor.getFloat(6);
    	weightValue = MiscUtils.centsIntToFloat(scoreType);
    	
		// verify those values
    	if(note == null)
    		note = "";
		
    	// reset() is not called here, so fields outside the summary keep whatever values this
    	// object held before.
    	buildSummary();
    }		
}
