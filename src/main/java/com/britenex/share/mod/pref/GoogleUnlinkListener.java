/*
 * Unlinks Google through GoogleAuth, then blanks the in-memory token so GoogleAuthClickListener
 * offers linking again, and repaints the status.
 */
package com.britenex.share.mod.pref;

import android.content.DialogInterface;

import com.cloud.share.mod.api.google.GoogleAuth;

class GoogleUnlinkListener implements DialogInterface.OnClickListener {
    final PrefAccounts activity;

    GoogleUnlinkListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        new GoogleAuth( activity ).unlink();
        activity.googleToken = "";
        activity.updateGoogleStatus();
    }
}
