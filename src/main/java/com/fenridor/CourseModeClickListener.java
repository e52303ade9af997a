/*
 * Opens the simple color picker when colorPickerType is exactly "SIMPLE"; otherwise opens the
 * schedule options seeded with the course's current color.
 */
package com.fenridor;

import android.view.View;

class CourseModeClickListener implements View.OnClickListener {
  final EditCourse editCourse;

  CourseModeClickListener(final EditCourse course) {
    editCourse = course;
  }

  @Override
  public void onClick(final View v) {
    if (editCourse.colorPickerType.equals("SIMPLE"))
      editCourse.showColorPicker();
    else
      editCourse.showScheduleOptions(editCourse.course.color);
  }
}
