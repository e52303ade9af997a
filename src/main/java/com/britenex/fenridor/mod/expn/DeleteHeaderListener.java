/*
 * Deletes the owner's current list together with all its items via removeHeader, then reads the
 * counts that call leaves in itemDao.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenridor.R;

class DeleteHeaderListener implements DialogInterface.OnClickListener {
	final ListExpnItem owner;
	DeleteHeaderListener(ListExpnItem o) { owner = o; }

	@Override public void onClick(DialogInterface dialog, int which) {

							// delete header and its items -------------------------------
							long currentHeaderId = owner.headerId;
							owner.itemDao.removeHeader(currentHeaderId);

							// Success rests on the header count alone; the toast then reports the
							// deleted items and the screen closes because its list is gone.
							if (owner.itemDao.headerDeleteCount > 0) {
								String deletionSummary = owner.itemDao.itemDeleteCount + " " + owner.getString(R.string.share_items_deleted);

								Toast.makeText(owner, deletionSummary, Toast.LENGTH_LONG).show();
								owner.finish();
							} else {
								Toast.makeText(owner, R.string.share_delete_failed, Toast.LENGTH_LONG).show();
							}
	}
}
