/*
 * Drives the settings screen end to end under Robolectric and checks that each choice reaches the
 * stored preferences and the screens that read them. openSettings and clickPref are entry helpers
 * that other test classes also call: the first taps the Settings shortcut on the start screen's
 * bar and follows the started intent through StartApp.next, and the second clicks a preference row
 * found by key or title. Each test launches with StartApp.start, moves on by clicks, and then
 * checks SharedPreferences, the database or the next started activity.
 */
package com.fenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.ColorDrawable;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.britenex.fenridor.mod.passcode.ViewPasscode;
import com.fenridor.data.DbAdapter;
import com.britenex.share.mod.demo.ViewDemoDetail;
import com.britenex.share.mod.theme.ThemeColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	/** Opens MyPref from the term list's Settings shortcut. */
	public static MyPref openSettings(Activity home) throws Exception {
		// The bar holds one child per shortcut. Each child is matched by the text in its tv_text
		// and then activated through its ib_image button.
		ViewGroup bar = (ViewGroup) home.findViewById(R.id.ll_02);
		String label = home.getString(R.string.shortcut_s_settings);
		for (int i = 0; i < bar.getChildCount(); i++) {
			View button = bar.getChildAt(i);
			if (label.equals(((TextView) button.findViewById(R.id.tv_text)).getText().toString()))
				button.findViewById(R.id.ib_image).performClick();
		}
		// The click only records an intent. StartApp.next builds and sets up the activity that
		// intent names, and the cast requires it to be MyPref.
		return (MyPref) StartApp.next(home);
	}

	/** Clicks the entry of the settings list that has the given key. */
	public static void clickPref(PreferenceActivity screen, String key) {
		// Idling the main looper first runs work already posted to the main thread, so the list is
		// in place before its adapter is scanned.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = screen.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// A row matches on its key, or on its title text for entries looked up by visible
			// title, such as the admin tools entry below. Items that are not Preference objects
			// are skipped, and only the first match is clicked.
			if (item instanceof Preference && (key.equals(((Preference) item).getKey())
					|| key.equals(String.valueOf(((Preference) item).getTitle())))) {
				list.performItemClick(null, i, adapter.getItemId(i));
				return;
			}
		}
		// Reaching this line means no row matched, so the test fails with the key in its message
		// rather than going on with nothing clicked.
		throw new AssertionError("no setting " + key);
	}

	static SharedPreferences prefs(Activity a) {
		return PreferenceManager.getDefaultSharedPreferences(a);
	}

	@Test
	public void dateFormatIsStoredAndUsed() throws Exception {
		Activity home = StartApp.start();
		MyPref settings = openSettings(home);
		clickPref(settings, "prf_format_date_time");
		Activity formats = StartApp.next(settings);
		// The formats screen's content root holds one view whose children are the option rows. Row
		// 0 leads to the choice stored under format_date1.
		ViewGroup rows = (ViewGroup) ((ViewGroup) formats.findViewById(android.R.id.content)).getChildAt(0);
		rows.getChildAt(0).performClick();
		// Picking item 2 must store index 2. The editor check below expects that index to print
		// start dates as dd/MM/yyyy.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(2, prefs(home).getInt("format_date1", -1));

		// iv_03 on the start screen opens the term editor, as the EditTerm cast requires. The text
		// of its start date button must begin with the term's start time in the chosen pattern.
		home.findViewById(R.id.iv_03).performClick();
		EditTerm editor = (EditTerm) StartApp.next(home);
		String shown = ((TextView) editor.findViewById(R.id.btn_startdate)).getText().toString();
		assertTrue(shown, shown.startsWith(new java.text.SimpleDateFormat("dd/MM/yyyy").format(editor.term.startTime)));
	}

	@Test
	public void passcodeSetInSettingsLocksTheApp() throws Exception {
		MyPref settings = openSettings(StartApp.start());
		// The lock is switched on before the code is set. prf_passcode_set then starts the keypad
		// activity that StartApp.next follows.
		clickPref(settings, "lock_enabled");
		clickPref(settings, "prf_passcode_set");
		Activity keypad = StartApp.next(settings);
		// Four digit buttons are tapped, and the keypad finishing afterwards shows the code was
		// accepted.
		for (int digit : new int[] {R.id.bt_05, R.id.bt_02, R.id.bt_07, R.id.bt_10}) keypad.findViewById(digit).performClick();
		assertTrue(keypad.isFinishing());

		// A fresh launch must now stop at ViewPasscode. The same four taps must then lead on to
		// ListTerm.
		Activity lock = StartApp.start();
		assertEquals(ViewPasscode.class, lock.getClass());
		for (int digit : new int[] {R.id.bt_05, R.id.bt_02, R.id.bt_07, R.id.bt_10}) lock.findViewById(digit).performClick();
		assertEquals(ListTerm.class, StartApp.next(lock).getClass());
	}

	@Test
	public void themeChoiceRestartsWithTheNewColours() throws Exception {
		MyPref settings = openSettings(StartApp.start());
		clickPref(settings, "prf_default_theme");
		// The theme picker is a dialog that holds a grid. Clicking position 0 must store 0 under
		// key_default_theme3.
		GridView themes = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_01);
		themes.performItemClick(null, 0, 0);
		assertEquals(0, prefs(settings).getInt("key_default_theme3", -1));

		// Leaving settings after the change raises a confirmation dialog. Its positive button
		// starts the next activity, and the idle lets that run before StartApp.next reads the
		// started intent.
		settings.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Activity home = StartApp.next(settings);
		ColorDrawable bar = (ColorDrawable) home.findViewById(R.id.ll_00).getBackground();
		// The new start screen's ll_00 bar must be painted with THEME_COLORS[0][4], taken from row
		// 0, the same index the grid click stored.
		assertEquals(ThemeColors.THEME_COLORS[0][4], bar.getColor());
	}

	/**
	 * Reads the starttime of the class row with the lowest _id straight from the database, so the
	 * repair below is checked against stored data rather than the screen.
	 */
	static long firstClassStart(Activity a) {
		DbAdapter db = new DbAdapter(a).open();
		Cursor c = db.queryClassesWhere(new String[] {"starttime"}, null, "_id ASC");
		c.moveToFirst();
		long start = c.getLong(0);
		db.close();
		return start;
	}

	@Test
	public void adminTimeRepairShiftsEveryEvent() throws Exception {
		MyPref settings = openSettings(StartApp.start());
		long before = firstClassStart(settings);
		// The admin tools entry is found by its title, which clickPref also matches. Row 1 of the
		// tools list opens the dialog that takes an hour value.
		clickPref(settings, settings.getString(R.string.share_m_admintools_title));
		Activity tools = StartApp.next(settings);
		((ListView) tools.findViewById(R.id.lv_01)).performItemClick(null, 1, 1);
		// Entering 2 hours must move the first class start forward by 2 * 3600000 = 7,200,000 ms.
		// BackupJobsTest.settle is called before the row is read again.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dia_et_hour)).setText("2");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		BackupJobsTest.settle();
		assertEquals(before + 2 * 3600000L, firstClassStart(settings));
	}

	@Test
	public void trialBannerOpensDetailOnlyAfterExpiry() throws Exception {
		Activity home = StartApp.start();
		// The first launch must carry a trial expiry later than now and start nothing from its
		// start screen.
		assertTrue(prefs(home).getLong("demo_expiration", 0) > System.currentTimeMillis());
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		// With the stored expiry moved 1000 ms into the past, the next launch's start screen must
		// start ViewDemoDetail.
		prefs(home).edit().putLong("demo_expiration", System.currentTimeMillis() - 1000).commit();
		Activity expired = StartApp.start();
		assertEquals(ViewDemoDetail.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
	}
}
