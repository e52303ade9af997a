/*
 * Closes the course editor on click; nothing is validated or saved first.
 */
package com.fenridor;

import android.view.View;

class EditCourseFinishListener implements View.OnClickListener {
  final EditCourse editCourse;

  EditCourseFinishListener(final EditCourse course) {
    editCourse = course;
  }

  @Override
  public void onClick(final View v) {
    editCourse.finish();
  }
}
