/*
 * Handles a tap in the grade list of EditCourse: it reads column 1 of the grade cursor row at the
 * tapped position into the course's scheduleText, shows it on the grade button, then removes
 * dialog 3.
 */
package com.fenridor;

import android.view.View;
import android.widget.AdapterView;

class EditCourseItemClickListener implements AdapterView.OnItemClickListener {
    final EditCourse course;

    EditCourseItemClickListener(EditCourse pCourse) {
        course = pCourse;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        //set textview
        course.gradeCursor.moveToPosition(position);
        // The tapped position is used directly as the cursor row.
        course.course.scheduleText = course.gradeCursor.getString(1);
        course.gradeButton.setText(course.course.scheduleText);

        //close dialog
        course.removeDialog(3);
    }
}
