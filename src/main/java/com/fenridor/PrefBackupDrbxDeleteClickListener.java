/*
 * Button handler that only shows dialog 30 of PrefBackupDrbx.
 */
package com.fenridor;

import android.view.View;

class PrefBackupDrbxDeleteClickListener implements View.OnClickListener {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxDeleteClickListener(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    public void onClick(View v) {
    	drbx.showDialog(30);
    }
}
