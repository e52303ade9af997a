/*
 * Dialog fragment for choosing a time, either on a radial picker or by typing on a number pad. The
 * last-used mode is kept in default shared preferences under KEY_TIME_PIKR_TYPE. newInstance or
 * configure stores the starting time, the 24-hour flag and haptics before the view exists.
 * createTimePickerView then inflates the layout, wires listeners, initializes the picker with that
 * time, and calls updateTime to sync the hour, minute and AM/PM texts, the picker and the pad.
 * Package-private fields are shared with the listener classes, for example the mode and preference
 * editor used by ModeToggleListener. Up to three extra buttons take labels and visibility from
 * stored state that is applied when the view is built.
 */
package com.britenex.share.mod.dialog.timepicker;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.share.BaseApplication;
import com.share.ColorIds;
import com.share.DrawableIds;
import com.share.ResourceIds;
import com.share.StringIds;
import com.share.ViewIds;

import java.text.DateFormatSymbols;
import java.util.Locale;

public class TimePickerFragment extends DialogFragment {

	private View amPmHitSpace;
	RadialPickerLayout pickerLayout;
	private TextView hourView;
	private TextView hourSpaceView;
	private TextView minuteView;
	private TextView minuteSpaceView;
	private String amText;
	private String pmText;

	private int selectedColor;
	private int unselectedColor;
	private NumberPad numberPad;
	private LinearLayout numberPadLayout;
	private ImageView modeButton;
	private TextView amPmView;
	String placeholderTimeStr;
	private String hourHelpDescription;
	private String minuteHelpDescription;
	
	private SharedPreferences prefs;
	/**
	 * Package-private so ModeToggleListener can save the toggled mode; it is created in
	 * createTimePickerView, so it is null until the view is built.
	 */
	SharedPreferences.Editor prefsEditor;
	
	private int initialHour;
	private int initialMinute;
	boolean is24HourMode;
	private boolean enableHaptics  =true;
	boolean isAmPmSet;
	private String timePlaceholder;
	
	/**
	 * All false by default, so the three extra buttons stay hidden unless setButtonVisibility
	 * turns them on.
	 */
	private boolean [] buttonVisible = new boolean[3];
	/**
	 * An empty label keeps whatever text the layout gives the button.
	 */
	private String [] buttonLabel= {"", "", ""};
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;

	TimePickerListener timeSetListener;
	
	public static TimePickerFragment newInstance(
			TimePickerListener timeSetListener, int hourOfDay, int minute,
			boolean is24HourMode, boolean haptics) {
		
		TimePickerFragment fragment = new TimePickerFragment();
		fragment.configure(timeSetListener, hourOfDay, minute, is24HourMode, haptics);
		return fragment;
	}

	public void configure(TimePickerListener timeSetListener, int hourOfDay, int minute,
			boolean is24HourMode, boolean haptics) {

		this.timeSetListener = timeSetListener;
		this.initialHour = hourOfDay;
		this.initialMinute = minute;
		this.is24HourMode = is24HourMode;
		this.enableHaptics = haptics;
	}

	/**
	 * Only stores the time; nothing on screen changes until updateTime or a view rebuild reads
	 * these fields.
	 */
	public void setCurrentTime(int hour, int minuite) {
		initialHour = hour;
		initialMinute = minuite;
	}

	/**
	 * Takes effect at once if the buttons exist; otherwise the stored flags are applied when the
	 * view is built.
	 */
	public void setButtonVisibility(boolean firstButtonVisible, boolean secondButtonVisible, boolean thirdButtonVisible) {
		buttonVisible = new boolean[] {firstButtonVisible, secondButtonVisible, thirdButtonVisible};
		applyButtonVisibility();
	}

	/**
	 * buttonId must be 0, 1 or 2, or the array access throws. Labels are read only while the view
	 * is built, so set them before showing the dialog or before refreshLayout.
	 */
	public void setButtonLabel(int buttonId, String labelStr) {
		buttonLabel[buttonId] = labelStr;
	}

