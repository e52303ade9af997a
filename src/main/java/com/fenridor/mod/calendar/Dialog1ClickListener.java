/*
 * Click listener that asks the calendar activity to show its managed dialog with id 1 on any
 * click.
 */
package com.fenridor.mod.calendar;

import android.view.View;

class Dialog1ClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    Dialog1ClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog(1);
    }
}
