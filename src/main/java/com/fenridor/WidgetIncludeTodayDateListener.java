/*
 * Checkbox handler for the widget's today-date option: it saves the option, enables the header
 * button only while the option is on, and refreshes visibility.
 */
package com.fenridor;

import android.widget.CompoundButton;

class WidgetIncludeTodayDateListener implements CompoundButton.OnCheckedChangeListener {
	final PrefWidget owner;
	WidgetIncludeTodayDateListener(PrefWidget owner) { this.owner = owner; }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.includeTodayDate = isChecked;
		owner.prefsEditor.putBoolean("widget_include_today_date", isChecked);
		owner.prefsEditor.commit();
		owner.headerButton.setEnabled(owner.includeTodayDate);
		owner.updateVisibility();
	}
}
