/*
 * Imports the selected item of the current tab on the calling thread and refreshes widgets when
 * events changed. Success shows a toast, and any nonzero error code opens dialog 1 in mode 2.
 */
package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

class ListImportFile2ImportListener implements DialogInterface.OnClickListener {
	final ListImportFile2	importFile;

	ListImportFile2ImportListener(final ListImportFile2 importFile) { this.importFile = importFile; }
	
	@Override
	public void onClick(final DialogInterface arg0, final int arg1) {
		importFile.importer.importByType(importFile.currentTab, importFile.selectedIndex);
		if (importFile.importer.eventsNeedRefresh) importFile.widgetHelper.updateWidgets("Event:import");
		if (importFile.importer.errorCode == 0) Toast.makeText(importFile, "Imported", Toast.LENGTH_SHORT).show();
		else {
			importFile.dialogMode = 2;
			importFile.showDialog(1);
		}
	}
}
