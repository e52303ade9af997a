/*
 * Turns touches on the month view into selection and navigation, using the view's fields as shared
 * state and asking it to redraw. onDown maps the touch to a grid cell, selects it and sets
 * selectionHandled; a later tap inside the month or a long press acts only while that flag is set,
 * and scroll or fling clears it. Those gestures move the host to the touched hour, while a tap on
 * a day outside the month or a mostly vertical fling moves to the adjacent month.
 */
package com.fenridor.mod.calendar;

import android.text.format.Time;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenridor.data.MyApp;
import com.fenridor.data.Navigator;

import java.util.Calendar;

/*
 * Gesture listener for CourseMonthView: selects days, opens the selected day and changes months.
 */
class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    /**
     * Month view whose fields are the shared state for all handlers here; its hostContext receives
     * navigation and dialog calls.
     */
    final CourseMonthView monthView;

    GestureHandler(CourseMonthView monthView) {
        this.monthView = monthView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (MyApp.debugEnabled) Log.e("CourseMonthView", "onFling");
        boolean retValue = true;
        // A fling ends any pending selection, even when the swipe is then rejected below.
        monthView.selectionHandled = false;
        monthView.selectionMode = 0;

        // Example: a swipe 20 px across and 150 px down passes when minCellWidth is at most 150,
        // while 150 across and 100 down is rejected.
        int dx = Math.abs((int) e2.getX() - (int) e1.getX());
        int dy = Math.abs((int) e2.getY() - (int) e1.getY());
        if (MyApp.debugEnabled) Log.e("CourseMonthView", "onFling: X:" + dx + ", Y:" + dy);
        // Change months only on a mostly vertical swipe of at least minCellWidth pixels.
        if (dy < CourseMonthView.minCellWidth || dy < dx) {
            return false;
        }

        // scratchTime is the view's reusable Time, set to the first day of the shown month before
        // stepping.
        final Time time = monthView.scratchTime;
        time.set(monthView.firstOfMonthTime);
        if (velocityY < 0) {  // swipe up -> next month
            time.month++;
        } else {              // swipe down -> previous month
            time.month--;
        }
        // normalize carries month overflow into the year, e.g. month 12 becomes January of the
        // next year; true ignores the DST flag.
        time.normalize(true);

        monthView.hostContext.goToTime(time, true);

        return retValue;
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        if (MyApp.debugEnabled) Log.e("CourseMonthView", "onDown");

        int x = (int) ev.getX();
        // Column pitch is cellWidth plus cellGap from gridLeft; row pitch is gridTop plus
        // cellHeight after gridTop is subtracted once, e.g. gridTop 10, cellHeight 90 and y 210
        // give row 2.
        int col = (x - monthView.gridLeft) / (monthView.cellWidth + monthView.cellGap);
        int row = ((int) ev.getY() - CourseMonthView.gridTop) / (CourseMonthView.gridTop + monthView.cellHeight);

        // clamp to the last row and column
        if (row > 5) {
            row = 5;
        }
        if (col > 6) {
            col = 6;
        }
        // Marks the cell as pending for a following tap or long press; selectionMode 1 is reset to
        // 0 by each handler that ends the selection.
        monthView.selectionHandled = true;
        monthView.monthInfo.setSelection(row, col);
        monthView.selectionMode = 1;
        monthView.needsRedraw = true;
        monthView.invalidate();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent ev) {
        if (MyApp.debugEnabled) Log.e("CourseMonthView", "onShowPress");
    }

    @Override
    public void onLongPress(MotionEvent ev) {
        if (MyApp.debugEnabled) Log.e("CourseMonthView", "onLongPress");
        // Only act on a selection made by a previous onDown.
        if (monthView.selectionHandled) {
            monthView.selectionHandled = false;
            monthView.selectionMode = 0;
            monthView.needsRedraw = true;
            monthView.invalidate();

            int x = (int) ev.getX();
            int y = (int) ev.getY();
            // The cell is recomputed from this event's point rather than taken from onDown.
            int col = (x - monthView.gridLeft) / (monthView.cellWidth + monthView.cellGap);
            int row = (y - CourseMonthView.gridTop) / (CourseMonthView.gridTop + monthView.cellHeight);
            // clamp to the last row and column
            if (row > 5) {
                row = 5;
            }
            if (col > 6) {
                col = 6;
            }
            monthView.monthInfo.setSelection(row, col);
            // The arrays below are indexed by the day number from getDayAt, which for cells
            // outside the month is a day of the adjacent month.
            int julianDay = monthView.monthInfo.getDayAt(row, col);
            monthView.selectedEventCount2 = monthView.dayEventCounts[julianDay];
            monthView.lastRefreshMillis = monthView.getTimeAt(x, y);

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(monthView.lastRefreshMillis);

            // Truncates to the start of the hour in the default time zone, e.g. 14:37:12.500
            // becomes 14:00:00.000, before moving the host there.
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            monthView.hostContext.goToMillis(cal.getTimeInMillis(), true);

            monthView.hostContext.setEditMode(false);
            // Edit mode is left before the view's own long-click handling runs.
            monthView.performLongClick();

        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (MyApp.debugEnabled) Log.e("CourseMonthView", "onScroll");
        // Scrolling cancels any pending selection.
        monthView.selectionHandled = false;
        // Redraws only when a selection was shown, so plain scrolling does not invalidate on every
        // move.
        if (monthView.selectionMode != 0) {
            monthView.selectionMode = 0;
            monthView.needsRedraw = true;
            monthView.invalidate();
        }

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        if (MyApp.debugEnabled) Log.e("CourseMonthView", "onSingleTapUp");
        int x = (int) ev.getX();
        int col = (x - monthView.gridLeft) / (monthView.cellWidth + monthView.cellGap);
        int row = ((int) ev.getY() - CourseMonthView.gridTop) / (CourseMonthView.gridTop + monthView.cellHeight);

        // clamp to the last row and column
        if (row > 5) {
            row = 5;
        }
        if (col > 6) {
            col = 6;
        }
        monthView.monthInfo.setSelection(row, col);

        boolean dayWithinMonth = monthView.monthInfo.isWithinCurrentMonth(row, col);
        int julianDay = monthView.monthInfo.getDayAt(row, col);
        boolean isToday = ((julianDay == monthView.todayTime.monthDay)
                && (monthView.monthInfo.getYear() == monthView.todayTime.year)
                && (monthView.monthInfo.getMonth() == monthView.todayTime.month));
        if (MyApp.debugEnabled)
            Log.e("CourseMonthView", "onSingleTapUp" + col + "/" + row + "/" + dayWithinMonth + "/" + isToday);
        // Inside the month a tap acts only while onDown's selection is pending; otherwise it only
        // moves the selection and returns true.
        if (dayWithinMonth) {
            if (monthView.selectionHandled) {
                monthView.selectionMode = 0;
                monthView.needsRedraw = true;
                monthView.invalidate();

                monthView.selectionHandled = false;
                x = (int) ev.getX();
                int y = (int) ev.getY();
                monthView.lastRefreshMillis = monthView.getTimeAt(x, y);

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(monthView.lastRefreshMillis);

                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                monthView.hostContext.goToMillis(cal.getTimeInMillis(), true);

                monthView.hostContext.setEditMode(false);

                // A value of zero or more is passed on to open an event, -2 shows dialog 504, and
                // any other negative value does nothing.
                if (monthView.dayFirstEventTimes[julianDay] >= 0) {
                    Navigator.openEditEventForClass(monthView.hostContext, monthView.dayFirstEventTimes[julianDay]);
                } else if (monthView.dayFirstEventTimes[julianDay] == -2) {
                    // Removing first makes showDialog create dialog 504 again instead of reusing
                    // the earlier instance.
                    monthView.hostContext.removeDialog(504);
                    monthView.hostContext.showDialog(504);
                }
                return true;

            }
        } else {
            // change the month
            Time time = monthView.scratchTime;
            time.set(monthView.firstOfMonthTime);
            // Outside days before the month carry high day numbers and those after it low ones,
            // e.g. 30 steps back a month and 3 steps forward.
            if (julianDay < 15)
                time.month++;
            else
                time.month--;
            time.normalize(true);
            monthView.hostContext.goToTime(time, true);
            return true;
        }
        return true;
    }
}
