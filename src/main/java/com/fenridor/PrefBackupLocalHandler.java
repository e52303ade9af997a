/*
 * Turns numbered messages from the local backup work into UI updates on PrefBackupLocal: showing
 * the loaded list, closing the progress dialog, reporting delete and restore results, and updating
 * the status text. The implicit no-argument Handler constructor binds it to the looper of the
 * creating thread, and messages 1 and 3 each end by reloading the backup list.
 */
package com.fenridor;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class PrefBackupLocalHandler extends Handler {
    final PrefBackupLocal local;

    PrefBackupLocalHandler(PrefBackupLocal pLocal) {
        local = pLocal;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0://load list finished
                //hide progressbar
                local.progressBar.setVisibility(View.INVISIBLE);

                //show view
                local.showBackupList();
                // Called after showBackupList so the empty view matches the list just shown.
                local.updateEmptyView(); //if list is empty
                break;
            case 1://delete backup finished
                //dismiss progressdialog
                local.progressDialog.dismiss();
                // The status text is shown before the reload starts, so the result stays visible
                // while the list refreshes.
                Toast.makeText(local, local.statusMessage, Toast.LENGTH_LONG).show();

                //reload
                local.loadBackupList();
                break;
            case 2://restore backup finished
                //dismiss progressdialog
                local.progressDialog.dismiss();

                // A positive errorCode logs the failure and shows the recovery dialog, while zero
                // or less logs success and shows the restart dialog.
                if (local.errorCode > 0) {
                    local.backupStorage.appendLog(2, "Restore failed+\n" + local.errorCode + ". " + local.errorMessage + "\n");
                    local.showDialog(PrefBackupLocal.DIALOG_BACKUP_RECOVERY_OK);
                } else {
                    local.backupStorage.appendLog(2, "Restore completed\n");
                    local.showDialog(PrefBackupLocal.DIALOG_BACKUP_RESTART);
                }
                break;
            case 3://remove item finished
                //dismiss progressdialog
                local.progressDialog.dismiss();

                //reload
                local.loadBackupList();
                break;
            case 4://update status
                // Only the text of the progress dialog already in use is changed here.
                local.progressDialog.setMessage(local.statusMessage);
                break;
        }
    }
}
