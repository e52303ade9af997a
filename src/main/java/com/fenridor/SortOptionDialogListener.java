/*
 * Applies a chosen sort option to the list page currently showing, saves it in preferences, and
 * reloads that list.
 */
package com.fenridor;

import android.content.DialogInterface;

class SortOptionDialogListener implements DialogInterface.OnClickListener {
  final ViewClassNC viewClassNC;

  SortOptionDialogListener(final ViewClassNC nc) {
    viewClassNC = nc;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // Page 0 is the type list and page 1 the course list; any other page stores nothing, but the
    // editor is still committed.
    switch (viewClassNC.viewPager.getCurrentItem()) {
      case 0:
        viewClassNC.typeSortPos = which;
        viewClassNC.prefsEditor.putInt("listclassnc_sort_option0",
            which);
        viewClassNC.typeCursor.requery();
        viewClassNC.refreshTypeList();
        break;

      case 1:
        viewClassNC.courseSortPos = which;
        viewClassNC.prefsEditor.putInt("listclassnc_sort_option1",
            which);
        viewClassNC.courseCursor.requery();
        viewClassNC.refreshCourseList();
        break;
    }

    viewClassNC.prefsEditor.commit();
  }
}
