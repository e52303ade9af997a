/*
 * Month grid helper that also remembers one selected cell, starting at the cell of the given day.
 */
package com.fenridor.mod.calendar;

import android.util.MonthDisplayHelper;

public class MonthInfo extends MonthDisplayHelper {
    private int row;
    private int column;

    public MonthInfo(int year, int month, int day, int firstDayOfWeek) {
        super(year, month, firstDayOfWeek);
        row = getRowOf(day);
        column = getColumnOf(day);
    }

    public void setSelection(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getSelectedDay() {
        return getDayAt(row, column);
    }

    /**
     * Returns -1 for an outside cell in row 0, which holds previous-month days, and 1 for any
     * other outside cell.
     */
    public int getSelectedMonthOffset() {
        if (isWithinCurrentMonth(row, column)) {
            return 0;
        }
        if (row == 0) {
            return -1;
        }
        return 1;
    }

    public boolean isSelected(int row, int column) {
        return this.row == row && this.column == column;
    }
}
