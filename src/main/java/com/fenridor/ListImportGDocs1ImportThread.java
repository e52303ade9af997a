/*
 * Downloads the selected worksheet in the background, using ids cut from the selected spreadsheet
 * and worksheet entries. It records the status and sends message 2 so the handler opens the import
 * screen.
 */
package com.fenridor;

class ListImportGDocs1ImportThread extends Thread {
	final ListImportGDocs1	importGDocs;

	ListImportGDocs1ImportThread(final ListImportGDocs1 importGDocs) { this.importGDocs = importGDocs; }
	
	@Override
	public void run() {
		final String url = importGDocs.importSource.spreadsheets.get(importGDocs.pageCount).id;
		final String spreadsheetId = url.substring(url.lastIndexOf("/") + 1);
		// rowCount holds the worksheet position, not a count of rows.
		final String rowUrl = importGDocs.importSource.worksheets.get(importGDocs.rowCount).id;
		final String rowId = rowUrl.substring(rowUrl.lastIndexOf("/") + 1);
		importGDocs.importSource.saveLists(spreadsheetId, rowId);
		importGDocs.columnCount = importGDocs.importSource.statusCode;
		importGDocs.selectedName = importGDocs.importSource.statusMessage;
		
		importGDocs.handler.sendEmptyMessage(2);
	}
}
