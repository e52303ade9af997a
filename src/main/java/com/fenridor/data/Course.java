/*
 * Holds one course row as public fields. reset fills defaults, and loadFromCursor copies columns
 * by position. It then derives the label, credit and text fields and turns null strings into empty
 * ones.
 */
package com.fenridor.data;

import android.database.Cursor;

import com.britenex.share.utils.MiscUtils;

public class Course {
	/**
	 * loadFromCursor reads columns 0 to 18 by index, so the order of this array must match those
	 * indexes.
	 */
	public static final String[] columns = DbAdapter.CRS_COLS;
	
	public long id;
	public long termId;
	public String name;
	public String code;
	public String teacher;
	public String location;
	public String email;
	public String phone;
	public String website;
	public String notes;
	public int countFlag;
	public int creditCode;
	public float credits;
	public String scheduleText;
	public String startDate;
	public String endDate;
	public int maxCount;
	public int count;
	public int sortOrder;
	public int color;
	
	public String countLabel; //Yes/No
	public String creditsText;
	public String sourceText;
	
	public Course() {
		reset();
	}
	
	public Course(Cursor cursor) {
		reset();
		loadFromCursor(cursor);
	}
	
	/**
	 * An id of -1 marks an unsaved course and strings start empty. The color 0xFF0079D5 is the
	 * same fallback that loadFromCursor and CourseManager.getCourseColor use.
	 */
	public void reset() {
		id = -1;
		termId = -1;
		name = "";
		code = "";
		teacher = "";
		location = "";
		
		email = "";
		phone = "";
		website = "";
		notes = "";
		
		countFlag = 0;
		creditCode = 0;
		credits = 0;
		
		scheduleText = "";
		startDate = "";
		endDate = "";
		
		maxCount = 0;
		count = 0;
		sortOrder = 0;
		countLabel = "";
		credits = 0;
		
		sourceText = "";
		creditsText = "";
		color = 0xFF0079D5;
	}
	
	public void loadFromCursor(Cursor cursor) {
		id = cursor.getLong(0);
		termId = cursor.getLong(1);
		name = cursor.getString(2);
		code = cursor.getString(3);
		teacher = cursor.getString(4);
		location = cursor.getString(5);
		
		email = cursor.getString(6);
		phone = cursor.getString(7);
		website = cursor.getString(8);
		notes = cursor.getString(9);

		countFlag = cursor.getInt(10);
		creditCode = cursor.getInt(11);
		scheduleText = cursor.getString(12);
		startDate = cursor.getString(13);
		endDate = cursor.getString(14);
		
		maxCount = cursor.getInt(15);
		count = cursor.getInt(16);
		sortOrder = cursor.getInt(17);
		color = cursor.getInt(18);
		
		// The mapping is inverted from the flag: countFlag 0 gives Yes, and any other value gives
		// No.
		countLabel = countFlag == 0 ? "Yes" : "No";
		// credits is never read from the cursor; it comes only from creditCode, and creditsText
		// stays empty when credits is zero.
		credits = MiscUtils.centsIntToFloat(creditCode);
		creditsText = (credits != 0) ? MyApp.shortNumberFormat.format(credits) : "";
		
		if (name == null) name = "";
		if (code == null) code = "";
		if (teacher == null) teacher = "";
		if (location == null) location = "";
		
		if (email == null) email = "";
		if (phone == null) phone = "";
		if (website == null) website = "";
		if (notes == null) notes = "";
		
		if (scheduleText == null) scheduleText = "";
		if (startDate == null) startDate = "";
		if (endDate == null) endDate = "";

		// A stored 0 is replaced by the default color, the same value reset sets.
		if (color == 0) color = 0xFF0079D5;
	}
}
