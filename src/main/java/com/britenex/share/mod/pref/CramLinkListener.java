package com.britenex.share.mod.pref;

import android.content.DialogInterface;

import com.share.ShareIntents;

class CramLinkListener implements DialogInterface.OnClickListener {
    final PrefAccounts activity;

    CramLinkListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    /** The setup screen stores token and user; onResume shows them on return. */
    @Override
    public void onClick( DialogInterface dialog, int which ) {
        ShareIntents.startApiSetupActivity( activity );
    }
}
