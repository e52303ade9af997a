/*
 * Shows dialog 1 in mode 1. dialogMode is set first because the same dialog id also serves mode 2.
 */
package com.fenridor;

import android.view.View;

class ListImportFile2TypeClickListener implements View.OnClickListener {
	final ListImportFile2	importFile;

	ListImportFile2TypeClickListener(final ListImportFile2 importFile) { this.importFile = importFile; }
	
	@Override
	public void onClick(final View v) {
		importFile.dialogMode = 1;
		importFile.showDialog(1);
	}
}
