/*
 * Parses the CSV file at the screen's file path with the two import parameters in the background,
 * then sends message 0.
 */
package com.fenridor;

import java.io.File;

class ListImportFile2LoadThread extends Thread {
	final ListImportFile2	importFile;

	ListImportFile2LoadThread(final ListImportFile2 importFile) { this.importFile = importFile; }
	
	@Override
	public void run() {
		final File file = new File(importFile.filePath);
		importFile.importer.importCsv(file, importFile.importParam1, importFile.importParam2);
		importFile.uiHandler.sendEmptyMessage(0);
	}
}
