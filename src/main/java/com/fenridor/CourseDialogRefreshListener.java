/*
 * Rebuilds dialog 3 of the course editor: removing it first discards the cached instance, so
 * showDialog creates it afresh.
 */
package com.fenridor;

import android.view.View;

class CourseDialogRefreshListener implements View.OnClickListener {
  final EditCourse editCourse;

  CourseDialogRefreshListener(final EditCourse course) {
    editCourse = course;
  }

  @Override
  public void onClick(final View v) {
    editCourse.removeDialog(3);
    editCourse.showDialog(3);
  }
}
