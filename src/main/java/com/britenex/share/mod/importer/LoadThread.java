/*
 * Lists currentDir in the background, then sends message 0 so the UI thread refreshes the grid.
 */
package com.britenex.share.mod.importer;

class LoadThread extends Thread {
	final ImportFileActivity activity;

	LoadThread(ImportFileActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		activity.fileScanner.listDirectory(activity.currentDir);
		activity.loadHandler.sendEmptyMessage(0);
	}
}
