/*
 * Turns touch gestures on the month grid into selection changes, month navigation and activity
 * calls, working directly on the shared MonthView's fields. onDown marks a press in progress
 * through longPressed and shows the pressed cell. A later single tap inside the current month
 * clears that state and opens ListClassWk for the tapped date. A long press instead records the
 * selected time and calls performLongClick. Scrolls and flings cancel the press, and a vertical
 * fling or a tap on a day outside the month moves the display to the adjacent month through
 * activity.showTime.
 */
package com.fenridor.mod.calendar;

import android.content.Intent;
import android.text.format.Time;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenridor.ListClassWk;
import com.fenridor.data.MyApp;

import java.util.Calendar;

/*
 * Touch gesture handling for the month grid: press, tap, long press, scroll and fling.
 */
class MonthViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final MonthView monthView;
	
	MonthViewGestureListener(MonthView monthView){
		super();
		
		this.monthView = monthView;
	}

	@Override
	public boolean onDown(MotionEvent ev) {
		if (MyApp.debugEnabled)
			Log.e("MonthView", "onDown");
	        	
	    int x = (int) ev.getX();
	    int y = (int) ev.getY();
	    // Integer division maps a pixel to a cell index; with rowGap 1 and cellHeight 49, y=120
	    // gives 119/50 = row 2.
	    int yDistance = (y - MonthView.rowGap);
	    int row = yDistance / (MonthView.rowGap + monthView.cellHeight);
	    int col = (x - monthView.gridLeft) / (MonthView.columnGap+ monthView.cellWidth);
	    
	    // Avoid indexing past the last day/row.
	    if (row > 5) {
	        row = 5;
	    }
	    if (col > 6) {
	        col = 6;
	    }

	    // Marks a press in progress; onSingleTapUp and onLongPress act only while it is still set,
	    // and onScroll and onFling clear it.
	    monthView.longPressed = true;
	    monthView.monthInfo.setSelection(row, col);
	    // Mode 1 draws the pressed highlight; every other handler resets it to 0.
	    monthView.selectionMode = 1;
	    
	    // needsRedraw is set before invalidate so the next draw rebuilds the grid rather than
	    // reusing the previous one.
	    monthView.needsRedraw = true;
	    monthView.invalidate();
	    
		return true;
	}

	@Override
	public void onShowPress(MotionEvent ev) {
		if (MyApp.debugEnabled)
			Log.e("MonthView", "onShowPress");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent ev) {
		if (MyApp.debugEnabled)
			Log.e("MonthView", "onSingleTapUp");
		
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int yDistance = (y - MonthView.rowGap);
        int row = yDistance / (MonthView.rowGap + monthView.cellHeight);
        int col = (x - monthView.gridLeft) / (MonthView.columnGap+ monthView.cellWidth);
        
        // Avoid indexing past the last day/row.
        if (row > 5) {
            row = 5;
        }
        if (col > 6) {
            col = 6;
        }

        // The selection moves even when the tapped cell is outside the current month.
        monthView.monthInfo.setSelection(row, col);
        
        boolean isTap = monthView.monthInfo.isWithinCurrentMonth(row, col);

        int day = monthView.monthInfo.getDayAt(row, col);
        // These three matches against todayTime form isToday, which is used only in the debug log
        // below.
        boolean crossMonth = day == monthView.todayTime.monthDay;
        boolean crossYear = monthView.monthInfo.getYear() == monthView.todayTime.year;
        boolean crossMonth2 = monthView.monthInfo.getMonth() == monthView.todayTime.month;
        boolean isToday = crossMonth && crossYear && crossMonth2;
        
        if (MyApp.debugEnabled)
        	Log.e("MonthView", "onSingleTapUp" + col + "/" + row + "/" + isTap + "/" + isToday);
        
        if (isTap) {
        	/*
        	 * Within current month: open the weekly class list for the tapped date.
        	 */
	        if (monthView.longPressed) {
	        	monthView.selectionMode = 0;
	            monthView.needsRedraw = true;
	            monthView.invalidate();
	            
	            monthView.longPressed = false;
	            
	            int mX = (int) ev.getX();
	    	    int mY = (int) ev.getY();
	            
		    	// Remember current selected date and term id.
	            long milis = monthView.timeAt(mX, mY);
		    	monthView.selectedMillis = milis;
		    	long mSelectedTermId = monthView.activity.getTermId();
	    	    
		    	Intent listClassWk = new Intent();
				listClassWk.setClass(monthView.getContext(), ListClassWk.class);
				listClassWk.putExtra("mSelectedTermId", mSelectedTermId);
				listClassWk.putExtra("mSelectedDate", monthView.selectedMillis);
				monthView.activity.startActivity(listClassWk);
	        }
        }
        else {
        	/*
        	 * Out of current month. Move to previous or next month.
        	 */
    		Time time = monthView.tempTime;
    		time.set(monthView.displayTime);
    		// Leading grid cells show the previous month's high days (e.g. 28 to 31) and trailing
    		// cells the next month's low days (1 to 6), so the day number alone picks the
    		// direction.
    		if (day < 15) {
    		    // Assume this cell is in next month.
    		    time.month++;
    		}
    		else {
    		    // Assume this cell is in previous month.
    		    time.month--;
    		}
    		// Time months run 0 to 11, so normalize rolls December+1 (12) into January of the next
    		// year, and -1 into December of the previous year.
    		time.normalize(true);

    		monthView.activity.showTime(time, true);
        }
		
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (MyApp.debugEnabled)
			Log.e("MonthView", "onScroll");
		
        monthView.longPressed = false;
        // Redraws only if a pressed highlight was showing.
        if (monthView.selectionMode != 0) {
        	monthView.selectionMode = 0;
            monthView.needsRedraw = true;
            monthView.invalidate();
        }
        return true;
	}

	@Override
	public void onLongPress(MotionEvent ev) {
		if (MyApp.debugEnabled)
			Log.e("MonthView", "onLongPress");
		
		// Does nothing if the press was already cancelled by a scroll, fling or tap.
		if (monthView.longPressed) {
			monthView.longPressed = false;
			monthView.selectionMode = 0;
	        monthView.needsRedraw = true;
	        monthView.invalidate();

	        // Get the date/time of the selected cell.
	        int x = (int) ev.getX();
	        int y = (int) ev.getY();
	        int yDistance = (y - MonthView.rowGap);
	        int row = yDistance / (MonthView.rowGap + monthView.cellHeight);
	        int col = (x - monthView.gridLeft) / (MonthView.columnGap+ monthView.cellWidth);
	        
	        // Avoid indexing past the last day/row.
	        if (row > 5) {
	            row = 5;
	        }
	        if (col > 6) {
	            col = 6;
	        }

	        monthView.monthInfo.setSelection(row, col);
	        
	        int day = monthView.monthInfo.getDayAt(row, col);

	        // eventCounts is indexed by day of month; the count is kept on the view for the later
	        // menu handling.
	        monthView.deleteEntryCount = monthView.eventCounts[day];

	        monthView.selectedMillis = monthView.timeAt(x, y);

	        Calendar c = Calendar.getInstance();
	        c.setTimeInMillis(monthView.selectedMillis);
	        // Truncates to the hour; 14:37:12.500 becomes 14:00:00.000.
	        c.set(Calendar.MINUTE, 0);
	        c.set(Calendar.SECOND, 0);
	        c.set(Calendar.MILLISECOND, 0);
	        monthView.activity.setSelectedTime(c.getTimeInMillis(), true);
	        // The prepared flag is cleared before performLongClick triggers the view's long-click
	        // handling.
	        monthView.activity.setMenuPrepared(false);

	        monthView.performLongClick();
        }
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (MyApp.debugEnabled)
			Log.e("MonthView", "onFling");
		
        monthView.longPressed = false;
        // The highlight flag is cleared here without an invalidate.
        monthView.selectionMode = 0;

    	int distanceX = Math.abs((int) e2.getX() - (int) e1.getX());
    	int distanceY = Math.abs((int) e2.getY() - (int) e1.getY());
    	if (MyApp.debugEnabled)
    		Log.e("MonthView", "onFling: X:" + distanceX + ", Y:" + distanceY);
    	
        // Rejects flings whose vertical travel is under minCellHeight or smaller than the
        // horizontal travel, e.g. dx 80, dy 60; returning false leaves the event unconsumed.
        if (distanceY < MonthView.minCellHeight || distanceY < distanceX) {
            // Ignore short or mostly horizontal gestures.
            return false;
        }
        
		Time time = monthView.tempTime;
        time.set(monthView.displayTime);
        // Negative velocityY means the finger moved up the screen.
        if (velocityY < 0) {
        	// Fling up: next month.
            time.month++;
        }
        else {
        	// Fling down: previous month.
            time.month--;
        }

        time.normalize(true);

        monthView.activity.showTime(time, true);
        
		return true;
	}
}
