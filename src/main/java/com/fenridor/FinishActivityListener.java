/*
 * Cancel button handler that closes the event defaults screen; it commits nothing to preferences.
 */
package com.fenridor;

import android.view.View;

/**
 * Listen for cancel button events
 */
class FinishActivityListener implements View.OnClickListener {
	final PrefEventDefault owner;
	FinishActivityListener(final PrefEventDefault context) {
		owner = context;
	}

	@Override
	public void onClick(View v) { owner.finish(); }
}
