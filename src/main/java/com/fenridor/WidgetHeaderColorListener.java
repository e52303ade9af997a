/*
 * Header colour choice handler: the chosen list index itself becomes headerColor, is committed to
 * preferences, and then visibility is updated.
 */
package com.fenridor;

import android.content.DialogInterface;

class WidgetHeaderColorListener implements android.content.DialogInterface.OnClickListener {
	final PrefWidget owner;
	WidgetHeaderColorListener(PrefWidget owner) { this.owner = owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.headerColor = which;
		owner.prefsEditor.putInt("widget_headercolor", owner.headerColor);
		owner.prefsEditor.commit();
		owner.updateVisibility();
	}
}
