/*
 * Records the tapped row as the selected item and re-creates dialog 0, so the dialog is built for
 * that row rather than reused.
 */
package com.fenridor;

import android.view.View;
import android.widget.AdapterView;

class ListImportFile2ItemClickListener implements AdapterView.OnItemClickListener {
	final ListImportFile2	importFile;

	ListImportFile2ItemClickListener(final ListImportFile2 importFile) { this.importFile = importFile; }
	
	@Override
	public void onItemClick(final AdapterView<?> parent, final View v, final int pos, final long id) {
		importFile.selectedIndex = pos;
		importFile.removeDialog(0);
		importFile.showDialog(0);
	}
}
