/*
 * Callback receiving the pad's item index and value after each key press.
 */
package com.britenex.share.mod.dialog.timepicker;

public interface NumberPadValueListener {
	void onValuesChanged(int currentItem, int value);
}
