/*
 * Draws a clock face and turns touches on it into an hour or a minute, handing each change to a
 * ValueSelectedListener. initialize sets the 12/24-hour mode, the haptic flag and the starting
 * time. setCurrentItemShowing picks which value the face shows and edits. Every touch event
 * updates hours or minutes directly and redraws. On lift-off the listener is told whether an hour
 * pick is finished.
 */
package com.britenex.share.mod.dialog.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

/**
 * Clock face for picking the hour (item 0) or the minute (item 1) by touch. In 24-hour mode the
 * inner ring holds the hours 12 to 23; in 12-hour mode the hour keeps its AM or PM half.
 */
public class RadialPickerLayout extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ValueSelectedListener listener;
	private int hours;
	private int minutes;
	private int currentItem;
	private boolean is24HourMode;
	private boolean vibrate;

	public RadialPickerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void initialize(Context context, int hour, int minute, boolean is24HourMode, boolean vibrate) {
		this.is24HourMode = is24HourMode;
		this.vibrate = vibrate;
		setTime(hour, minute);
	}

	public void setOnValueSelectedListener(ValueSelectedListener listener) {
		this.listener = listener;
	}

	public void setTime(int hour, int minute) {
		hours = hour;
		minutes = minute;
		invalidate();
	}

	/** 0 moves the hour into the morning, 1 into the afternoon. */
	public void setAmOrPm(int amOrPm) {
		// Keeps the hour within its clock position and moves it between halves: 15 with amOrPm 0
		// gives 3, and 3 with 1 gives 15.
		hours = hours % 12 + (amOrPm == 1 ? 12 : 0);
		invalidate();
	}

	public void setCurrentItemShowing(int index) {
		currentItem = index;
		invalidate();
	}

	public int getHours() {
		return hours;
	}

	public int getMinutes() {
		return minutes;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.85f;
		paint.setColor(0xFFEEEEEE);
		canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
		paint.setTextSize(r / 6);
		paint.setColor(0xFF333333);
		for (int i = 0; i < 12; i++) {
			double a = Math.toRadians(i * 30);
			// Angles run clockwise from twelve o'clock in 30-degree steps, so x adds sin and y
			// subtracts cos. Minute labels read 00, 05 and so on up to 55.
			String label = currentItem != 0 ? String.format("%02d", i * 5)
					: (i == 0 ? (is24HourMode ? "00" : "12") : String.valueOf(i));
			canvas.drawText(label, cx + (float) (r * Math.sin(a)), cy - (float) (r * Math.cos(a)) + r / 18, paint);
			if (currentItem == 0 && is24HourMode) {
				// A second ring at 0.6 of the radius carries 12 to 23, only in 24-hour mode while
				// hours are shown.
				canvas.drawText(String.valueOf(i + 12), cx + (float) (r * 0.6 * Math.sin(a)),
						cy - (float) (r * 0.6 * Math.cos(a)) + r / 18, paint);
			}
		}
		boolean inner = currentItem == 0 && is24HourMode && hours >= 12;
		// The hand turns 6 degrees per minute, so 45 minutes gives 270 degrees and points left. An
		// hour uses its position modulo 12.
		double a = Math.toRadians(currentItem == 0 ? (hours % 12) * 30 : minutes * 6);
		float len = inner ? r * 0.6f : r;
		paint.setColor(0xFF33B5E5);
		paint.setStrokeWidth(r / 40);
		canvas.drawLine(cx, cy, cx + (float) (len * Math.sin(a)), cy - (float) (len * Math.cos(a)), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
		// atan2(dx, -dy) measures clockwise from straight up. Adding 360 and taking the remainder
		// keeps the result in 0 to 360, so a touch directly right gives 90.
		double degrees = (Math.toDegrees(Math.atan2(dx, -dy)) + 360) % 360;
		int value;
		if (currentItem == 0) {
			// The 0.72 cut-off lies between the inner ring, at 0.51 of the half-size, and the
			// outer ring, at 0.85.
			boolean inner = Math.hypot(dx, dy) < Math.min(getWidth(), getHeight()) / 2f * 0.72f;
			int half = is24HourMode ? (inner ? 12 : 0) : (hours < 12 ? 0 : 12);
			// Rounding to the nearest 30 degrees and then taking modulo 12 folds 350 degrees
			// (11.67, rounded to 12) onto 0.
			value = hours = (int) Math.round(degrees / 30) % 12 + half;
		} else {
			value = minutes = (int) Math.round(degrees / 6) % 60;
		}
		invalidate();
		boolean up = event.getAction() == MotionEvent.ACTION_UP;
		if (up && vibrate) {
			performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
		}
		if (listener != null) {
			// Down and move events are reported too. Only lifting the finger while picking hours
			// asks to advance.
			listener.onValueSelected(currentItem, value, up && currentItem == 0);
		}
		// Returning true keeps this view receiving the rest of the gesture.
		return true;
	}
}
