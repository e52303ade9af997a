/*
 * Holds one course's grade line for export. load copies the term, course name and letter grade
 * from fixed cursor columns, converts the stored credit with MiscUtils.centsIntToFloat, and looks
 * up the grade point in the given CourseRecord.
 */
package com.fenridor.data;

import android.database.Cursor;

import com.britenex.share.utils.MiscUtils;

public class GradeRow {
	public String term;
	public String courseName;
	public String letterGrade;
	public float credit;
	public float gradePoint;
	public float totalPoints;
	
	public GradeRow() {
		term = "";
		courseName = "";
		letterGrade = "";
		credit = 0;
		gradePoint = 0;
		totalPoints = 0;
	}
	
	public void load(Cursor cursor, CourseRecord sums) {
		courseName = cursor.getString(1);
		letterGrade = cursor.getString(4);
		term = cursor.getString(9);
		credit = MiscUtils.centsIntToFloat(cursor.getInt(11));
		gradePoint = (float) sums.getGradePoint(letterGrade);
		// For example, a grade point of 3.0 and a credit of 4.0 give 12.0.
		totalPoints = gradePoint * credit;
	}
}
