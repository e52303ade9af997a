/*
 * Click handler for the mode button: it flips the fragment between PICK_MODE and ENTER_MODE,
 * commits the choice to preferences, seeds the pad with the hour, and redraws.
 */
package com.britenex.share.mod.dialog.timepicker;

import android.view.View;

class ModeToggleListener implements View.OnClickListener {
	private final TimePickerFragment f;

	ModeToggleListener(TimePickerFragment f) {
		this.f = f;
	}
	
	@Override
	public void onClick(View view) {
		f.mode = f.mode==f.PICK_MODE ? f.ENTER_MODE : f.PICK_MODE;
		f.prefsEditor.putInt(f.KEY_TIME_PIKR_TYPE, f.mode);
		f.prefsEditor.commit();
		if (f.mode == f.ENTER_MODE) {
			f.updateNumberPad( 0 );
		}
		f.updateModeView();
	}

}
