/*
 * Maps a spinner choice to a contact filter. The position becomes filterMode, the matching
 * groupLabels entry becomes selectedGroupId, and the list is queried again.
 */
package com.britenex.fenridor.mod.contact;

import android.view.View;
import android.widget.AdapterView;

class GroupSelectedListener implements AdapterView.OnItemSelectedListener {
	final ContactPickr pickr;

	GroupSelectedListener(ContactPickr pickr) {
		this.pickr = pickr;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		pickr.filterMode = position;
		pickr.selectedGroupId = pickr.groupLabels[position];

		pickr.refreshContacts();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
}
