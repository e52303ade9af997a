/*
 * Handles a tap in the log-picker dialog. The tapped item's position becomes the log type index,
 * so the dialog's item order must match LogManager's file-name array.
 */
package com.britenex.share.utils;

import android.content.Context;
import android.content.DialogInterface;

class LogDialogClickListener implements DialogInterface.OnClickListener {
    final LogManager logManager; private final Context context;
    LogDialogClickListener(LogManager logManager, Context context) { this.logManager = logManager; this.context = context; }
    @Override public void onClick(DialogInterface dialog, int which) {
        LogManager.openLogFile(context, logManager.logDir, which);
    }
};
