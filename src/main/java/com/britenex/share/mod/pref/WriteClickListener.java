package com.britenex.share.mod.pref;

import android.view.View;

import com.britenex.share.utils.MiscUtils;

/**
 * Opens an email to the developer, with the device details appended.
 */
class WriteClickListener implements View.OnClickListener {
    final PrefAboutUs activity;

    WriteClickListener( PrefAboutUs activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        MiscUtils.emailDeviceReport( activity, "" );
    }
}
