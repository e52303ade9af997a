/*
 * Calendar activity that hosts MonthPage views in a ViewSwitcher, each built showing the
 * activity's current time. That time is read from the launching intent on create and saved back
 * from the visible page on pause.
 */
package com.fenridor.mod.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.fenridor.R;

public class MonthPageActivity extends CalendarActivity implements ViewSwitcher.ViewFactory {

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read time before setFactory. setFactory builds the switcher's views through
        // makeView, which uses time.
        time = CalendarSettings.getTimeFromIntent(getIntent());
        viewSwitcher = (ViewSwitcher) findViewById(R.id.switcher);
        viewSwitcher.setFactory(this);
        // The switcher's current view exists only after setFactory has built it; requesting focus
        // lets it receive key input.
        viewSwitcher.getCurrentView().requestFocus();
    }

    @Override
    public View makeView() {

        MonthPage c = new MonthPage(this);
        c.setId(1);
        c.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        c.setSelectedDay(time);
        return c;
    }

    @Override
    protected void onPause() {
        super.onPause();
        time = ((CalendarPage) viewSwitcher.getCurrentView()).getSelectedDay();
    }

}