	/**
	 * The null checks let this run before the view exists, in which case it does nothing and the
	 * flags wait for createTimePickerView.
	 */
	public void applyButtonVisibility() {
		if (firstButton != null) {
			if (buttonVisible[0]) {
				firstButton.setVisibility(View.VISIBLE);
			} else {
				firstButton.setVisibility(View.GONE);
			}
		}
		if (secondButton != null) {
			if (buttonVisible[1]) {
				secondButton.setVisibility(View.VISIBLE);
			} else {
				secondButton.setVisibility(View.GONE);
			}
		}
		if (thirdButton != null) {
			if (buttonVisible[2]) {
				thirdButton.setVisibility(View.VISIBLE);
			} else {
				thirdButton.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (BaseApplication.debugEnabled) Log.e("TimePickerDialog", "onCreate");
		if (BaseApplication.debugEnabled) Log.e("TimePickerDialog", "mInitialHourOfDay"+initialHour+":"+initialMinute);
		if (BaseApplication.debugEnabled) Log.e("TimePickerDialog", "mIs24HourMode"+is24HourMode);
	}

	@Override
	public void onStart()
	{
		if (BaseApplication.debugEnabled) Log.e("TimePickerDialog", "onStart");
		// Reapplies the time held by the picker on every start, after the view has been built.
		setCurrentTime(pickerLayout.getHours(), pickerLayout.getMinutes());
		updateTime(initialHour, initialMinute);
		super.onStart();
	}

	public View createTimePickerView(LayoutInflater inflater, ViewGroup container,
						Bundle savedInstanceState) {

		if (BaseApplication.debugEnabled) Log.e("TimePickerDialog", "createTimePickerView");

		// The mode comes from preferences on every build, defaulting to the picker, so the last
		// toggle survives across dialogs.
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		prefsEditor = prefs.edit(); 
		mode = prefs.getInt(KEY_TIME_PIKR_TYPE, PICK_MODE);

		View view = inflater.inflate(ResourceIds.dia_dtpkr2_time_picker_dialog3, null);
		Resources res = getResources();
		selectedColor = res.getColor(ColorIds.dtpkr2_blue);
		unselectedColor = res.getColor(ColorIds.dtpkr2_numbers_text_color);

		modeButton = (ImageView) view.findViewById(ViewIds.iv_mode);
		modeButton.setOnClickListener(new ModeToggleListener(this));

		numberPadLayout = (LinearLayout) view.findViewById(ViewIds.ll_np);
		// The 24-hour flag is fixed into the pad here; changing is24HourMode later only reaches
		// the pad through a rebuild.
		numberPad = new NumberPad(numberPadLayout, is24HourMode);
		numberPad.setListener(new NumberPadValueHandler(this));

		hourView = (TextView) view.findViewById(ViewIds.hours);
		hourSpaceView = (TextView) view.findViewById(ViewIds.hour_space);
		minuteSpaceView = (TextView) view.findViewById(ViewIds.minutes_space);
		minuteView = (TextView) view.findViewById(ViewIds.minutes);
		amPmView = (TextView) view.findViewById(ViewIds.ampm_label);
		amPmHitSpace = (View) view.findViewById(ViewIds.ampm_hitspace);
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			amPmView.setTransformationMethod(new AmPmTransformationMethod(this));
		}

		// Uses the default locale's AM/PM strings, where index 0 is AM and 1 is PM.
		final String [] amPmTexts = new DateFormatSymbols().getAmPmStrings();
		amText = amPmTexts[0];
		pmText = amPmTexts[1];

		pickerLayout = (RadialPickerLayout) view.findViewById(ViewIds.time_picker);
		pickerLayout.setOnValueSelectedListener(new ValueSelectedListener(this));
		hourView.setOnClickListener(new HoursClickListener(this));
		minuteView.setOnClickListener(new MinutesClickListener(this));

		// The picker must be initialized before setCurrentItem, which reads the hour back from it.
		pickerLayout.initialize(getActivity(), initialHour, initialMinute, is24HourMode, enableHaptics);

		// Highlight the hour field first.
		setCurrentItem(0);

		// invalidate the picker layout to make sure that it's fully drawn
		pickerLayout.invalidate();

		// In 24-hour mode the AM/PM label is hidden and the separator is re-laid out centred in
		// its parent.
		if (is24HourMode) {
			amPmView.setVisibility(View.GONE);
			final RelativeLayout.LayoutParams paramsSeparator =
					new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT);
			paramsSeparator.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			TextView separatorView = (TextView) view.findViewById(ViewIds.separator);
			separatorView.setLayoutParams(paramsSeparator);		
		} else {
			amPmView.setVisibility(View.VISIBLE);
			final int AM = 0;
			// For example, initialHour 13 gives 1 (PM) and initialHour 0 gives AM.
			setAmPmText(initialHour < 12 ? AM : 1);
			
			amPmHitSpace.setOnClickListener(new AmPmClickListener(this));

		}
		isAmPmSet = false;
		timePlaceholder = res.getString(StringIds.dtpkr2_time_placeholder);

		firstButton = (Button) view.findViewById(ViewIds.bt_01);
		secondButton = (Button) view.findViewById(ViewIds.bt_02);
		thirdButton = (Button) view.findViewById(ViewIds.bt_03);
		if (buttonLabel[0].length() > 0) {
			firstButton.setText(buttonLabel[0]);
		}
		if (buttonLabel[1].length() > 0) {
			secondButton.setText(buttonLabel[1]);
		}
		if (buttonLabel[2].length() > 0) {
			thirdButton.setText(buttonLabel[2]);
		}
		firstButton.setOnClickListener(new FirstButtonClickListener(this));
		secondButton.setOnClickListener(new SecondButtonClickListener(this));
		thirdButton.setOnClickListener(new ThirdButtonClickListener(this));
		// Applies flags set earlier through setButtonVisibility, now that the buttons exist.
		applyButtonVisibility();

		// Initialize time display
		updateTime(initialHour, initialMinute);
		// The stored mode decides whether the pad or the radial picker is shown.
		updateModeView();
		
		return view;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
						Bundle savedInstanceState) {
		// A window feature must be requested before content is added, so this precedes building
		// the view.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return createTimePickerView(inflater, container, savedInstanceState);
	}
	
