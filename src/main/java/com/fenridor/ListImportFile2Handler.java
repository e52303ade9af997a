/*
 * Receives completion messages from the load and import threads. It always dismisses the progress
 * dialog first. It then refreshes the screen after a load, or shows the result dialog in mode 2
 * after an import.
 */
package com.fenridor;

import android.os.Handler;
import android.os.Message;

class ListImportFile2Handler extends Handler {
	final ListImportFile2	importFile;

	ListImportFile2Handler(final ListImportFile2 importFile) { this.importFile = importFile; }
	
	@Override
	public void handleMessage(final Message msg) {
		importFile.progressDialog.dismiss();
		switch (msg.what) {
			case 0: // completed loading file
				importFile.refreshSummary();
				importFile.refreshList();
				importFile.updateTabStyles();
				importFile.updateEmptyMessage();
				break;
			case 1: // completed import
				if (importFile.importer.eventsNeedRefresh) importFile.widgetHelper.updateWidgets("Event:import");
				importFile.dialogMode = 2;
				importFile.showDialog(1);
				break;
		}
	}
}
