/*
 * Turns events, courses and grade rows into text for sharing. Format 0 gives a readable multi-line
 * block, and format 1 gives one quoted CSV row, with a matching header from the CsvHeader methods.
 * shareItem and shareCourse send the readable form through EmailSender, as an email or, for an
 * event, as a calendar entry. createShareDialog lists the share choices and hands the picked index
 * to the calling screen.
 */
package com.fenridor.data;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenridor.R;
import com.britenex.share.mod.dialog.NamedColor;
import com.britenex.share.mod.email.EmailSender;
import com.britenex.share.utils.MiscUtils;

import java.text.SimpleDateFormat;

public class ShareExporter
{
	/**
	 * exportTitles and filePrefixes both hold six entries in the same order, so one index picks a
	 * title and a file-name prefix together.
	 */
	public static final String[] exportTitles = new String[]{"CB. all events", "CB. all courses", "CB. all terms", "CB. all grade & GPA", "CB. all tasks", "CB. all expenses"};
	public static final String[] filePrefixes = new String[]{"Event_", "Course_", "Term_", "Grade_", "Task_", "Expense_"};
	/**
	 * The year-first pattern makes the stamps sort in time order as plain text.
	 */
	public static final SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
	public static final String[] fileExtensions = new String[]{"txt", "csv", "xml", "txt", "html"};
	private Context context;
	
	public ShareExporter(Context context) 
	{
		this.context = context;
	}
	
	/**
	 * Always formats the event in the readable layout first. Type 0 emails it, type 1 adds it as a
	 * calendar entry, and any other type does nothing.
	 */
	public void shareItem(int type, EventRecord event)
	{
		String eventStringRaw = ShareExporter.formatEvent(0, event);
		EmailSender emailSender = new EmailSender(context);
		Context context = this.context;
		
		switch (type) 
		{
		case 0: 
			SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			String emailSubject = appPreferences.getString("default_email_subject", "");
			// An empty saved subject falls back to a fixed one; a missing preference also reads as
			// empty through the "" default.
			if(emailSubject.length()<=0){ emailSubject = "CB event"; }

			emailSender.sendText(emailSubject, eventStringRaw);
		break;

		case 1: 
			String calendarTitle = event.courseName;
			long calendarStartTime = event.startTime;
			
			long calendarEndTime = event.endTime;
			// An end at or before the start becomes one hour after it. A start and end both at
			// 9:00 give 9:00 to 10:00, adding 3,600,000 ms.
			if(calendarEndTime<=calendarStartTime){ calendarEndTime = calendarStartTime + 1*60*60*1000; }
			String calendarNoteString = eventStringRaw;
			String calendarLocation = event.location;
			emailSender.createCalendarEvent(calendarStartTime, calendarEndTime, calendarTitle, calendarNoteString, calendarLocation);
		break;
		}
	}
	
	/**
	 * Only email is offered here, with the same subject preference and fallback as shareItem's
	 * type 0.
	 */
	public void shareCourse(Course course)
	{
		String eventStringRaw = ShareExporter.formatCourse(0, course);
		EmailSender emailSender = new EmailSender(context);
		
		Context context = this.context;
		SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		String emailSubject = appPreferences.getString("default_email_subject", "");
		if(emailSubject.length()<=0){ emailSubject = "CB event"; }
		
		emailSender.sendText(emailSubject, eventStringRaw);
	}
	
	/**
	 * Format 1 returns a 14-column header line for formatCourse's CSV row; format 0 and any other
	 * value give an empty string.
	 */
	public static String courseCsvHeader(int outputFormat) 
	{
		String header = "";
		switch (outputFormat)
		{
			case 0:
				header = "";
			break;
			
			case 1: 
				header = "\"courseId\",\"courseTermTitle\",\"courseTitle\",\"courseLocation\",\"courseInstructor\",\"courseEmail\",\"courseWeb\",\"coursePhone\",\"courseOffice\",\"courseIncludeGPA\",\"courseCredit\",\"courseGrade\",\"courseSchedule\",\"courseNote\"\n";
			break;
		}
		
		return header;
	}
	
