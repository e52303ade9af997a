/*
 * Shows a course's events as selectable rows over a cursor and tracks which list positions are
 * selected. getView builds each row from the cursor, colors its bullet with the Course's color and
 * highlights selected positions. toggleSelection changes the selection and redraws the list.
 * refreshClassView asks the ViewClassCr screen, which must be the context, to reload its sections.
 */
package com.britenex.fenridor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ResourceCursorAdapter;

import com.fenridor.R;
import com.fenridor.ViewClassCr;
import com.fenridor.data.Course;
import com.fenridor.data.EventRecord;
import com.fenridor.data.MyApp;
import com.britenex.share.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassSelectAdapter extends ResourceCursorAdapter {

	private Context context;
	private Cursor cursor;
	private Course repo;
	private List<Integer> selectedPositions;
	
	public ClassSelectAdapter(Context context, int layout, Cursor cursor, Course repo){
		super(context, layout, cursor);
		
		this.selectedPositions = new ArrayList<Integer>();
		
		this.context = context;
		this.cursor = cursor;
		this.repo = repo;
	}


	/**
	 * Left empty because getView is overridden and never calls the base class's getView, so the
	 * newView and bindView path is not used.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// rows are built in getView()
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassEventItemView itemView;
		// Check if we can reuse the view
		if (convertView == null) {
			itemView = new ClassEventItemView(context, this);
		} else {
			itemView = (ClassEventItemView) convertView;
		}
		
		// The cursor kept from the constructor is positioned before each EventRecord is built from
		// it.
		cursor.moveToPosition(position);
		EventRecord item = new EventRecord(cursor);
		item.formatDates(context);
		itemView.setItem(item);
		itemView.setBullet(this.repo.color);
		// Only an attended value of exactly 1 counts as checked.
		itemView.setChecked(item.attended == 1 ? true : false);
		
		
		// Selection is kept by list position, not by event id, so selected positions stay the same
		// when the cursor's rows change.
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
	 * Throws ClassCastException if the context is not a ViewClassCr.
	 */
	public void refreshClassView() {// updates the parts of the ViewClassCr screen

		((ViewClassCr)this.context).refreshSummary();
		((ViewClassCr)this.context).refreshEventList();
		((ViewClassCr)this.context).reloadScores();
		((ViewClassCr)this.context).refreshCalendar();

	}


	public void toggleSelection(int position){
		
		if(MyApp.debugEnabled)Log.e("CursorAdapterEvent001", "position: "+position);
		
		// Boxing explicitly makes remove take the List.remove(Object) overload; a plain int would
		// select remove(int), which removes by index instead of by value.
		Integer tmp = new Integer(position);
		if (this.selectedPositions.contains(tmp)) {
			this.selectedPositions.remove(tmp);
        } else {
        	this.selectedPositions.add(tmp);
        }
		
		if(MyApp.debugEnabled)Log.e("CursorAdapterEvent001", "selected: "+MiscUtils.joinIntegers(this.selectedPositions));
		// The redraw lets getView apply or clear the highlight at once.
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the list without a redraw, so highlights change only on the next rebind; a list
	 * obtained earlier from getSelectedPositions keeps its old contents.
	 */
	public void clearSelection(){
		this.selectedPositions = new ArrayList<Integer>();
	}
	
	/**
	 * Returns the live list, so changes made by the caller affect the highlighting.
	 */
	public List<Integer>getSelectedPositions(){
		return this.selectedPositions;
	}
}
