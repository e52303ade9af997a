/*
 * Builds a colour picker dialog in code. newInstance stores the listener and options on the
 * fragment, and onCreateDialog lays COLORS out in rows of columns square swatches. Each swatch
 * carries its colour as its tag. onClick reads that tag back, records the colour, reports it to
 * the listener and dismisses.
 */
package com.britenex.share.mod.dialog.clpkr2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.share.StringIds;

/**
 * Grid of colour swatches, columns to a row; the selected colour carries a check mark. size 1
 * gives large swatches, any other value small ones. A titleResId of -1 shows no title.
 */
public class ColorPickerDialogFragment extends DialogFragment implements View.OnClickListener {
	/**
	 * Twenty opaque colours. With 5 columns they fill four rows; with 6, the last row holds two.
	 */
	static final int[] COLORS = {
		0xFFDE0000, 0xFFFF6F00, 0xFFFFC400, 0xFF7CB342, 0xFF167000,
		0xFF006661, 0xFF00ACC1, 0xFF1E88E5, 0xFF000BA3, 0xFF5E35B1,
		0xFF910094, 0xFFD81B60, 0xFF662B00, 0xFF8D6E63, 0xFF9E9E9E,
		0xFF546E7A, 0xFF000000, 0xFF424242, 0xFFBDBDBD, 0xFFFFFFFF,
	};
	ColorPickListener listener;
	private int titleResId;
	private int selectedColor;
	private int columns;
	private int size;

	public static ColorPickerDialogFragment newInstance(ColorPickListener listener, int titleResId,
			int selectedColor, int columns, int size) {
		ColorPickerDialogFragment fragment = new ColorPickerDialogFragment();
		fragment.listener = listener;
		fragment.titleResId = titleResId;
		fragment.selectedColor = selectedColor;
		fragment.columns = columns;
		fragment.size = size;
		return fragment;
	}

	/**
	 * This only changes which swatch gets the check mark the next time the dialog is created.
	 * Swatches already shown keep their text.
	 */
	public void setColor(int color) {
		selectedColor = color;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Context context = getActivity();
		// At density 2.0 a large swatch is 128 px and a small one 96 px.
		int swatchPx = (int) (context.getResources().getDisplayMetrics().density * (size == 1 ? 64 : 48));
		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		grid.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout row = null;
		for (int i = 0; i < COLORS.length; i++) {
			// A new row starts at every multiple of columns. columns must be at least 1, since 0
			// makes the modulo throw ArithmeticException.
			if (i % columns == 0) {
				row = new LinearLayout(context);
				grid.addView(row);
			}
			TextView swatch = new TextView(context);
			swatch.setBackgroundColor(COLORS[i]);
			swatch.setGravity(Gravity.CENTER);
			// Only pure black gets white text, so the check mark stays visible on it.
			swatch.setTextColor(COLORS[i] == 0xFF000000 ? 0xFFFFFFFF : 0xFF000000);
			// The mark needs an exact ARGB match, so a selected colour that is not in COLORS marks
			// no swatch.
			swatch.setText(COLORS[i] == selectedColor ? "\u2713" : "");
			swatch.setTag(COLORS[i]);
			swatch.setOnClickListener(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(swatchPx, swatchPx);
			// These 4-unit margins are raw pixels, not scaled by density like the swatch size.
			params.setMargins(4, 4, 4, 4);
			row.addView(swatch, params);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(grid)
				.setNegativeButton(StringIds.share_cancel, null);
		if (titleResId != -1) {
			builder.setTitle(titleResId);
		}
		return builder.create();
	}

	@Override
	public void onClick(View v) {
		// Unboxes the Integer tag set in onCreateDialog. The listener hears the colour before
		// dismiss closes the dialog.
		selectedColor = (Integer) v.getTag();
		if (listener != null) {
			listener.onColorSelected(selectedColor);
		}
		dismiss();
	}
}
