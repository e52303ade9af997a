/*
 * Uploads the exported file in the background. It authenticates only when no token is held. It
 * then uploads the file named by pendingTitle from the export directory, leaving a status code in
 * pendingAction and a message in accountName. It sends handler message 2 on every path, so the
 * handler should read those fields only after that message.
 */
package com.britenex.fenridor.mod.task;

import com.britenex.share.utils.TextUtils2;
import com.fenridor.data.MyApp;
import com.fenridor.data.ShareExporter;
import com.britenex.fenridor.mod.csv.ListFeedResult;

import java.io.File;

class ShareFileThread extends Thread {
    final ListTaskHeader header;

    ShareFileThread(ListTaskHeader header) {
        this.header = header;
    }

    @Override
    public void run() {
        // Starting at 0 lets a held token go straight to upload; authentication replaces it with
        // its error code.
        header.pendingAction = 0;
        if (header.googleAuth.authToken == null || header.googleAuth.authToken.length() == 0) {
            header.googleAuth.authenticate();
            header.pendingAction = header.googleAuth.errorCode;
            header.accountName = header.googleAuth.errorMessage;
        }
        if (header.pendingAction == 0) {
            header.taskHelper = new ListFeedResult(header.googleAuth.authToken);
            File file = new File(MyApp.exportDir, header.pendingTitle);
            String title = "Tasks " + ShareExporter.fileDateFormat.format(System.currentTimeMillis());
            // A usable list title replaces the dated default; for example, title "Home" gives
            // "Tasks. Home".
            if (!(header.listTitle == null || header.listTitle.length() <= 0 || !TextUtils2.isValidText(header.listTitle))) {
                title = "Tasks. " + header.listTitle;
            }
            String mimeType = null;
            // Format 0 uploads as plain text and format 1 as CSV; any other format leaves mimeType
            // null.
            switch (header.exportFormat) {
                case 0:
                    mimeType = "text/plain";
                    break;
                case 1:
                    mimeType = "text/csv";
                    break;
            }
            header.taskHelper.uploadToFolder(file, title, "FenriDor", mimeType);
            // The upload result overwrites both fields with its own status code and message.
            header.pendingAction = header.taskHelper.statusCode;
            header.accountName = header.taskHelper.statusMessage;
        }
        header.handler.sendEmptyMessage(2);
    }
}
