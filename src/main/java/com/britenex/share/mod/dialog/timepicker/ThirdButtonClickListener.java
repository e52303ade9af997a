/*
 * Dismisses the time picker, then reports a cancel to its listener when one is set.
 */
package com.britenex.share.mod.dialog.timepicker;

import android.view.View;

class ThirdButtonClickListener implements View.OnClickListener {
	private final TimePickerFragment f;

	ThirdButtonClickListener(TimePickerFragment f) {
		this.f = f;
	}

	@Override
	public void onClick(View view) {
		f.dismiss();
		if (f.timeSetListener != null) {
			f.timeSetListener.onCancel();
		}
	}
}
