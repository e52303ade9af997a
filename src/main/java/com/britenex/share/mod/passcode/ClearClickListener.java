/*
 * Empties the typed passcode and refreshes its display when Clear is tapped.
 */
package com.britenex.share.mod.passcode;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	final PasscodeActivity activity;

	ClearClickListener(PasscodeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.clearEntry();
	}
}
