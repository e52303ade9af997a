/*
 * Callback that receives the picker dialog and the chosen grid position.
 */
package com.britenex.share.mod.theme;

public interface ThemeSelectListener {
	void onThemeSelected(ThemePickerDialog dialog, int position);
}
