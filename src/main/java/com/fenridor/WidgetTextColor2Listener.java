/*
 * Opens the colour picker for the clicked view, starting from the current second text colour.
 */
package com.fenridor;

import android.view.View;

class WidgetTextColor2Listener implements View.OnClickListener {
	final PrefWidget owner;
	WidgetTextColor2Listener(PrefWidget owner) { this.owner = owner; }
	
	@Override
	public void onClick(View v) {
		owner.showColorPicker(v, owner.textColor2);
	}
}
