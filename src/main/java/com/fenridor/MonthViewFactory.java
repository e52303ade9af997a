/*
 * The switcher calls makeView for each month page. Every page fills its parent and copies the
 * owner's current selectedTime and showWeekNum when it is built.
 */
package com.fenridor;

import android.view.View;
import android.widget.ViewSwitcher;

import com.fenridor.mod.calendar.CourseMonthView;

/**
 * Builds the two month views of the calendar page's switcher, showing selectedTime.
 */
class MonthViewFactory implements ViewSwitcher.ViewFactory {
	final ViewClassCr owner;

	MonthViewFactory(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public View makeView() {
		CourseMonthView view = new CourseMonthView(owner);
		view.setLayoutParams(new ViewSwitcher.LayoutParams(ViewSwitcher.LayoutParams.MATCH_PARENT,
				ViewSwitcher.LayoutParams.MATCH_PARENT));
		// Later changes to the owner's values are not seen by pages that were already built.
		view.setSelectedTime(owner.selectedTime);
		view.setShowWeekNumbers(owner.showWeekNum);
		return view;
	}
}
