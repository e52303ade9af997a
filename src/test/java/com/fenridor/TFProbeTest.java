package com.fenridor;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TFProbeTest {
	@Test
	public void probe() throws Exception {
		ViewClassCr p = CoursePageJobsTest.openCourse();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("course " + p.courseId + " " + p.courseInfo.code + " tab " + p.tabPosition + " events " + p.eventCursor.getCount() + " items " + p.eventItems.size());
		System.out.println("exportDir " + com.fenridor.data.MyApp.exportDir + " " + new java.io.File(com.fenridor.data.MyApp.exportDir).isDirectory());
		for (int i = 0; i < 4; i++) { System.out.println("--- page " + i); print(new View[]{p.summaryLayout, p.listLayout, p.scoreLayout, p.calendarLayout}[i]); }
	}
	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + view.getClass().getSimpleName()+": "+((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
	}
}
