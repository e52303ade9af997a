/*
 * After the delete thread reports back, dismisses the progress dialog, shows a failure toast when
 * the stored result is zero or below, and reloads the terms either way.
 */
package com.fenridor;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ListTermHandler extends Handler {
	final ListTerm	listTerm;

	ListTermHandler(final ListTerm listTerm) { this.listTerm = listTerm; }
	
	@Override
	public void handleMessage(final Message msg) {
		listTerm.progressDialog.dismiss();
		if (listTerm.selectedPosition <= 0)
		Toast.makeText(listTerm, R.string.listterm_delete_term_fail, Toast.LENGTH_LONG).show();
		listTerm.loadTerms();
	}
}
