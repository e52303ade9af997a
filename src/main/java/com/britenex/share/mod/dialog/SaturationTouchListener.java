/*
 * Maps down, move and up touches on the square to saturation and value, each clamped to the
 * square's bounds. It then recomputes currentColor and moves the cursor and the new-colour swatch.
 */
package com.britenex.share.mod.dialog;

import android.view.MotionEvent;
import android.view.View;

class SaturationTouchListener implements View.OnTouchListener {
	final ColorPickerDialog owner;
	
	SaturationTouchListener(ColorPickerDialog owner) {
		this.owner = owner;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN ||
				event.getAction() == MotionEvent.ACTION_UP) {
			float x = event.getX();
			float y = event.getY();
			if (x < 0.f) {
				x = 0.f;
			}
			if (x > owner.sizePx) {
				x = owner.sizePx;
			}
			if (y < 0.f) {
				y = 0.f;
			}
			if (y > owner.sizePx) {
				y = owner.sizePx;
			}
			// x gives saturation from 0 to 1, and y downward gives value from 1 to 0. For example,
			// sizePx 240, x 60 and y 180 give saturation 0.25 and value 0.25.
			owner.saturation = 1 / owner.sizePx * x;
			owner.value = 1 - 1 / owner.sizePx * y;
			owner.currentColor = owner.getCurrentColor();
			// Update view
			owner.updateSquareCursor();
			owner.newColorView.setBackgroundColor(owner.currentColor);
			// Consuming the event keeps the move stream coming to this listener.
			return true;
		}
		return false;
	}
}
