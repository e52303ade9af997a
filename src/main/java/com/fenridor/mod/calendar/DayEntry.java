/*
 * Holds one day's title, index and time in milliseconds, tied to a MonthView given at
 * construction.
 */
package com.fenridor.mod.calendar;

class DayEntry {
	final MonthView monthView;
	
	public String title;
    public int index;
    public long timeMillis;
    
    DayEntry(MonthView monthView) {
    	this.monthView = monthView;
    }
}
