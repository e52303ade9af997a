/*
 * Shows an online help page full-screen: the launching intent's extras are read into five values
 * and passed as query parameters to UrlBuilder, whose URL a WebView created here then loads.
 */
package com.britenex.share.mod.pref;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.britenex.share.utils.UrlBuilder;

/**
 * Online help page for one message type. Extras: mExtraHelpMsgType, mExtraHelpAppMode,
 * mExtraHelpAppPckg, mExtraHelpAppId and mExtraHelpLanguage, all sent on as query parameters.
 */
public class PrefHelpV2 extends Activity {
    public static final String HELP_DOMAIN = "app.example";
    public static final String HELP_PATH = "/help";

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // This must run before setContentView, because Android rejects window feature requests
        // after the content is set.
        requestWindowFeature( Window.FEATURE_NO_TITLE );

        // getInt yields 0 for a missing key, so type and mode default to 0 whether or not there
        // are extras.
        int msgType = 0, appMode = 0;
        String appPackage = null, appId = null, language = "en";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            msgType = extras.getInt( "mExtraHelpMsgType" );
            appMode = extras.getInt( "mExtraHelpAppMode" );
            appPackage = extras.getString( "mExtraHelpAppPckg" );
            appId = extras.getString( "mExtraHelpAppId" );
            // The default covers a bundle that lacks the language key; with no extras at all, the
            // initial "en" stays.
            language = extras.getString( "mExtraHelpLanguage", "en" );
        }

        WebView webView = new WebView( this );
        setContentView( webView );
        webView.loadUrl( UrlBuilder.buildUrl( "http", HELP_DOMAIN, HELP_PATH, new String[] {
                "type", String.valueOf( msgType ),
                "mode", String.valueOf( appMode ),
                "pckg", appPackage,
                "app", appId,
                "lang", language } ) );
    }
}
