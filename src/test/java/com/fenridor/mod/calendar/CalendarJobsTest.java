package com.fenridor.mod.calendar;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

	static Activity openShortcut(String label) throws Exception {
		Activity home = StartApp.start();
		View button = find(home.getWindow().getDecorView(), label);
		assertNotNull(label, button);
		button.performClick();
		return StartApp.next(home);
	}

	private static View find(View v, String label) {
		if (v instanceof TextView && label.contentEquals(((TextView) v).getText()))
			return ((View) v.getParent()).findViewById(R.id.ib_image);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), label);
				if (f != null) return f;
			}
		return null;
	}

	@Test
	public void monthOpens() throws Exception {
		Activity a = openShortcut("Calendar");
		assertEquals(MonthActivity.class, a.getClass());
	}

	@Test
	public void weekOpens() throws Exception {
		Activity a = openShortcut("Timetable");
		assertEquals(WeekActivity.class, a.getClass());
	}
}
