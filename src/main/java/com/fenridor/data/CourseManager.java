/*
 * Reads, writes and formats courses on top of a shared DbAdapter. A schedule is one string of
 * sections joined by ~, each section written as DAYS=start=end. DAYS is 13 characters: seven
 * space-separated tokens from Sunday to Saturday, with _ for an unused day, while start and end
 * are millisecond times. buildScheduleString writes that string, describeSchedule and formatSlot
 * render it, and nextOccurrence turns it into the next matching instant.
 */
package com.fenridor.data;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;

import com.fenridor.EditCourse;
import com.britenex.share.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class CourseManager {
	private Context context;
	private DbAdapter db;
	
	public CourseManager(Context context, DbAdapter db) {
		this.db = db;
		this.context = context;
	}
	
	/**
	 * Renders each ~ section through formatSlot and joins them with a comma and a space; null or
	 * empty input gives an empty string.
	 */
	public String describeSchedule(String zt_course_session1) {
		String result = "";
		if (zt_course_session1 == null || zt_course_session1.length() <= 0) return result;
		
		String[] ss = zt_course_session1.split("~");
		if (ss == null) return result;
		for(String s : ss) {
			if (result.length() > 0) result += ", ";
			
			result += formatSlot(s);
		}
		
		return result;
	}
	
	/**
	 * Same as describeSchedule, but puts each rendered section on its own line.
	 */
	public String describeScheduleLines(String zt_course_session1) {
		String result = "";
		if (zt_course_session1 == null || zt_course_session1.length() <= 0) return result;
		
		String[] ss = zt_course_session1.split("~");
		if (ss == null) return result;
		for(String s : ss) {
			if (result.length() > 0) result += "\n";
			
			result += formatSlot(s);
		}
		
		return result;
	}
	
	/**
	 * Returns an empty string unless the section splits into exactly three parts and the day part
	 * is 13 characters holding seven tokens.
	 */
	public String formatSlot(String session) {
		String result = "";
		String[] ss = session.split("=");
		if (ss == null || ss.length != 3) return result;
		
		if (ss[0].length() != 13) return result;
		
		String[] days = ss[0].split(" ");
		if (days == null || days.length != 7) return result;
		
		try {
			StringBuilder sb = new StringBuilder();
			for(int i = 0; i < 7; i++) {
				// Token i maps to weekday i + 1 in Calendar numbering, where 1 is Sunday. For
				// example, marked first and third tokens give the Sunday and Tuesday short names,
				// with _ in the other five places.
				if (!days[i].equals("_")) {
					sb.append(DateUtils.getDayOfWeekString(i + 1, DateUtils.LENGTH_SHORTER) + " ");
				}
				else {
					sb.append("_ ");
				}
			}
			
			long t1 = Long.parseLong(ss[1]);
			long t2 = Long.parseLong(ss[2]);
			
			// The seven day entries are followed by the start and end times joined by ~. A
			// non-numeric time makes parseLong throw, and the catch falls through to the empty
			// result.
			return sb.append(DateTimeUtils.formatTimeStyled(MyApp.backupMode, t1, "hh:mm") + "~")
					.append(DateTimeUtils.formatTimeStyled(MyApp.backupMode, t2, "hh:mm")).toString();
		}
		catch(Exception e) {
			
		}
		return result;
	}
	
	/**
	 * Each array needs at least EditCourse.SCHEDULE_ROW_COUNT entries. A row whose day string is
	 * all seven _ tokens is dropped. Every other row becomes days=start=end, and the rows are
	 * joined by ~.
	 */
	public static String buildScheduleString(boolean[] pDays, String[] pDaysString, long[] starttime, long[] endtime) {
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < EditCourse.SCHEDULE_ROW_COUNT; i++) {
			if (!pDaysString[i].equals("_ _ _ _ _ _ _")) {
				if (sb.length() > 0) sb.append("~"); 
				sb.append(pDaysString[i] + "=" + starttime [i] + "=" + endtime [i]);
			}
		}
		
		if (MyApp.debugEnabled) Log.e("Course", "getScheduleDBString: " + sb.toString());
		
		return sb.toString();
	}

	/**
	 * Returns the first instant strictly after millis that matches a start time (timepos 0) or an
	 * end time (any other timepos). Null or empty raw gives the current time.
	 */
	public static long nextOccurrence(long millis, String raw, int timepos) {
		
		if (raw == null || raw.length() == 0) return System.currentTimeMillis();
		
		if (MyApp.debugEnabled) Log.e("Course", "raw: " + raw);
		
		long result = System.currentTimeMillis();
		
		
		Calendar cal1 = Calendar.getInstance();
		cal1.setTimeInMillis(millis);
		int dow = cal1.get(Calendar.DAY_OF_WEEK);
		
		// Moving back dow - 1 days lands on the Sunday of the week of millis, since DAY_OF_WEEK is
		// 1 for Sunday, and keeps the time of day of millis. The next Sunday is seven days later.
		cal1.add(Calendar.DATE, -(dow - 1));
		long startofweek = cal1.getTimeInMillis();
		cal1.add(Calendar.DATE, 7);
		long startofnextweek = cal1.getTimeInMillis();
		if (MyApp.debugEnabled) Log.e("Course", "startofweek: " +
	    		DateFormat.format("yy-MM-dd EEE hh:mm aa", startofweek));
		if (MyApp.debugEnabled) Log.e("Course", "startofnextweek: " +
	    		DateFormat.format("yy-MM-dd EEE hh:mm aa", startofnextweek));
		
		Set<Long> set = new HashSet<Long>();
		
		String[] sections = raw.split("~");
		if (sections != null) {
			for(String section : sections) {
				String[] segs = section.split("=");
				if (segs == null || segs.length != 3) continue;
				
				if (segs[0].length() != 13) continue;
				
				try {
					long tt = timepos == 0 ? Long.parseLong(segs[1]) : Long.parseLong(segs[2]);
					Calendar t1 = Calendar.getInstance();
					Calendar t2 = Calendar.getInstance();
					t2.setTimeInMillis(tt);
					
					String[] days = segs[0].split(" ");
					
					for(int i = 0; i < 7; i++) {
						if (!days[i].equals("_")) {
							// Each marked day i is placed i days after that Sunday, taking its
							// hour and minute from the stored time, with seconds cleared.
							t1.setTimeInMillis(startofweek);
							t1.add(Calendar.DATE, i);
							t1.set(Calendar.HOUR_OF_DAY, t2.get(Calendar.HOUR_OF_DAY));
							t1.set(Calendar.MINUTE, t2.get(Calendar.MINUTE));
							t1.set(Calendar.SECOND, 0);
							set.add(t1.getTimeInMillis());
							if (MyApp.debugEnabled) Log.e("Course", "datetime: " +
				            		DateFormat.format("yy-MM-dd EEE hh:mm aa", t1.getTimeInMillis()));
						}
					}
						
				}
				catch(Exception e) {
					
				}
			}
		}
		
		if (set != null) {
			// Both minima start at the next Sunday, so first keeps that value only when no
			// candidate lies after millis. Example: millis on Wednesday 10:00 with Monday and
			// Friday at 09:00 gives Friday 09:00, while from Saturday it gives Monday 09:00 plus
			// one week. With no parsable section, the result is the next Sunday plus one week.
			long first = startofnextweek;
			long firstweek = startofnextweek;
			for(long l : set) {
				if (l > millis) {
					first = Math.min(first, l);
				}
				
				firstweek = Math.min(firstweek, l);
			}
			
			// Nothing left this week: take the earliest slot of the following week
			if (first == startofnextweek) first = firstweek + DateUtils.WEEK_IN_MILLIS;
			result = first;
		}
		
		return result;
	}
	
	/**
	 * When no row matches, the returned Course keeps reset's defaults, including id -1.
	 */
	public Course getCourse(long courseId) {
		Course course = new Course();
		String[] cols = Course.columns;
		Cursor cursor = db.queryCourseById(cols, courseId);
		if (cursor.moveToFirst()) {
			course.loadFromCursor(cursor);
		}
		cursor.close();
		return course;
	}
	
	public Cursor queryCourse(long courseId) {
		String[] cols = DbAdapter.CRS_COLS;
		return db.queryCourseById(cols, courseId);
	}
	
	public ArrayList<Course> listCoursesForTerm(long termId) {
		ArrayList<Course> result = new ArrayList<Course>();

		String[] cols = Course.columns;
		Cursor cursor = db.queryCoursesByTerm(cols, termId, null);
		int count = cursor.getCount();
		for(int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			Course course = new Course();
			course.loadFromCursor(cursor);
			result.add(course);
		}
		cursor.close();
		
		return result;
	}
	
	/**
	 * Reads the first three columns of each attendance summary row as int id, start and end.
	 */
	public ArrayList<CourseSlot> listSlots(long date_from, long date_to) {
		ArrayList<CourseSlot> result = new ArrayList<CourseSlot>();
		Cursor cursor = db.queryAttendanceSummary(date_from, date_to);
		int count = cursor.getCount();
		for(int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			CourseSlot slot = new CourseSlot(this);
			slot.slotId = cursor.getInt(0);
			slot.startTime = cursor.getInt(1);
			slot.endTime = cursor.getInt(2);
			
			result.add(slot);
		}
		cursor.close();
		return result;
	}
	
	/**
	 * maxCount, count and sortOrder are not passed, so they are not written from the Course
	 * object.
	 */
	public long addCourse(Course course) {
		return addCourseRow(course.termId, course.name, course.code, course.teacher, course.location,
				course.email, course.phone, course.website, course.notes,
				course.countFlag, course.creditCode, 
				course.scheduleText, course.startDate, course.endDate,
				course.color);
	}
	
	public long addCourseRow(long termId, String name, String code,
			String teacher, String location, 
			String email, String phone, String website, String notes,
			int countFlag, int creditCode,
			String scheduleText, String startDate, String endDate,
			int color) 
	{
		return db.insertCourse(termId, name, code, 
				teacher, location, 
				email, phone, website, notes, 
				countFlag, creditCode,
				scheduleText, startDate, endDate,
				color);
	}
	
	public int updateCourse(Course course) {
		return updateCourseRow(course.id, course.termId, course.name, course.code, course.teacher, course.location,
				course.email, course.phone, course.website, course.notes,
				course.countFlag, course.creditCode,
				course.scheduleText, course.startDate, course.endDate,
				course.color);
	}
	
	public int updateCourseRow(long id, long termId, String name, String code, 
			String teacher, String location,  
			String email, String phone, String website, String notes,
			int countFlag, int creditCode, 
			String scheduleText, String startDate, String endDate, int color)
	{
		return db.updateCourse(id, termId, name, code, 
				teacher, location, 
				email, phone, website, notes,
				countFlag, creditCode, 
				scheduleText, startDate, endDate, color);
	}
	
	/**
	 * Unlike updateCourseRow, this passes no term id, notes, credit code or color.
	 */
	public int updateCoursePartial(long id, String name, String code, 
			String teacher, String location,  
			String email, String phone, String website, 
			int countFlag, String scheduleText,
			String startDate, String endDate)
	{
		return db.updateCoursePartial(id, name, code, 
				teacher, location, 
				email, phone, website, 
				countFlag, scheduleText, 
				startDate, endDate);
	}

	/**
	 * The attachment count is taken before the course row is deleted and is only logged. The
	 * returned value is the count from db.deleteCourse.
	 */
	public int deleteCourse(long rowId) {
		// delete course
		
		AttachManager attachManager = new AttachManager(context, db);
		int n1 = attachManager.countAttachmentsOfType(rowId);
		int n3 = db.deleteCourse(rowId);
		if (MyApp.debugEnabled) Log.e("Course", "Delete course - deleted attach: " + n1);
		if (MyApp.debugEnabled) Log.e("Course", "Delete course - deleted course: " + n3);
		
		return n3;
	}
	
	/**
	 * Walks every course of the term only to log each course's attachment count. It then removes
	 * all of the term's courses in one deleteCoursesByTerm call and returns that count.
	 */
	public int deleteCourseFully(long termId) {
		// delete course
		
		AttachManager attachManager = new AttachManager(context, db);
		String[] columns = new String[1];
		columns[0] = "_id";
		Cursor cursor = db.queryCoursesByTerm(columns, termId, null);
		int count = cursor.getCount();
		for(int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			long courseId = cursor.getLong(0);
			int n1 = attachManager.countAttachmentsOfType(courseId);
			if (MyApp.debugEnabled) Log.e("Course", "Delete course - deleted attach: " + n1);
		}
		cursor.close();
		
		int n3 = db.deleteCoursesByTerm(termId);
		if (MyApp.debugEnabled) Log.e("Course", "Delete course - deleted course: " + n3);
		
		return n3;
	}

	public String getCourseCode(long courseId) {
		String result = "";
		Cursor cursor = queryCourse(courseId);
		if (cursor.moveToFirst()) {
			// Index 3 of CRS_COLS is the column Course.loadFromCursor reads as code; an unknown id
			// gives an empty string.
			result = cursor.getString(3);
		}
		cursor.close();
		return result;
	}

	public int getCourseColor(long courseId) {
		int color = 0;
		// Only the color column is queried, so index 0 is the color. A missing row or a stored 0
		// both fall back to the default that Course uses.
		String[] columns = new String[]{"zint4"};
		Cursor cursor = db.queryCourseById(columns, courseId);
		if (cursor.moveToFirst()) {
			color = cursor.getInt(0);
		}
		cursor.close();
		
		if (color == 0)
			color = 0xFF0079D5;
		return color;
	}
}
