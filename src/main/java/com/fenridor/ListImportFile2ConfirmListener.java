/*
 * Once the user confirms, shows a progress dialog and starts a background thread that imports
 * everything. The thread reaches the screen through this listener.
 */
package com.fenridor;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class ListImportFile2ConfirmListener implements DialogInterface.OnClickListener {
	final ListImportFile2	importFile;

	ListImportFile2ConfirmListener(final ListImportFile2 importFile) { this.importFile = importFile; }
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final String pDialogMessage = importFile.getString(R.string.listimport_main_importing);
		importFile.progressDialog = ProgressDialog.show(importFile, null, pDialogMessage, true, true);
		new ListImportFile2ImportThread(this).start();
	}
}
