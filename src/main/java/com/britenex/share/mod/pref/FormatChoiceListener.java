/*
 * Forwards a dialog choice to saveFormat together with the preference key it was built for.
 * PrefDateTimeFormat creates one instance per dialog.
 */
package com.britenex.share.mod.pref;

import android.content.DialogInterface;

class FormatChoiceListener implements DialogInterface.OnClickListener {
    final PrefDateTimeFormat activity;
    final String key;

    FormatChoiceListener( PrefDateTimeFormat activity, String key ) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        activity.saveFormat( key, which );
    }
}
