/*
 * Claims the first free schedule row in the course editor as the selected one and redraws the
 * rows.
 */
package com.fenridor;

import android.view.View;

class CourseFirstFreeSlotListener implements View.OnClickListener {
  final EditCourse editCourse;

  CourseFirstFreeSlotListener(final EditCourse course) {
    editCourse = course;
  }

  @Override
  public void onClick(final View v) {
    // Scanning starts at 1, so row 0 is never picked; when every row from 1 up is in use, the
    // click changes nothing.
    for (int i = 1; i < EditCourse.SCHEDULE_ROW_COUNT; i++) {
      if (!editCourse.scheduleUsed[i]) {
        editCourse.selectedScheduleIndex = i;
        editCourse.scheduleUsed[i] = true;
        editCourse.refreshScheduleRows();
        break;
      }
    }
  }
}
