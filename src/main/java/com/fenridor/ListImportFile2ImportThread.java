/*
 * Runs importAll off the calling thread, then sends message 1 to the screen's UI handler to report
 * completion.
 */
package com.fenridor;

class ListImportFile2ImportThread extends Thread {
	final ListImportFile2ConfirmListener	confirmListener;

	ListImportFile2ImportThread(final ListImportFile2ConfirmListener confirmListener) {
		
		this.confirmListener = confirmListener;
	}
	
	@Override
	public void run() {
		confirmListener.importFile.importer.importAll();
		confirmListener.importFile.uiHandler.sendEmptyMessage(1);
	}
}
