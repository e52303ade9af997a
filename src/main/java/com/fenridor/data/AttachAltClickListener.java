/*
 * Handles a pick from a list of header ids: the tapped row's id goes into an Intent for the
 * owner's onPickResult, then the owner's context is refreshed if it is a ListAttach1 or
 * ViewClassCr; other contexts are left alone.
 */
package com.fenridor.data;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenridor.ListAttach1;
import com.fenridor.ViewClassCr;

class AttachAltClickListener implements DialogInterface.OnClickListener {
	final AttachManager owner;
	private final long[] ids;

	AttachAltClickListener(AttachManager aOwner, long[] ids) {
		owner = aOwner;
		this.ids = ids;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		long id = this.ids[which];

		// pass the selected header id on with request code 11
		Intent data = new Intent();
		data.putExtra("mSelectedHeaderId", id);
		owner.onPickResult(11, data);
		// update activity, if necessary
		if(owner.context instanceof ListAttach1) {
			((ListAttach1)owner.context).requeryCursor();
		}else if(owner.context instanceof ViewClassCr) {
			((ViewClassCr)owner.context).loadSummaryAsync();
		}

	}
}
