/*
 * Loads the spreadsheet list when the API client reports it is linked. Otherwise it opens the
 * accounts screen so one can be linked first.
 */
package com.fenridor;

import android.view.View;

import com.fenridor.data.Navigator;

class ListImportGDocs1ClickListener implements View.OnClickListener {
	final ListImportGDocs1	importGDocs;

	ListImportGDocs1ClickListener(final ListImportGDocs1 importGDocs) { this.importGDocs = importGDocs; }
	
	@Override
	public void onClick(final View v) {
		if (importGDocs.googleApi.linked) importGDocs.loadSpreadsheets();
		else Navigator.openAccounts(importGDocs);
	}
}
