/*
 * Receives results from the spreadsheet threads. It dismisses the progress dialog and shows an
 * error when a nonzero status was stored. Otherwise it moves to the list stage named by the
 * message, or opens the import screen on the downloaded temp file.
 */
package com.fenridor;

import android.os.Handler;
import android.os.Message;

import com.fenridor.data.Navigator;
import com.britenex.fenridor.mod.csv.SpreadsheetImporter;
import com.britenex.share.mod.dialog.TextDialogFactory;

class ListImportGDocs1Handler extends Handler {
	final ListImportGDocs1	importGDocs;

	ListImportGDocs1Handler(final ListImportGDocs1 importGDocs) { this.importGDocs = importGDocs; }
	
	@Override
	public void handleMessage(final Message msg) {
		importGDocs.progressDialog.dismiss();
		// columnCount and selectedName carry the status code and message set by the background
		// thread, not column data.
		if (importGDocs.columnCount != 0) {
			final String err = "Error: " + importGDocs.columnCount + ". " + importGDocs.selectedName;
			TextDialogFactory.create2(importGDocs, "Error", err).show();
			return;
		}
		switch (msg.what) {
			case 0: // Spreadsheet list loaded
				importGDocs.viewState = 1;
				importGDocs.updateList();
				importGDocs.updateEmptyView();
				break;
			case 1: // Worksheet list loaded
				importGDocs.viewState = 2;
				importGDocs.updateList();
				importGDocs.updateEmptyView();
				break;
			case 2: // Worksheet downloaded, open the import screen
				Navigator.openImport(importGDocs, SpreadsheetImporter.tempFilePath, importGDocs.paramL1,
						importGDocs.paramL2);
				break;
		}
	}
}
