/*
 * Builds a row of shortcut buttons in a LinearLayout from two saved preferences: whether labels
 * show, and the order of shortcut ids. Each id indexes the parallel icon and label arrays. Each
 * button gets a ShortcutClickListener carrying its id. The preferences are read once in the
 * constructor, so a change needs a new ShortcutBar.
 */
package com.fenridor.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenridor.R;

import java.util.ArrayList;
import java.util.List;

public class ShortcutBar {
	/**
	 * iconIds, shortLabels and longLabels are parallel and indexed by shortcut id, so an entry
	 * must go at the same position in all three.
	 */
	public static final int[] iconIds = new int[] {
		R.drawable.ic_menud_grade,
		R.drawable.ic_menud_week,
		R.drawable.ic_menud_calendar,
		R.drawable.ic_menud_m_check,
		R.drawable.ic_menud_attachment,
		R.drawable.ic_menud_task,
		R.drawable.ic_menud_letter_usd,
		R.drawable.ic_menud_letter_help,
		R.drawable.ic_menud_settings,
		R.drawable.ic_menud_table, 
		R.drawable.ic_menud_alarm,
	};
	
	public static final int[] shortLabels = new int[] {
		R.string.shortcut_s_grade,
		R.string.shortcut_s_thiswk,
		R.string.shortcut_s_calendar,
		R.string.shortcut_s_asgnexm,
		R.string.shortcut_s_attachment,
		R.string.shortcut_s_task,
		R.string.shortcut_s_expn,
		R.string.shortcut_s_help,
		R.string.shortcut_s_settings,
		R.string.shortcut_s_time_table,
		R.string.shortcut_s_reminder,
	};
	
	public static final int[] longLabels = new int[] {
		R.string.shortcut_l_grade,
		R.string.shortcut_l_thiswk,
		R.string.shortcut_l_calendar,
		R.string.shortcut_l_asgnexm,
		R.string.shortcut_l_attachment,
		R.string.shortcut_l_task,
		R.string.shortcut_l_expn,
		R.string.shortcut_l_help,
		R.string.shortcut_l_settings,
		R.string.shortcut_l_time_table,
		R.string.shortcut_l_reminder,
	};
	
	Context context;
	private boolean showNames;
	private LayoutInflater inflater;
	private String shortcutOrder;
	
	public ShortcutBar(Context ctx) {
		context = ctx;
		inflater = LayoutInflater.from(context);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        showNames = preferences.getBoolean("showhide_shortcut_name", true);
        // The default order lists each of the eleven ids 0 to 10 once, joined by ~.
        shortcutOrder = preferences.getString("showhide_shortcut_order1", "7~0~9~1~2~3~4~10~5~6~8");
	}
	
	public void populate(LinearLayout ll) {
		// Views are cleared first, so calling populate again replaces the row instead of appending
		// to it.
		ll.removeAllViews();
		
		List<Integer> ids = new ArrayList<Integer>();

		if (shortcutOrder != null && shortcutOrder.length() > 0) {
			String[] sids = shortcutOrder.split("~");
			if (sids != null && sids.length > 0) {
				int count = sids.length;
				for (int i = 0; i < count; i++) {
					try {
						// A token that is not an integer is skipped, and a duplicate id gives a
						// duplicate button.
						int id = Integer.parseInt(sids[i]);
						ids.add(id);
					}
					catch(Exception e1) {
						continue;
					}
				}
			}
		}
		
		int count = ids.size();
		for (int i = 0; i < count; i++) {
			View v = createShortcutView(ids.get(i));
			ll.addView(v);
		}
	}
	
	public View createShortcutView(int id) {
		View view = inflater.inflate(R.layout.mod_shrtcutbt_button2, null);
		TextView lbText = (TextView)view.findViewById(R.id.tv_text);
		ImageButton btIcon = (ImageButton)view.findViewById(R.id.ib_image);
		
		// An id outside 0 to 10 throws ArrayIndexOutOfBoundsException here.
		btIcon.setImageResource(iconIds[id]);
		if (showNames) {
			lbText.setVisibility(View.VISIBLE);
			lbText.setText(shortLabels[id]);
		}
		else {
			// GONE is used rather than INVISIBLE, so a hidden label takes no space.
			lbText.setVisibility(View.GONE);
		}
		btIcon.setOnClickListener(new ShortcutClickListener(this, id));
		
		return view;
	}
	
}
