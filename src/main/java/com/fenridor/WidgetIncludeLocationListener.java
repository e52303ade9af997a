/*
 * Checkbox handler for showing locations in the widget: it sets the field and preference before
 * updatePreviewText, so the preview reflects the new choice.
 */
package com.fenridor;

import android.widget.CompoundButton;

class WidgetIncludeLocationListener implements CompoundButton.OnCheckedChangeListener {
	final PrefWidget owner;
	WidgetIncludeLocationListener(PrefWidget owner) { this.owner = owner; }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.includeLocation = isChecked;
		owner.prefsEditor.putBoolean("widget_include_location", isChecked);
		owner.prefsEditor.commit();
		owner.updatePreviewText();
	}
}
