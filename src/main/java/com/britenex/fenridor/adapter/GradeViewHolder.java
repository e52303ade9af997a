package com.britenex.fenridor.adapter;

import android.widget.TextView;

/**
 * View holder for a row of the grade list.
 */
class GradeViewHolder {
  /**
   * Filled once per row view by GradeCursorAdapter.bindView and kept in its tag.
   */
  TextView titleView;
  TextView unitView;
  TextView gradeView;
}
