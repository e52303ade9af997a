/*
 * Appends its own digit, '0' to '9', to the passcode. prepare makes one instance per keypad
 * button.
 */
package com.britenex.share.mod.passcode;

import android.view.View;

class DigitClickListener implements View.OnClickListener {
	final PasscodeActivity activity;
	final char digit;

	DigitClickListener(PasscodeActivity activity, char digit) {
		this.activity = activity;
		this.digit = digit;
	}

	public void onClick(View v) {
		activity.addDigit(digit);
	}
}
