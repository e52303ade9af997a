/*
 * Builds intents for other activities and for web or store URIs, and starts them from the caller's
 * Activity. Values reach the target screens as extras under fixed string keys, which those screens
 * must read back with the same spelling. viewIntent and marketSearchIntent only build the intent
 * and leave starting it to the caller.
 */
package com.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.cloud.share.mod.api.google.AuthActivityGoogle2;
import com.britenex.share.mod.api.quizlet.AuthActivityQuizlet;
import com.britenex.share.mod.api.setup.ApiSetupActivity;
import com.britenex.share.mod.backup.PrefBackupLog;
import com.britenex.share.mod.pref.PrefAccounts;
import com.britenex.share.mod.pref.PrefDateTimeFormat;

public class ShareIntents {

    /**
     * Start the PrefAccounts activity with the given account states.
     * 
     * @param act
     * @param googleOn
     * @param dropboxOn
     * @param quizletOn
     * @param facebookOn
     * @param twitterOn
     */
    public static void startPrefAccounts(Activity act, boolean googleOn, boolean dropboxOn,
            boolean quizletOn, boolean facebookOn, boolean twitterOn) {
        // The five flags are logged at error level, and only while debugEnabled is set.
        boolean isDebugging = BaseApplication.debugEnabled;
        if (isDebugging) {
            Log.e("ShareIntent", "startPrefAccount: " + googleOn + ", " + dropboxOn + ", " + quizletOn
                    + ", " + facebookOn + ", " + twitterOn);
        }

        Intent intent = new Intent(act, PrefAccounts.class);
        // Each key is a fixed string the receiving activity must read with identical spelling; the
        // Google flag's key is mExtraGlOa.
        intent.putExtra("mExtraGlOa", googleOn);
        intent.putExtra("mExtraDbOn", dropboxOn);
        intent.putExtra("mExtraQzOn", quizletOn);
        intent.putExtra("mExtraFbOn", facebookOn);
        intent.putExtra("mExtraTwOn", twitterOn);

        act.startActivity(intent);
    }

    public static void startApiEntryActivity(Activity act) {
        Intent intent = new Intent();
        intent.setClass(act, AuthActivityQuizlet.class);
        // FLAG_ACTIVITY_NEW_TASK is added for this launch and the next two, unlike the other
        // starters here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
    }

    public static void startApiSetupActivity(Activity act) {
        Intent intent = new Intent();
        intent.setClass(act, ApiSetupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
    }

    public static void startGoogleAuthActivity(Activity act) {
        Intent intent = new Intent();
        intent.setClass(act, AuthActivityGoogle2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
    }

    /**
     * Uri.parse does not validate the string; if no installed app handles the VIEW intent,
     * startActivity throws ActivityNotFoundException.
     */
    public static void openUrl(Activity act, String Url) {
        Uri webpage = Uri.parse(Url);
        Intent myIntent = new Intent();
        myIntent.setAction(Intent.ACTION_VIEW);
        myIntent.setData(webpage);
        act.startActivity(myIntent);
    }

    public static void startDateTimePrefs(Activity act, boolean isCurrencyIncluded,
            boolean isKmPerLitreIncluded) {

        Intent intent = new Intent(act, PrefDateTimeFormat.class);

        intent.putExtra("mExtraIncludeCurrency", isCurrencyIncluded);
        // The kilometres-per-litre flag travels under the distance key mExtraIncludeDistance.
        intent.putExtra("mExtraIncludeDistance", isKmPerLitreIncluded);

        act.startActivity(intent);
    }

    public static void startBackupLogPrefs(Activity act, String absBackupLogPath) {

        Intent intent = new Intent(act, PrefBackupLog.class);

        // The path is passed through as given, without any check that the file exists.
        intent.putExtra("mExtraBackupLogAbsolutePath", absBackupLogPath);

        act.startActivity(intent);
    }

    /**
     * Returns the intent without starting it; the caller chooses how to launch it.
     */
    public static Intent viewIntent(String url) {
        Uri uri = Uri.parse(url);
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent marketSearchIntent() {
        // The query is parsed as written, space included, because Uri.parse does not encode; it
        // resolves only on devices with an app that handles the market scheme.
        Uri uri = Uri.parse("market://search?q=pub:Example Studio");
        return new Intent(Intent.ACTION_VIEW, uri);
    }

}
