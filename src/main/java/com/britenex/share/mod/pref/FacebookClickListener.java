package com.britenex.share.mod.pref;

import android.view.View;

import com.share.ShareIntents;

/** Facebook has no sign-in here: the button opens its site. */
class FacebookClickListener implements View.OnClickListener {
    final PrefAccounts activity;

    FacebookClickListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        ShareIntents.openUrl( activity, "https://www.facebook.com/" );
    }
}
