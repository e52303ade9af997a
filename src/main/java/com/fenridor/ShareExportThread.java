package com.fenridor;

import com.britenex.fenridor.mod.csv.ListFeedResult;
import com.fenridor.data.MyApp;

import java.io.File;

/**
 * Uploads the exported events file (pendingTag) to Google Drive, then posts message 4 with the
 * status code in cachedIndex (0 is success) and the status text in cachedLabel.
 */
class ShareExportThread extends Thread {
	final ViewClassCr owner;

	ShareExportThread(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.cachedIndex = 0;
		if (owner.driveApi.authToken == null || owner.driveApi.authToken.length() == 0) {
			owner.driveApi.authenticate();
			owner.cachedIndex = owner.driveApi.errorCode;
			owner.cachedLabel = owner.driveApi.errorMessage;
		}
		if (owner.cachedIndex == 0) {
			owner.listHelper = new ListFeedResult(owner.driveApi.authToken);
			File file = new File(MyApp.exportDir, owner.pendingTag);
			String title = "Events for " + owner.courseInfo.code;
			String mimeType = null;
			switch (owner.exportFormat) {
				case 0:
					mimeType = "text/plain";
					break;
				case 1:
					mimeType = "text/csv";
					break;
			}
			owner.listHelper.uploadToFolder(file, title, "FenriDor", mimeType);
			owner.cachedIndex = owner.listHelper.statusCode;
			owner.cachedLabel = owner.listHelper.statusMessage;
		}
		owner.handler.sendEmptyMessage(4);
	}
}
