package com.britenex.share.mod.dialog.clpkr2;

public interface ColorPickListener {
	/**
	 * Called with the swatch the user tapped, before the dialog closes.
	 */
	void onColorSelected(int color);
}
