/*
 * Data holder for one event entry, kept with a reference to its month view.
 */
package com.fenridor.mod.calendar;

class EventItem {

    final CourseMonthView monthView;

    public long id;
    public int type;
    public String title;
    public int day;
    public int color;

    EventItem(CourseMonthView monthView) {
        this.monthView = monthView;
    }
}
