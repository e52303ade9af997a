// Stand-in for the Dropbox SDK (com.dropbox.client2), not the real library.
package com.dropbox.client2.android;

import android.app.Activity;
import android.content.Context;

import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session;

import java.util.UUID;

/**
 * Sign-in state. There is no Dropbox service here: startAuthentication stands in for the sign-in
 * screen. It approves at once and, given an Activity, recreates it, as leaving for the sign-in
 * screen and coming back would, so its onResume can finish the link. The approval is kept for the
 * process, so the session that the recreated screen builds sees it. finishAuthentication then
 * hands out a fresh token pair.
 */
public class AndroidAuthSession implements Session {
    private final AppKeyPair appKeyPair;
    private final AccessType accessType;
    private AccessTokenPair accessTokenPair;
    private static boolean authApproved;

    public AndroidAuthSession(AppKeyPair appKeyPair, AccessType accessType) {
        this(appKeyPair, accessType, null);
    }

    public AndroidAuthSession(AppKeyPair appKeyPair, AccessType accessType, AccessTokenPair accessTokenPair) {
        this.appKeyPair = appKeyPair;
        this.accessType = accessType;
        this.accessTokenPair = accessTokenPair;
    }

    public void startAuthentication(Context context) {
        authApproved = true;
        if (context instanceof Activity) ((Activity) context).recreate();
    }

    public boolean authenticationSuccessful() {
        return authApproved;
    }

    public void finishAuthentication() throws IllegalStateException {
        if (!authApproved) throw new IllegalStateException("No authentication in progress");
        authApproved = false;
        accessTokenPair = new AccessTokenPair(appKeyPair.key + "-" + UUID.randomUUID(), UUID.randomUUID().toString());
    }

    public AccessTokenPair getAccessTokenPair() {
        return accessTokenPair;
    }

    public boolean isLinked() {
        return accessTokenPair != null;
    }

    public void unlink() {
        accessTokenPair = null;
        authApproved = false;
    }
}