	/**
	 * Format 0 writes labelled lines, skips any optional text field that is null or empty, and
	 * ends with a blank line. Format 1 writes one CSV row, and other formats give an empty string.
	 */
	public static String formatCourse(int outputFormat, Course course)
	{
		StringBuilder buffer = new StringBuilder();
		
		switch (outputFormat)
		{
			case 0:
				String creditDecimalFormatted = MiscUtils.groupedDecimal.format(course.credits);
				
				buffer.append("Course Id. "+course.id+"\n");
				buffer.append("Term: "+course.name+"\n");
				buffer.append("Title: "+course.code+"\n");
				
				if(course.teacher!=null && course.teacher.length()>0)
				{
					buffer.append("Location: "+course.teacher+"\n");
				}
				
				if(course.location!=null && course.location.length()>0)
				{
					buffer.append("Instr.: "+course.location+"\n");
				}
				
				if(course.email!=null && course.email.length()>0)
				{
					buffer.append("Email: "+course.email+"\n");
				}
				
				if(course.phone!=null && course.phone.length()>0)
				{
					buffer.append("Web: "+course.phone+"\n");
				}
				
				if(course.website!=null && course.website.length()>0)
				{
					buffer.append("Phone: "+course.website+"\n");
				}
				
				if(course.notes!=null && course.notes.length()>0)
				{
					buffer.append("Office: "+course.notes+"\n");
				}
				
				// The credit line needs a nonzero credits value and a non-empty grouped form of
				// it; the printed value comes from creditsText.
				if(creditDecimalFormatted!=null && creditDecimalFormatted.length()>0 && course.credits!=0)
				{
					buffer.append("Credit: "+course.creditsText+"\n");
				}
				
				if(course.scheduleText!=null && course.scheduleText.length()>0)
				{
					buffer.append("Grade: "+course.scheduleText+"\n");
				}
				
				if(course.sourceText!=null && course.sourceText.length()>0)
				{
					buffer.append("Schedule: "+course.sourceText+"\n");
				}
				
				if(course.endDate!=null && course.endDate.length()>0)
				{
					buffer.append("Note: "+course.endDate+"\n");
				}
				
				buffer.append("\n");
			break;
			
			case 1: 
				{
					
					// Each value is wrapped in quotes, with inner quotes doubled, so commas and
					// quotes inside text survive parsing. The text fields must not be null,
					// because replace is called on them.
					buffer.append('"');
					buffer.append(course.id);
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(course.name.replace("\"", "\"\""));
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(course.code.replace("\"", "\"\""));
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(course.teacher.replace("\"", "\"\""));
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(course.location.replace("\"", "\"\""));
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(course.email.replace("\"", "\"\""));
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(course.phone.replace("\"", "\"\""));
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(course.website.replace("\"", "\"\""));
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(course.notes.replace("\"", "\"\""));
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(course.countLabel);
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(course.credits);
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(course.scheduleText.replace("\"", "\"\""));
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(course.sourceText.replace("\"", "\"\""));
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(course.endDate.replace("\"", "\"\""));
					buffer.append('"');
					
					// The row ends with CR LF after fourteen values, in the same order as
					// courseCsvHeader.
					buffer.append("\r\n");
				}
			break;
		}
		
		return buffer.toString();
	}
	
	/**
	 * Format 1 returns the 14-column header for formatEvent's CSV row; every other format gives an
	 * empty string.
	 */
	public static String eventCsvHeader(int outputFormat) 
	{
		String header = "";
		switch (outputFormat)
		{
			case 0:
				header = "";
			break;
			
			case 1: 
				header = "\"eventId\",\"eventType\",\"eventTermTitle\",\"eventCourseTitle\",\"eventDate\",\"eventStarttime\",\"eventEndtime\",\"eventComplete\",\"eventLocation\",\"eventScoreEarned\",\"eventScorePerfect\",\"eventScoreLetter\",\"eventWeight\",\"eventNote\"\n";
			break;
		}
		
		return header;
	}
	
	/**
	 * Format 0 builds a readable block, format 1 builds a CSV row, and any other value returns "".
	 * Both layouts index arrays by event.type, so it must be a valid type index.
	 */
	public static String formatEvent(int outputFormat, EventRecord event)
	{
		switch (outputFormat)
		{
			case 0:
				String eventBody = "Id: "+event.eventId+" _________________________\n";
				eventBody = eventBody +"Event type: "+event.typeName+"\n";
				eventBody = eventBody +"Term: "+event.calendarEventUri+"\n";
				eventBody = eventBody +"Course: "+event.courseName+"\n";
				eventBody = eventBody +"Location: "+event.location+"\n";
				
				// Timed types show a start-to-end time and attendance; the others show one due
				// time, completion and score. This needs EventTypes.loadEventTypes to have filled
				// timedFlags.
				if(EventTypes.timedFlags[event.type]==1)
				{
					eventBody = eventBody +"Time: "+event.startDateText+" ("+event.startTimeText+"~"+event.endTimeText+")"+"\n";
					eventBody = eventBody +"Attendance: "+event.attendedText+"\n";
				}
				else
				{
					eventBody = eventBody +"Due time: "+event.startDateText+" ("+event.startTimeText+")"+"\n";
					eventBody = eventBody +"Completion: "+event.attendedText+"\n";
					eventBody = eventBody +"Score: "+event.summaryText+"\n";
				}
				
				eventBody = eventBody +"Note: "+event.termName+"\n";
				eventBody = eventBody +"\n";
				return eventBody;
			
			case 1: 
				String csvString = "";
				long eventId = event.eventId;

				// The CSV type column uses the fixed defaultTypeNames, not the names loaded from
				// the database, so this column does not change with the loaded labels.
				String eventType = EventTypes.defaultTypeNames[event.type];
				String eventTermTitle = event.calendarEventUri;
				String eventCourseTitle = event.courseName;
				// startTime supplies both the date and the start columns; endTime supplies only
				// the end column.
				String eventDate = MiscUtils.dateFormatUnderscore.format(event.startTime);
				String eventStartTime = MiscUtils.timeFormatHmUnderscore.format(event.startTime);
				String eventEndTime = MiscUtils.timeFormatHmUnderscore.format(event.endTime);
				String eventLocation = event.location;
				String eventNote = event.termName;
				
				// Only these four free-text values get their quotes doubled before quoting; the
				// rest are inserted as they are.
				eventTermTitle = eventTermTitle.replace("\"", "\"\"");
				eventCourseTitle = eventCourseTitle.replace("\"", "\"\"");
				eventLocation = eventLocation.replace("\"", "\"\"");
				eventNote = eventNote.replace("\"", "\"\"");
				
				csvString+='"';
				csvString+=eventId;
				csvString+='"';
				csvString+=",";
				csvString+='"';
				csvString+=eventType;
				csvString+='"';
				csvString+=",";
				csvString+='"';
				csvString+=eventTermTitle;
				csvString+='"';
				csvString+=",";
				csvString+='"';
				csvString+=eventCourseTitle;
				csvString+='"';
				csvString+=",";
				csvString+='"';
				csvString+=eventDate;
				csvString+='"';
				csvString+=",";
				csvString+='"';
				csvString+=eventStartTime;
				csvString+='"';
				csvString+=",";
				csvString+='"';
				csvString+=eventEndTime;
				csvString+='"';
				csvString+=",";
				csvString+='"';
				csvString+=event.attendedText;
				csvString+='"';
				csvString+=",";
				csvString+='"';
				csvString+=eventLocation;
				csvString+='"';
				csvString+=",";
				csvString+='"';
				csvString+=event.weightText;
				csvString+='"';
				csvString+=",";
				csvString+='"';
				csvString+=event.scoreText;
				csvString+='"';
				csvString+=",";
				csvString+='"';
				csvString+=event.noteText;
				csvString+='"';
				csvString+=",";
				csvString+='"';
				csvString+=event.scorePercentText;
				csvString+='"';
				csvString+=",";
				csvString+='"';
				csvString+=eventNote;
				csvString+='"';
				csvString+="\n";
				return csvString;
		}
		
		return "";
	}
	
