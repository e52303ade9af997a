/*
 * Handles a dialog button press by moving the course editor on to its start time picker, whichever
 * button was pressed.
 */
package com.fenridor;

import android.content.DialogInterface;

class CourseDialogListener implements DialogInterface.OnClickListener {
  final EditCourse editCourse;

  CourseDialogListener(final EditCourse course) {
    editCourse = course;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    editCourse.showStartTimePicker();
  }
}
