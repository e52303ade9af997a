/*
 * Background thread that creates the remote backup folders, finds the newest remote backup, and
 * stores either its name and time or an error code and message in PrefBackupDrbx before sending
 * message 2.
 */
package com.fenridor;

import com.britenex.fenridor.mod.backup.BackupManager;

class PrefBackupDrbxLatestBackupThread extends Thread {
    final PrefBackupDrbx drbx;

    PrefBackupDrbxLatestBackupThread(PrefBackupDrbx pDrbx) {
        drbx = pDrbx;
    }

    @Override
    public void run() {
        //reset list
        drbx.dropboxClient.createFolders(BackupManager.remotePaths);
        drbx.dropboxClient.findLatestBackup();
        // An empty name means no backup: the client's own positive error is passed on, otherwise
        // code 200 marks a lookup that found nothing.
        if (drbx.dropboxClient.latestBackupName.length() == 0) {
            //null result
            if (drbx.dropboxClient.errorCode > 0) {
                drbx.errorCode = drbx.dropboxClient.errorCode;
                drbx.errorMessage = drbx.dropboxClient.errorMessage;
            } else {
                drbx.errorCode = 200;
                drbx.errorMessage = "No backup found in Dropbox.";
            }
        } else {
            // On success only the code is cleared, so errorMessage keeps any earlier text.
            drbx.errorCode = 0;
            drbx.lastBackupTime = drbx.dropboxClient.latestBackupTime;
            drbx.lastBackupName = drbx.dropboxClient.latestBackupName;
        }
        drbx.handler.sendEmptyMessage(2);
    }
}
