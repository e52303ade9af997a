/*
 * Mails the viewer's current log text along with a device report. The viewer itself is passed as
 * the Activity that emailDeviceReport requires.
 */
package com.britenex.share.utils;

import android.view.View;

class ShareLogClickListener implements View.OnClickListener {
    final ViewLogFile viewLogFile;
    ShareLogClickListener(ViewLogFile viewLogFile) { this.viewLogFile = viewLogFile; }
    @Override public void onClick(View v) {
        MiscUtils.emailDeviceReport(viewLogFile, viewLogFile.logContent);
    }
}
