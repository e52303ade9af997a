/*
 * Redraws the passcode whenever the show check box changes. updatePasscodeView reads the box's
 * state itself, so isChecked is not passed on.
 */
package com.britenex.share.mod.passcode;

import android.widget.CompoundButton;

class ShowPasscodeListener implements CompoundButton.OnCheckedChangeListener {
	final PasscodeActivity activity;

	ShowPasscodeListener(PasscodeActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.updatePasscodeView();
	}
}
