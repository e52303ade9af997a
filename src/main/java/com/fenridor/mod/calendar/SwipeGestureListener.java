package com.fenridor.mod.calendar;

import android.text.format.Time;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Swipes the calendar activity to the next span of days on a leftward fling, and to the
 * previous span on a rightward one. Short or mostly vertical flings are left alone.
 */
class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	static final int MIN_DISTANCE = 60;
	final CalendarActivity activity;

	SwipeGestureListener(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) return false;
		float distanceX = e2.getX() - e1.getX();
		float distanceY = e2.getY() - e1.getY();
		if (Math.abs(distanceX) < MIN_DISTANCE || Math.abs(distanceX) < Math.abs(distanceY)) return false;

		DayView view = (DayView) activity.viewSwitcher.getCurrentView();
		Time time = view.getSelectedDay();
		time.monthDay += distanceX < 0 ? view.numDays : -view.numDays;
		time.normalize(true);
		activity.goToDay(time, true);
		return true;
	}
}
