/*
 * Dialog button handler that emails a device report from the PrefAdmintools screen through
 * MiscUtils, with no extra message, whichever button it is attached to.
 */
package com.fenridor;

import android.content.DialogInterface;

import com.britenex.share.utils.MiscUtils;

class AdmintoolsDialogListener implements DialogInterface.OnClickListener {
    final PrefAdmintools admintools;

    AdmintoolsDialogListener(PrefAdmintools pAdmintools) {
        admintools = pAdmintools;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MiscUtils.emailDeviceReport(admintools, null);
    }
}
