package com.britenex.share.mod.dialog.timepicker;

/**
 * Called by RadialPickerLayout when the user picks an hour (index 0) or a minute (index 1).
 */
class ValueSelectedListener {
	private final TimePickerFragment f;

	ValueSelectedListener(TimePickerFragment f) {
		this.f = f;
	}

	void onValueSelected(int pickerIndex, int newValue, boolean autoAdvance) {
		if (pickerIndex == 0) {
			f.setHourText(newValue);
			// Lifting the finger from the hours moves on to the minutes.
			if (autoAdvance) {
				f.setCurrentItem(1);
			}
		} else {
			f.setMinuteText(newValue);
		}
	}
}
