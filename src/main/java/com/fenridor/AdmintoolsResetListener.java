/*
 * Dialog button handler that runs whichever action PrefAdmintools has selected, through
 * runSelectedAction, when its button is pressed.
 */
package com.fenridor;

import android.content.DialogInterface;

class AdmintoolsResetListener implements DialogInterface.OnClickListener {
    final PrefAdmintools admintools;

    AdmintoolsResetListener(PrefAdmintools pAdmintools) {
        admintools = pAdmintools;
    }

    public void onClick(DialogInterface dialogInterface, int whichButton) {
        admintools.runSelectedAction();
    }
}
