package com.fenridor;

import com.britenex.share.utils.FileUtils;
import com.fenridor.data.MyApp;
import com.fenridor.data.ShareExporter;

import java.io.File;

/**
 * Writes the listed events as a file named after the course into the export folder, then posts
 * message 3. pendingTag holds the file name and cachedTitle the result text.
 */
class EventExportThread extends Thread {
	final ViewClassCr owner;

	EventExportThread(ViewClassCr owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		String exportText = owner.buildCsv();
		owner.pendingTag = owner.courseInfo.code + "." + ShareExporter.fileExtensions[owner.exportFormat];
		String resultPath = FileUtils.writeTextFile(new File(MyApp.exportDir, owner.pendingTag), exportText, false, false);
		// Failure text begins with "Failed!".
		if (resultPath.startsWith("Failed!")) {
			owner.cachedTitle = resultPath;
		} else {
			owner.cachedTitle = owner.getString(R.string.share_m_exp1_sdcard_success);
		}
		owner.handler.sendEmptyMessage(3);
	}
}
