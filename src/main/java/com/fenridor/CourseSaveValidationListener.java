/*
 * Saves and closes the course editor only when fields 0 and 1 both validate; the first failing
 * check moves focus to unitField or gradeField respectively.
 */
package com.fenridor;

import android.view.View;

class CourseSaveValidationListener implements View.OnClickListener {
  final EditCourse editCourse;

  CourseSaveValidationListener(final EditCourse course) {
    editCourse = course;
  }

  @Override
  public void onClick(final View v) {
    if (editCourse.validateField(0)) {
      if (editCourse.validateField(1)) {
        editCourse.saveCourse();
        editCourse.finish();
      } else
        editCourse.gradeField.requestFocus();

    } else
      editCourse.unitField.requestFocus();
  }
}
