/*
 * Builds one list row for an event. The constructor inflates the layout, caches its child views
 * and creates the database helpers. setItem fills the texts, the course color cube and the icons
 * from an EventRecord, and setChecked sets the attendance box. itemId, itemType, dbHelper,
 * attendanceRepo and adapter are package-visible because ClassDetailCheckListener reads them on
 * each toggle. The listener is attached only inside setChecked, so a row whose box was never set
 * writes nothing.
 */
package com.britenex.fenridor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.data.CourseManager;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventManager;
import com.fenridor.data.EventRecord;
import com.fenridor.data.MyApp;
import com.fenridor.mod.alarm.ReminderAlarms;
import com.britenex.share.mod.theme.ThemeData;
import com.britenex.share.utils.DrawableFactory;

public class ClassDetailView extends LinearLayout {
	
	private TextView titleView;
	private TextView subtitleView;
	private TextView leftView;
	private TextView rightView;
	private TextView noteView;
	private ImageView attachIcon;
	private ImageView alarmIcon;
	private LinearLayout headerLayout;
	private LinearLayout paddedLayout;
	private CheckBox attendCheck;
	private CompoundButton.OnCheckedChangeListener checkListener;
	
	/**
	 * Id and type of the event on display, replaced on every setItem so a reused row's toggle
	 * targets its current event.
	 */
	long itemId;
	int itemType;
	private int layoutMode;
	/**
	 * Opened and closed around each use in this class and in its listener.
	 */
	DbAdapter dbHelper;
	EventManager attendanceRepo;
	private CourseManager classRepo;
	/**
	 * The listener calls its refresh() after an attendance change.
	 */
	ListClassAdapter adapter;
	
	public ClassDetailView(Context context, int layoutMode, ListClassAdapter adapter) {
		super(context);
		this.layoutMode = layoutMode;
		this.adapter = adapter;
		
    	dbHelper = new DbAdapter(context);
    	attendanceRepo = new EventManager(context, dbHelper);
    	classRepo = new CourseManager(context, dbHelper);
		
		LayoutInflater.from(context).inflate(R.layout.list_class_detail1,this);
		
		paddedLayout = (LinearLayout) findViewById(R.id.ll_00);
		headerLayout = (LinearLayout) findViewById(R.id.ll_11);
		titleView = (TextView) headerLayout.findViewById(R.id.tv_100);
		subtitleView = (TextView) headerLayout.findViewById(R.id.tv_101);
		leftView = (TextView) findViewById(R.id.tv_200);
		rightView = (TextView) findViewById(R.id.tv_201);
		noteView = (TextView) findViewById(R.id.tv_300);
		attachIcon = (ImageView) findViewById(R.id.iv_attach);
		alarmIcon = (ImageView) findViewById(R.id.iv_notif);
		attendCheck = (CheckBox) findViewById(R.id.iv_attend);
    	
		LinearLayout.LayoutParams headLayoutParams = 
	            new LinearLayout.LayoutParams(
	            		LayoutParams.MATCH_PARENT,
	            		LayoutParams.WRAP_CONTENT);
		// All four margins are zero whatever MyApp.scaleFactor is, so the scaled expressions
		// always yield 0 and the row keeps full width.
		headLayoutParams.setMargins((int)(0.0f*MyApp.scaleFactor), (int)(0.0f*MyApp.scaleFactor), (int)(0.0f*MyApp.scaleFactor), (int)(0.0f*MyApp.scaleFactor));
		paddedLayout.setLayoutParams(headLayoutParams);
		
		// Header color is read from ThemeData.THEME_COLORS, with the row chosen by
		// MyApp.timeFormat and column 5.
		headerLayout.setBackgroundColor(ThemeData.THEME_COLORS[MyApp.timeFormat][5]);
		
		// Created once per view and reused for every item the view is bound to.
		checkListener = new ClassDetailCheckListener(this);
		
		if (MyApp.debugEnabled) Log.e("ClassDetailView", "Constructor");
    }
	
	
	public void setItem(EventRecord item){
		
		itemId = item.eventId;
		itemType = item.type;
		
		// The database is opened only for the course color lookup and closed right after it.
		this.dbHelper.open();
		
		//get course color
		int color = classRepo.getCourseColor(item.courseId);
		
		this.dbHelper.close();
		
		// Sizes are scaled and truncated, so with scaleFactor 1.5 the cube is 13 px (from 13.5)
		// and its gap to the text is 6 px.
		int cubeSize = (int) (9.0f*MyApp.scaleFactor);
		int cubePadding = (int) (4.0f*MyApp.scaleFactor);
		Drawable coloredCube = DrawableFactory.createRectDrawable(cubeSize, cubeSize, color, false);
		titleView.setCompoundDrawablesWithIntrinsicBounds(coloredCube, null, null, null);
		titleView.setCompoundDrawablePadding(cubePadding);
		
		// Modes 0 and 2 put the location under the time and the summary on the right, while mode 1
		// puts the type under the time and the course and location below it.
		switch(layoutMode){
		case 0:
		case 2:
			titleView.setText(item.timeRangeText);
			subtitleView.setText(item.location);
			leftView.setText(item.typeName);
			rightView.setText(item.summaryText);
			noteView.setText(item.termName);	//term name
			break;
		case 1:
			titleView.setText(item.timeRangeText);
			subtitleView.setText(item.typeName);
			leftView.setText(item.courseName);
			rightView.setText(item.location);
			noteView.setText(item.termName);
			break;
		}
		
		if (item.attachCount > 0) {
			attachIcon.setVisibility(View.VISIBLE);
		} else {
			attachIcon.setVisibility(View.GONE);
		}
		// The alarm icon appears only while the reminder time is still in the future, and
		// item.unit must be a valid index into ReminderAlarms.notificationIcons.
		if (item.reminderTime > System.currentTimeMillis()) {
			alarmIcon.setVisibility(View.VISIBLE);
			alarmIcon.setImageResource(ReminderAlarms.notificationIcons[item.unit]);
		} else {
			alarmIcon.setVisibility(View.GONE);
		}
	}


	/**
	 * The listener is removed before setChecked and restored after it, so setting the state during
	 * binding does not trigger a database write and an adapter refresh; ICON_IDS[1] is used when
	 * checked and ICON_IDS[0] otherwise.
	 */
	void setChecked(boolean checked) {
		attendCheck.setOnCheckedChangeListener(null);
		attendCheck.setButtonDrawable(EventManager.ICON_IDS[checked ? 1 : 0]);
		attendCheck.setBackgroundResource(R.drawable.bt_gen_nnn);
		attendCheck.setChecked(checked);
		attendCheck.setOnCheckedChangeListener(checkListener);
	}
}
