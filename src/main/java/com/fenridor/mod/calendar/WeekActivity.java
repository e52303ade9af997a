/*
 * Shows week pages in a ViewSwitcher, taking the starting day from the launching intent and
 * jumping to another day when a new intent arrives. makeView builds each WeekPage from the time
 * field. onPause refreshes that field from the visible page, so later rebuilds start from the same
 * day. onResume gives both pages the detail name DetailLevels.NAMES[1].
 */
package com.fenridor.mod.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.ViewSwitcher;

import com.fenridor.R;

public class WeekActivity extends CalendarActivity implements ViewSwitcher.ViewFactory {
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		// Read before setFactory, because makeView uses it for both pages.
		time = CalendarSettings.getTimeFromIntent(getIntent());
		viewSwitcher = (ViewSwitcher) findViewById(R.id.switcher);
		viewSwitcher.setFactory(this);
		viewSwitcher.getCurrentView().requestFocus();
	}

	@Override
	public View makeView() {
		WeekPage mView = new WeekPage(this);
		mView.setId(1);
		mView.setLayoutParams(new ViewSwitcher.LayoutParams(ViewSwitcher.LayoutParams.FILL_PARENT,
				ViewSwitcher.LayoutParams.FILL_PARENT));
		mView.setSelectedDay(time);
		return mView;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		long millis = CalendarSettings.getMillisFromIntent(intent);
		// Zero or negative millis leave the current day unchanged.
		if (millis > 0) {
			Time t = new Time();
			t.set(millis);
			goToDay(t, false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		DayView cur = (DayView) viewSwitcher.getCurrentView();
		DayView next = (DayView) viewSwitcher.getNextView();
		String v = DetailLevels.NAMES[1];
		cur.setDetailedView(v);
		next.setDetailedView(v);
	}

	@Override
	protected void onPause() {
		super.onPause();
		time = ((DayView) viewSwitcher.getCurrentView()).getSelectedDay();
	}
}
