package com.fenridor;

import android.view.View;
import android.widget.Toast;

import com.fenridor.data.AttachmentOpener;
import com.fenridor.data.ItemSummary;

/**
 * Opens a course attachment of the summary page, if its file or target is still there.
 */
class AttachmentClickListener implements View.OnClickListener {
	final ViewClassCr owner;
	private final ItemSummary attachment;

	AttachmentClickListener(ViewClassCr owner, ItemSummary attachment) {
		this.owner = owner;
		this.attachment = attachment;
	}

	@Override
	public void onClick(View v) {
		owner.selectedAttachment = attachment;
		if (owner.attachmentManager.isValidAttach(attachment.status, attachment.secondaryText)) {
			AttachmentOpener.openAttachment(owner, attachment.secondaryText, attachment.status);
		} else {
			Toast.makeText(owner, "Cannot find attached file", Toast.LENGTH_SHORT).show();
		}
	}
}
