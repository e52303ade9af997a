/*
 * Closes the passcode screen on Cancel. In lock mode this means targetClass is never started.
 */
package com.britenex.share.mod.passcode;

import android.view.View;

/** Leaves without unlocking or saving. */
class CancelClickListener implements View.OnClickListener {
	final PasscodeActivity activity;

	CancelClickListener(PasscodeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
