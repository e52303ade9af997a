/*
 * Button handler that opens dialog 0 of the event defaults screen on every click.
 */
package com.fenridor;

import android.view.View;

/**
 * Listen for default event button events
 */
class DefaultEventDialogListener implements View.OnClickListener {
	final PrefEventDefault owner;

	DefaultEventDialogListener(final PrefEventDefault context) {
		owner = context;
	}

	@Override
	public void onClick(View v) {
		owner.showDialog(0);
	}
}
