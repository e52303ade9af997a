/*
 * Multi-choice handler for widget event types that saves on each tick, rebuilding typeFilter from
 * every selected index.
 */
package com.fenridor;

import android.content.DialogInterface;

import com.fenridor.data.EventTypes;

class WidgetTypeChoiceListener implements android.content.DialogInterface.OnMultiChoiceClickListener{
	final PrefWidget owner;
	WidgetTypeChoiceListener(PrefWidget owner) { this.owner = owner; }

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		owner.typeSelected[which] = isChecked;
		owner.typeFilter = "";
		int count = EventTypes.typeNames.length;
		// Example: selections 1 and 3 give "1,3"; clearing all gives an empty filter, which is
		// still saved.
		for(int i = 0; i < count; i++) {
			if(owner.typeSelected[i]) {
				if(owner.typeFilter.length() > 0) { owner.typeFilter = owner.typeFilter + ","; }
				owner.typeFilter = owner.typeFilter + i;
			}
		}
		owner.updateTypeSummary();
		owner.prefsEditor.putString("widget_type", owner.typeFilter);
		owner.prefsEditor.commit();
	}
}
