/*
 * Posts a backup status notification whose tap opens the backup log screen for the primary backup
 * folder. The notification manager is looked up once in the constructor and reused by each call.
 * Every call posts under the same id, so a newer notification replaces one that is still shown.
 */
package com.fenridor.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenridor.R;
import com.britenex.fenridor.mod.backup.BackupManager;
import com.britenex.share.mod.backup.PrefBackupLog;

public class BackupNotifier {

    Context context;
    NotificationManager notificationManager;

    public BackupNotifier(Context c) {
        this.context = c;
        this.notificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showBackupNotification(String ticker, String title, String content) {

        Intent intent = new Intent(context, PrefBackupLog.class);
        // The log screen receives the folder path through this extra key, read from
        // BackupManager's static field each time a notification is built.
        intent.putExtra("mExtraBackupLogAbsolutePath", BackupManager.primaryBackupDir);

        long when = System.currentTimeMillis();
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_menud_import);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, R.string.service_backup, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notif36_letter_c)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(when)
                .setContentIntent(pendingIntent)
                .setTicker(ticker);

        Notification notification = builder.build();
        // Adds auto-cancel and show-lights to the flags the builder set.
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS; // cancelled when the user taps the notification
        // An opaque green LED blinks one second on and half a second off; these fields apply
        // because FLAG_SHOW_LIGHTS is set above.
        notification.ledARGB = 0xFF00FF00;
        notification.ledOnMS = 1000;
        notification.ledOffMS = 500;
        notificationManager.notify(R.string.service_backup, notification);
    }
}
