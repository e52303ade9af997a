/*
 * Subclass of PrefBackupConfig that, when the backup schedule is applied, appends a summary of the
 * current settings to the log and then resets the automatic backup schedule through BackupManager.
 */
package com.fenridor;

import com.fenridor.data.MyApp;
import com.britenex.fenridor.mod.backup.BackupManager;
import com.britenex.share.mod.backup.PrefBackupConfig;
import com.britenex.share.utils.LogManager;
import com.britenex.share.utils.MiscUtils;

public class PrefBackupConfig10 extends PrefBackupConfig {
	
	/**
	 *  Log the changed backup schedule, then reschedule the automatic backup
	 */
	@Override
	public void applyBackupSchedule() {
		// The parsed interval value is used directly as an index into intervalLabels.
		int backupUnit = MiscUtils.parseIntSafe(backupInterval);
		String msg = "Backup schedule changed\n    Interval: " + intervalLabels[backupUnit] + "\n    Online backup: " + onlineOption + "\n    Max backup files: " + backupCount +
		"\n    Enabled: " + backupEnabled + "\n";
		new LogManager(MyApp.appDataDir).appendLog(2, msg);
		
		/* RESET backup schedule */
		BackupManager backupManager = new BackupManager(this, 0);
		backupManager.scheduleAutoBackup();
	}
	
}
