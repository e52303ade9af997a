package com.fenridor.mod.calendar;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;

import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The day and week grid: hour labels on the left, then one column per day from the first shown
 * day, with each day's events laid out as blocks over their hours. The grid scrolls vertically
 * by viewStartY under a fixed row of day labels. Subclasses load the events of a new range.
 */
public abstract class DayView extends View {
	static final int HOUR_GAP = 1;
	static final String[] EVENT_COLUMNS = { "cls._id", "cls.type", "cls.coursename", "cls.location",
			"cls.starttime", "cls.endtime", "crs.zint4" };

	final CalendarActivity activity;
	private final DbAdapter eventDb;
	private final EventLayoutHelper layoutHelper = new EventLayoutHelper();
	final ArrayList<CalendarEvent> events = new ArrayList<CalendarEvent>();
	private final Paint paint = new Paint();
	private final RectF rect = new RectF();

	int numDays = 1;
	int firstJulianDay;
	int selectionDay;
	int selectionHour;
	Time currentTime = new Time();
	int todayJulianDay;
	boolean redrawScreen = true;
	Runnable updateTimeRunnable;

	int viewStartY;
	int maxViewStartY;
	int hourHeight;
	int hoursWidth;
	int headerHeight;
	int cellWidth;

	private String filterOrder;
	private String detailedView = DetailLevels.NAMES[0];
	private int firstDayOfWeek;
	private final float textSize;

	public DayView(CalendarActivity activity) {
		super(activity);
		this.activity = activity;
		eventDb = new DbAdapter(activity);
		float density = getResources().getDisplayMetrics().density;
		hourHeight = (int) (48 * density);
		hoursWidth = (int) (40 * density);
		headerHeight = (int) (28 * density);
		textSize = 12 * density;
		layoutHelper.setHourHeight(hourHeight);
		layoutHelper.setHourSpacing(HOUR_GAP);
		layoutHelper.setMinHeight(textSize + 4);
		// Opens on 8 o'clock.
		viewStartY = 8 * (hourHeight + HOUR_GAP);
		currentTime.setToNow();
		todayJulianDay = Time.getJulianDay(currentTime.toMillis(false), currentTime.gmtoff);
		readPreferences();
		selectionDay = todayJulianDay;
		selectionHour = currentTime.hour;
		setRange();
	}

