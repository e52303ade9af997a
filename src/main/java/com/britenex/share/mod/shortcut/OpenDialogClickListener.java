/*
 * When the header's revert image is tapped, opens managed dialog 0, which onCreateDialog builds as
 * the confirmation for restoring the default order.
 */
package com.britenex.share.mod.shortcut;

import android.view.View;

class OpenDialogClickListener implements View.OnClickListener {
    final ShortcutSettingsActivity activity;

    OpenDialogClickListener(ShortcutSettingsActivity in_actvty) {
        activity = in_actvty;
    }

    public void onClick(View v) {
        // revert-to-defaults dialog
        activity.showDialog(0);
    }
}
