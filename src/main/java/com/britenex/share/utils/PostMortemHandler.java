/*
 * Crash reporting works in two phases. When an exception goes uncaught, the handler writes the
 * stack traces and device details to a private app file. It then asks the activity's UI thread to
 * try mailing that file, and finally passes the exception on to the handler that was the default
 * when this one was built. sendPendingReport reads the file and deletes it only after a mail app
 * has been started, so a report that could not be sent stays on disk for the next call. The same
 * Activity serves for file access, package lookup and starting the mail intent.
 */
package com.britenex.share.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.share.StringIds;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class PostMortemHandler implements Runnable, Thread.UncaughtExceptionHandler {

    private Activity activity = null;
    /**
     * This is captured once, in the constructor. Build this object before installing it as the
     * default handler; otherwise it would capture itself.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;

    public PostMortemHandler(Activity context) {
        activity = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveReport(buildReport(ex));
        // The report is saved first because run reads it back from the file; it does not receive
        // the report as an argument.
        activity.runOnUiThread(this);
        // Chaining keeps whatever handling the earlier default handler does, and runs it after
        // this handler's own work.
        defaultHandler.uncaughtException(thread, ex);
    }

    public String buildReport(Throwable ex) {
        StackTraceElement[] arr = ex.getStackTrace();
        String report = "";

        // A trace section is written only when the exception has stack frames. Only the direct
        // cause is added, not causes further down the chain.
        if (arr.length > 0) {
            String sStackTrace = "";
            sStackTrace += "\u2022 STACK TRACE \u2022 \u2022 \u2022 \u2022 \u2022 \u2022 \u2022 \u2022 \u2022 \u2022 \n";
            sStackTrace += ex.toString() + "\n";
            for (int i=0;i<arr.length;i++) {
                sStackTrace += "at " + arr[i].toString() + "\n";
            }

            report += sStackTrace + "\n\n";
        }

        Throwable cause = ex.getCause();

        if (cause != null) {
            String cStackTrace = "";
            cStackTrace += "\u2022 CAUSE \u2022 \u2022 \u2022 \u2022 \u2022 \n";

            cStackTrace += "Caused by: " + cause.toString() + "\n";
            arr = cause.getStackTrace();

            for (int i=0;i<arr.length;i++) {
                cStackTrace += "at " + arr[i].toString() + "\n";
            }

            report += cStackTrace + "\n\n";
        }

        PackageManager pm = activity.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(activity.getPackageName(), 0);
        } catch (NameNotFoundException nnfex) {
            pi = new PackageInfo();
            pi.versionName = "unknown";
            pi.versionCode = 69;
        }

        String envInfo = "";
        envInfo += "\u2022 ENVIRONMENT \u2022 \u2022 \u2022 \u2022 \u2022\n";
        envInfo += MiscUtils.deviceInfoDetailed(activity);
        report += envInfo + "\n\n";
        report += "\u2022 END REPORT \u2022 \u2022 \u2022 \u2022 \u2022 \u2022 \u2022 \u2022 \u2022 \u2022";

        return report;
    }

    /**
     * Writes the report to an app-private file, replacing any earlier one. The text is encoded
     * with the platform default charset, and write failures are ignored.
     */
    protected void saveReport(String report) {
        try {
            final String filename = "postmortem.trace";
            FileOutputStream fos = activity.openFileOutput(filename, Context.MODE_PRIVATE);
            try {
                fos.write(report.getBytes());
            } finally {
                fos.close();
            }
        } catch (IOException ioex) {
        }
    }

    /**
     * Lines are joined back together with newline endings. The file is deleted only when
     * sendReportEmail reports that a mail app was started, so unsent reports are tried again
     * later.
     */
    public void sendPendingReport() {
        try {
            String report = "";
            BufferedReader br = new BufferedReader(new InputStreamReader(activity.openFileInput("postmortem.trace")));
            try {
                String line;
                while ((line = br.readLine()) != null) {
                    report += line + "\n";
                }
                if (sendReportEmail(report))
                    activity.deleteFile("postmortem.trace");
            } finally {
                br.close();
            }
        } catch (FileNotFoundException fnfex) {
            // no pending report
        } catch (IOException ioex) {
            // couldn't read traces, wait for another time
        }
    }

    /**
     * Returns true without doing anything for a null report. Returns null when the app's version
     * name cannot be read, true after starting a mail app, and false when no installed app accepts
     * the message/rfc822 send intent. The body is the app's crash message, with xxxxx replaced by
     * the app title, followed by the report.
     */
    public Boolean sendReportEmail(String report) {
        Boolean mailSent = true;
        if (report != null && mailSent) {
            mailSent = null;
            String versionName;

            try {
                PackageManager pm = activity.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
                versionName = pi.versionName;
            } catch (NameNotFoundException nnfex) {
                return mailSent;
            }

            String appTitle = activity.getString(StringIds.app_name);
            String mMessage = activity.getString(StringIds.share_PostMortemReportExceptionHandler_msg).replaceAll("xxxxx", appTitle);
            String phoneInfo = activity.getResources().getConfiguration().locale.toString();

            Intent i = new Intent(Intent.ACTION_SEND);

            String allContent = "";
            allContent += "\n" + mMessage + "\n\n" + report + "\n\n";
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{
                "reports@mail.example"
            });
            i.putExtra(Intent.EXTRA_TEXT, allContent);
            i.putExtra(Intent.EXTRA_SUBJECT, appTitle + " v" + versionName + " Problem report (" + Build.MODEL + " \u2022 v" + Build.VERSION.RELEASE + " \u2022 " + phoneInfo + ")");
            i.setType("message/rfc822");

            PackageManager pm = activity.getPackageManager();
            // Checking for handlers first avoids starting an intent that no app can take.
            List<ResolveInfo> appsList = pm.queryIntentActivities(i, 0);
            if (appsList.size() > 0) {
                activity.startActivity(i);
                mailSent = true;
            } else {
                mailSent = false;
            }
        }
        return mailSent;
    }

    @Override
    public void run() {
        // called only when application crashes and must be sending the report
        sendPendingReport();
    }
}
