/*
 * Gesture listener that forwards taps, long presses, scrolls, flings and downs to whichever
 * CalendarPage the activity's switcher shows at that moment, so the target follows page changes.
 * Every boolean callback returns true, telling the detector the gesture was consumed.
 */
package com.fenridor.mod.calendar;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PageGestureHandler extends GestureDetector.SimpleOnGestureListener {
    final CalendarActivity activity;

    PageGestureHandler(CalendarActivity activity) {
        this.activity = activity;
    }

    /**
     * Each handler casts the current view to CalendarPage, so the switcher must hold only such
     * views.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e1) {
        ((CalendarPage) activity.viewSwitcher.getCurrentView()).handleSingleTapUp(e1);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e1) {
        ((CalendarPage) activity.viewSwitcher.getCurrentView()).handleLongPress(e1);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        ((CalendarPage) activity.viewSwitcher.getCurrentView()).handleScroll(e1, e2, distanceX, distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        ((CalendarPage) activity.viewSwitcher.getCurrentView()).handleFling(e1, e2, velocityX, velocityY);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        ((CalendarPage) activity.viewSwitcher.getCurrentView()).handleDown(e);
        return true;
    }

}
