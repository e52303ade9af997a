/*
 * Colour picker callback for one of the widget's two text-colour buttons, chosen by the view id
 * given at construction.
 */
package com.fenridor;

import com.britenex.share.mod.dialog.ColorPickerDialog;
import com.britenex.share.mod.dialog.ColorPickerListener;

class WidgetColorPickerListener implements ColorPickerListener {
	final PrefWidget owner;
	private final int viewId;
	WidgetColorPickerListener(PrefWidget owner, int viewId) { this.owner = owner; this.viewId = viewId; }

	/**
	 * Cancelling leaves the current colours and preferences untouched.
	 */
	@Override
	public void onCancel(ColorPickerDialog dialog) {
	}

	@Override
	public void onOk(ColorPickerDialog dialog, int color) {
		// Only the two known button ids save and cache the colour; any other id still commits and
		// updates visibility.
		switch(viewId) {
			case R.id.bt_textcolor1:
				owner.prefsEditor.putInt("widget_textcolor1", color);
				owner.textColor1 = color;
				break;
			case R.id.bt_textcolor2:
				owner.prefsEditor.putInt("widget_textcolor2", color);
				owner.textColor2 = color;
				break;
		}
		owner.prefsEditor.commit();
		owner.updateVisibility();
	}
}
