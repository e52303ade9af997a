/*
 * Deletes one attachment row when the confirm dialog's positive button is pressed, and reports by
 * toast whether any row was removed. It then asks the hosting screen to reload its list.
 */
package com.fenridor.data;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.fenridor.ListAttach1;
import com.fenridor.R;
import com.fenridor.ViewClassCr;

class DeleteAttachListener implements DialogInterface.OnClickListener {
    private final long itemId;
	final AttachManager owner;

	DeleteAttachListener(AttachManager owner, long itemId) {
		this.owner = owner;
		this.itemId = itemId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(MyApp.debugEnabled) Log.e("Attach", "itemid: "+itemId);
		int count = owner.store.deleteAttachment(itemId);
		if(count > 0) {
			Toast.makeText(owner.context, R.string.share_delete_success, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(owner.context, R.string.share_delete_failed, Toast.LENGTH_LONG).show();
		}
		// Only ListAttach1 and ViewClassCr hosts get a reload; any other context shows the toast
		// but keeps its stale list.
		if(owner.context instanceof ListAttach1) {
			((ListAttach1)owner.context).requeryCursor();
		} else if(owner.context instanceof ViewClassCr) {
			((ViewClassCr)owner.context).loadSummaryAsync();
		}
	}
}
