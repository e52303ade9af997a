package com.fenridor.mod.calendar;

import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A page of the calendar switcher: a DayView that scrolls and flings vertically, swipes to the
 * next or previous span of days, shows a tapped event in a popup and starts a new event on a
 * long press.
 */
public class CalendarPage extends DayView {
	boolean configured;
	boolean flinging;
	PopupWindow popup;
	private final FlingRunnable flingRunnable = new FlingRunnable(this);
	private final DismissRunnable dismissPopup = new DismissRunnable(this);
	private final PageReloadRunnable reloadRunnable = new PageReloadRunnable(this);
	private final GestureDetector gestureDetector;

	public CalendarPage(CalendarActivity context) {
		super(context);
		updateTimeRunnable = new TodayUpdateRunnable(this);
		gestureDetector = new GestureDetector(context, new PageGestureHandler(context));
	}

	/**
	 * The events of the new range are loaded once the page has been swapped in.
	 */
	@Override
	public void setSelectedDay(Time time) {
		super.setSelectedDay(time);
		removeCallbacks(reloadRunnable);
		post(reloadRunnable);
	}

	void reload() {
		reloadEvents();
	}

	@Override
	public void stopUpdates() {
		super.stopUpdates();
		removeCallbacks(flingRunnable);
		flinging = false;
		dismissPopup.run();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event)) return true;
		return super.onTouchEvent(event);
	}

	void handleDown(MotionEvent e) {
		if (flinging) {
			removeCallbacks(flingRunnable);
			flinging = false;
			finishScroll();
		}
	}

	void handleSingleTapUp(MotionEvent e) {
		if (!selectAt(e.getX(), e.getY())) return;
		CalendarEvent event = eventAt(e.getX(), e.getY());
		if (event != null) showPopup(event);
	}

	void handleLongPress(MotionEvent e) {
		if (!selectAt(e.getX(), e.getY())) return;
		activity.dismissAllDialogs();
		activity.showDialog(1);
	}

	void handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (Math.abs(distanceY) < Math.abs(distanceX)) return;
		viewStartY += (int) distanceY;
		applyScroll();
		invalidate();
	}

	/**
	 * A mostly horizontal fling moves to the next span of days (leftwards) or the previous one; a
	 * vertical fling keeps scrolling the hours.
	 */
	void handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 != null && Math.abs(velocityX) > Math.abs(velocityY)) {
			float distance = e2.getX() - e1.getX();
			if (Math.abs(distance) < getWidth() / 6) return;
			boolean isLeft = distance < 0;
			Time time = getSelectedDay();
			time.monthDay += isLeft ? numDays : -numDays;
			time.normalize(true);
			DayView next = activity.getNextDayView();
			next.viewStartY = viewStartY;
			next.setSelectedDay(time);
			((DayView) activity.animateSwipe(isLeft, distance, getWidth())).startUpdates();
			return;
		}
		flinging = true;
		flingRunnable.start((int) (velocityY * 30 / 1000));
		post(flingRunnable);
	}

	void applyScroll() {
		if (viewStartY < 0) viewStartY = 0;
		if (viewStartY > maxViewStartY) viewStartY = maxViewStartY;
	}

	/**
	 * The other page of the switcher opens on the same hours.
	 */
	void finishScroll() {
		DayView next = activity.getNextDayView();
		if (next != this) next.viewStartY = viewStartY;
	}

	private void showPopup(CalendarEvent event) {
		if (popup == null) {
			TextView text = new TextView(getContext());
			text.setBackgroundColor(0xee333333);
			text.setTextColor(0xffffffff);
			text.setPadding(12, 8, 12, 8);
			popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		String when = DateUtils.formatDateRange(getContext(), event.startMillis, event.endMillis,
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY);
		((TextView) popup.getContentView()).setText(event.getDisplayTitle() + "\n" + when);
		if (!popup.isShowing() && getWindowToken() != null) {
			popup.showAtLocation(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
		removeCallbacks(dismissPopup);
		postDelayed(dismissPopup, 3000);
	}
}
