/*
 * Authenticates when no token is held, then fetches the spreadsheet list. It always ends by
 * sending message 0, so the handler shows either the list or the error.
 */
package com.fenridor;

import com.britenex.fenridor.mod.csv.SpreadsheetImporter;

class ListImportGDocs1LoadThread extends Thread {
	final ListImportGDocs1	importGDocs;

	ListImportGDocs1LoadThread(final ListImportGDocs1 importGDocs) { this.importGDocs = importGDocs; }
	
	@Override
	public void run() {
		// The status is reset first so that a code left from an earlier run does not block this
		// load.
		importGDocs.columnCount = 0;
		if (importGDocs.googleApi.authToken == null || importGDocs.googleApi.authToken.length() == 0) {
			importGDocs.googleApi.authenticate();
			importGDocs.columnCount = importGDocs.googleApi.errorCode;
			importGDocs.selectedName = importGDocs.googleApi.errorMessage;
		}
		if (importGDocs.columnCount == 0) {
			importGDocs.importSource = new SpreadsheetImporter(importGDocs.googleApi.authToken);
			importGDocs.importSource.getSpreadsheets();
			importGDocs.columnCount = importGDocs.importSource.statusCode;
			importGDocs.selectedName = importGDocs.importSource.statusMessage;
		}
		importGDocs.handler.sendEmptyMessage(0);
	}
}
