/*
 * Writes timestamped lines to a fixed set of per-feature log files in one directory, and lets the
 * user pick one of them to view. A log type is an index shared by the file-name and title arrays.
 * appendLog, the picker dialog and openLogFile all translate it through those arrays. openLogFile
 * passes the chosen file's path and title to the ViewLogFile activity. trimLogFiles limits disk
 * use by deleting files that have grown too large.
 */
package com.britenex.share.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.util.Log;

import com.share.BaseApplication;
import com.share.StringIds;

import java.io.File;

public class LogManager {

    /**
     * This array runs parallel to logFileTitles: index i gives both a file and its title, so the
     * two arrays must keep the same length and order. A type outside 0..5 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] logFileNames = { "log_reminder.txt", "log_blogger.txt", "log_backup.txt", "log_gdocs.txt", "log_startup.txt", "log_service.txt" };
    public static final String[] logFileTitles = { "Reminder", "Blogger upload", "Backup", "Google drive upload", "Startup", "Service jobs" };

    public String logDir = "";
    /**
     * This is the type that appendLogDefault uses; it stays 0 unless the two-argument constructor
     * sets it.
     */
    public int logType = 0;

    public LogManager(String logDir) {
        this.logDir = logDir;
    }
    public LogManager(String logDir, int logType) {
        this.logDir = logDir;
        this.logType = logType;
    }

    public void appendLog(int type, String string) {
        File file = new File(logDir, logFileNames[type]);
        // Each line starts with month/day and a 24-hour kk:mm time, and ends with a newline.
        String text = DateFormat.format("MM/dd kk:mm", System.currentTimeMillis()) + " " + string + "\n";
        FileUtils.writeTextFile(file, text, true, false);
        if(BaseApplication.debugEnabled) Log.e("LogUtils", text);
    }
    public void appendLogDefault(String string) {
        File file = new File(logDir, logFileNames[logType]);
        String text = DateFormat.format("MM/dd kk:mm", System.currentTimeMillis()) + " " + string + "\n";
        FileUtils.writeTextFile(file, text, true, false);
        if(BaseApplication.debugEnabled) Log.e("LogUtils", text);
    }
    public void trimLogFiles() {
        for (int i = 0, mi = logFileNames.length; i < mi; i++) {
            File file = new File(logDir, logFileNames[i]);
            if(BaseApplication.debugEnabled) Log.e("LogUtils", "file size: " + file.getName() + ", " + file.length());
            // A file over 50000 bytes is deleted outright rather than shortened, so its whole
            // history is lost.
            if(file.isFile() && file.length() > 50000) {
                FileUtils.deleteFile(file);
            }
        }
    }

    public AlertDialog buildLogDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
            .setTitle("System log")
            .setItems(logFileTitles, new LogDialogClickListener(this, context))
            .setNegativeButton(StringIds.share_close, null)
            .create();
        return dialog;
    }

    public static void openLogFile(Context context, String dir, final int fileType) {
        File logFile = new File(dir, logFileNames[fileType]);
        Intent intent = new Intent(context, ViewLogFile.class);
        intent.putExtra("mExtraLogFile", logFile.getAbsolutePath());
        intent.putExtra("mExtraLogTitle", logFileTitles[fileType]);
        context.startActivity(intent);
    }

}
