package com.britenex.share.mod.dialog;

/**
 * Notified when the user leaves the color picker dialog.
 */
public interface ColorPickerListener {
	/**
	 * Called when the user confirms the selected color.
	 */
	void onOk(ColorPickerDialog dialog, int color);
	
	/**
	 * Called when the user cancels the dialog.
	 */
	void onCancel(ColorPickerDialog dialog);
}
