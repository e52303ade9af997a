/*
 * Handles the file info dialog's attach button: it takes the entry at the activity's selected
 * index and returns its path to the caller, both as a file Uri in the data and as a string extra,
 * then finishes the picker with RESULT_OK.
 */
package com.britenex.share.mod.file;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

class AttachClickListener implements DialogInterface.OnClickListener {
	final ListFilePickr activity;
	AttachClickListener(ListFilePickr activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// selectedIndex was set by ItemClickListener when the file was tapped, so it indexes the
		// list that was shown at that moment.
		FileEntry entry = activity.model.entries.get(activity.selectedIndex);
		File f = new File(entry.path);
		Intent i = new Intent();
		i.setData(Uri.fromFile(f));
		i.putExtra("mExtrageneralFile", entry.path);
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}
}
