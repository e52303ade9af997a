package com.britenex.share.mod.dialog.timepicker;

/**
 * Moves the number pad's value into the picker and the header; in 12-hour mode the hour keeps
 * its AM or PM half.
 */
class NumberPadValueHandler implements NumberPadValueListener {
	private final TimePickerFragment f;

	NumberPadValueHandler(TimePickerFragment f) {
		this.f = f;
	}

	@Override
	public void onValuesChanged(int currentItem, int value) {
		RadialPickerLayout picker = f.pickerLayout;
		if (currentItem == 0) {
			int hour = f.is24HourMode ? value : value % 12 + (picker.getHours() < 12 ? 0 : 12);
			picker.setTime(hour, picker.getMinutes());
			f.setHourText(hour);
		} else {
			picker.setTime(picker.getHours(), value);
			f.setMinuteText(value);
		}
	}
}
