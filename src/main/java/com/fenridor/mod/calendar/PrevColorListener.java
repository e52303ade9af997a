/*
 * Steps the colour selection back, stopping at index 0, then recolours the title and marks the
 * selected cell the same way as NextColorListener.
 */
package com.fenridor.mod.calendar;

import android.view.View;

import com.fenridor.data.ColorRepository;

class PrevColorListener implements View.OnClickListener {
	final MonthActivity activity;
	
	PrevColorListener(MonthActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedColorIndex == 0) activity.selectedColorIndex = 0;
    else activity.selectedColorIndex--;
    activity.titleEdit.setTextColor(ColorRepository.colors[activity.selectedColorIndex]);

    for (int i = 0 ; i < activity.tvCount ; i++)
    	activity.cellViews[i].setText("");
    activity.cellViews[activity.selectedColorIndex].setText("O");
	}
}
