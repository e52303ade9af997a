/*
 * Receives the id of the course tapped in CourseDialog.
 */
package com.britenex.fenridor.dialog;

public interface CourseSelectListener {
	public void onCourseChosen(long id);
}
