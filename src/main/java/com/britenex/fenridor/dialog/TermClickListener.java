/*
 * Turns a tap on a term row into that term's id, passes it to the listener held by TermDialog,
 * then closes the dialog.
 */
package com.britenex.fenridor.dialog;

import android.content.DialogInterface;
import android.util.Log;

import com.share.BaseApplication;

class TermClickListener implements DialogInterface.OnClickListener {
	final TermDialog dialog;
	private final long[] ids;
	private final String[] titles;

	TermClickListener(TermDialog dialog, long[] ids, String[] titles) {
		this.dialog = dialog;
		this.ids = ids;
		this.titles = titles;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		long id = this.ids[which];
		String title = this.titles[which];
		// delegate back to the listener given to the dialog
		this.dialog.listener.onTermChosen(id);
		if(BaseApplication.debugEnabled)Log.e("DialogListTerm", "position, id: "+which+", "+id+", "+title);
		// Here dialog means the DialogInterface parameter, which shadows the TermDialog field of
		// the same name.
		dialog.dismiss();
	}
}
