package com.britenex.share.mod.dialog.timepicker;

/**
 * Result of DatePickerDialog: the first button sets the date (month 0-based), the second clears
 * it and the third cancels.
 */
public interface DatePickerListener {
	void onDateSet(DatePickerDialog dialog, int year, int month, int day);

	default void onDateCleared() {}

	default void onCancel() {}

	default void onDismiss() {}
}
