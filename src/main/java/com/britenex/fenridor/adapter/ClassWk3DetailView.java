/*
 * Builds one event row with a fixed field layout, showing time, type, course, location and term.
 * The constructor inflates the layout and creates database helpers. setItem looks up the course
 * color, fills the texts and icons and hides the check box for status 1. setChecked sets the box
 * and attaches ClassWk3CheckListener, which uses this view's package-visible fields to write the
 * change and call the ClassListAdapter's refreshActivity.
 */
package com.britenex.fenridor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventManager;
import com.fenridor.data.EventRecord;
import com.fenridor.data.MyApp;
import com.fenridor.mod.alarm.ReminderAlarms;
import com.britenex.share.mod.theme.ThemeData;
import com.britenex.share.utils.DrawableFactory;

public class ClassWk3DetailView extends LinearLayout {
	
	private TextView titleView;
	private TextView subtitleView;
	private TextView detailView;
	private TextView locationView;
	private TextView notesView;
	private ImageView attachIcon;
	private ImageView alarmIcon;
	private CompoundButton attendCheck;
	private LinearLayout headerLayout;
	private CompoundButton.OnCheckedChangeListener checkListener;
	
	/**
	 * Replaced on every setItem so a reused row writes attendance for the event it currently
	 * shows.
	 */
	long itemId;
	int itemType;
	DbAdapter dbHelper;
	EventManager attendanceRepo;
	/**
	 * Receives refreshActivity() after an attendance write.
	 */
	ClassListAdapter listener;

	
	public ClassWk3DetailView(Context context, ClassListAdapter listener) {
		super(context);
		
		this.listener = listener;
		
    	dbHelper = new DbAdapter(context);
    	attendanceRepo = new EventManager(context, dbHelper);
		
		LayoutInflater.from(context).inflate(R.layout.list_class_detail1,this);
		
		headerLayout = (LinearLayout) findViewById(R.id.ll_11);
		titleView = (TextView) headerLayout.findViewById(R.id.tv_100);
		subtitleView = (TextView) headerLayout.findViewById(R.id.tv_101);
		detailView = (TextView) findViewById(R.id.tv_200);
		locationView = (TextView) findViewById(R.id.tv_201);
		notesView = (TextView) findViewById(R.id.tv_300);
		attachIcon = (ImageView) findViewById(R.id.iv_attach);
		alarmIcon = (ImageView) findViewById(R.id.iv_notif);
		attendCheck = (CompoundButton) findViewById(R.id.iv_attend);
		headerLayout.setBackgroundColor(ThemeData.THEME_COLORS[MyApp.timeFormat][5]);
		
		checkListener = new ClassWk3CheckListener(this);
		
		if (MyApp.debugEnabled) Log.e("ClassWk3DetailView", "Constructor");
    }
	
	
	public void setItem(EventRecord item){
		
		itemId = item.eventId;
		itemType = item.type;
		
		// In debug builds this changes the passed EventRecord itself, adding the event id in front
		// of its term name.
		if(MyApp.debugEnabled) item.termName = item.eventId+ ". " + item.termName;
		
		this.dbHelper.open();
		String[] colNames1 = new String[]{"zint4"};	// course color
	    // Only the color column is requested; an empty result leaves color at 0.
	    Cursor cursor1 = this.dbHelper.queryCourseById(colNames1, item.courseId);
		int color = 0;
	    if(cursor1.moveToFirst()){
	    	color = cursor1.getInt(0);
	    }
	    cursor1.close();
		this.dbHelper.close();
		
		// A zero color, from a missing course row or a stored zero, falls back to a fixed color.
		if(color == 0) color = 0xFF0079D5;
		
		// At scaleFactor 1.5 the cube is 13 px (13.5 truncated) with a 6 px gap to the text.
		int cubeSize = (int) (9.0f*MyApp.scaleFactor);
		int cubePadding = (int) (4.0f*MyApp.scaleFactor);
		Drawable coloredCube = DrawableFactory.createRectDrawable(cubeSize, cubeSize, color, false);
		titleView.setCompoundDrawablesWithIntrinsicBounds(coloredCube, null, null, null);
		titleView.setCompoundDrawablePadding(cubePadding);
		
		
		titleView.setText(item.timeRangeText);
		subtitleView.setText(item.typeName);
		detailView.setText(item.courseName);
		locationView.setText(item.location);
		notesView.setText(item.termName);
		
		if (item.attachCount > 0) {
			attachIcon.setVisibility(View.VISIBLE);
		} else {
			attachIcon.setVisibility(View.GONE);
		}
		// The alarm icon shows only for a future reminder, and item.unit must index
		// ReminderAlarms.notificationIcons.
		if (item.reminderTime > System.currentTimeMillis()) {
			alarmIcon.setVisibility(View.VISIBLE);
			alarmIcon.setImageResource(ReminderAlarms.notificationIcons[item.unit]);
		} else {
			alarmIcon.setVisibility(View.GONE);
		}
		
		// INVISIBLE hides the box for status 1 but keeps its space, so the row layout does not
		// shift.
		if(item.status == 1){
			attendCheck.setVisibility(View.INVISIBLE);
		}else{
			attendCheck.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The listener is detached while the state is set so binding does not write to the database;
	 * ICON_IDS[1] is used when checked and ICON_IDS[0] otherwise.
	 */
	void setChecked(boolean checked) {
		attendCheck.setOnCheckedChangeListener(null);
		attendCheck.setButtonDrawable(EventManager.ICON_IDS[checked ? 1 : 0]);
		attendCheck.setChecked(checked);
		attendCheck.setOnCheckedChangeListener(checkListener);
	}
}
