/*
 * Calendar page set up to show seven days, marked configured once the base constructor returns.
 */
package com.fenridor.mod.calendar;

public class WeekPage extends CalendarPage {

    public WeekPage(CalendarActivity context) {
        super(context);
        setupDefaults();
    }

    private void setupDefaults() {
        configured = true;
        numDays = 7;
    }

}
