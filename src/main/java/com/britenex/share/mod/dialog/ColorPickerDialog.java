/*
 * Builds a colour picker AlertDialog with a hue bar, an AmbilWarnaKotak square, an arrow marking
 * the hue, a cursor on the square, and swatches for the old and new colour. The hue, saturation
 * and value fields hold the selection. HueTouchListener and SaturationTouchListener update them,
 * recompute currentColor through getCurrentColor and move the markers. The Set and Cancel buttons
 * report currentColor, or a cancel, to the ColorPickerListener.
 */
package com.britenex.share.mod.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import com.share.DimenIds;
import com.share.ResourceIds;
import com.share.StringIds;
import com.share.ViewIds;

public class ColorPickerDialog {
	float baseSize = 240;
	float unitPx;
	float sizePx;
	/**
	 * A scratch array shared by the constructor's colour conversion and getCurrentColor.
	 */
	float[] hsvValues = new float[3];
	View hueView;
	AmbilWarnaKotak colorSquare;
	ImageView arrowView;
	View oldColorView;
	View newColorView;
	ImageView cursorView;
	AlertDialog dialog;
	ColorPickerListener listener;
	float hue, saturation, value;
	int initialColor;
	int currentColor;
	
    public ColorPickerDialog(Context context, int initialColor, ColorPickerListener listener) {
        this.listener = listener;
        this.initialColor = initialColor;
        currentColor = initialColor;
        
        // The starting values come from the initial colour. For example, 0xffff0000 gives hue 0,
        // saturation 1 and value 1.
        Color.colorToHSV(initialColor, hsvValues);
        hue = hsvValues[0];
        saturation = hsvValues[1];
        value = hsvValues[2];
		unitPx = context.getResources().getDimension(DimenIds.ambilwarna_satudp);
		// All marker positions scale with this size, for example 240 × 1.5 = 360 px.
		sizePx = baseSize * unitPx;
		Log.d("AmbilWarnaDialog", "satudp = " + unitPx + ", ukuranUiPx=" + sizePx);

		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(ResourceIds.mod_ambilwarna_dialog, null);
		hueView = dialogView.findViewById(ViewIds.ambilwarna_viewHue);
		colorSquare = (AmbilWarnaKotak)dialogView.findViewById(ViewIds.ambilwarna_viewKotak);
		arrowView = (ImageView)dialogView.findViewById(ViewIds.ambilwarna_panah);
		oldColorView = dialogView.findViewById(ViewIds.ambilwarna_warnaLama);
		newColorView = dialogView.findViewById(ViewIds.ambilwarna_warnaBaru);
		cursorView = (ImageView)dialogView.findViewById(ViewIds.ambilwarna_keker);

		// Both methods cast the layout params to AbsoluteLayout.LayoutParams, so the arrow and
		// cursor must sit in an AbsoluteLayout in the inflated layout.
		updateHueArrow();
		updateSquareCursor();
		colorSquare.setHue(hue);
		oldColorView.setBackgroundColor(initialColor);
		// Both swatches start with the initial colour. Touch handlers change only newColorView.
		newColorView.setBackgroundColor(initialColor);

		hueView.setOnTouchListener(new HueTouchListener(this));
		colorSquare.setOnTouchListener(new SaturationTouchListener(this));
		
		dialog = new AlertDialog.Builder(context).
		setTitle("Color picker").
        setView(dialogView).
        setPositiveButton(StringIds.share_set, new PositiveClickListener(this)).
        setNegativeButton(StringIds.share_cancel, new NegativeClickListener(this)).
        create();
    }

    protected void updateHueArrow() {
		// Maps hue 360 to 0 along the bar from top to bottom as y = sizePx − hue·sizePx/360. For
		// example, sizePx 240 and hue 90 give y = 180.
		float y = sizePx - (hue * sizePx / 360);
		// Hue 0 would give y = sizePx, the bottom. It is moved to the top instead, where hue 360,
		// the same colour, also sits.
		y = (y == sizePx ? 0 : y);
		AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) arrowView.getLayoutParams();
		p.y = (int) (y + (4));
		arrowView.setLayoutParams(p);
	}
    
    protected void updateSquareCursor() {
		// Saturation runs left to right and value bottom to top. For example, sizePx 240,
		// saturation 0.5 and value 0.25 give x = 120 and y = 180.
		float x = sizePx * saturation;
		float y = sizePx * (1 - value);
		AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams)cursorView.getLayoutParams();
		p.x = (int) (x + (3));
		p.y = (int) (y + (3));
		cursorView.setLayoutParams(p);
	}
    
    /**
     * Only converts the current fields to a colour. Callers must assign the result to currentColor
     * themselves.
     */
    final int getCurrentColor() {
    	hsvValues[0] = hue;
    	hsvValues[1] = saturation;
    	hsvValues[2] = value;
    	return Color.HSVToColor(hsvValues);
    }
    
    public void show() {
    	dialog.show();
    }


}
