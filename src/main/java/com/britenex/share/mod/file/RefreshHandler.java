/*
 * Handles loader messages on the UI thread: it hides the progress bar for every message and
 * rebuilds the grid only for message 0.
 */
package com.britenex.share.mod.file;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RefreshHandler extends Handler
{
	final ListFilePickr activity;
	RefreshHandler(ListFilePickr activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg)
	{
		activity.progressBar.setVisibility(View.INVISIBLE);
		switch (msg.what) {
		case 0:
			activity.showFileList();
			break;
		}
	}
}