	private void readPreferences() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		filterOrder = prefs.getString("filter_order_timetable", "0,3,4");
		firstDayOfWeek = CalendarSettings.getFirstDayOfWeek(activity);
	}

	/**
	 * Selects the day and hour of time. A seven-day view starts on the first day of that week,
	 * any other starts on the day itself.
	 */
	public void setSelectedDay(Time time) {
		Time day = new Time(time);
		day.normalize(true);
		selectionHour = day.hour;
		selectionDay = Time.getJulianDay(day.toMillis(true), day.gmtoff);
		setRange();
		redraw();
	}

	private void setRange() {
		firstJulianDay = selectionDay;
		if (numDays == 7) {
			Time day = new Time();
			day.setJulianDay(selectionDay);
			firstJulianDay -= (day.weekDay - (firstDayOfWeek - 1) + 7) % 7;
		}
	}

	/**
	 * A new Time on the selected day, at the selected hour.
	 */
	public Time getSelectedDay() {
		Time time = new Time();
		time.setJulianDay(selectionDay);
		time.hour = selectionHour;
		time.minute = 0;
		time.second = 0;
		time.normalize(true);
		return time;
	}

	public long getSelectedTimeInMillis() {
		return getSelectedDay().toMillis(true);
	}

	/**
	 * Reads the filter and week start again, and reloads the shown range with them.
	 */
	public void reloadPreferences() {
		readPreferences();
		setRange();
		reloadEvents();
	}

	public void setDetailedView(String detailedView) {
		this.detailedView = detailedView;
		redraw();
	}

	public void startUpdates() {
		removeCallbacks(updateTimeRunnable);
		post(updateTimeRunnable);
	}

	public void stopUpdates() {
		removeCallbacks(updateTimeRunnable);
	}

	public void redraw() {
		redrawScreen = true;
		invalidate();
	}

	private long dayStartMillis(int julianDay) {
		Time time = new Time();
		time.setJulianDay(julianDay);
		return time.toMillis(true);
	}

	/**
	 * Loads the events of the shown days whose type is in the filter, and lays out overlapping
	 * ones side by side.
	 */
	public void reloadEvents() {
		events.clear();
		if (filterOrder != null && filterOrder.length() > 0) {
			long begin = dayStartMillis(firstJulianDay);
			long end = dayStartMillis(firstJulianDay + numDays) - 1;
			eventDb.open();
			Cursor c = eventDb.queryClassesByTypes(EVENT_COLUMNS, begin, end, filterOrder, "cls.starttime");
			Time time = new Time();
			while (c.moveToNext()) {
				CalendarEvent event = new CalendarEvent();
				event.id = c.getLong(0);
				int type = c.getInt(1);
				String typeName = (EventTypes.typeShortNames != null && type >= 0
						&& type < EventTypes.typeShortNames.length) ? EventTypes.typeShortNames[type] + " " : "";
				event.title = typeName + (c.isNull(2) ? "" : c.getString(2));
				event.location = c.isNull(3) || c.getString(3).length() == 0 ? null : c.getString(3);
				event.startMillis = c.getLong(4);
				// Events without a later end are shown as half an hour long.
				event.endMillis = Math.max(c.getLong(5), event.startMillis + 30 * DateUtils.MINUTE_IN_MILLIS);
				int color = c.getInt(6);
				event.displayColor = color == 0 ? 0xff0079d5 : color;
				time.set(event.startMillis);
				event.startDay = Time.getJulianDay(event.startMillis, time.gmtoff);
				event.startTime = time.hour * 60 + time.minute;
				time.set(event.endMillis);
				event.endDay = Time.getJulianDay(event.endMillis, time.gmtoff);
				event.endTime = time.hour * 60 + time.minute;
				events.add(event);
			}
			c.close();
			eventDb.close();
		}
		Collections.sort(events);
		CalendarEvent.layoutEvents(events);
		redraw();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		cellWidth = (w - hoursWidth) / numDays;
		maxViewStartY = Math.max(0, 24 * (hourHeight + HOUR_GAP) - (h - headerHeight));
		if (viewStartY > maxViewStartY) viewStartY = maxViewStartY;
		redraw();
	}

	/**
	 * Selects the day and hour under a point of the view. Returns false for the hour labels and
	 * the day labels.
	 */
	boolean selectAt(float x, float y) {
		if (x < hoursWidth || y < headerHeight || cellWidth <= 0) return false;
		int day = (int) (x - hoursWidth) / cellWidth;
		if (day >= numDays) day = numDays - 1;
		int hour = (int) (y - headerHeight + viewStartY) / (hourHeight + HOUR_GAP);
		if (hour > 23) hour = 23;
		selectionDay = firstJulianDay + day;
		selectionHour = hour;
		redraw();
		return true;
	}

	/**
	 * The event drawn under a point of the view, or null.
	 */
	CalendarEvent eventAt(float x, float y) {
		float gridY = y - headerHeight + viewStartY;
		for (CalendarEvent event : events) {
			if (layoutHelper.distanceToEvent(x, gridY, event) == 0f) return event;
		}
		return null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int pitch = hourHeight + HOUR_GAP;
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		canvas.drawColor(0xffffffff);

		canvas.save();
		canvas.clipRect(0, headerHeight, width, height);
		canvas.translate(0, headerHeight - viewStartY);

		// Today's column and the selected hour.
		for (int i = 0; i < numDays; i++) {
			int left = hoursWidth + i * cellWidth;
			if (firstJulianDay + i == todayJulianDay) {
				paint.setColor(0xfffff6d5);
				canvas.drawRect(left, 0, left + cellWidth, 24 * pitch, paint);
			}
			if (firstJulianDay + i == selectionDay) {
				paint.setColor(0xffc5e3ff);
				canvas.drawRect(left, selectionHour * pitch, left + cellWidth, (selectionHour + 1) * pitch, paint);
			}
		}

		// Hour lines and labels.
		boolean is24 = MyApp.backupMode == 1;
		for (int hour = 0; hour < 24; hour++) {
			int y = hour * pitch;
			paint.setColor(0xffcccccc);
			canvas.drawLine(0, y, width, y, paint);
			String label;
			if (is24) label = (hour < 10 ? "0" : "") + hour;
			else label = (hour % 12 == 0 ? 12 : hour % 12) + (hour < 12 ? "am" : "pm");
			paint.setColor(0xff666666);
			canvas.drawText(label, 4, y + textSize + 2, paint);
		}
		paint.setColor(0xffcccccc);
		for (int i = 0; i < numDays; i++) {
			int x = hoursWidth + i * cellWidth;
			canvas.drawLine(x, 0, x, 24 * pitch, paint);
		}

		// Events.
		boolean details = DetailLevels.NAMES[1].equals(detailedView);
		for (int i = 0; i < numDays; i++) {
			int day = firstJulianDay + i;
			for (CalendarEvent event : events) {
				if (!layoutHelper.layoutEvent(day, hoursWidth + i * cellWidth, 0, cellWidth, event)) continue;
				rect.set(event.left + 1, event.top + 1, event.right - 1, event.bottom);
				paint.setColor(event.displayColor);
				canvas.drawRect(rect, paint);
				paint.setColor(0xffffffff);
				String text = details ? event.getDisplayTitle() : event.title.toString();
				int count = paint.breakText(text, true, rect.width() - 4, null);
				canvas.drawText(text, 0, count, rect.left + 2, rect.top + textSize, paint);
			}
		}

		// The current time.
		if (todayJulianDay >= firstJulianDay && todayJulianDay < firstJulianDay + numDays) {
			int left = hoursWidth + (todayJulianDay - firstJulianDay) * cellWidth;
			float y = currentTime.hour * pitch + currentTime.minute * hourHeight / 60f;
			paint.setColor(0xffff0000);
			canvas.drawRect(left, y - 1, left + cellWidth, y + 1, paint);
		}
		canvas.restore();

		// Day labels.
		paint.setColor(0xffeeeeee);
		canvas.drawRect(0, 0, width, headerHeight, paint);
		Time time = new Time();
		for (int i = 0; i < numDays; i++) {
			time.setJulianDay(firstJulianDay + i);
			String label = DateFormat.format("EEE d", time.toMillis(true)).toString();
			paint.setColor(firstJulianDay + i == todayJulianDay ? 0xff0079d5 : 0xff333333);
			int count = paint.breakText(label, true, cellWidth - 4, null);
			canvas.drawText(label, 0, count, hoursWidth + i * cellWidth + 2, headerHeight - textSize / 2, paint);
		}
		redrawScreen = false;
	}
}
