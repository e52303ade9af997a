package com.britenex.share.mod.pref;

import android.content.DialogInterface;

import com.share.ShareIntents;

class QuizletLinkListener implements DialogInterface.OnClickListener {
    final PrefAccounts activity;

    QuizletLinkListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    /** The sign-in screen stores token and user; onResume shows them on return. */
    @Override
    public void onClick( DialogInterface dialog, int which ) {
        ShareIntents.startApiEntryActivity( activity );
    }
}