	/**
	 * Pushes one time to every display: texts, AM/PM, picker, then pad. The picker is set before
	 * updateNumberPad because the pad copies its value from the picker.
	 */
	public void updateTime(int hr_price, int min_delivery) {
		if (BaseApplication.debugEnabled) Log.e("TimePickerDialog", "initTimeAll, hr:mn: "+hr_price+":"+min_delivery);
		final int INT_ZERO = 0;
		setHourText(hr_price);
		setMinuteText(min_delivery);

		if (!is24HourMode) {
			// Hours 0..11 are AM and 12..23 PM; for example, 12 gives PM and 0 gives AM.
			final int amOrPm = hr_price < 12 ? 0 : 1;
			setAmPmText(amOrPm);
			pickerLayout.setAmOrPm(amOrPm);
		}
		pickerLayout.setTime(hr_price, min_delivery);
		// Resets the pad to the hour item, reading hours from the picker after setTime above.
		updateNumberPad(INT_ZERO);
		pickerLayout.invalidate();
	}

	/**
	 * Package-private and read or written by ModeToggleListener; it holds PICK_MODE or ENTER_MODE.
	 */
	int mode;
	public static final String KEY_TIME_PIKR_TYPE = "key_time_pikr_type";
	static final int PICK_MODE = 0;
	static final int ENTER_MODE = 1;
	/**
	 * Shows exactly one of the pad and the radial picker, and sets the button icon for switching
	 * to the other mode.
	 */
	public void updateModeView() {
		if (BaseApplication.debugEnabled) Log.e("TimePickerDialog", "showHideView mode: "+mode);
		if (mode == PICK_MODE) {
			modeButton.setImageResource(DrawableIds.ic_menu4_edit);
			numberPadLayout.setVisibility(View.GONE);
			pickerLayout.setVisibility(View.VISIBLE);
		} else {
			modeButton.setImageResource(DrawableIds.ic_menu4_clock);
			numberPadLayout.setVisibility(View.VISIBLE); 
			pickerLayout.setVisibility(View.GONE);
		}		
	}

