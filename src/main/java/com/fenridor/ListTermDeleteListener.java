/*
 * Starts deleting the selected term after confirmation. It resets selectedPosition to -1, which
 * the handler treats as failure until the thread stores its result, then shows progress and runs
 * the thread.
 */
package com.fenridor;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class ListTermDeleteListener implements DialogInterface.OnClickListener {
	final ListTerm	listTerm;

	ListTermDeleteListener(final ListTerm listTerm) { this.listTerm = listTerm; }
	
	@Override
	public void onClick(final DialogInterface arg0, final int arg1) {
		listTerm.selectedPosition = -1;
		final String pDialogMessage = listTerm.getString(R.string.listterm_deleteing_term);
		listTerm.progressDialog = ProgressDialog.show(listTerm, null, pDialogMessage, true, true);
		new ListTermDeleteThread(this).start();
	}
}
