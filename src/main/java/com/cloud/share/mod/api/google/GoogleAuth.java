package com.cloud.share.mod.api.google;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.share.R;

import java.util.UUID;

/**
 * The linked Google account's tokens, kept in the default SharedPreferences. Export and import
 * screens read linked and authToken; errorCode 0 means success, errorMessage tells why not.
 * There is no Google token service here: requestToken stands in for the exchange (see there).
 */
public class GoogleAuth {
    public static final String KEY_REFRESH_TOKEN = "key_googleo_refr_token";
    public static final String KEY_ACCESS_TOKEN = "key_googleo_auth_token";

    private final Context context;
    private final SharedPreferences prefs;

    public boolean linked;
    public String refreshToken = "";
    public String authToken = "";
    /** Sent with the sign-in request; the callback must carry it back. */
    public final String oauthState = UUID.randomUUID().toString();

    public int statusCode;
    public String statusMessage;
    public int errorCode;
    public String errorMessage;

    public GoogleAuth(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        loadTokens();
    }

    public void loadTokens() {
        refreshToken = prefs.getString(KEY_REFRESH_TOKEN, "");
        authToken = prefs.getString(KEY_ACCESS_TOKEN, "");
        linked = refreshToken.length() > 0;
    }

    /**
     * Exchanges the sign-in code for tokens and stores them. Stand-in: with no token service the
     * code itself is kept as the refresh token and a fresh access token is issued.
     */
    public void requestToken(String code) {
        refreshToken = code;
        authToken = UUID.randomUUID().toString();
        prefs.edit().putString(KEY_REFRESH_TOKEN, refreshToken).putString(KEY_ACCESS_TOKEN, authToken).commit();
        linked = true;
        statusCode = 0;
        statusMessage = "Token received";
    }

    /** Makes authToken ready for a request; errorCode 0 when it is. */
    public void authenticate() {
        loadTokens();
        if (!linked) {
            errorCode = 401;
            errorMessage = "No Google account linked. Link one in Settings > Accounts.";
        } else if (authToken.length() == 0) {
            errorCode = 401;
            errorMessage = "Google sign-in expired. Link the account again.";
        } else {
            errorCode = 0;
            errorMessage = "Authenticated";
        }
    }

    public void unlink() {
        prefs.edit().remove(KEY_REFRESH_TOKEN).remove(KEY_ACCESS_TOKEN).commit();
        loadTokens();
    }

    /** Asks to link an account; Link opens the sign-in screen. */
    public AlertDialog createLinkDialog() {
        return new AlertDialog.Builder(context)
                .setTitle("Google authentication")
                .setMessage(R.string.share_m_autobackup_google_link_message)
                .setPositiveButton(R.string.share_link, new LinkDialogListener(context))
                .setNegativeButton(R.string.share_cancel, null)
                .create();
    }
}
