/*
 * Shows a date picker in a support-library dialog fragment with up to three buttons and reports
 * the result to a DatePickerListener. newInstance stores the listener, the haptic flag and the
 * starting date. onCreateView then builds the view through createDatePickerView, which also wires
 * every button back to onClick. Button labels and visibility must be set before the view is built,
 * or refreshLayout must be called to rebuild it. Any button tap dismisses the dialog first, and
 * then one listener callback runs, chosen by the button id.
 */
package com.britenex.share.mod.dialog.timepicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;

import com.share.ResourceIds;
import com.share.ViewIds;

/**
 * Date counterpart of TimePickerFragment, shown on the support FragmentManager. The date set
 * before showing is the one the picker opens on.
 */
public class DatePickerDialog extends DialogFragment implements View.OnClickListener {

	DatePickerListener dateSetListener;
	private int year;
	private int month;
	private int day;
	private boolean vibrate;
	/**
	 * Index i drives bt_01, bt_02 and bt_03 in that order. By default the second (clear) button is
	 * hidden and the other two show.
	 */
	private boolean[] buttonVisible = {true, false, true};
	/**
	 * Empty strings mean the layout's own button text is kept.
	 */
	private String[] buttonLabel = {"", "", ""};
	private DatePicker datePicker;

	public static DatePickerDialog newInstance(DatePickerListener listener, int year, int month,
			int day, boolean vibrate) {
		DatePickerDialog dialog = new DatePickerDialog();
		dialog.dateSetListener = listener;
		dialog.vibrate = vibrate;
		dialog.setDate(year, month, day);
		return dialog;
	}

	public void setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public void setButtonVisibility(boolean firstButtonVisible, boolean secondButtonVisible, boolean thirdButtonVisible) {
		buttonVisible = new boolean[] {firstButtonVisible, secondButtonVisible, thirdButtonVisible};
	}

	/** buttonId is an index 0 to 2; an empty label keeps the layout's text. */
	public void setButtonLabel(int buttonId, String labelStr) {
		// An index outside 0 to 2 throws ArrayIndexOutOfBoundsException. A null label fails later
		// at the length check in createDatePickerView.
		buttonLabel[buttonId] = labelStr;
	}

	/** Builds the view again for a new screen shape, keeping the date on screen. */
	public void refreshLayout() {
		if (getDialog() != null && datePicker != null) {
			// Reading the picker back first means the rebuilt view opens on the date the user has
			// scrolled to, not the original one.
			setDate(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
			getDialog().setContentView(createDatePickerView(LayoutInflater.from(getActivity()), null));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this runs before the view is
		// returned.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return createDatePickerView(inflater, container);
	}

	View createDatePickerView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(ResourceIds.dia_dtpkr2_date_picker_dialog, container, false);
		datePicker = (DatePicker) view.findViewById(ViewIds.datePicker);
		// The month is 0-based as in DatePicker, so 0 is January. No change listener is set
		// because values are only read on a click.
		datePicker.init(year, month, day, null);
		datePicker.setHapticFeedbackEnabled(vibrate);
		int[] buttonIds = {ViewIds.bt_01, ViewIds.bt_02, ViewIds.bt_03};
		for (int i = 0; i < 3; i++) {
			Button button = (Button) view.findViewById(buttonIds[i]);
			if (buttonLabel[i].length() > 0) {
				button.setText(buttonLabel[i]);
			}
			button.setVisibility(buttonVisible[i] ? View.VISIBLE : View.GONE);
			button.setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// Clearing focus first makes the picker take in a value still being typed into its fields
		// before getYear and the others read it.
		datePicker.clearFocus();
		dismiss();
		// Without a listener the tap only closes the dialog.
		if (dateSetListener == null) return;
		if (v.getId() == ViewIds.bt_01) {
			dateSetListener.onDateSet(this, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		} else if (v.getId() == ViewIds.bt_02) {
			dateSetListener.onDateCleared();
		} else {
			// Any other id, here bt_03, counts as cancel.
			dateSetListener.onCancel();
		}
	}
}
