package com.britenex.share.mod.dialog.timepicker;

import android.view.View;

class AmPmClickListener implements View.OnClickListener {
	private final TimePickerFragment f;

	AmPmClickListener(TimePickerFragment f) {
		this.f = f;
	}

	@Override
	public void onClick(View view) {
		// Toggles between AM (0) and PM (1); the picker moves the hour into the other half-day.
		int amOrPm = f.pickerLayout.getHours() < 12 ? 1 : 0;
		f.setAmPmText(amOrPm);
		f.pickerLayout.setAmOrPm(amOrPm);
		f.isAmPmSet = true;
	}
}
