package com.fenridor;

import android.view.View;
import android.widget.AdapterView;

class ListImportGDocs1ItemClickListener implements AdapterView.OnItemClickListener {
	final ListImportGDocs1	importGDocs;

	ListImportGDocs1ItemClickListener(final ListImportGDocs1 importGDocs) {
		this.importGDocs = importGDocs;
	}
	
	@Override
	public void onItemClick(final AdapterView<?> parent, final View v, final int pos, final long id) {
		// State 1 lists spreadsheets and state 2 lists worksheets. Taps in any other state do
		// nothing.
		switch (importGDocs.viewState) {
			case 1: // Load worksheet list
				// Index of the tapped spreadsheet, read later by the worksheet and import threads.
				importGDocs.pageCount = pos;
				importGDocs.loadWorksheets();
				break;
			case 2: // Worksheet selected
				// Index of the tapped worksheet. Position 0 is the inserted entry with id "-1".
				importGDocs.rowCount = pos;
				// This is the 'back' button
				if (importGDocs.importSource.worksheets.get(importGDocs.rowCount).id.equals("-1")) {
					importGDocs.viewState = 1;
					importGDocs.updateList();
					importGDocs.updateEmptyView();
				}
				// Download the worksheet, proceed to the import stage
				else importGDocs.loadSheetsBlocking();
				break;
		}
	}
}
