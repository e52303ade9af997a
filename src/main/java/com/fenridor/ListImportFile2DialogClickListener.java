/*
 * Opens dialog 2 of the import screen when the attached view is clicked.
 */
package com.fenridor;

import android.view.View;

class ListImportFile2DialogClickListener implements View.OnClickListener {
	final ListImportFile2	importFile;

	ListImportFile2DialogClickListener(final ListImportFile2 importFile) { this.importFile = importFile; }
	
	@Override
	public void onClick(final View v) {
		importFile.showDialog(2);
	}
}
