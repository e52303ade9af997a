/*
 * Button handler that starts a manual local backup through startManualBackup on PrefBackupLocal.
 */
package com.fenridor;

import android.view.View;

class PrefBackupLocalFirstClickListener implements View.OnClickListener {
    final PrefBackupLocal local;

    PrefBackupLocalFirstClickListener(PrefBackupLocal pLocal) {
        local = pLocal;
    }

    @Override
    public void onClick(View v) {
		local.startManualBackup();
    }
}
