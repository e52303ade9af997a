/*
 * Opens a help page: page 8 when the file being imported is the spreadsheet importer's temporary
 * file, and page 7 for any other file.
 */
package com.fenridor;

import android.view.View;

import com.fenridor.data.Navigator;
import com.britenex.fenridor.mod.csv.SpreadsheetImporter;

class ListImportFile2ModeListener implements View.OnClickListener {
	final ListImportFile2	importFile;

	ListImportFile2ModeListener(final ListImportFile2 importFile) { this.importFile = importFile; }
	
	@Override
	public void onClick(final View v) {
		if (importFile.filePath.equals(SpreadsheetImporter.tempFilePath)) Navigator.openHelp(importFile, 8);
		else Navigator.openHelp(importFile, 7);
	}
}
