package com.fenridor;

import android.view.animation.Animation;

import com.fenridor.mod.calendar.CourseMonthView;

/**
 * Set on the slide-up and slide-down "in" animations. When one ends, the month that slid in is the current view
 * and its selection highlight is cleared and redrawn.
 */
class SlideInAnimationListener implements Animation.AnimationListener {
	final ViewClassCr owner;

	SlideInAnimationListener(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		CourseMonthView view = (CourseMonthView) owner.calendarSwitcher.getCurrentView();
		view.setSelectionMode(0);
		view.resume();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
