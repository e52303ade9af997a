package com.fenridor.mod.calendar;

import android.util.Log;

import com.fenridor.data.MyApp;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One event as drawn in the calendar: its day and minute range, and the column and rectangle
 * computed for it.
 */
public class CalendarEvent implements Cloneable, Comparable {
    public long id;
    public CharSequence title;
    public int displayColor;
    public CharSequence location;
    public boolean allDay;
    public int startDay;
    public int endDay;
    public int startTime; // Start time in minutes from midnight.
    public int endTime; // End time in minutes from midnight.
    public long startMillis;
    public long endMillis;
    private int column; // Column of this event within its cluster
    private int maxColumn; // Number of columns in this event's cluster
    /**
     * Computed parameters
     */
    public float left;
    public float right;
    public float top;
    public float bottom;

    public int order;

    /**
     * Returns a new object instead of the one from super.clone(). id, column, maxColumn, order and
     * the computed rectangle are not copied and keep their defaults.
     */
    @Override
    public final Object clone()
            throws CloneNotSupportedException {
        super.clone();
        CalendarEvent newEvent = new CalendarEvent();
        newEvent.title = this.title;
        newEvent.displayColor = this.displayColor;
        newEvent.location = this.location;
        newEvent.allDay = this.allDay;
        newEvent.startDay = this.startDay;
        newEvent.endDay = this.endDay;
        newEvent.startTime = this.startTime;
        newEvent.endTime = this.endTime;
        newEvent.startMillis = this.startMillis;
        newEvent.endMillis = this.endMillis;
        return newEvent;
    }

    /**
     * Returns an event with every stored field set to zero or null.
     */
    public static final CalendarEvent createEmpty() {
        CalendarEvent newEvent = new CalendarEvent();
        newEvent.id = 0;
        newEvent.title = null;
        newEvent.displayColor = 0;
        newEvent.location = null;
        newEvent.allDay = false;
        newEvent.startDay = 0;
        newEvent.endDay = 0;
        newEvent.startTime = 0;
        newEvent.endTime = 0;
        newEvent.startMillis = 0;
        newEvent.endMillis = 0;
        return newEvent;
    }

    /**
     * Orders by earlier start day, then earlier start time. Then the longer event comes first
     * (later end day, then later end time). Then all-day comes before timed, then title, then
     * location.
     */
    @Override
    public final int compareTo(Object arg0) {

        // Returns an integer < 0 if this CalendarEvent should appear before anotherEvent, 0 if order
        // is irrelevant, or > 0 if this CalendarEvent should appear after this anotherEvent in a chart.

        CalendarEvent comparedEvent = (CalendarEvent) arg0;
        int comp = -1;
        if (this.startDay < comparedEvent.startDay) {
            comp = -1;
        } else if (this.startDay > comparedEvent.startDay) {
            comp = 1;
        } else {
            if (this.startTime < comparedEvent.startTime) {
                comp = -1;
            } else if (this.startTime > comparedEvent.startTime) {
                comp = 1;
            } else {
                if (this.endDay < comparedEvent.endDay) {
                    comp = 1;
                } else if (this.endDay > comparedEvent.endDay) {
                    comp = -1;
                } else {
                    if (this.endTime < comparedEvent.endTime) {
                        comp = 1;
                    } else if (this.endTime > comparedEvent.endTime) {
                        comp = -1;
                    } else {
                        if (this.allDay && !comparedEvent.allDay) {
                            comp = -1;
                        } else if (!this.allDay && comparedEvent.allDay) {
                            comp = 1;
                        } else {
                            // Everything is the same, first compare title.
                            comp = compareText(this.title, comparedEvent.title);
                            if (comp == 0) {
                                // Title is the same, go on to location.
                                comp = compareText(this.location, comparedEvent.location);
                            }

                        }
                    }
                }
            }
        }
        return comp;
    }

    /**
     * Null counts as an empty string, so null and an empty text compare as equal.
     */
    private int compareText(CharSequence o1, CharSequence o2) {
        String s1 = "";
        if (o1 != null) {
            s1 = o1.toString();
        }
        String s2 = "";
        if (o2 != null) {
            s2 = o2.toString();
        }

        return s1.compareTo(s2);
    }

    /**
     * Computes a column for each event so that overlapping events are placed side by side.
     * Each event is assigned two numbers: maxColumn and column.  Maxcolumn is the total
     * number of columns in this cluster of events.  Column is the index of this event.
     * A chunk of events that overlap with each other form a cluster.
     *
     * @param events
     */
    static void layoutEvents(ArrayList<CalendarEvent> events) {
        if (events == null) {
            return;
        }
        // Compute the column positions separately for the all-day events
        layoutPass(events, false /* normal events */);
        // Each pass only touches events of its own kind, so timed and all-day events get columns
        // independently.
        layoutPass(events, true /* layout all-day events */);
    }

