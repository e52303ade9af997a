package com.fenridor.mod.calendar;

/**
 * Holds one event's id, type and title, tied to its month view.
 */
class EventItem {

    final MonthView2 monthView;

    public long id;
    public int type;
    public String title;
    public int day;
    public int color;

    EventItem(MonthView2 monthView) {
        this.monthView = monthView;
    }
}