	/**
	 * Set the AM/PM texts to the currently showing type (0 for AM or 1 for PM).
	 */
	void setAmPmText(int amOrPm) {

		if (amOrPm == 0) {
			amPmView.setText(amText);
			amPmHitSpace.setContentDescription(amText);
		} else if (amOrPm == 1) {
			amPmView.setText(pmText);
			amPmHitSpace.setContentDescription(pmText);
		} else {
			// Any value other than 0 or 1 shows the placeholder and leaves the hit space's content
			// description unchanged.
			amPmView.setText(timePlaceholder);
		}
	}

	/**
	 * In 12-hour mode, hour 0 or 12 shows as 12 and 13 shows as 1. In 24-hour mode the hour is
	 * zero-padded, so 7 becomes 07.
	 */
	void setHourText(int hr_price) {
		final String txt;
		if (is24HourMode) {
			txt = String.format("%02d", hr_price);
		} else {
			int hourOfDay = hr_price % 12;
			if (hourOfDay == 0) {
				hourOfDay = 12;
			}
			txt = String.format("%d", hourOfDay);
		}
		hourView.setText(txt);
		hourSpaceView.setText(txt);
	}

	void setMinuteText(int min_delivery) {
		// A minute of 60 is shown as 00 rather than 60.
		if (min_delivery == 60) {
			min_delivery = 0;
		}

		final String txt = String.format(Locale.getDefault(), "%02d", min_delivery);
		minuteView.setText(txt);
		minuteSpaceView.setText(txt);
	}

	/**
	 * Index 0 selects hours and any other index minutes. The picker switches to that item, its
	 * content description is set to the help text with the current value, and only the matching
	 * field gets the selected colour.
	 */
	void setCurrentItem(int index) {
		pickerLayout.setCurrentItemShowing(index);

		if (index == 0) {
			int hrs = pickerLayout.getHours();
			if (!is24HourMode) {
				hrs = hrs % 12;
			}
			pickerLayout.setContentDescription(hourHelpDescription + ": "+ hrs);
		} else {
			int mins = pickerLayout.getMinutes();
			pickerLayout.setContentDescription(minuteHelpDescription + ": "+mins);
		}
		
		final int value_color = (index == 0) ? 
				selectedColor : unselectedColor;
		
		
		final int min_color = (index == 1) ? 
				selectedColor : unselectedColor;

		hourView.setTextColor(value_color);
		minuteView.setTextColor(min_color);
	}

	/**
	 * Seeds the pad with the picker's current hour or minute and highlights the matching field. In
	 * 12-hour mode hours are taken modulo 12, so 15 gives 3 and 12 gives 0.
	 */
	void updateNumberPad(int currentItem) {
		final int armadyillo;
		if (currentItem == 0) {
			int hrs = pickerLayout.getHours();
			if (!is24HourMode) {
				hrs = hrs % 12;
			}
			armadyillo = hrs;
			
		} else {
			armadyillo = pickerLayout.getMinutes();
		}
		
		numberPad.setValues(currentItem, armadyillo);
		
		final int value_color = (currentItem == 0) ?
				selectedColor : unselectedColor;

		final int min_color = (currentItem == 1) ?
				selectedColor : unselectedColor;

		hourView.setTextColor(value_color);
		minuteView.setTextColor(min_color);
	}
	
	/** Builds the view again for a new screen shape, keeping the time on screen. */
	public void refreshLayout() {
		// Does nothing before the dialog and picker exist. The picker's time is copied into the
		// initial fields first, because the rebuild initializes the new picker from them.
		if (getDialog() != null && pickerLayout != null) {
			setCurrentTime(pickerLayout.getHours(), pickerLayout.getMinutes());
			getDialog().setContentView(createTimePickerView(LayoutInflater.from(getActivity()), null, null));
		}
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// With a null manager nothing is shown.
		if (manager != null) {
			FragmentTransaction ft = manager.beginTransaction();
			Fragment prev = manager.findFragmentByTag(tag);
			if (prev != null) {
				ft.remove(prev);
			}
			// Adding to the back stack lets Back remove this dialog through the same transaction.
			ft.addToBackStack((String) null);
			// Drop any earlier dialog with this tag, then show in the transaction
			show(ft, tag);
		}
	}

}
