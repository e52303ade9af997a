/*
 * Plain holder pairing an integer id with a text label.
 */
package com.fenridor.mod.calendar;

class CalendarItem {
    int id;
    String label;
}
