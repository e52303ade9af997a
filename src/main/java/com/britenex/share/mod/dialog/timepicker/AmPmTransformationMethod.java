/*
 * Upper-cases the AM/PM label when it is shown, through Android's TransformationMethod hook, and
 * leaves the underlying text unchanged.
 */
package com.britenex.share.mod.dialog.timepicker;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

/**
 * Shows the AM/PM label in upper case.
 */
class AmPmTransformationMethod implements TransformationMethod {
	private final TimePickerFragment f;

	AmPmTransformationMethod(TimePickerFragment f) {
		this.f = f;
	}

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		// Uses the default locale's case rules, so "pm" shows as "PM". A null source gives null.
		return source != null ? source.toString().toUpperCase(Locale.getDefault()) : null;
	}

	/**
	 * Focus does not change the label, so this does nothing.
	 */
	@Override
	public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
			Rect previouslyFocusedRect) {
	}
}
