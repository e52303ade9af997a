/*
 * Hands the OK or Save tap to submit, which checks or saves according to the mode.
 */
package com.britenex.share.mod.passcode;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	final PasscodeActivity activity;

	OkClickListener(PasscodeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.submit();
	}
}
