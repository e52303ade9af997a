package com.fenridor;

import android.view.View;

class PrefBackupDrbxAuthClickListener implements View.OnClickListener {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxAuthClickListener(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    @Override
    public void onClick(View v) {
        //if already linked, call up unlink query, else call up link query
        if (drbx.dropboxLinked && drbx.dropboxClient.linked) {
            drbx.showDialog(1);
        } else {
            drbx.showDialog(0);
        }
    }
}
