/*
 * Reads the hour count typed into the PrefAdmintools hour field and starts the time adjustment
 * only for a nonzero whole number strictly between -24 and 24.
 */
package com.fenridor;

import android.content.DialogInterface;
import android.widget.Toast;

class AdmintoolsTimeDialogListener implements DialogInterface.OnClickListener {
    final PrefAdmintools admintools;

    AdmintoolsTimeDialogListener(PrefAdmintools pAdmintools) {
        this.admintools = pAdmintools;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String hourString = admintools.hourInput.getText().toString();
        // Reset first so text that does not parse as an integer, such as empty or "abc", leaves
        // pendingHours at 0 and ends in the toast.
        admintools.pendingHours = 0;
        try {
            admintools.pendingHours = Integer.parseInt(hourString);
        } catch (Exception e) {
            //do nothing
        }
        // Both bounds are exclusive, so 23 and -23 pass while 24, -24 and 0 show the toast.
        if ((admintools.pendingHours > -24) && (admintools.pendingHours < 24) && (admintools.pendingHours != 0)) {
            admintools.runTimeAdjustment();
        } else {
            Toast.makeText(admintools, "Wrong time", Toast.LENGTH_SHORT).show();
        }
    }
}
