package com.britenex.share.mod.dialog.timepicker;

/**
 * Result of TimePickerFragment: the first button sets the time, the second clears it and the
 * third cancels.
 */
public interface TimePickerListener {
	void onTimeSet(int hourOfDay, int minute);

	default void onTimeCleared() {}

	default void onCancel() {}

	default void onDismiss() {}
}
