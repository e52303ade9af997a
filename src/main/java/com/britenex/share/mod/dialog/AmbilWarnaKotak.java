/*
 * Draws the picker's colour square. A fixed vertical white-to-black gradient is multiplied with a
 * horizontal gradient running from white to the hue at full saturation and brightness. The side
 * length is 240 times the ambilwarna_satudp dimension. setHue stores a new hue and requests a
 * redraw, which rebuilds only the hue gradient.
 */
package com.britenex.share.mod.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.share.DimenIds;

/**
 * Square that shows saturation (left to right) and value (top to bottom) for the current hue.
 */
public class AmbilWarnaKotak extends View {
	Paint paint;
	Shader valueGradient;
	Shader saturationGradient;
	float hue;
	float[] hsv = new float[3];
	
	float ukuranUiDip = 240;
	float ukuranUiPx;
	float satudp;

	public AmbilWarnaKotak(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		satudp = context.getResources().getDimension(DimenIds.ambilwarna_satudp);
		// For example, a satudp of 1.5 px makes the square 360 px wide.
		ukuranUiPx = ukuranUiDip * satudp;
	}

	public AmbilWarnaKotak(Context context) {
		this(context, null);
	}

	public AmbilWarnaKotak(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The paint and value gradient do not depend on hue, so they are built once, on the first
		// draw.
		if(paint == null) {
			paint = new Paint();
			valueGradient = new LinearGradient(0, 0, 0, ukuranUiPx, 0xffffffff, 0xff000000, Shader.TileMode.CLAMP);
		}
		// Saturation and value are fixed at 1, so rgb is the pure hue colour. For example, hue 120
		// gives 0xff00ff00.
		hsv[2] = hsv[1] = 1;
		hsv[0] = hue;
		int rgb = Color.HSVToColor(hsv);
		saturationGradient = new LinearGradient(0, 0, ukuranUiPx, 0, 0xffffffff, rgb, Shader.TileMode.CLAMP);
		// MULTIPLY makes the top-left corner white × white = white and the top-right corner white
		// × hue = hue. The bottom row is black × anything = black.
		ComposeShader shader = new ComposeShader(valueGradient, saturationGradient, PorterDuff.Mode.MULTIPLY);
		paint.setShader(shader);
		canvas.drawRect(0, 0, ukuranUiPx, ukuranUiPx, paint);
	}

	void setHue(float hue) {
		this.hue = hue;
		invalidate();
	}

}
