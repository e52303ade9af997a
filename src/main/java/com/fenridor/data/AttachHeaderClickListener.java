/*
 * Handles a pick from a list of header ids with the same flow as AttachAltClickListener, differing
 * only in the request code: the tapped row's id goes to the owner's onPickResult, then a
 * ListAttach1 or ViewClassCr context is refreshed.
 */
package com.fenridor.data;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenridor.ListAttach1;
import com.fenridor.ViewClassCr;

class AttachHeaderClickListener implements DialogInterface.OnClickListener {
	final AttachManager owner;
	private final long[] ids;

	AttachHeaderClickListener(AttachManager aOwner, long[] ids) {
		owner = aOwner;
		this.ids = ids;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		long id = this.ids[which];

		// pass the selected header id on with request code 10
		Intent data = new Intent();
		data.putExtra("mSelectedHeaderId", id);
		owner.onPickResult(10, data);
		// update activity, if necessary
		if(owner.context instanceof ListAttach1) {
			((ListAttach1)owner.context).requeryCursor();
		}else if(owner.context instanceof ViewClassCr) {
			((ViewClassCr)owner.context).loadSummaryAsync();
		}

	}
}
