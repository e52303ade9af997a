/*
 * Opens the term list from the preferences screen when the dialog button is pressed.
 */
package com.fenridor;

import android.content.DialogInterface;

import com.fenridor.data.Navigator;

class MyPrefConfirmListener implements DialogInterface.OnClickListener {
	final MyPref	prefs;

	MyPrefConfirmListener(final MyPref prefs) { this.prefs = prefs; }
	
	@Override
	public void onClick(final DialogInterface loadDialog, final int arg1) {
		Navigator.openTermList(prefs);
	}
}
