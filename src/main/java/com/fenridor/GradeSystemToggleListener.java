/*
 * Switch handler that hides or shows the grade-scale body and saves the choice under
 * grade_system_disable.
 */
package com.fenridor;

import android.view.View;
import android.widget.CompoundButton;

class GradeSystemToggleListener implements CompoundButton.OnCheckedChangeListener {
	final PrefGradeScale owner;
	GradeSystemToggleListener(PrefGradeScale owner) { this.owner = owner; }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked means disabled: the notice text shows and the body is gone; unchecked reverses
		// both.
		if(isChecked) {
			owner.disableText.setVisibility(View.VISIBLE);
			owner.bodyLayout.setVisibility(View.GONE);
		}else {
			owner.disableText.setVisibility(View.GONE);
			owner.bodyLayout.setVisibility(View.VISIBLE);
		}
		owner.prefsEditor.putBoolean("grade_system_disable", isChecked);
		owner.prefsEditor.commit();
	}
}
