/*
 * Chooses the Google dialog. A non-null, non-empty token counts as linked, and dialog 22 offers
 * unlinking. A null or empty token gets dialog 21, which offers linking.
 */
package com.britenex.share.mod.pref;

import android.view.View;

class GoogleAuthClickListener implements View.OnClickListener {
    final PrefAccounts activity;

    GoogleAuthClickListener( PrefAccounts activity ) {
        this.activity = activity;
    }

    /** Linked: ask to unlink (22), else ask to link (21). */
    @Override
    public void onClick( View v ) {
        if (activity.googleToken != null && activity.googleToken.length() > 0) activity.showDialog( 22 );
        else activity.showDialog( 21 );
    }
}
