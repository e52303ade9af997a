/*
 * Closes the preferences screen when the dialog button is pressed, ignoring which button it was.
 */
package com.fenridor;

import android.content.DialogInterface;

class MyPrefFinishListener implements DialogInterface.OnClickListener {
	final MyPref	prefs;

	MyPrefFinishListener(final MyPref prefs) { this.prefs = prefs; }
	
	@Override
	public void onClick(final DialogInterface loadDialog, final int arg1) {
		prefs.finish();
	}
}
