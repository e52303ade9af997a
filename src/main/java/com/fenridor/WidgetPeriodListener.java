/*
 * Period choice handler: the chosen index becomes period, is saved, and labels the period button,
 * so which must index periodNames.
 */
package com.fenridor;

import android.content.DialogInterface;

class WidgetPeriodListener implements android.content.DialogInterface.OnClickListener {
	final PrefWidget owner;
	WidgetPeriodListener(PrefWidget owner) { this.owner = owner; }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.period = which;
		owner.prefsEditor.putInt("widget_period", owner.period);
		owner.prefsEditor.commit();
		owner.periodButton.setText(owner.periodNames[owner.period]);
		owner.updatePreviewText();
	}
}
