/*
 * Checkbox handler that stores whether the widget shows event types, commits it, then rebuilds the
 * preview text from the new value.
 */
package com.fenridor;

import android.widget.CompoundButton;

class WidgetIncludeEventTypeListener implements CompoundButton.OnCheckedChangeListener {
	final PrefWidget owner;
	WidgetIncludeEventTypeListener(PrefWidget owner) { this.owner = owner; }
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.includeEventType = isChecked;
		owner.prefsEditor.putBoolean("widget_include_event_type", isChecked);
		owner.prefsEditor.commit();
		owner.updatePreviewText();
	}
}
