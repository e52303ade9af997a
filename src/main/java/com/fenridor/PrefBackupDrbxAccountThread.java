/*
 * Background thread that fetches the linked Dropbox account's display name into accountName, then
 * sends message 1 so the handler refreshes the link status.
 */
package com.fenridor;

import com.dropbox.client2.exception.DropboxException;

class PrefBackupDrbxAccountThread extends Thread {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxAccountThread(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    @Override
    public void run() {
        try {
            drbx.accountName = drbx.dropboxClient.api.accountInfo().displayName;
        } catch (DropboxException ignored) {
            //do nothing
        }
        // Sent even when the lookup throws, in which case accountName keeps its previous value.
        drbx.handler.sendEmptyMessage(1);
    }
}
