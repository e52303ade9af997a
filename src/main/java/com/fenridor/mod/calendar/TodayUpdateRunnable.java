/*
 * Refreshes a page's current time and today's day number, redraws it, and reposts the page's
 * update runnable.
 */
package com.fenridor.mod.calendar;

import android.text.format.DateUtils;
import android.text.format.Time;

class TodayUpdateRunnable implements Runnable {
    final CalendarPage page;

    TodayUpdateRunnable(CalendarPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Delay example: at 200 s past a 5-minute boundary, the next run is posted 100 s later.
        page.currentTime.set(now);

        // Schedule the next update on the next 5 minute boundary.
        page.postDelayed(page.updateTimeRunnable,
                (5 * DateUtils.MINUTE_IN_MILLIS - (now % (5 * DateUtils.MINUTE_IN_MILLIS))));

        page.todayJulianDay = Time.getJulianDay(now, page.currentTime.gmtoff);
        page.redrawScreen = true;
        page.invalidate();
    }
}
