/*
 * Applies a color chosen in the picker to the course being edited and refreshes its swatch.
 */
package com.fenridor;

import android.graphics.drawable.Drawable;

import com.britenex.share.mod.dialog.clpkr2.ColorPickListener;
import com.britenex.share.utils.DrawableFactory;

class EditCourseColorFragmentListener implements ColorPickListener {
	final EditCourse	editCourse;

	EditCourseColorFragmentListener(final EditCourse editCourse) {
		this.editCourse = editCourse;
	}
	
	@Override
	public void onColorSelected(final int color) {
		editCourse.course.color = color;
		// The swatch is rebuilt from the stored course color, so the view matches the saved value.
		final Drawable d = DrawableFactory.createRectDrawable(30,30, editCourse.course.color, false);
		editCourse.colorView.setImageDrawable(d);
	}
}
