/*
 * Drives a bar of five optional image buttons and a done/total counter inside a given
 * LinearLayout. The constructor shows each slot with its icon or hides it, and attaches listeners
 * built with this bar; dispatchAction hands a clicked view id to the host activity when it is one
 * of three known screen types.
 */
package com.fenridor.data;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.ViewClassCr;
import com.britenex.fenridor.mod.expn.ListExpnItem;
import com.britenex.fenridor.mod.task.ListTaskItem;

public class ActionButtonBar {
	private Activity activity;
	private LinearLayout container;
	private TextView counterText;
	private int[] icons;
	private final int[] buttonIds = new int[] {R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_05};
	private ImageView[] buttons = new ImageView[buttonIds.length];
	public int totalCount, doneCount;
	// default icons
	public static final int[] defaultIcons = new int[] {R.drawable.ic_menud_done, R.drawable.ic_menud_delete, R.drawable.ic_menud_tick, -1, -1};

	public ActionButtonBar(Activity aActivity, LinearLayout aLinearLayout, int[] aIcons) {
		// save params
		activity = aActivity;
		icons = aIcons;
		container = aLinearLayout;
		// init text
		counterText = (TextView) container.findViewById(R.id.tv_01);
		counterText.setOnClickListener(new ViewClickListener(this));
		// set other buttons to hidden mode, set icon, set listeners where necessary
		for(int i = 0; i<buttonIds.length; i++) {
			buttons[i] = (ImageView)container.findViewById(buttonIds[i]);
			// icons is read at every slot index, so it needs at least five entries; -1 marks a
			// slot that stays hidden and gets no listener.
			if(icons[i] == -1) { // no icon, no button
				buttons[i].setVisibility(View.GONE);
			}else {
				buttons[i].setImageResource(icons[i]);
				buttons[i].setOnClickListener(new ViewIdClickListener(this));
			}
		}
	}

	public ActionButtonBar(Activity aActivity, LinearLayout aLinearLayout) {
		this(aActivity, aLinearLayout, defaultIcons);
	}

	public void dispatchAction(int aviewId) {
		// Any other activity type gets no callback, so a new host screen needs its own branch
		// here.
		if(activity instanceof ViewClassCr) {
			((ViewClassCr)activity).onActionClicked(aviewId);
		}else if(activity instanceof ListExpnItem) {
			((ListExpnItem)activity).onActionClicked(aviewId);
		}else if(activity instanceof ListTaskItem) {
			((ListTaskItem)activity).onActionClicked(aviewId);
		}
	}

	public void hide() {
		container.setVisibility(View.GONE);
	}

	public void show() {
		container.setVisibility(View.VISIBLE);
	}

	/**
	 * Only stores and displays the counts, for example done 3 and total 7 shows "3 / 7".
	 */
	public void updateCounts(int done, int total) {
		totalCount = total;
		doneCount = done;
		counterText.setText(doneCount+" / "+totalCount);
	}

}
