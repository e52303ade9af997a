/*
 * Handler run after a deletion on the month activity: it closes the progress dialog, then either
 * reports success with a count and refreshes the view, or reports failure.
 */
package com.fenridor.mod.calendar;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenridor.R;

class DeleteHandler extends Handler {
    final MonthActivity activity;

    DeleteHandler(MonthActivity monthActivity) {
        this.activity = monthActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog.dismiss();

        // Here selectedDayIndex serves as the deleted count; zero or below is treated as failure.
        if (activity.selectedDayIndex > 0) {
            Toast.makeText(activity, "Success\n" + activity.selectedDayIndex + " events deleted", Toast.LENGTH_LONG).show();
            activity.refreshView();
        } else {
            Toast.makeText(activity, R.string.share_delete_failed, Toast.LENGTH_LONG).show();
        }
    }
}
