package com.fenridor;

import android.content.DialogInterface;

/**
 * Keeps dayPickerChecked and the day field of the selected slot in step with the ticked days. The
 * field is seven space-separated marks, "_" for a free day and the day number otherwise.
 */
class DayChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
  final EditCourse editCourse;

  DayChoiceListener(final EditCourse course) {
    editCourse = course;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which, final boolean isChecked) {
    editCourse.dayPickerChecked[which] = isChecked;

    StringBuilder days = new StringBuilder();
    for (int i = 0; i < 7; i++) {
      if (i > 0)
        days.append(" ");
      days.append(editCourse.dayPickerChecked[i] ? String.valueOf(i + 1) : "_");
    }
    editCourse.scheduleDays[editCourse.selectedScheduleIndex] = days.toString();
    editCourse.refreshScheduleRows();
  }
}
