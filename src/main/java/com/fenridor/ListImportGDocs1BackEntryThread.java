/*
 * Loads the worksheets of the chosen spreadsheet in the background, puts a back entry with id -1
 * at the top, and notifies the handler with message 1.
 */
package com.fenridor;

import com.britenex.share.mod.feed.SpreadsheetEntry;

class ListImportGDocs1BackEntryThread extends Thread {
	final ListImportGDocs1	importGDocs;

	ListImportGDocs1BackEntryThread(final ListImportGDocs1 importGDocs) { this.importGDocs = importGDocs; }
	
	@Override
	public void run() {
		final String url = importGDocs.importSource.spreadsheets.get(importGDocs.pageCount).id;
		// The part after the last slash is used, so a/b/xyz gives xyz. An id with no slash gives
		// index -1 + 1 = 0 and is used whole.
		final String spreadsheetId = url.substring(url.lastIndexOf("/") + 1);
		importGDocs.importSource.getWorksheets(spreadsheetId);
		importGDocs.columnCount = importGDocs.importSource.statusCode;
		importGDocs.selectedName = importGDocs.importSource.statusMessage;
		final SpreadsheetEntry spreadsheetEntry = new SpreadsheetEntry();
		spreadsheetEntry.id = "-1";
		spreadsheetEntry.title = "<< Back to Spreadsheet list";
		importGDocs.importSource.worksheets.add(0, spreadsheetEntry);
		
		importGDocs.handler.sendEmptyMessage(1);
	}
}
