package com.britenex.fenridor.mod.task;

import com.britenex.share.utils.TextUtils2;
import com.fenridor.data.MyApp;
import com.fenridor.data.ShareExporter;
import com.britenex.fenridor.mod.csv.ListFeedResult;

import java.io.File;

/**
 * Background share. It reuses exportText when present, builds it only when empty, and always posts
 * handler message 2.
 */
class ShareFileThread extends Thread {
    final ListTaskHeader header;

    ShareFileThread(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        // Reset first so an error code from an earlier run doesn't skip the write.
        header.resultCode = 0;
        if (header.exportBuilder.exportText == null || header.exportBuilder.exportText.length() == 0) {
            header.exportBuilder.buildExport();
            header.resultCode = header.exportBuilder.errorCode;
            header.resultMessage = header.exportBuilder.errorMessage;
        }
        if (header.resultCode == 0) {
            header.feedResult = new ListFeedResult(header.exportBuilder.exportText);
            File file = new File(MyApp.exportDir, header.exportFileName);
            String title = "Tasks " + ShareExporter.fileDateFormat.format(System.currentTimeMillis());
            // The list name goes into the title only when it is non-empty and passes isValidText.
            // Otherwise the title is date-stamped.
            if (!(header.listName == null || header.listName.length() <= 0 || !TextUtils2.isValidText(header.listName))) {
                title = "Tasks. " + header.listName;
            }
            String mimeType = null;
            // Export types other than 0 and 1 leave the mime type null.
            switch (header.exportType) {
                case 0:
                    mimeType = "text/plain";
                    break;
                case 1:
                    mimeType = "text/csv";
                    break;
            }
            header.feedResult.writeFile(file, title, "FenriDor", mimeType);
            // The file writer's status replaces any earlier result.
            header.resultCode = header.feedResult.statusCode;
            header.resultMessage = header.feedResult.statusMessage;
        }
        header.handler.sendEmptyMessage(2);
    }
}
