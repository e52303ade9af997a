/*
 * Opens the colour picker for the clicked view, starting from the current first text colour.
 */
package com.fenridor;

import android.view.View;

class WidgetTextColor1Listener implements View.OnClickListener {
	final PrefWidget owner;
	WidgetTextColor1Listener(PrefWidget owner) { this.owner = owner; }
	
	@Override
	public void onClick(View v) {
		owner.showColorPicker(v, owner.textColor1);
	}
}
