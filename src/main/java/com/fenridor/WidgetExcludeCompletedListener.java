/*
 * Checkbox handler that stores the exclude-completed flag in PrefWidget and commits it; unlike the
 * other widget toggles here, it refreshes neither preview nor visibility.
 */
package com.fenridor;

import android.widget.CompoundButton;

class WidgetExcludeCompletedListener implements CompoundButton.OnCheckedChangeListener {
	final PrefWidget owner;
	WidgetExcludeCompletedListener(PrefWidget owner) { this.owner = owner; }
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.excludeCompleted = isChecked;
		owner.prefsEditor.putBoolean("widget_exclude_completed", isChecked);
		owner.prefsEditor.commit();
	}
}
