/*
 * Finishes the PrefAboutUs screen when its close button is tapped.
 */
package com.britenex.share.mod.pref;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PrefAboutUs activity;

    CloseClickListener( PrefAboutUs activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.finish();
    }
}
