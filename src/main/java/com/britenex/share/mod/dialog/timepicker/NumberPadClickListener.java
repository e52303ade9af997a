/*
 * Click listener shared by all twelve pad keys: it lets the pad update its value, then pushes the
 * current item and value to the pad's listener.
 */
package com.britenex.share.mod.dialog.timepicker;

import android.view.View;

class NumberPadClickListener implements View.OnClickListener {

	private final NumberPad numberPad;

	NumberPadClickListener(NumberPad numberPad) {
		this.numberPad = numberPad;
	}
	
	@Override
	public void onClick(View v) {
		numberPad.handleClick(v.getId());
		// listener is read without a null check, so setListener must run before any key is
		// pressed; the fragment does this right after building the pad.
		numberPad.listener.onValuesChanged(numberPad.currentItem, numberPad.value);
	}

}
