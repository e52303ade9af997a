/*
 * Runs as a background thread for one step of an EnvironmentChecker pass. It reads attachment rows
 * through its own DbAdapter and rewrites each stored path with StorageUtils.replaceSdcardPrefix.
 * It saves the new path only when a regular file exists there. Each attempt and the final update
 * count go to the owner's progress log.
 */
package com.fenridor.data;

import android.database.Cursor;

import java.io.File;

class AttachmentPathFixer extends Thread
{
    final EnvironmentChecker owner;

    AttachmentPathFixer(EnvironmentChecker environmentchecker)
    {
        super();
        owner = environmentchecker;
    }

    public void run()
    {
        owner.progressLog.appendLogDefault("Check 8: Bring attachment to local");
        DbAdapter dbadapter = new DbAdapter(owner.context);
        dbadapter.open();
        String as[] = new String[2];
        as[0] = "_id";
        as[1] = "data";
        String as1[] = new String[1];
        as1[0] = (new StringBuilder(String.valueOf(MyApp.appDataDir))).append("/%").toString();
        // The single argument is the app data directory plus the SQL LIKE wildcard %, so it
        // matches any path beneath that directory.
        Cursor cursor = dbadapter.queryAttachmentsNotLike(as, "2,4,6,9", as1);
        int i = 0;
        int j = cursor.getCount();
        for(int k = 0; k < j; k++)
        {
            cursor.moveToPosition(k);
            long l = cursor.getLong(0);
            String s = cursor.getString(1);
            if(s != null && s.length() > 0)
            {
                owner.progressLog.appendLogDefault((new StringBuilder(" . fixing1: from. ")).append(s).toString());
                String s2 = com.britenex.share.utils.StorageUtils.replaceSdcardPrefix(s);
                // A null result, or a path with no regular file behind it, leaves the row as it
                // was.
                if(s2 != null && (new File(s2)).isFile())
                {
                    // The sum of setAttachmentData's return values is what gets logged as
                    // updateCount1.
                    i += dbadapter.setAttachmentData(l, s2);
                    owner.progressLog.appendLogDefault((new StringBuilder(" . fixing1: to. ")).append(s2).toString());
                }
            }
        }
        cursor.close();
        dbadapter.close();
        owner.progressLog.appendLogDefault((new StringBuilder(" . updateCount1:")).append(i).toString());
        owner.progressLog.appendLogDefault("");
    }
}
