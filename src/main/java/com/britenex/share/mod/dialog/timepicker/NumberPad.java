/*
 * Keypad model for typing an hour or a minute. Each of twelve text views sends its clicks, through
 * a NumberPadClickListener, to handleClick. handleClick either steps the value with wraparound or
 * feeds in a digit under hour or minute limits. The owner sets currentItem (0 for hours, any other
 * value for minutes) and the starting value through setValues. After every click the click
 * listener reports both to the NumberPadValueListener.
 */
package com.britenex.share.mod.dialog.timepicker;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.share.BaseApplication;
import com.share.ViewIds;

public class NumberPad {

	/**
	 * Index order here matches textViews. The constructor expects the layout to contain all twelve
	 * ids, since each lookup is used without a null check.
	 */
	private int[] numberPadIds = {
			ViewIds.tv_01, ViewIds.tv_02, ViewIds.tv_03, ViewIds.tv_04, 
			ViewIds.tv_05, ViewIds.tv_06, ViewIds.tv_07, ViewIds.tv_08, 
			ViewIds.tv_09, ViewIds.tv_10, ViewIds.tv_11, ViewIds.tv_12};
	private TextView[] textViews = new TextView[12];
	
	int currentItem;
	int value;
	private boolean is24Hour;
	
	NumberPadValueListener listener;
	
	public NumberPad(LinearLayout npLayout, boolean is24Hour) {
		this.is24Hour = is24Hour;
		for (int i = 0, l = numberPadIds.length; i < l; i++) {
			textViews[i] = (TextView) npLayout.findViewById(numberPadIds[i]);
			textViews[i].setOnClickListener(new NumberPadClickListener(this));
		}
	}
	
	public void setValues(int currentItem, int value) {
		this.currentItem = currentItem;
		this.value = value;
	}
	
	// tv_01 and tv_03 step the value down and up; tv_02 enters 0, tv_04..tv_12 enter 1..9
	public void handleClick(int viewId) {
		if (viewId == ViewIds.tv_01) {
			increment(-1);
		} else if (viewId == ViewIds.tv_02) {
			inputDigit(0);
		} else if (viewId == ViewIds.tv_03) {
			increment(1);
		} else if (viewId == ViewIds.tv_04) {
			inputDigit(1);
		} else if (viewId == ViewIds.tv_05) {
			inputDigit(2);
		} else if (viewId == ViewIds.tv_06) {
			inputDigit(3);
		} else if (viewId == ViewIds.tv_07) {
			inputDigit(4);
		} else if (viewId == ViewIds.tv_08) {
			inputDigit(5);
		} else if (viewId == ViewIds.tv_09) {
			inputDigit(6);
		} else if (viewId == ViewIds.tv_10) {
			inputDigit(7);
		} else if (viewId == ViewIds.tv_11) {
			inputDigit(8);
		} else if (viewId == ViewIds.tv_12) {
			inputDigit(9);
		}
	}
	
	/**
	 * Builds the value from typed digits. A second digit is appended only when the result stays in
	 * range; otherwise the digit starts a new value. 24-hour: 2 then 3 gives 23, but 2 then 5
	 * gives 5, and 1 then 9 gives 19. 12-hour: 1 then 2 gives 12, but 1 then 3 gives 3. Minutes: 4
	 * then 7 gives 47, while 47 then 3 gives 3 because 47 > 5.
	 */
	public void inputDigit(int d) {
		if (BaseApplication.debugEnabled) Log.e("NumberPad03", "resetNumberInput: "+value+" & "+d);
		
		if (currentItem == 0) {
			if (is24Hour) {
				if (value == 1) {
					value = (value*10) + d;
				} else if (value == 2) {
					if (d < 0 || d > 3) {
						value = d;
					} else {
						value = (value*10) + d;
					}										
				} else if (value == 0) {
					value = d;
				} else {
					value = d;
				}
			} else {
				if (value == 1) {
					if (d < 0 || d > 2) {
						value = d;
					} else {
						value = (value*10) + d;
					}										
				} else {
					value = d;
				}
			}
		} else {
			if (value > 5) {
				value = d;
			} else {
				value = (value*10) + d;
			}
		}
		
		if (BaseApplication.debugEnabled) Log.e("NumberPad03", "resetNumberInput: > "+value);
		
	}
	
	/**
	 * Adds amount, then wraps a value that left the range to the opposite end. The range is 0..23
	 * for 24-hour hours, 1..12 for 12-hour hours, and 0..59 for minutes. For example, 23+1 gives
	 * 0, 1-1 gives 12, and minute 0-1 gives 59. Only one wrap is applied, which suits the ±1 steps
	 * sent by handleClick.
	 */
	public void increment( int amountPapa ) {
		int amount = amountPapa;

		value += amount;
		
		if (currentItem == 0) {
			if (is24Hour) {
				if (value < 0) {
					value = 23;
				} else if (value > 23) {
					value = 0;
				}
			} else {
				if (value < 1) {
					value = 12;
				} else if (value > 12) {
					value = 1;
				}
			}
		} else {
			if (value > 59) {
				value = 0;
			} else if (value < 0) {
				value = 59;
			}
		}
	}

	public void setListener(NumberPadValueListener valueListener) {
		listener = valueListener;		
	}
	
}
