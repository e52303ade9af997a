/*
 * Queries the course's attachments off the UI thread, copies each row into an ItemSummary, and
 * then rebuilds the attachment table on the UI thread in onPostExecute.
 */
package com.fenridor;

import android.database.Cursor;
import android.os.AsyncTask;

import com.fenridor.data.DbAdapter;
import com.fenridor.data.ItemSummary;

import java.util.ArrayList;

/**
 * Loads the course's attachments (object type 1) in the background and lists them in the summary
 * page's attachment table.
 */
class RefreshTask extends AsyncTask<Void, Void, ArrayList<ItemSummary>> {
	final ViewClassCr owner;

	RefreshTask(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	protected ArrayList<ItemSummary> doInBackground(Void... params) {
		ArrayList<ItemSummary> attachments = new ArrayList<ItemSummary>();
		Cursor cursor = owner.dbHelper.queryAttachmentsFor(DbAdapter.ATT_COLS, 1, owner.courseId);
		int count = cursor.getCount();
		for (int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			attachments.add(new ItemSummary(cursor));
		}
		// The list is fully copied before closing, so the cursor does not outlive doInBackground.
		cursor.close();
		return attachments;
	}

	@Override
	protected void onPostExecute(ArrayList<ItemSummary> attachments) {
		// Clears the table first, so running the task again replaces the rows instead of appending
		// to them.
		owner.summaryTable.removeAllViews();
		for (ItemSummary attachment : attachments) {
			owner.summaryTable.addView(owner.createAttachmentView(attachment));
		}
	}
}