    /*
     * Places each event, in the order given, in the first free column.  Columns in use are
     * tracked as bits of a mask and are freed when their event ends before the next one starts.
     * When no columns are in use any more, the cluster is closed and its events get the
     * number of columns the cluster needed.
     *
     * @param events
     * @param layoutAllDay whether or not to layout the all-day events or the normal events.
     */
    private static void layoutPass(ArrayList<CalendarEvent> events,
                                   boolean layoutAllDay) {
        // columns holds the events still open. cluster holds every event placed since columns last
        // became empty. Events must arrive sorted by start time.
        ArrayList<CalendarEvent> columns = new ArrayList<CalendarEvent>();
        ArrayList<CalendarEvent> cluster = new ArrayList<CalendarEvent>();
        long colMask = 0;
        int totalColumns = 0;
        for (CalendarEvent event : events) {
            // Events of the other kind are skipped without closing the current cluster.
            if (event.allDay != layoutAllDay) {
                continue;
            }
            long startTime = event.getStartMillis();

            if (MyApp.debugEnabled) Log.e("Cal", "event start,end day: " + event.startDay + "," + event.endDay +
                    " start,end time: " + event.startTime + "," + event.endTime +
                    " start,end millis: " + event.getStartMillis() + "," + event.getEndMillis() + " " + event.title);

            // Free the columns of events that end before this one starts.
            Iterator<CalendarEvent> iter = columns.iterator();
            while (iter.hasNext()) {
                CalendarEvent p = iter.next();
                // Using <= means an event ending exactly when the next one starts does not overlap
                // it. For example, 9:00-10:00 and 10:00-11:00 both get column 0.
                if (p.getEndMillis() <= startTime) {

                    if (MyApp.debugEnabled)
                        Log.e("Cal", "  removing: start,end day: " + p.startDay + "," + p.endDay +
                                " start,end time: " + p.startTime + "," + p.endTime +
                                " start,end millis: " + p.getStartMillis() + "," + p.getEndMillis() + " " + p.title);

                    colMask &= ~(1L << p.getColumn());
                    iter.remove();
                }
            }

            // If no more events overlap with this cluster, process this cluster.
            if (columns.isEmpty()) {
                for (CalendarEvent p : cluster) {
                    p.setMaxColumn(totalColumns);
                }

                totalColumns = 0;
                colMask = 0;
                cluster.clear();
            }
            int column = findFirstZeroBit(colMask);
            // Once all 64 bits are in use, further events share column 63, so the shift never goes
            // past bit 63.
            if (column == 64) {
                column = 63;
            }
            colMask |= (1L << column);

            // Set column number on the event
            event.setColumn(column);
            columns.add(event);

            cluster.add(event);

            // totalColumns is the largest number of events open at once in the cluster, e.g. three
            // events that all overlap give 3.
            if (totalColumns < columns.size()) {
                totalColumns = columns.size();
            }
        }

        // The last cluster is never closed inside the loop, so it is finished here. For an empty
        // list this does nothing.
        for (CalendarEvent p : cluster) {
            p.setMaxColumn(totalColumns);
            if (MyApp.debugEnabled) Log.e("Event", "drawEvent: Left: " + p.left);
            if (MyApp.debugEnabled) Log.e("Event", "drawEvent: Rght: " + p.right);
            if (MyApp.debugEnabled) Log.e("Event", "drawEvent: Top_: " + p.top);
            if (MyApp.debugEnabled) Log.e("Event", "drawEvent: Bttm: " + p.bottom);
            if (MyApp.debugEnabled) Log.e("Event", "drawEvent: MCol: " + p.maxColumn);
            if (MyApp.debugEnabled) Log.e("Event", "drawEvent: Col_: " + p.column);
        }
    }

    // Returns the index of the lowest zero bit, or 64 if all bits are set.
    public static int findFirstZeroBit(long val) {
        // e.g. a value with bits 0, 1 and 3 set gives 2.
        for (int bit = 0; bit < 64; bit++) {
            if ((val & (1L << bit)) == 0) {
                return bit;
            }
        }
        return 64;
    }

    /**
     * Returns the event title and location separated by a comma.  If the
     * location is already part of the title (at the end of the title),
     * then just the title is returned.
     *
     * @return the event title and location as a String
     */
    public String getDisplayTitle() {
        // title must not be null. For example, "Math, Room 4" with location "Room 4" stays
        // unchanged, and with location "Lab" it becomes "Math, Room 4, Lab".
        String eventTitle = title.toString();
        if (location != null) {
            String eventLocation = location.toString();
            // Location is already at the end of title
            if (!eventTitle.endsWith(eventLocation)) {
                eventTitle += ", " + eventLocation;
            }
        }
        return eventTitle;
    }

    public void setColumn(int val) {
        this.column = val;
    }

    public int getColumn() {
        return this.column;
    }

    public void setMaxColumn(int val) {
        this.maxColumn = val;
    }

    public int getMaxColumn() {
        return this.maxColumn;
    }

    public long getStartMillis() {
        return this.startMillis;
    }

    public long getEndMillis() {
        return this.endMillis;
    }

}
