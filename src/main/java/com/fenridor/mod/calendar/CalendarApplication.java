/*
 * Application class listing the week and month-page screen activity class names; onCreate adds
 * nothing.
 */
package com.fenridor.mod.calendar;

import android.app.Application;

public class CalendarApplication extends Application {
    public static final String[] screenClassNames = {WeekActivity.class.getName(), MonthPageActivity.class.getName()};

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
