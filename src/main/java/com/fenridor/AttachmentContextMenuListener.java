/*
 * Builds the context menu for one attachment row of ViewClassCr and records that row as the
 * owner's selectedAttachment.
 */
package com.fenridor;

import android.view.ContextMenu;
import android.view.View;

import com.fenridor.data.ItemSummary;

/**
 * Menu of a course attachment: 10 deletes it, 11 shows its detail (file and media types only).
 */
class AttachmentContextMenuListener implements View.OnCreateContextMenuListener {
	final ViewClassCr owner;
	private final ItemSummary attachment;

	AttachmentContextMenuListener(ViewClassCr owner, ItemSummary attachment) {
		this.owner = owner;
		this.attachment = attachment;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// This is set before items are added, so the chosen item acts on this attachment and not
		// on one pressed earlier.
		owner.selectedAttachment = attachment;
		menu.add(0, 10, 0, R.string.share_delete);
		// Delete is offered for every status. Any status outside 1, 2, 4, 5, 6 and 9, such as 3, 7
		// or 8, gets Delete alone.
		switch (attachment.status) {
			case 1:
			case 2:
			case 4:
			case 5:
			case 6:
			case 9:
				menu.add(0, 11, 0, "Detail");
				break;
			default:
				break;
		}
	}
}
