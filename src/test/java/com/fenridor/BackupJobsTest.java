/*
 * Exercises the app's backup features through its screens and through BackupManager directly. It
 * covers local backup and restore, restore of a renamed backup, an alarm-driven timed backup, and
 * cloud upload, restore and delete against the directory named by the dropbox.stub.dir system
 * property. It also covers refusal of foreign files and pruning of old backups by their type
 * suffix. The static helpers settle, runStartedService and clickButton are also called from other
 * test classes in this package after actions that start worker threads. classCount and
 * deleteClasses read and empty the class table, so a restore is judged by the count returning to
 * its earlier value.
 */
package com.fenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;
import com.britenex.fenridor.mod.backup.BackupManager;
import com.britenex.share.utils.FileUtils;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {

	/**
	 * A fresh folder per test; it serves as the stub cloud root and as scratch space for the XML
	 * files in the restore test.
	 */
	@Rule
	public TemporaryFolder cloud = new TemporaryFolder();

	@After
	public void clearCloud() {
		// Only the cloud test sets the property; clearing it after every test keeps later tests
		// from reading a folder that no longer exists.
		System.clearProperty("dropbox.stub.dir");
	}

	/** Lets the app's worker threads finish and the main looper handle what they posted. */
	public static void settle() throws InterruptedException {
		// Repeats until one full pass joins no thread and leaves the main looper idle. Running
		// queued tasks can start new threads, and finished threads can post new messages, so a
		// single pass is not enough.
		for (boolean waited = true; waited; ) {
			shadowOf(Looper.getMainLooper()).idle();
			waited = false;
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getClass().getName().matches("com\\.(fenridor|britenex)\\..*") || "BackupService".equals(t.getName())) {
					// join blocks until the thread ends, so settle requires every matching thread
					// to terminate.
					t.join();
					waited = true;
				}
			// a thread that ended after idle() but before the scan has left its message queued
			waited |= !shadowOf(Looper.getMainLooper()).isIdle();
		}
	}

	/** Runs, as Android would, the service the app asked for last. */
	public static void runStartedService() throws Exception {
		// The intent is consumed, and the class named by its component must extend Service, or
		// asSubclass throws ClassCastException.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
				.create().startCommand(0, 1);
		settle();
	}

	static void clickButton(int which) throws InterruptedException {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		settle();
	}

	static int classCount(Context context) {
		DbAdapter db = new DbAdapter(context).open();
		// Only the _id column is fetched, since only the row count is used.
		int n = db.queryClasses(new String[] {"_id"}).getCount();
		db.close();
		return n;
	}

	static void deleteClasses(Context context) {
		DbAdapter db = new DbAdapter(context).open();
		// Uses the widest non-negative range; the first local test relies on this leaving the
		// class table empty, as its classCount check shows.
		db.deleteClassesInRange(0, Long.MAX_VALUE);
		db.close();
	}

	@Test
	public void localBackupRestoresDeletedData() throws Exception {
		Activity home = StartApp.start();
		MyPref settings = SettingsJobsTest.openSettings(home);
		SettingsJobsTest.clickPref(settings, "prf_backup_restore");
		PrefBackupLocal backups = (PrefBackupLocal) StartApp.next(settings);
		settle();
		int before = classCount(home);
		// Requires the app to start with class data, so a restore has something to bring back.
		assertTrue(before > 0);

		// This button creates a local backup; after settle the list must hold at least one entry
		// for the restore below.
		backups.findViewById(R.id.inc001_iv_02).performClick();
		settle();
		ListView list = (ListView) backups.findViewById(R.id.lv_01);
		assertTrue(list.getAdapter().getCount() > 0);
		deleteClasses(home);
		assertEquals(0, classCount(home));

		// Taps the first backup, picks the first option of the dialog that opens, then confirms
		// two more dialogs; the app then moves to ListTerm.
		list.performItemClick(null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		settle();
		clickButton(AlertDialog.BUTTON_POSITIVE);
		clickButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(ListTerm.class, StartApp.next(backups).getClass());
		assertEquals(before, classCount(home));
	}

	@Test
	public void localBackupWithoutTypeSuffixIsKeptAfterRestore() throws Exception {
		Activity home = StartApp.start();
		MyPref settings = SettingsJobsTest.openSettings(home);
		SettingsJobsTest.clickPref(settings, "prf_backup_restore");
		PrefBackupLocal backups = (PrefBackupLocal) StartApp.next(settings);
		settle();
		int before = classCount(home);
		backups.findViewById(R.id.inc001_iv_02).performClick();
		settle();
		File made = new File(backups.backupFiles.get(0));
		File renamed = new File(made.getParent(), made.getName().replace(".manu", ""));
		assertTrue(made.renameTo(renamed));
		deleteClasses(home);

		// The backup screen is reopened so its list is built again from the renamed file.
		SettingsJobsTest.clickPref(settings, "prf_backup_restore");
		backups = (PrefBackupLocal) StartApp.next(settings);
		settle();
		ListView list = (ListView) backups.findViewById(R.id.lv_01);
		list.performItemClick(null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		settle();
		clickButton(AlertDialog.BUTTON_POSITIVE);
		clickButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(ListTerm.class, StartApp.next(backups).getClass());
		assertEquals(before, classCount(home));
		assertTrue(renamed.isFile());
	}

	@Test
	public void timedBackupRunsWhenItsAlarmFires() throws Exception {
		MyPref settings = SettingsJobsTest.openSettings(StartApp.start());
		SettingsJobsTest.clickPref(settings, "prf_auto_backup");
		Activity config = StartApp.next(settings);
		config.findViewById(R.id.tb_01).performClick();
		// Pausing the configuration screen must leave an alarm scheduled, because the next lines
		// read it from the shadow AlarmManager.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(config);

		AlarmManager alarms = (AlarmManager) config.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// Firing the alarm's PendingIntent is expected to start a service, which runStartedService
		// then runs.
		alarm.operation.send();
		runStartedService();
		String[] files = new File(MyApp.backupDir).list();
		boolean found = false;
		// ".schd.msz" is the suffix the timed run must give its file.
		for (String name : files) found |= name.endsWith(".schd.msz");
		assertTrue(found);
	}

	@Test
	public void cloudBackupUploadsAndRestores() throws Exception {
		// Set before the app starts, so the app reads the stub folder instead of a real cloud
		// account.
		System.setProperty("dropbox.stub.dir", cloud.getRoot().getPath());
		Activity home = StartApp.start();
		MyPref settings = SettingsJobsTest.openSettings(home);
		SettingsJobsTest.clickPref(settings, "prf_backup_restore_dropbox");
		Activity drbx = StartApp.next(settings);
		settle();
		drbx.findViewById(R.id.bt_00).performClick();
		clickButton(AlertDialog.BUTTON_POSITIVE);

		SettingsJobsTest.clickPref(settings, "prf_backup_restore_dropbox");
		drbx = StartApp.next(settings);
		settle();
		// After the screen is reopened, this button and its confirmation start a service that
		// writes the upload into the stub folder's "backup" directory.
		drbx.findViewById(R.id.bt_01).performClick();
		settle();
		clickButton(AlertDialog.BUTTON_POSITIVE);
		runStartedService();
		String[] uploaded = new File(cloud.getRoot(), "backup").list();
		assertEquals(1, uploaded.length);
		assertTrue(uploaded[0].endsWith(".manu.msz"));

		int before = classCount(home);
		deleteClasses(home);
		SettingsJobsTest.clickPref(settings, "prf_backup_restore_dropbox");
		drbx = StartApp.next(settings);
		settle();
		drbx.findViewById(R.id.bt_02).performClick();
		settle();
		clickButton(AlertDialog.BUTTON_POSITIVE);
		clickButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(ListTerm.class, StartApp.next(drbx).getClass());
		assertEquals(before, classCount(home));

		// delete all, the export folder already removed elsewhere: the backups go and the failure is told
		SettingsJobsTest.clickPref(settings, "prf_backup_restore_dropbox");
		drbx = StartApp.next(settings);
		settle();
		// Renaming "export" away makes deleting it fail while the "backup" files can still be
		// removed, so the test sees both outcomes of one delete-all.
		new File(cloud.getRoot(), "export").renameTo(new File(cloud.getRoot(), "gone"));
		drbx.findViewById(R.id.bt_03).performClick();
		clickButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, new File(cloud.getRoot(), "backup").list().length);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(drbx.getString(R.string.share_delete_failed)));
	}

	@Test
	public void restoreRefusesFilesThatAreNotThisAppsBackup() throws Exception {
		Context context = StartApp.start();
		BackupManager manager = new BackupManager(context, 1);
		File xml = cloud.newFile("own.xml");
		// The test's own backup is written as XML, to be fed to both restore methods below.
		manager.backupToXml(xml.getPath());
		int before = classCount(context);

		File foreign = cloud.newFile("foreign.xml");
		FileUtils.writeTextFile(foreign, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><database name='/data/data/com.other.app/databases/data'><table name='cls'></table></database>", false, false);
		manager.restoreFromXml(foreign.getPath());
		// lastCount holds the code of the last restore. The test expects one value for XML naming
		// another app's database, another for an XML file given to restoreFromDat, and 0 after a
		// successful restore. Neither refused attempt changes the class count.
		assertEquals(401, manager.lastCount);
		manager.restoreFromDat(xml.getPath());
		assertEquals(201, manager.lastCount);
		assertEquals(before, classCount(context));

		deleteClasses(context);
		manager.restoreFromXml(xml.getPath());
		assertEquals(0, manager.lastCount);
		assertEquals(before, classCount(context));
	}

	@Test
	public void oldBackupsArePrunedByType() throws Exception {
		Context context = StartApp.start();
		File dir = new File(MyApp.backupDir);
		dir.mkdirs();
		// Empties the folder so only the seven fixture files below are counted.
		for (File old : dir.listFiles()) old.delete();
		// Names follow BACKUP_DATE_FORMAT plus a type suffix: three auto files, two manu files and
		// two schd files.
		String[] names = {"2020_01_01_10_00_00.auto.msz", "2020_01_02_10_00_00.auto.msz", "2020_01_03_10_00_00.auto.msz",
				"2020_01_04_10_00_00.manu.msz", "2020_01_05_10_00_00.manu.msz", "2020_01_06_10_00_00.schd.msz", "2020_01_07_10_00_00.schd.msz"};
		for (String name : names) new File(dir, name).createNewFile();
		BackupManager manager = new BackupManager(context, 0);

		// Across the four calls, three files go in all, and the fourth call removes one only after
		// key_backup_count is set to 1. The survivors listed below show the result: the oldest
		// file of each suffix is gone, leaving two auto files, one manu file and one schd file.
		assertEquals(1, manager.removeOldBackups(1));
		assertEquals(1, manager.removeOldBackups(2));
		assertEquals(0, manager.removeOldBackups(0));
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("key_backup_count", 1).commit();
		assertEquals(1, manager.removeOldBackups(0));
		assertEquals(Arrays.asList("2020_01_02_10_00_00.auto.msz", "2020_01_03_10_00_00.auto.msz",
				"2020_01_05_10_00_00.manu.msz", "2020_01_07_10_00_00.schd.msz"), sorted(dir.list()));
		// The latest time comes from the newest remaining name, the last schd file, whatever its
		// type.
		assertEquals(BackupManager.BACKUP_DATE_FORMAT.parse("2020_01_07_10_00_00").getTime(), manager.getLatestBackupTime());
	}

	static java.util.List<String> sorted(String[] names) {
		// Sorts in place because File.list returns names in no fixed order.
		Arrays.sort(names);
		return Arrays.asList(names);
	}
}
