/*
 * Calendar page set up to show one day, marked configured once the base constructor returns.
 */
package com.fenridor.mod.calendar;

public class MonthPage extends CalendarPage {

    public MonthPage(CalendarActivity context) {
        super(context);
        setupDefaults();
    }

    private void setupDefaults() {
        configured = true;
        numDays = 1;
    }
}
