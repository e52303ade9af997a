package com.britenex.share.mod.pref;

import android.content.DialogInterface;

import com.share.ShareIntents;

class GoogleLinkListener implements DialogInterface.OnClickListener {
    final PrefAccounts activity;

    GoogleLinkListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    /** The sign-in screen stores the token; onResume shows it on return. */
    @Override
    public void onClick( DialogInterface dialog, int which ) {
        ShareIntents.startGoogleAuthActivity( activity );
    }
}
