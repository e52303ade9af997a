/*
 * Steps the selected status colour back one place, holding at index 0, then recolours the title
 * and moves the "O" marker.
 */
package com.fenridor;

import android.view.View;

import com.fenridor.data.ColorRepository;

class ViewClassCrPrevColorListener implements View.OnClickListener {
	final ViewClassCr owner;
	ViewClassCrPrevColorListener(ViewClassCr owner) { this.owner = owner; }

	@Override
	public void onClick(View v) {
		// Example: at 0 the index stays 0; at 3 it becomes 2, and colour 2 is applied.
		if(owner.selectedStatus == 0) {
			owner.selectedStatus = 0;
		}else { owner.selectedStatus--; }
		owner.titleEdit.setTextColor(ColorRepository.colors[owner.selectedStatus]);
		for(int i = 0; i < owner.colorOptionCount; i++) { owner.colorOptions[i].setText(""); }
		owner.colorOptions[owner.selectedStatus].setText("O");
	}
}
