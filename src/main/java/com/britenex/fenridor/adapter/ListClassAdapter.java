/*
 * Shows event rows as ClassDetailView items over a cursor, with a layout mode that picks the row's
 * field arrangement and how refresh reloads data. getView positions the stored cursor, loads an
 * EventRecord, formats its times and binds it. ClassDetailCheckListener calls refresh after an
 * attendance change; mode 1 expects a ListClassWk context, mode 0 a ViewClassCr, and any other
 * mode requeries the cursor.
 */
package com.britenex.fenridor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ResourceCursorAdapter;

import com.fenridor.ListClassWk;
import com.fenridor.R;
import com.fenridor.ViewClassCr;
import com.fenridor.data.EventRecord;
import com.fenridor.data.EventTypes;

import java.util.ArrayList;
import java.util.List;

public class ListClassAdapter extends ResourceCursorAdapter{
	private Context context;
	private Cursor cursor;
	private int mode;
	/**
	 * Starts empty, and nothing in this class adds to it, so rows get the plain card background
	 * unless positions are added elsewhere.
	 */
	private List<Integer> selectedPositions = new ArrayList<Integer>();
	
	public ListClassAdapter(Context context, int layout, Cursor cursor, int layoutMode){
		super(context, layout, cursor);
		this.context = context;
		this.cursor = cursor;
		this.mode = layoutMode;
	}
	
	
	/**
	 * Empty because getView does all the binding and never calls the base class's getView.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// rows are built in getView()
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassDetailView itemView;
		if (convertView == null) {
			itemView = new ClassDetailView(context, mode, this);
		} else {
			itemView = (ClassDetailView) convertView;
		}
		// Uses the cursor kept from the constructor, so each row reads from that cursor's data.
		cursor.moveToPosition(position);
		EventRecord item = new EventRecord();
		item.load(cursor);
		item.formatDates(context);
		
		// For mode 1, types whose EventTypes.timedFlags entry is 0 show only the start text; other
		// types show "start~end".
		if(mode == 1 || mode == 1){
			item.timeRangeText = EventTypes.timedFlags[item.type] == 0 ?
					item.startTimeText :
						item.startTimeText +"~"+ item.endTimeText;
		}
		itemView.setItem(item);
		// Only attended == 1 checks the box.
		itemView.setChecked(item.attended == 1);
		
		if(selectedPositions != null){
			if (selectedPositions.contains(position)) {
	            itemView.setBackgroundResource(R.drawable.bt_gen_nnn_pressed);
	        } else {
	            itemView.setBackgroundResource(R.drawable.card_gen_g);
	        }
		}else{
			itemView.setBackgroundResource(R.drawable.card_gen_g);
		}
		
		return itemView;
	}

	/**
	 * Casting the context throws ClassCastException when the context does not match the activity
	 * type expected for the mode.
	 */
	public void refresh() {
		if(this.mode == 1){
			((ListClassWk)this.context).refreshList();
			
		}else if(this.mode == 0){

			((ViewClassCr)this.context).refreshSummary();
			((ViewClassCr)this.context).refreshEventList();
			((ViewClassCr)this.context).reloadScores();
			((ViewClassCr)this.context).refreshCalendar();

			
		}else{
			this.cursor.requery();
		}
	}
	
}
