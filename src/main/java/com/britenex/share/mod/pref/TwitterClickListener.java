package com.britenex.share.mod.pref;

import android.view.View;

import com.share.ShareIntents;

/** Twitter has no sign-in here: the button opens its site. */
class TwitterClickListener implements View.OnClickListener {
    final PrefAccounts activity;

    TwitterClickListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        ShareIntents.openUrl( activity, "https://twitter.com/" );
    }
}
