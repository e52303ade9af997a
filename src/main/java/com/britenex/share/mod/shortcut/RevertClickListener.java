/*
 * On the revert dialog's OK button, replaces the stored order with defaultValue and saves it, and
 * refreshAdapter rebuilds items and orderedIds from it.
 */
package com.britenex.share.mod.shortcut;

import android.content.DialogInterface;

class RevertClickListener implements DialogInterface.OnClickListener {
    final ShortcutSettingsActivity activity;

    RevertClickListener(ShortcutSettingsActivity in_actvty) {
        activity = in_actvty;
    }

    public void onClick(DialogInterface dialog, int which){
            activity.orderString = activity.defaultValue;
            activity.saveOrder();
            activity.refreshAdapter();
    }

}
