/*
 * Turns down, move and up touches on the hue bar into a hue in [0, 360). It then refreshes the
 * square, the arrow and the new-colour swatch.
 */
package com.britenex.share.mod.dialog;

import android.view.MotionEvent;
import android.view.View;

class HueTouchListener implements View.OnTouchListener {
	final ColorPickerDialog owner;
	
	HueTouchListener(ColorPickerDialog owner) {
		this.owner = owner;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN ||
				event.getAction() == MotionEvent.ACTION_UP) {
			float y = event.getY();
			if (y < 0.f) {
				y = 0.f;
			}
			if (y > owner.sizePx) {
				// y is clamped below sizePx, so the bottom edge gives a hue just above 0 rather
				// than exactly 0.
				y = owner.sizePx - 0.001f;
			}
			// For example, sizePx 240 and y 60 give 360 − 90 = 270. The top edge (y 0) gives 360,
			// which is wrapped to 0 below.
			owner.hue = 360f - 360f / owner.sizePx * y;
			if (owner.hue == 360f) owner.hue = 0f;
			owner.currentColor = owner.getCurrentColor();
			// Update view
			owner.colorSquare.setHue(owner.hue);
			owner.updateHueArrow();
			owner.newColorView.setBackgroundColor(owner.currentColor);
			// Returning true consumes the down event, so later move and up events keep arriving.
			return true;
		}
		return false;
	}
}
