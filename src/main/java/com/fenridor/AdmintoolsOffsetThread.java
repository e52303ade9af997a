package com.fenridor;

import android.database.Cursor;
import android.util.Log;

import com.fenridor.data.MyApp;

/**
 * Background thread that shifts every note's start and end time by pendingHours, then sends
 * handler message 2.
 */
class AdmintoolsOffsetThread extends Thread {
    final PrefAdmintools admintools;

    AdmintoolsOffsetThread(PrefAdmintools pAdmintools) {
        admintools = pAdmintools;
    }

	@Override
	public void run() {
		admintools.dbHelper.beginTransaction();

		admintools.hourOffset = 0;
        // Long multiplier keeps the product from overflowing int; 3 hours gives 10800000 ms.
        long hourMillis = admintools.pendingHours * 3600000L;

        String[] columns = {
                "_id",
                "starttime",
                "endtime",
        };
        Cursor cursor;
        long noteId, startTime, endTime;

        cursor = admintools.dbHelper.queryClassesWhere(
                columns, //columns to retrieve
                null, //criteria
                null //criteria selection
        );
        //go through each record and update
        int count = cursor.getCount();
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            noteId = cursor.getLong(0);
            startTime = cursor.getLong(1);
            endTime = cursor.getLong(2);

            //shift only times that are set
            if (startTime > 0) startTime += hourMillis;
            // Zero or negative times are left as they are, so unset times stay unset.
            if (endTime > 0) endTime += hourMillis;
            // hourOffset, reset to 0 above, sums what setClassTimes returns for each note.
            admintools.hourOffset += admintools.dbHelper.setClassTimes(noteId, startTime, endTime); //update record
        }
        cursor.close();

        admintools.dbHelper.endTransaction();

		if (MyApp.debugEnabled) Log.e("PrefAdmintools", "Check 10; Result: " + admintools.hourOffset);
		admintools.handler.sendEmptyMessage(2);
	}
}
