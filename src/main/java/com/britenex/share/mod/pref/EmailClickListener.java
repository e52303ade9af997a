/*
 * Opens PrefAccounts' managed dialog 10 when the email button is tapped. The activity builds that
 * dialog.
 */
package com.britenex.share.mod.pref;

import android.view.View;

class EmailClickListener implements View.OnClickListener {
    final PrefAccounts activity;

    EmailClickListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.showDialog( 10 );
    }
}
