/*
 * Reacts to a tap on a backup in the list. It records the chosen entry on the owning screen,
 * builds a readable title from the time parsed out of the file name, and then opens a follow-up
 * dialog.
 */
package com.fenridor;

import static com.britenex.share.mod.backup.BackupManager.parseBackupTime;

import android.view.View;
import android.widget.AdapterView;

import com.fenridor.data.MyApp;
import com.britenex.share.utils.DateTimeUtils;

import java.io.File;

/**
 * Listen for backup item select click events
 */
class BackupItemClickListener implements AdapterView.OnItemClickListener {
	final PrefBackupLocal owner;
	BackupItemClickListener(final PrefBackupLocal context) {
		owner = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedIndex = (int) position;
		// Relies on backupFiles being in the same order as the list rows, so that the tapped
		// position picks the matching path.
		owner.backupFilePath = owner.backupFiles.get(owner.selectedIndex);
		File backupFile = new File(owner.backupFilePath);
		owner.backupFileName = backupFile.getName();
		long backupTime = parseBackupTime(owner.backupFileName);
		// The title is the date, a space, the time, a comma, then the short weekday, all taken
		// from the same parsed backup time.
		owner.backupTitle = DateTimeUtils.formatDateWithPattern(MyApp.weekStartDay, backupTime)
				+" "+DateTimeUtils.formatTimeStyled(MyApp.backupMode, backupTime, "hh:mm")
				+", "+DateTimeUtils.formatDayOfWeek(owner, "EEE", backupTime);
		// Backup mode 2 first shows the options dialog; any other mode goes straight to the
		// select-mode dialog.
		if (owner.backupMode == 2) {
			owner.showDialog(PrefBackupLocal.DIALOG_BACKUP_SELECT_05_OPTIONS);
		}
		else {
			owner.showDialog(PrefBackupLocal.DIALOG_BACKUP_SELECT_MODE);
		}
	}
}
