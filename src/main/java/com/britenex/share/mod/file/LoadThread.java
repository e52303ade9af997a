/*
 * Lists the activity's current directory off the UI thread, then sends message 0 so RefreshHandler
 * shows the result.
 */
package com.britenex.share.mod.file;

class LoadThread extends Thread
{
	final ListFilePickr activity;
	LoadThread(ListFilePickr activity){
		this.activity = activity;
	}
	@Override public void run() { 
		activity.model.listDirectory(activity.currentPath);
		activity.handler.sendEmptyMessage(0);
	}
}
