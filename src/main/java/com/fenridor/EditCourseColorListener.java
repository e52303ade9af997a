/*
 * Applies a color chosen in the color dialog to the edited course and redraws its preview swatch.
 * Cancelling leaves the color as it was.
 */
package com.fenridor;

import android.graphics.drawable.Drawable;

import com.britenex.share.mod.dialog.ColorPickerDialog;
import com.britenex.share.mod.dialog.ColorPickerListener;
import com.britenex.share.utils.DrawableFactory;

class EditCourseColorListener implements ColorPickerListener {
	
	final EditCourse editCourse;
	
	EditCourseColorListener( EditCourse activity ) {
		editCourse = activity;
	}

	public void onOk( ColorPickerDialog dialog, int color ) {
		editCourse.course.color = color;	
		// The swatch is a 30 by 30 rectangle filled with the new color.
		Drawable drawable = DrawableFactory.createRectDrawable( 30, 30, editCourse.course.color, false );
	    editCourse.colorView.setImageDrawable( drawable );
	}

	public void onCancel( ColorPickerDialog dialog ) {
		
	}

}
