/*
 * Runs a digit keypad that builds a passcode in entry, shows it masked or plain, and on OK either
 * saves it or checks it. onCreate reads the mode, sets the layout and calls prepare. prepare wires
 * one listener object per button back to addDigit, clearEntry, submit or finish.
 * PasscodeCipher.encrypt turns each passcode into text using PASSCODE_KEY. That text, not the
 * digits, is what is stored under lock_passcode and compared.
 */
package com.britenex.share.mod.passcode;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.share.R;

/**
 * Passcode keypad. Extra mExtraMode 0 locks: only the passcode saved under lock_passcode opens
 * targetClass; leaving any other way opens nothing. Mode 1 sets the passcode: Save
 * stores the entry (an empty entry means no passcode). Subclasses fill iconResId, title and
 * targetClass in prepare().
 */
public abstract class PasscodeActivity extends Activity {
	/** The key Launcher encrypts with; both sides must use the same one. */
	public static final String PASSCODE_KEY = "PASSCODE_KEY_PLACEHOLDER";

	protected int iconResId;
	protected String title;
	protected Class<?> targetClass;
	/**
	 * Stays 0 unless the intent carries mExtraMode. prepare reads it for the OK label and submit
	 * reads it to choose between saving and checking.
	 */
	protected int mode;

	SharedPreferences prefs;
	/**
	 * Holds the typed digits. Every change goes through updatePasscodeView so the display always
	 * matches.
	 */
	final StringBuilder entry = new StringBuilder();
	TextView passcodeView;
	CheckBox showCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		Bundle extras = getIntent().getExtras();
		// Without extras the mode stays 0, the locking behaviour.
		if (extras != null) mode = extras.getInt("mExtraMode");
		setContentView(R.layout.mod_passcode_view);
		prepare();
	}

	/** Binds the views; subclasses set iconResId, title and targetClass before calling it. */
	public void prepare() {
		((ImageView) findViewById(R.id.iv_stdicon)).setImageResource(iconResId);
		((TextView) findViewById(R.id.tv_screenname)).setText(title);
		passcodeView = (TextView) findViewById(R.id.tv_passcode);
		showCheck = (CheckBox) findViewById(R.id.cb_show);
		showCheck.setText(R.string.share_m_pass_show_passcode);
		showCheck.setOnCheckedChangeListener(new ShowPasscodeListener(this));
		int[] digitIds = {R.id.bt_00, R.id.bt_01, R.id.bt_02, R.id.bt_03, R.id.bt_04,
				R.id.bt_05, R.id.bt_06, R.id.bt_07, R.id.bt_08, R.id.bt_09};
		for (int i = 0; i < digitIds.length; i++) {
			Button digit = (Button) findViewById(digitIds[i]);
			digit.setText(String.valueOf(i));
			digit.setOnClickListener(new DigitClickListener(this, (char) ('0' + i)));
		}
		Button clearButton = (Button) findViewById(R.id.bt_clear);
		clearButton.setText(R.string.share_m_pass_clear);
		clearButton.setOnClickListener(new ClearClickListener(this));
		Button okButton = (Button) findViewById(R.id.bt_10);
		okButton.setText(mode == 1 ? R.string.share_m_pass_save : R.string.share_m_pass_continue);
		okButton.setOnClickListener(new OkClickListener(this));
		Button cancelButton = (Button) findViewById(R.id.bt_cancel);
		cancelButton.setText(R.string.share_m_pass_cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		updatePasscodeView();
	}

	void updatePasscodeView() {
		// A null transformation shows the digits as typed, while the password method masks each
		// character.
		passcodeView.setTransformationMethod(showCheck.isChecked() ? null : PasswordTransformationMethod.getInstance());
		passcodeView.setText(entry.toString());
	}

	void addDigit(char digit) {
		entry.append(digit);
		updatePasscodeView();
	}

	void clearEntry() {
		entry.setLength(0);
		updatePasscodeView();
	}

	/** Mode 0: opens targetClass when the entry matches. Mode 1: saves the entry. */
	void submit() {
		String encrypted;
		try {
			// The same key and passcode always give the same text, so comparing encrypted texts
			// checks the digits without decrypting anything.
			encrypted = PasscodeCipher.encrypt(PASSCODE_KEY, entry.toString());
		} catch (Exception e) {
			// On failure the error text is shown and the entry is left as typed.
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
			return;
		}
		if (mode == 1) {
			// An empty entry is still encrypted and stored. commit writes synchronously, before
			// the activity finishes.
			prefs.edit().putString("lock_passcode", encrypted).commit();
			Toast.makeText(this, entry.length() > 0 ? R.string.share_m_pass_passcode_set : R.string.share_m_pass_no_passcode_set, Toast.LENGTH_LONG).show();
			finish();
		} else if (encrypted.equals(prefs.getString("lock_passcode", null))) {
			startActivity(new Intent(this, targetClass));
			finish();
		} else {
			Toast.makeText(this, R.string.share_m_pass_not_correct, Toast.LENGTH_SHORT).show();
			// A wrong passcode empties the entry for the next try.
			clearEntry();
		}
	}
}
