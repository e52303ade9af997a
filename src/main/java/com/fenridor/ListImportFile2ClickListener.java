/*
 * Switches the import screen's tab, using the clicked view's id as the tab key.
 */
package com.fenridor;

import android.view.View;

class ListImportFile2ClickListener implements View.OnClickListener {
	final ListImportFile2	importFile;

	ListImportFile2ClickListener(final ListImportFile2 importFile) { this.importFile = importFile; }
	
	@Override
	public void onClick(final View v) {
		importFile.selectTab(v.getId());
	}
}
