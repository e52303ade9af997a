package com.fenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoursePageJobsTest {

	static ViewClassCr openCourse() throws Exception {
		Activity terms = StartApp.start();
		GridView termGrid = (GridView) terms.findViewById(R.id.gv_01);
		termGrid.performItemClick(termGrid.getChildAt(0), 0, termGrid.getAdapter().getItemId(0));
		Activity courses = StartApp.next(terms);
		GridView courseGrid = (GridView) courses.findViewById(R.id.gv_01);
		courseGrid.performItemClick(courseGrid.getChildAt(0), 0, courseGrid.getAdapter().getItemId(0));
		return (ViewClassCr) StartApp.next(courses);
	}

	@Test
	public void coursePageShowsSummary() throws Exception {
		ViewClassCr page = openCourse();
		assertEquals(page.courseInfo.code, page.titleText.getText().toString());
	}
}
