/*
 * Toggles one display option when its checkbox changes: the flag at the clicked index is updated
 * in memory and in preferences, committed, and both lists are rebuilt.
 */
package com.fenridor;

import android.content.DialogInterface;

class ViewOptionChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
  final ViewClassNC viewClassNC;

  ViewOptionChoiceListener(final ViewClassNC nc) {
    viewClassNC = nc;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int whichButton,
      final boolean isChecked) {
    /* User clicked on a check box do some stuff */
    viewClassNC.showItemFlags[whichButton] = isChecked;
    // attendanceKeys and showItemFlags share indexes, so each checkbox maps to exactly one
    // preference key.
    viewClassNC.prefsEditor.putBoolean(ViewClassNC.attendanceKeys[whichButton],
        isChecked);

    viewClassNC.prefsEditor.commit();
    viewClassNC.refreshLists();
  }
}