	/**
	 * Format 1 returns a six-column header for formatGrade's CSV row; other formats give an empty
	 * string.
	 */
	public static String gradeCsvHeader(int outputFormat) 
	{
		String header = "";
		switch (outputFormat)
		{
			case 0:
				header = "";
			break;
			
			case 1: 
				header = "\"courseTermTitle\",\"courseTitle\",\"courseGrade\",\"courseCredit\",\"gradepoint\",\"gradepointXunit\"\n";
			break;
		}
		
		return header;
	}
	
	/**
	 * Credit, grade point and total are each formatted once with MiscUtils.groupedDecimal and used
	 * by both layouts, so the text and CSV forms show the same figures.
	 */
	public static String formatGrade(int outputFormat, GradeRow grade)
	{
		StringBuilder buffer = new StringBuilder();
		
		String courseGradeString = grade.letterGrade;
		String courseCreditString = MiscUtils.groupedDecimal.format(grade.credit);
		String courseGFormatted = MiscUtils.groupedDecimal.format(grade.gradePoint);
		String courseGxFormatted = MiscUtils.groupedDecimal.format(grade.totalPoints);
		
		switch (outputFormat)
		{
			case 0:
				buffer.append("\n");
				buffer.append("Term: "+grade.term+"\n");
				buffer.append("Course: "+grade.courseName+"\n");
				buffer.append("Grade/Unit: "+courseGradeString+" / "+courseCreditString+"\n");
				// Shows the product stored in totalPoints: a grade point of 3 and a credit of 4
				// read as 3 x 4 = 12, in groupedDecimal's form.
				buffer.append("Calc: "+courseGFormatted+" x "+courseCreditString+" = "+courseGxFormatted+"\n");
			break;
			
			case 1:
				{
					// Term, course name and letter grade get their quotes doubled and must not be
					// null; the three numeric strings go in as formatted.
					buffer.append('"');
					buffer.append(grade.term.replace("\"", "\"\""));
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(grade.courseName.replace("\"", "\"\""));
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(courseGradeString.replace("\"", "\"\""));
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(courseCreditString);
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(courseGFormatted);
					buffer.append('"');
					
					buffer.append(",");
					buffer.append('"');
					buffer.append(courseGxFormatted);
					buffer.append('"');
					
					buffer.append("\n");
				}
			break;
		}
		
		return buffer.toString();
	}
	
	/**
	 * Each NamedColor serves as both the adapter's data and its icon source. A tap is forwarded as
	 * the item index, so the Context must be one of the types ShareDialogClickListener checks for
	 * the choice to act. The negative button only closes the dialog.
	 */
	public static Dialog createShareDialog(final Context context, final NamedColor[] items) {
		ShareItemAdapter itemAdapter = new ShareItemAdapter(context, android.R.layout.select_dialog_item, android.R.id.text1, items, items);

		return new AlertDialog.Builder(context)
		.setTitle(R.string.share_share)
		.setAdapter(itemAdapter, new ShareDialogClickListener(context))
		.setNegativeButton(R.string.share_close, null)
		.create();
	}
}
