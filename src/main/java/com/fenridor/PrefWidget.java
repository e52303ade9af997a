/*
 * Configures the home-screen widget and shows a live preview of how it will look. onResume reads
 * the widget settings from the default SharedPreferences into fields and rebuilds the per-type
 * selection array. It then redraws the preview through updateTypeSummary, updatePreviewText and
 * updateVisibility. The listener objects attached in onCreate receive this activity and work on
 * its fields, prefsEditor and dialogs. Two previews are kept in step: a list style with four rows
 * and a column style with five, each under four headers. onPause asks WidgetUpdater to refresh the
 * widgets.
 */
package com.fenridor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britenex.fenridor.appwidget.WidgetUpdater;
import com.britenex.share.mod.dialog.ColorPickerDialog;
import com.britenex.share.utils.DateTimeUtils;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;

public class PrefWidget extends Activity
{
	/**
	 * Column-style preview: four headers plus five rows, each with bullet, time, event and
	 * alternate event text.
	 */
	private static final int[] headerColumnIds = { R.id.headerx1, R.id.headerx2, R.id.headerx3, R.id.headerx4 };
	private static final int[] widgetBulletIds = { R.id.iv_bulletx1, R.id.iv_bulletx2, R.id.iv_bulletx3, R.id.iv_bulletx4, R.id.iv_bulletx5 };
	private static final int[] widgetTimeIds = { R.id.timex1, R.id.timex2, R.id.timex3, R.id.timex4, R.id.timex5 };
	private static final int[] widgetEventIds = { R.id.eventx1, R.id.eventx2, R.id.eventx3, R.id.eventx4, R.id.eventx5 };
	private static final int[] widgetEventAltIds = { R.id.eventx11, R.id.eventx21, R.id.eventx31, R.id.eventx41, R.id.eventx51 };
	
	/**
	 * List-style preview: four headers and four rows without the alternate text.
	 */
	private static final int[] headerIds = { R.id.header1, R.id.header2, R.id.header3, R.id.header4 };
	private static final int[] bulletIds = { R.id.iv_bullet1, R.id.iv_bullet2, R.id.iv_bullet3, R.id.iv_bullet4 };
	private static final int[] timeIds = { R.id.time1, R.id.time2, R.id.time3, R.id.time4 };
	private static final int[] eventIds = { R.id.event1, R.id.event2, R.id.event3, R.id.event4 };
	
	/**
	 * Loop bounds in initViews, updatePreviewText and updateVisibility come from these lengths, so
	 * arrays sharing a count must stay equal in length. That means headerColumnIds with headerIds,
	 * timeIds and eventIds with bulletIds, and every widget row array with widgetBulletIds.
	 */
	static final int headerCount = headerIds.length;
	static final int bulletCount = bulletIds.length;
	static final int itemCount = widgetBulletIds.length;
	
	private CheckBox excludeCompletedCheck, includeLocationCheck, includeEventTypeCheck, includeTodayDateCheck;
	Button periodButton, headerButton;
	private Button typeButton, textColor1Button, textColor2Button;
	
	private WidgetUpdater eventLogger;
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	private LinearLayout widgetLayout;
	
	private TextView[] headerViews = new TextView[headerCount];
	private ImageView[] bulletViews = new ImageView[bulletCount];
	private TextView[] timeViews = new TextView[bulletCount];
	private TextView[] eventViews = new TextView[bulletCount];
	
	private TextView[] headerColumnViews = new TextView[headerCount];
	private ImageView[] bulletColumnViews = new ImageView[itemCount];
	private TextView[] timeColumnViews = new TextView[itemCount];
	private TextView[] eventColumnViews = new TextView[itemCount];
	private TextView[] eventAltColumnViews = new TextView[itemCount];
	
	/**
	 * Index into periodNames. A value of 0 gives the preview a time-only stamp and a Course column
	 * label; any other value gives day-month plus time and a Type label.
	 */
	int period = 0;
	/**
	 * Comma-separated type indices; the default selects indices 0 to 9.
	 */
	String typeFilter = "";
	private String typeSummary = "";
	
	String[] periodNames;
	boolean[] typeSelected;
	
