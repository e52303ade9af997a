/*
 * Forwards each check or uncheck in a multi-choice dialog to the activity's filter, by item index
 * and new checked state.
 */
package com.fenridor.mod.calendar;

import android.content.DialogInterface;

class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final CalendarActivity activity;

    MultiChoiceListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        activity.setFilterItem(which, isChecked);
    }
}
