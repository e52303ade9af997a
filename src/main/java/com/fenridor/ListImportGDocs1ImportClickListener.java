/*
 * Opens help page 8 when clicked, the same page the file import screen shows for the spreadsheet
 * temp file.
 */
package com.fenridor;

import android.view.View;

import com.fenridor.data.Navigator;

class ListImportGDocs1ImportClickListener implements View.OnClickListener {
	final ListImportGDocs1	importGDocs;

	ListImportGDocs1ImportClickListener(final ListImportGDocs1 importGDocs) { this.importGDocs = importGDocs; }
	
	@Override
	public void onClick(final View v) {
		Navigator.openHelp(importGDocs, 8);
	}
}
