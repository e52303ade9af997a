package com.fenridor.mod.calendar;

import android.view.View;

/**
 * Click listener that calls refresh() on the activity.
 */
class RefreshClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    RefreshClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refresh();
    }

}
