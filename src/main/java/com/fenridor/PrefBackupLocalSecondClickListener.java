/*
 * Button handler that reloads the local backup list through loadBackupList on PrefBackupLocal.
 */
package com.fenridor;

import android.view.View;

class PrefBackupLocalSecondClickListener implements View.OnClickListener {
    final PrefBackupLocal local;

    PrefBackupLocalSecondClickListener(PrefBackupLocal pLocal) {
        local = pLocal;
    }

    @Override
    public void onClick(View v) {
		local.loadBackupList();
    }
}