	boolean excludeCompleted, includeLocation, includeEventType, includeTodayDate;
	/**
	 * headerColor is compared against header indices 0 to 3 in updateVisibility, so it picks a
	 * header rather than holding a color.
	 */
	int textColor1, textColor2, headerColor;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		eventLogger = new WidgetUpdater(this);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		
		periodNames = getResources().getStringArray(R.array.prefwidget_period);
		
		initViews();
		
		periodButton.setOnClickListener(new WidgetShowDialog0Listener(this));
		textColor1Button.setOnClickListener(new WidgetTextColor1Listener(this));
		textColor2Button.setOnClickListener(new WidgetTextColor2Listener(this));
		headerButton.setOnClickListener(new WidgetShowDialog2Listener(this));
		
		typeButton.setOnClickListener(new WidgetShowDialog1Listener(this));
		excludeCompletedCheck.setOnCheckedChangeListener(new WidgetExcludeCompletedListener(this));
		includeLocationCheck.setOnCheckedChangeListener(new WidgetIncludeLocationListener(this));
		includeEventTypeCheck.setOnCheckedChangeListener(new WidgetIncludeEventTypeListener(this));
		includeTodayDateCheck.setOnCheckedChangeListener(new WidgetIncludeTodayDateListener(this));
	}
	
	@Override
	protected void onResume()
	{
		period = prefs.getInt("widget_period", 1);
		typeFilter = prefs.getString("widget_type", "0,1,2,3,4,5,6,7,8,9");
		excludeCompleted = prefs.getBoolean("widget_exclude_completed", false);
		includeLocation =  prefs.getBoolean("widget_include_location", false);
		includeEventType =  prefs.getBoolean("widget_include_event_type", true);
		includeTodayDate =  prefs.getBoolean("widget_include_today_date", true);
		textColor1 = prefs.getInt("widget_textcolor1", -15592942);
		textColor2 = prefs.getInt("widget_textcolor2", -15592942);
		headerColor = prefs.getInt("widget_headercolor", 0);
		
		// Rebuilt on every resume with one entry per EventTypes.typeNames entry, so indices line
		// up with the multi-choice dialog. An entry is true when its index as text occurs in
		// typeFilter; for example, index 3 is true under the default filter.
		int typeCount = EventTypes.typeNames.length;
		typeSelected = new boolean[typeCount];
		for ( int i=0; i<typeCount; i++ ){
			typeSelected[i] = typeFilter.contains(i+"");
			if ( MyApp.debugEnabled ) Log.e("PrefExport1", typeSelected[i]+"/");
		}
		
		// period must be a valid index into R.array.prefwidget_period, or this throws.
		periodButton.setText(periodNames[period]);
		
		if ( MyApp.debugEnabled ) Log.e("PrefExport1", period+"/"+typeFilter+"/"+typeSummary);
		updateTypeSummary();
		
		excludeCompletedCheck.setChecked(excludeCompleted);
		includeLocationCheck.setChecked(includeLocation);
		includeEventTypeCheck.setChecked(includeEventType);
		includeTodayDateCheck.setChecked(includeTodayDate);
		
		// The header color applies only to the date header, so its button is disabled when that
		// header is off.
		headerButton.setEnabled(includeTodayDate);
		
		// Text is set before updateVisibility, which then colors and hides the same views.
		updatePreviewText();
		
		updateVisibility();
		
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		// Runs each time the screen leaves the foreground, so settings stored while it was open
		// reach the widgets.
		eventLogger.updateWidgets("Event:config");
		
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();
	}
	
	//------------------------------------------
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
    {
        Dialog dialog;

        // Managed dialog ids: 0 is period, 1 is event types, 2 is header color. Any other id
        // yields null.
        switch(id) {
        case 0:
            dialog = createPeriodDialog();
            break;
        case 1:
            dialog = createTypeDialog();
            break;
        case 2:
            dialog = createHeaderColorDialog();
            break;
        default:
            dialog = null;
            break;
        }
        return dialog;
    }
	
	@Override
	protected void onPrepareDialog(int id,Dialog dialog) {
    }
	
	//----------------------------------------------
	
	public void showColorPicker(View v, int initialColor){
		// The clicked view's id goes to the listener, so one listener class can tell which color
		// button opened the picker.
		final int vid = v.getId();

		new ColorPickerDialog(this, initialColor,
			new WidgetColorPickerListener(this, vid)).show();
	}
	
	//----------------------------------------------
	
	public AlertDialog createHeaderColorDialog() {
		return new AlertDialog.Builder(this)
			.setTitle(R.string.prefwidget_header_color)
			.setItems(R.array.widget_header_color,
				new WidgetHeaderColorListener(this))
		.create();
	}
	
	//dialog 0
	public AlertDialog createPeriodDialog() {
		return new AlertDialog.Builder(this)
			.setTitle(R.string.prefwidget_period)
			.setSingleChoiceItems(periodNames, period,
				new WidgetPeriodListener(this) )
			.setPositiveButton(R.string.share_close, null)
		.create();
	}
	
	public AlertDialog createTypeDialog() {
		return new AlertDialog.Builder(this)
			.setTitle(R.string.common_disp_option)
			.setMultiChoiceItems(EventTypes.typeNames, typeSelected,
				new WidgetTypeChoiceListener(this) )
			.setPositiveButton(R.string.share_close, null)
		.create();
	}
	//-----------------------------------------------
	public void initViews(){
		setContentView( R.layout.pref_widget_config );
		
		TextView title = (TextView) findViewById(R.id.inc001_tv_01);
		
		widgetLayout = (LinearLayout) findViewById(R.id.ll_widget);
		
		periodButton = (Button) findViewById(R.id.bt_period);
		typeButton = (Button) findViewById(R.id.bt_type);
		textColor1Button = (Button) findViewById(R.id.bt_textcolor1);
		textColor2Button = (Button) findViewById(R.id.bt_textcolor2);
		headerButton = (Button) findViewById(R.id.bt_header);
		excludeCompletedCheck = (CheckBox) findViewById(R.id.cb_01);
		includeLocationCheck = (CheckBox) findViewById(R.id.cb_02);
		includeEventTypeCheck = (CheckBox) findViewById(R.id.cb_03);
		includeTodayDateCheck = (CheckBox) findViewById(R.id.cb_04);
		
		// Lookups follow the id arrays index for index, so entry i in each view array belongs to
		// header or row i.
		for ( int i=0; i<headerCount; i++ ){
			headerViews[i] = (TextView) findViewById(headerIds[i]);
			headerColumnViews[i] = (TextView) findViewById(headerColumnIds[i]);
		}
		for ( int i=0; i<bulletCount; i++ ){
			bulletViews[i] = (ImageView) findViewById(bulletIds[i]);
			timeViews[i] = (TextView) findViewById(timeIds[i]);
			eventViews[i] = (TextView) findViewById(eventIds[i]);
		}
		for ( int i=0; i<itemCount; i++ ){
			bulletColumnViews[i] = (ImageView) findViewById(widgetBulletIds[i]);
			timeColumnViews[i] = (TextView) findViewById(widgetTimeIds[i]);
			eventColumnViews[i] = (TextView) findViewById(widgetEventIds[i]);
			eventAltColumnViews[i] = (TextView) findViewById(widgetEventAltIds[i]);
		}
		
		title.setText(R.string.prefwidget_title);
	}
	
	/**
	 * Builds three sample strings from the current flags and writes them into every preview row.
	 * For example, with period 0 and both type and location on, list rows read "Type:Course, Loc,
	 * Note... ". Column rows then get the label "Course" and the text "Type: Loc, Note... ". With
	 * period 1 the column label becomes "Type" and its text "Course, Loc, Note... ", whatever
	 * includeEventType is.
	 */
	public void updatePreviewText(){
		StringBuilder eventSb = new StringBuilder();
		StringBuilder columnLabelSb = new StringBuilder();
		StringBuilder columnEventSb = new StringBuilder();
		String timeSB;
		// Period 0 shows only the time; other periods prefix a day-month string formatted with
		// MyApp.weekStartDay.
		if ( period == 0 ){
			timeSB = DateTimeUtils.formatTimeStyled(MyApp.backupMode, System.currentTimeMillis(), "h:mm");
		}
		else {
			timeSB = DateTimeUtils.formatDayMonth(MyApp.weekStartDay, System.currentTimeMillis())+" "+ DateTimeUtils.formatTimeStyled(MyApp.backupMode, System.currentTimeMillis(), "h:mm");
		}
		
		if ( includeEventType ){
			eventSb = eventSb.append("Type:");
		}
		eventSb.append("Course, ");
		if ( includeLocation ){
			eventSb.append("Loc, ");
		}
		eventSb.append("Note... ");
		
		if ( period == 0 ){
			columnLabelSb.append("Course");
			if ( includeEventType ){
				columnEventSb.append("Type: ");
			}
		}
		else {
			columnLabelSb.append("Type");
			columnEventSb.append("Course, ");
		}
		if ( includeLocation ){
			columnEventSb.append("Loc, ");
		}
		columnEventSb.append("Note... ");
		
		for ( int i=0; i<bulletCount; i++ ){
			timeViews[i].setText(timeSB);
			eventViews[i].setText(eventSb.toString());
		}
		for ( int i=0; i<itemCount; i++ ){
			timeColumnViews[i].setText(timeSB);
			eventColumnViews[i].setText(columnLabelSb.toString());
			eventAltColumnViews[i].setText(columnEventSb.toString());
		}
	}
	
	/**
	 * Applies the header choice, bullet visibility and text colors to both previews. With
	 * includeTodayDate true and headerColor 2, only header3 and headerx3 stay visible, and all
	 * bullets and the fifth column row are hidden. With it false, all headers are hidden and the
	 * bullets and fifth column row are shown.
	 */
	public void updateVisibility(){
		int otherPeriodResId;
		
		if ( includeTodayDate ){
			// only the header of the chosen header color is shown
			for ( int i=0; i<headerCount; i++ ){
				// A headerColor outside 0 to 3 leaves every header hidden.
				if ( headerColor == i ){
					headerViews[i].setVisibility(View.VISIBLE);
					headerColumnViews[i].setVisibility(View.VISIBLE);
				}
				else {
					headerViews[i].setVisibility(View.GONE);
					headerColumnViews[i].setVisibility(View.GONE);
				}
			}
			
			// Bullets are hidden whenever the date header is shown, and shown otherwise.
			otherPeriodResId = View.GONE;
		}
		else {
			for ( int i=0; i<headerCount; i++ ){
				headerViews[i].setVisibility(View.GONE);
				headerColumnViews[i].setVisibility(View.GONE);
			}
			
			otherPeriodResId = View.VISIBLE;
		}
		
		for ( int i=0; i<bulletCount; i++ ){
			bulletViews[i].setVisibility(otherPeriodResId);
			timeViews[i].setTextColor(textColor1);
			eventViews[i].setTextColor(textColor2);
		}
		for ( int i=0; i<itemCount; i++ ){
			bulletColumnViews[i].setVisibility(otherPeriodResId);
			timeColumnViews[i].setTextColor(textColor1);
			eventColumnViews[i].setTextColor(textColor2);
			eventAltColumnViews[i].setTextColor(textColor2);
		}
		
		// the fifth column row takes the place of the date header
		if ( includeTodayDate ){
			bulletColumnViews[4].setVisibility(View.GONE);
			timeColumnViews[4].setVisibility(View.GONE);
			eventColumnViews[4].setVisibility(View.GONE);
			eventAltColumnViews[4].setVisibility(View.GONE);
		}
		else {
			bulletColumnViews[4].setVisibility(View.VISIBLE);
			timeColumnViews[4].setVisibility(View.VISIBLE);
			eventColumnViews[4].setVisibility(View.VISIBLE);
			eventAltColumnViews[4].setVisibility(View.VISIBLE);
		}
	}

	public void updateTypeSummary(){
		// An empty result from EventTypes.expandTypeIds turns the button red and shows the no-data
		// label. Otherwise the button shows the summary in the same color int used as the text
		// color defaults.
		typeSummary = EventTypes.expandTypeIds(typeFilter);
		
		if ( typeSummary.length() > 0 ){
			typeButton.setTextColor(-15592942);
			typeButton.setText(typeSummary);
		}
		else {
			typeButton.setTextColor(Color.RED);
			typeButton.setText(R.string.perfwidget_no_data);
		}
	}
	
}
