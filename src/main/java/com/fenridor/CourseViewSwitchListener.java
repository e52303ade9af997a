/*
 * Maps the clicked minus button to its schedule row, keeps that index as pendingScheduleIndex,
 * resets the row, and redraws the rows.
 */
package com.fenridor;

import android.view.View;

class CourseViewSwitchListener implements View.OnClickListener {
  final EditCourse editCourse;

  CourseViewSwitchListener(final EditCourse course) {
    editCourse = course;
  }

  @Override
  public void onClick(final View v) {
    editCourse.pendingScheduleIndex = editCourse.minusButtonIndex(v);
    editCourse.resetSchedule(editCourse.pendingScheduleIndex);
    editCourse.refreshScheduleRows();
  }
}
