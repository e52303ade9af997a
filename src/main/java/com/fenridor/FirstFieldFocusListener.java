/*
 * Validates field 0 of the course editor whenever the watched view loses focus; gaining focus is
 * ignored.
 */
package com.fenridor;

import android.view.View;

class FirstFieldFocusListener implements View.OnFocusChangeListener {
  final EditCourse editCourse;

  FirstFieldFocusListener(final EditCourse course) {
    editCourse = course;
  }

  @Override
  public void onFocusChange(final View v, final boolean hasFocus) {
    if (!hasFocus)
      editCourse.validateField(0);
  }
}
