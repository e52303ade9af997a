/*
 * Sets this app's icon, name and the ListTerm class into the inherited fields, then runs the base
 * preparation.
 */
package com.britenex.fenridor.mod.passcode;

import com.fenridor.ListTerm;
import com.fenridor.R;
import com.britenex.share.mod.passcode.PasscodeActivity;

public class ViewPasscode extends PasscodeActivity {
	
	@Override
	public void prepare() {
		iconResId = R.drawable.classbuddypro_icon_main;
		title = getString(R.string.app_name);
		targetClass = ListTerm.class;
		super.prepare();
	}
}
