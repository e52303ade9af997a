/*
 * Button handler that opens the backup configuration screen through Navigator, passing true as the
 * second argument.
 */
package com.fenridor;

import android.view.View;

import com.fenridor.data.Navigator;

class PrefBackupDrbxSyncClickListener implements View.OnClickListener {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxSyncClickListener(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    public void onClick(View v) {
    	Navigator.openBackupConfig(drbx, true);
    }
}
