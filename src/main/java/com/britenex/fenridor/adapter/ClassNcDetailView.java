/*
 * Builds one indented event row for an expandable list. The constructor inflates the layout, finds
 * the child views and creates its own database helpers. setItem reads the course color straight
 * from the database and fills the texts and icons. setChecked sets the attendance box and attaches
 * ClassNcCheckListener, which uses this view's package-visible fields to write the change and call
 * the adapter's updateView.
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

public class ClassNcDetailView extends LinearLayout {
	
	private TextView titleView;
	private TextView subtitleView;
	private TextView dueView;
	private TextView rightView;
	private TextView noteView;
	private ImageView attachIcon;
	private LinearLayout headerLayout;
	private LinearLayout paddedLayout;
	private ImageView alarmIcon;
	private CompoundButton attendCheck;
	private CompoundButton.OnCheckedChangeListener checkListener;
	
	/**
	 * These are package-private for ClassNcCheckListener. They are updated on every setItem,
	 * so a reused row writes to the item it currently shows.
	 */
	long itemId;
	int itemType;
	private int layoutMode;
	/**
	 * Each use opens and closes it, both here and in ClassNcCheckListener.
	 */
	DbAdapter dbHelper;
	EventManager attendanceRepo;
	/**
	 * The check listener calls its updateView() after an attendance write.
	 */
	ClassNcExpandableAdapter adapter;

	
	public ClassNcDetailView(Context context, int layoutMode, ClassNcExpandableAdapter adapter) {
		super(context);
		this.layoutMode = layoutMode;
		this.adapter = adapter;
		
    	dbHelper = new DbAdapter(context);
    	attendanceRepo = new EventManager(context, dbHelper);
		
		LayoutInflater.from(context).inflate(R.layout.list_class_detail1,this);
		
		paddedLayout = (LinearLayout) findViewById(R.id.ll_00);
		headerLayout = (LinearLayout) findViewById(R.id.ll_11);
		titleView = (TextView) findViewById(R.id.tv_100);
		subtitleView = (TextView) findViewById(R.id.tv_101);
		dueView = (TextView) findViewById(R.id.tv_200);
		rightView = (TextView) findViewById(R.id.tv_201);
		noteView = (TextView) findViewById(R.id.tv_300);
		attachIcon = (ImageView) findViewById(R.id.iv_attach);
		alarmIcon = (ImageView) findViewById(R.id.iv_notif);
		attendCheck = (CompoundButton) findViewById(R.id.iv_attend);
    	
		LinearLayout.LayoutParams headLayoutParams = 
	            new LinearLayout.LayoutParams(
	            		LayoutParams.MATCH_PARENT,
	            		LayoutParams.WRAP_CONTENT);
		// Margins scale with MyApp.scaleFactor; at a factor of 2 the row is inset 40 px on the
		// left and 8 px on the right, with no top or bottom margin.
		headLayoutParams.setMargins((int)(20.0f*MyApp.scaleFactor), (int)(0.0f*MyApp.scaleFactor), (int)(4.0f*MyApp.scaleFactor), (int)(0.0f*MyApp.scaleFactor));
		paddedLayout.setLayoutParams(headLayoutParams);
		
		headerLayout.setBackgroundColor(ThemeData.THEME_COLORS[MyApp.timeFormat][5]);
		
		checkListener = new ClassNcCheckListener(this);
		
		if (MyApp.debugEnabled) Log.e("ClassNcDetailView", "Constructor");
    }
	
	
	public void setItem(EventRecord item){
		
		this.itemId = item.eventId;
		this.itemType = item.type;
		
		this.dbHelper.open();
		String[] colNames1 = new String[]{"zint4"};	// course color
	    // Only the color column is requested, so getInt(0) below reads it.
	    Cursor cursor1 = this.dbHelper.queryCourseById(colNames1, item.courseId);
		int color = 0;
	    // With no matching course the cursor is empty and color stays 0.
	    if(cursor1.moveToFirst()){
	    	color = cursor1.getInt(0);
	    }
	    // The cursor is closed before the database so neither stays open after this method.
	    cursor1.close();
		this.dbHelper.close();
		
		// Zero means either no course row or a stored zero; both get the same fixed fallback
		// color.
		if(color == 0) color = 0xFF0079D5;
		
		int cubeSize = (int) (9.0f*MyApp.scaleFactor);
		int cubePadding = (int) (4.0f*MyApp.scaleFactor);
		Drawable coloredCube = DrawableFactory.createRectDrawable(cubeSize, cubeSize, color, false);
		titleView.setCompoundDrawablesWithIntrinsicBounds(coloredCube, null, null, null);
		titleView.setCompoundDrawablePadding(cubePadding);
		
		// Both modes show the time, location, summary and term; mode 0 puts the course name in the
		// third text and mode 1 puts the type name there.
		switch(layoutMode){
		case 0:
			titleView.setText(item.timeRangeText);
			subtitleView.setText(item.location);
			dueView.setText(item.courseName);
			rightView.setText(item.summaryText);
			noteView.setText(item.termName);
	    	break;
		case 1:
			titleView.setText(item.timeRangeText);
			subtitleView.setText(item.location);
			dueView.setText(item.typeName);
			rightView.setText(item.summaryText);
			noteView.setText(item.termName);
			break;
		}
		
		// In debug builds the note text is replaced after the switch, so it shows the event id
		// ahead of the term name.
		if(MyApp.debugEnabled) noteView.setText(item.eventId + ". " + item.termName);
		
		if (item.attachCount > 0) {
			attachIcon.setVisibility(View.VISIBLE);
		} else {
			attachIcon.setVisibility(View.GONE);
		}
		// The alarm icon appears only for a reminder still in the future, and item.unit must be a
		// valid index into ReminderAlarms.notificationIcons.
		if (item.reminderTime > System.currentTimeMillis()) {
			alarmIcon.setVisibility(View.VISIBLE);
			alarmIcon.setImageResource(ReminderAlarms.notificationIcons[item.unit]);
		} else {
			alarmIcon.setVisibility(View.GONE);
		}

	}

	/**
	 * The listener is removed during setChecked so binding a row does not fire a database write;
	 * ICON_IDS[1] is used when checked and ICON_IDS[0] otherwise.
	 */
	void setChecked(boolean checked) {
		attendCheck.setOnCheckedChangeListener(null);
		attendCheck.setButtonDrawable(EventManager.ICON_IDS[checked ? 1 : 0]);
		attendCheck.setChecked(checked);
		attendCheck.setOnCheckedChangeListener(checkListener);
	}
}
