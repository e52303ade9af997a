/*
 * Moves the selected status colour one step forward, stopping at the last colour, and redraws the
 * title colour and the "O" marker.
 */
package com.fenridor;

import android.view.View;

import com.fenridor.data.ColorRepository;

class ViewClassCrNextColorListener implements View.OnClickListener {
	final ViewClassCr owner;
	ViewClassCrNextColorListener(ViewClassCr owner) { this.owner = owner; }

	@Override
	public void onClick(View v) {
		if(owner.selectedStatus == ColorRepository.colors.length-1) {
			owner.selectedStatus = ColorRepository.colors.length-1;
		}else { owner.selectedStatus++; }
		owner.titleEdit.setTextColor(ColorRepository.colors[owner.selectedStatus]);
		// Clearing every option before marking the selected one keeps a single marker;
		// colorOptions must hold at least colorOptionCount views.
		for(int i = 0; i < owner.colorOptionCount; i++) { owner.colorOptions[i].setText(""); }
		owner.colorOptions[owner.selectedStatus].setText("O");
	}
}
