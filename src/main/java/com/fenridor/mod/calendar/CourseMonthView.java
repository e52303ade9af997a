/*
 * Draws a six-by-seven month grid for one course, showing how many class entries fall on each day,
 * a wrapped title line per day, optional week numbers and optional per-event lines. reloadEvents
 * queries the DbAdapter for the displayed month and fills per-day arrays indexed by day of month.
 * onDraw repaints the whole grid into an offscreen bitmap only while needsRedraw is set, then
 * copies that bitmap to the screen. The cell geometry computed by updateLayoutSize is shared by
 * cell drawing, grid lines and the getTimeAt hit test. setSelectedTime changes the month without
 * reloading, so reloadEvents must follow it for the counts to match the new month.
 */
package com.fenridor.mod.calendar;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.fenridor.R;
import com.fenridor.ViewClassCr;
import com.fenridor.data.ColorRepository;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// Custom month view.


public class CourseMonthView extends View implements View.OnCreateContextMenuListener {

    /**
     * Shared by every instance. A value of 0 means the static sizes below have not been scaled
     * yet, so the constructor scales them only once per process.
     */
    private static float density = 0;
    /**
     * Space above each row. It is also part of the row stride gridTop + cellHeight used for
     * drawing and hit testing, so with 0 the rows touch.
     */
    static int gridTop = 0; 
    static int cellGap = 1;
    private static int _dayNumberTextSize = 15;
    private static int dayNumberBottomMargin = 5;
    private static int bannerTextSize = 11;
    private static int dayNumberLeftMargin = 3; 
    private static int eventPadding = 2; // padding of hilited event number cell
    private static int minCellHeight = 20;
    private static float eventCornerRadius = 4.0F;
    private static int _eventDotSize = 6;
    private static int _eventTextSize = 12;
    static int minCellWidth = 50;
    
    private int otherMonthColor;
	private int weekBannerColor;
    private int otherMonthBannerColor;
    private int otherMonthDayNumberColor;
    private int dayNumberColor;
    private int todayNumberColor;
    private int todayBackgroundColor;
    private int sundayColor;
    private int saturdayColor;
    private int backgroundColor;
    private int pressedColor;
    private int gridLineColor;
    
    /**
     * Supplies only the hour, minute and second used by getSelectedTimeInMillis; the selected day
     * comes from monthInfo.
     */
    private Time selectedTime = new Time();
    
    /**
     * Indexed by day of month, 1 to 31, so slot 0 stays unused. Holds the number of class entries
     * found for that day by the course query.
     */
    int[] dayEventCounts;
    /**
     * Per day: -1 when there is no entry, the item id when there is exactly one entry, and -2 when
     * there are several.
     */
    long[] dayFirstEventTimes;
    /**
     * Title text and color index for each day from the second query. A later row for the same day
     * replaces an earlier one.
     */
    private String[] dayEventTitles;
    private int[] dayEventColors;
    
	ViewClassCr hostContext;
    private DbAdapter eventStore;
    private List<EventItem> eventList;

    private Drawable selectedDrawable, pressedDrawable;
    private Drawable todayBackground, background;
    private Drawable longPressDrawable;
    
    private boolean paused;

    private Resources resources;
    MonthInfo monthInfo;
    
    private int firstDayOfWeek;
    /**
     * Cells turn their julian day into an index into the per-day arrays as curCell -
     * firstJulianDay + 1, which is 1 for the first of the month.
     */
    private int firstJulianDay;  // min julian day for month view data
    
    /**
     * Holds the full set moment, including day and time of day. It is set to the first of the
     * month only briefly, to compute firstJulianDay.
     */
    Time todayTime, firstOfMonthTime;
    Time scratchTime = new Time();
    private Time scratchTime2 = new Time();
    private Rect cellRect = new Rect();
    long lastRefreshMillis;

    /**
     * Filled by updateLayoutSize and read by drawing and by getTimeAt, so all three agree on where
     * each cell lies.
     */
    int cellHeight;
    int cellWidth;
    int gridLeft;
    
    /**
     * While true, the next onDraw repaints every cell into the offscreen bitmap; otherwise the
     * cached bitmap is reused.
     */
    boolean needsRedraw = true;
    private Bitmap offscreenBitmap;
    private Canvas offscreenCanvas;
    private Rect offscreenRect = new Rect();
    
    boolean selectionHandled;
    /**
     * 0 draws no selection, 1 the pressed drawable, 2 the selected drawable, and any other nonzero
     * value the long-press drawable.
     */
    int selectionMode = 0;
    
    private boolean showWeekNumbers = true, showEntryTitles = false;
    private SparseArray<Bitmap> bitmapCache = new SparseArray<Bitmap>(4);

    private MenuHandler menuHandler = new MenuHandler(this);
    private GestureDetector gestureDetector;
    /**
     * When positive, the context menu also offers the delete item.
     */
    int selectedEventCount2 = 0;
    
    public CourseMonthView(ViewClassCr cr) {
        super(cr);
    	if (MyApp.debugEnabled) Log.e("CourseMonthView", "MonthView");
       
        // Compound assignment on an int with a float truncates. For example, at density 1.5 the
        // day number size becomes 15 * 1.5 = 22 and cellGap becomes 1.
        if (density==0) {
        	DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        	density = (float)metrics.density;
        	
	    	if (density != 1.0) {
	    		gridTop *= density;
	    		cellGap *= density;
	    		_dayNumberTextSize *= density;
	    		bannerTextSize *= density;
	    		dayNumberLeftMargin *= density;
	    		eventPadding *= density;
	    		minCellHeight *= density;
	    		eventCornerRadius *= density;
	    		_eventDotSize *= density;
	    		_eventTextSize *= density;
	    		minCellWidth *= density;
	    	}
        }
        
        // The adapter is opened and closed around each reloadEvents call rather than held open.
        eventStore = new DbAdapter(cr);
        init(cr);
    }
    
    private void init(ViewClassCr cr) {
    	if (MyApp.debugEnabled) Log.e("CourseMonthView", "init");
        setFocusable(true); // Receive keyboard input for the text box
        setClickable(true);
        super.setOnCreateContextMenuListener(this);
        hostContext = cr;

        firstOfMonthTime = new Time();
        long currTime = System.currentTimeMillis(); 
        firstOfMonthTime.set(currTime); 
        // Moving to day 1 and normalizing gives the julian day of the first of the month.
        // normalize(true) ignores the stored daylight-saving flag.
        firstOfMonthTime.monthDay = 1;
        
        firstJulianDay = Time.getJulianDay(firstOfMonthTime.normalize(true), firstOfMonthTime.gmtoff);
        firstDayOfWeek = CalendarSettings.getFirstDayOfWeek(hostContext);
        // Resets to the current moment, so this field keeps today's day and time of day rather
        // than the first.
        firstOfMonthTime.set(currTime);
        // monthInfo is built from today's date, which makes today its reference day.
        monthInfo = new MonthInfo(firstOfMonthTime.year, firstOfMonthTime.month, firstOfMonthTime.monthDay, hostContext.getFirstDayOfWeek() + 1);

        todayTime = new Time(); 
        todayTime.set(System.currentTimeMillis());
        
        resources = cr.getResources();
        selectedDrawable = resources.getDrawable(R.drawable.month_view_selected);
        pressedDrawable = resources.getDrawable(R.drawable.month_view_pressed);
        longPressDrawable = resources.getDrawable(R.drawable.month_view_longpress);
        todayBackground = resources.getDrawable(R.drawable.month_view_today_background); 
        background = resources.getDrawable(R.drawable.month_view_background); 
        
        Resources r = getResources();
        otherMonthColor = r.getColor(R.color.month_other_month);
        weekBannerColor = r.getColor(R.color.month_week_banner);
        otherMonthBannerColor = r.getColor(R.color.month_other_month_banner);
        otherMonthDayNumberColor = r.getColor(R.color.month_other_month_day_number);
        dayNumberColor = r.getColor(R.color.month_day_number);
        todayNumberColor = r.getColor(R.color.month_today_number);
        todayBackgroundColor = r.getColor(R.color.month_today_bgcolor);
        saturdayColor = r.getColor(R.color.month_saturday);
        sundayColor = r.getColor(R.color.month_sunday);
        backgroundColor = r.getColor(R.color.month_bgcolor);
        pressedColor = r.getColor(R.color.pressed);
        gridLineColor = resources.getColor(R.color.month_grid_line_color);

        // Touch events reach this detector through onTouchEvent. The handler gets this view so it
        // can read the grid state.
        gestureDetector = new GestureDetector(getContext(), new GestureHandler(this));

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
    	if (MyApp.debugEnabled) Log.e("CourseMonthView", "onCreateContextMenu");
        // The menu is built only when the selection's month offset is 0; otherwise it stays empty.
        if (monthInfo.getSelectedMonthOffset() == 0) {
        	Calendar c = Calendar.getInstance();
        	c.setTimeInMillis(getSelectedTimeInMillis());
        	int dom = c.get(Calendar.DAY_OF_MONTH);
            // The header is the medium-format date followed by the abbreviated weekday in
            // parentheses.
            menu.setHeaderTitle(DateFormat.getMediumDateFormat(getContext()).format(getSelectedTimeInMillis()) + " (" + DateFormat.format("E", getSelectedTimeInMillis()) + ")");
            // Item ids 3, 0 and 1 tell the shared MenuHandler which action was chosen.
            menu.add(0, 3, 0, R.string.gridcalendar_date_label).setOnMenuItemClickListener(menuHandler); 
            menu.add(0, 0, 0, R.string.common_new_event).setOnMenuItemClickListener(menuHandler); 
            if (selectedEventCount2 > 0) {
                menu.add(0, 1, 0, R.string.common_delete_event).setOnMenuItemClickListener(menuHandler);
            }
        }
    }
    
    public void reloadEvents() {
    	if (MyApp.debugEnabled) Log.e("CourseMonthView", "reloadEvents");
    	
    	// Fresh arrays on every reload drop counts left over from the previously shown month. The
    	// 32 slots let day numbers index them directly.
    	dayEventCounts = new int[32]; 
    	dayEventTitles = new String[32];
    	dayEventColors = new int[32];
    	dayFirstEventTimes = new long[32];
    	for (int i=0; i<32; i++) {
    		dayEventCounts[i] = 0;
    		dayFirstEventTimes[i] = -1;
    	}

    	eventStore.open();
    	eventList = new ArrayList<EventItem>();

    	// Element 0 is the term id and element 1 is the course id; both narrow the class query.
    	long[] termNcourseIds = hostContext.getTermAndCourseIds();
    	long termId = termNcourseIds[0];
    	long courseId = termNcourseIds[1];
    	
        Calendar c = Calendar.getInstance();
        // The range runs from the first of the month up to just before the first of the next month
        // (the query includes its end), in the default time zone. The day numbers below are read
        // in that same zone.
        c.set(monthInfo.getYear(), monthInfo.getMonth(), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        long p1 = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        long p2 = c.getTimeInMillis() - 1;
        if (MyApp.debugEnabled)         
        	Log.e("CourseMonthView", "Period: " + DateFormat.format("MM/dd/yyyy hh:mm:ss sss aa", p1) + "~" + DateFormat.format("MM/dd/yyyy hh:mm:ss sss aa", p2)); 
        Cursor eventCurs = eventStore.queryClassesForCourseInRange(p1, p2, termId, courseId);
    	// Course query columns are read as: 0 time in millis, 1 type index, 2 color, 3 item id.
    	for (int i=0, recordCount = eventCurs.getCount(); i<recordCount; i++) {
        	eventCurs.moveToPosition(i);
        	long eventTimeMillis = eventCurs.getLong(0);
        	int type = eventCurs.getInt(1);
        	int color = eventCurs.getInt(2);
        	long itemId = eventCurs.getLong(3);
        	c.setTimeInMillis(eventTimeMillis);
        	// The day is read with the same Calendar, so it uses the default time zone, the same
        	// zone in which the query range was built.
        	int day = c.get(Calendar.DAY_OF_MONTH);
        	dayEventCounts[day] += 1;
        	EventItem ei = new EventItem(this);
        	ei.day = day;
        	// The stored type is used directly as an index into the short-name table.
        	ei.title = EventTypes.typeShortNames[type];
        	ei.color = color;
        	eventList.add(ei);
        	// Example: a first entry with id 57 stores 57; a second entry on the same day turns
        	// the slot into -2, and it stays -2 after that.
        	if (dayFirstEventTimes[day] == -1) {
        		dayFirstEventTimes[day] = itemId;
        	} else if (dayFirstEventTimes[day] > 0) {
        		dayFirstEventTimes[day] = -2; // more than one event for the day
        	} else {
        		dayFirstEventTimes[day] = -2;
        	}
        	
        	if (MyApp.debugEnabled) Log.e("CourseMonthView", (i+1) + ". " + DateFormat.format("MM/dd/yyyy hh:mm:ss sss aa", eventTimeMillis));        	
        }
        eventCurs.close();
        
    	// Second query columns are read as: 1 time, 2 text, 3 color index. It fills only the title
    	// arrays, not the counts.
    	eventCurs = eventStore.queryMiscType3Range(p1, p2, null);
    	for (int i=0, recordCount = eventCurs.getCount(); i<recordCount; i++) {
        	eventCurs.moveToPosition(i);
        	long eventTimeMillis = eventCurs.getLong(1);
        	String eventTxt = eventCurs.getString(2);
        	int eventColor = eventCurs.getInt(3);

        	c.setTimeInMillis(eventTimeMillis);
        	int day = c.get(Calendar.DAY_OF_MONTH);
        	if (MyApp.debugEnabled) Log.e("CourseMonthView", (i+1) + ". " + DateFormat.format("MM/dd/yyyy hh:mm:ss sss aa", eventTimeMillis) + "/" + eventTxt);        	
        	
        	dayEventTitles[day] = eventTxt;
        	dayEventColors[day] = eventColor;
        }
        
        
        
        eventCurs.close();

        if (MyApp.debugEnabled) Log.e("CourseMonthView", monthInfo.getYear() + "/" +monthInfo.getMonth());
        eventStore.close();
        // Forces a full repaint so the new counts replace the cached bitmap.
        needsRedraw = true;
        invalidate();
    }
    
    public void pause() {
        paused = true;
    }
    
    public void resume() {
    	// Clearing the flag also forces a full repaint on the next draw.
    	paused = false;
        needsRedraw = true;
        invalidate();
    }
    
    
    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	if (MyApp.debugEnabled) Log.e("CourseMonthView", "onSizeChanged");
    	
        // Layout must come first: reloadEvents ends with invalidate, and the following draw relies
        // on a bitmap of the new size.
        updateLayoutSize(w, h);
        reloadEvents();
    }
    
    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	
    	if (MyApp.debugEnabled) Log.e("CourseMonthView", "onDetachedFromWindow");
    }
    
    /** 
     * Redraws the month into the offscreen bitmap when needed, then copies
     * that bitmap onto the canvas.
     */
    @Override
    protected void onDraw(Canvas canvas) {
	    // Clearing with CLEAR makes the bitmap transparent, so cells outside the month, which get
	    // no background, show what lies behind the view.
	    if (needsRedraw) {
	        if (offscreenCanvas==null) {
	        	// Covers a draw that happens before onSizeChanged. With zero width or height no
	        	// bitmap exists, and needsRedraw stays true so a later draw retries.
	        	updateLayoutSize(getWidth(), getHeight());
	        }
	        if (offscreenCanvas!=null) {
	        	Canvas c = offscreenCanvas; 
                c.drawColor(0, PorterDuff.Mode.CLEAR);
	        	
		        drawDays(c);
				needsRedraw = false;                
	        }
	    }
	    if (offscreenBitmap!=null) 
	    	canvas.drawBitmap(offscreenBitmap, offscreenRect, offscreenRect, null);
    }
    
    
    /**
     * Draws all the day cells of the month grid, with week numbers if enabled,
     * and then the grid lines.
     * 
     * @param canvas The canvas to draw into.
     */
    private void drawDays(Canvas canvas) {
    	final boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        Paint paint = new Paint();

        Rect cellRect = this.cellRect;
        // Example: if the 1st falls in column 3, the first cell is three days before it, so its
        // julian day is firstJulianDay - 3.
        int offsetFromMonthStart = monthInfo.getColumnOf(1);
        int julianDay = firstJulianDay - offsetFromMonthStart; // julian day corresponding to first cell
        Calendar calendar = null;
        int week = 0;
        if (showWeekNumbers) {
            calendar = Calendar.getInstance(); // for week numbers
            // The first row counts as the current month only when the 1st sits in column 0;
            // otherwise its first cell belongs to the previous month.
            week = getWeekNumber(0, 0, offsetFromMonthStart==0, calendar);
        }
        
        // Six rows of seven columns cover 42 days, enough for any month with any week start.
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                drawCell(julianDay, week, row, col, canvas, paint, cellRect, landscape);
                julianDay++;
            }
            if (showWeekNumbers) {
                // Week numbers simply increase row by row. When a count would reach 53, the
                // Calendar is asked again using the next row's first cell, so the year-end wrap to
                // 1 follows Calendar rules. A gap under 31 days from the 1st treats that cell as
                // the current month.
                if (++week >= 53) {
                    week = getWeekNumber(row+1, 0, julianDay-firstJulianDay < 31, calendar);
                }
            }
        }

        drawGridLines(canvas, paint);
    }


	@Override public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event)) return true;
        return super.onTouchEvent(event);
    }

    /**
     * Determines the time of the day cell at the passed in coordinates.
     *
     * @param x coordinate within monthView
     * @param y coordinate within monthView
     * @return returns the time of that day in milliseconds since the epoch.
     * 
     * Also updates scratchTime2 to hold the time at the specified coordinates.
     */
    long getTimeAt(int x, int y) {
    	// With gridTop 0 and cellHeight 100, y = 250 gives row 2. Columns use the stride cellGap +
    	// cellWidth measured from gridLeft.
    	int row = (y - gridTop) / (gridTop + cellHeight);
    	int col = (x - gridLeft) / (cellGap + cellWidth);
    	// The last column is drawn to the right edge, so taps in the centering margin are clamped
    	// into column 6.
    	col = col <= 6 ? col : 6;
    	
        MonthInfo mi = monthInfo;
    	
        Time fomTime = scratchTime2; 
        fomTime.set(firstOfMonthTime);
        // Example: with the 1st in column 3, a tap on row 0, column 1 gives monthDay 1 + 1 - 3 =
        // -1. normalize rolls that back to two days before the 1st in the previous month.
        fomTime.monthDay = 1 + row * 7 + col - mi.getOffset();
         // Writes into scratchTime2, the same scratch object getSelectedTimeInMillis overwrites,
         // so neither result may be kept as a Time.
         return fomTime.normalize(true);
    }

    
    
    /**
     * Draws the row and column separators that form a grid on top of the days
     * @param canvas
     * @param paint
     */
	private void drawGridLines(Canvas canvas, Paint paint) {
        paint.setColor(gridLineColor);
        paint.setAntiAlias(false);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        for (int r = 0; r < 6; r++) {
	        // Each row's line sits one pixel above its top edge. Row 0's line is at y = -1 when
	        // gridTop is 0.
	        int y = gridTop + (gridTop + cellHeight) * r - 1;
	        canvas.drawLine(0, y, w, y, paint);
        }        
        for (int c = 1; c < 7; c++) {
	        // Vertical lines fall one pixel left of the left edge of columns 1 to 6, inside the
	        // gap between cells. They run from gridTop to the full view height.
	        int x = gridLeft + (cellGap + cellWidth) * c - 1;
	        canvas.drawLine(x, gridTop, x, h, paint);
        }        
    }
	
	
    /**
     * This method draws all the elements (text, selection, today number, etc) 
     * for a specific cell on the canvas 
     * @param curCell the julian day of the cell.
     * @param weekNumber  Weeknumber to draw
     * @param row  row coordinates of cell
     * @param col  col coordinates of cell
     * @param canvas  canvas to draw into
     * @param paint  paint to use while drawing 
     * @param r  rect to use for text drawing
     */
    private void drawCell(int curCell, int weekNumber, int row, int col, Canvas canvas, 
    		Paint paint, Rect r, boolean landscape) {
        
        boolean isSelectionDay = false;
        // Selection is looked up only when a selection mode is active.
        if (selectionMode != 0) isSelectionDay = monthInfo.isSelected(row, col);
        boolean isWithinMonth = monthInfo.isWithinCurrentMonth(row, col);
        // The cell's day number is compared with today's; year and month come from monthInfo.
        // isToday matters only inside the month branch, so an adjacent-month cell with a matching
        // number is never highlighted.
        boolean isToday = monthInfo.getDayAt(row , col) == todayTime.monthDay &&
        monthInfo.getYear() == todayTime.year &&
        monthInfo.getMonth() == todayTime.month;

        // Cell rectangle from the shared geometry. The same Rect object is reused for every cell
        // and rebuilt here on each call.
        int cellTop = gridTop + (gridTop + cellHeight) * row;
        r.left = gridLeft + (cellGap + cellWidth) * col;
        r.top = cellTop;
        r.right = r.left + cellWidth;
        r.bottom = r.top + cellHeight;
        
        // Edge columns are widened to the view edges, so the centering margin left by
        // updateLayoutSize is painted too.
        if (col == 0) r.left = -1;
        else if (col == 6) r.right += gridLeft + 2;
        
        // The last row absorbs the leftover height from integer division. For example, with height
        // 605 and cellHeight 100 it reaches 605 instead of 600.
        if (row == 5) 
        	r.bottom = getMeasuredHeight(); 

        // Only days of the shown month get a background and event drawing. Their dayIdx is
        // therefore 1 to 31, inside the 32-slot arrays.
        if (isWithinMonth) {
	        	
	            if (isSelectionDay) {
		            if (selectionMode == 2) {	            
		            	selectedDrawable.setBounds(r);
		            	selectedDrawable.draw(canvas);
		            } else if (selectionMode == 1) {
		                pressedDrawable.setBounds(r);
		                pressedDrawable.draw(canvas);
		            } else {
		            	longPressDrawable.setBounds(r);
		            	longPressDrawable.draw(canvas);
		            }

	            	drawEventCount(curCell, canvas, r, paint, landscape);
		            drawEventTitles(curCell, canvas, r, paint, landscape);

	            } else {
	
		            if (isToday) {
	                	paint.setStyle(Paint.Style.FILL);
	                    paint.setColor(todayBackgroundColor);
	                    canvas.drawRect(r, paint);
	
		            } else {
                	--r.top; // cover the line above the day and the line to the left of the day
		            	// Growing the rect also moves the top edge used later for the event text
		            	// and the week number up by one pixel.
		            	if (col != 0) --r.left;
		                paint.setStyle(Paint.Style.FILL);
		                paint.setColor(backgroundColor);
		                canvas.drawRect(r, paint);
		            }
		
		            drawEventCount(curCell, canvas, r, paint, landscape);
		            drawEventTitles(curCell, canvas, r, paint, landscape);

	            }
        }
                
            // Paint the week number
        if (showWeekNumbers && col == 0) {
            paint.setColor(otherMonthBannerColor);
            paint.setAntiAlias(true);
            paint.setTypeface(null);
            paint.setTextSize(bannerTextSize);
            paint.setTextAlign(Paint.Align.LEFT);
            // The week number is drawn at the top left of every column-0 cell, whether that day is
            // inside the month or not.
            int x = r.left + dayNumberLeftMargin;
            int y = r.top + bannerTextSize;
            canvas.drawText(String.valueOf(weekNumber), x, y, paint);
        }

        
            // Paint the number of the day
	        paint.setStyle(Paint.Style.FILL);
	        paint.setAntiAlias(true);
	        paint.setTypeface(null);
	        paint.setTextSize(_dayNumberTextSize);
	        // Color precedence: other-month gray first, then today (unless selected), then Sunday,
	        // then Saturday columns, then the default.
	        if (!isWithinMonth) {
	        	paint.setColor(otherMonthDayNumberColor);
	        } else if (isToday  && !isSelectionDay) {
	        	paint.setColor(todayNumberColor);
	        } else if (CalendarSettings.isSundayColumn(col, firstDayOfWeek)) {
                paint.setColor(sundayColor);
	        } else if (CalendarSettings.isSaturdayColumn(col, firstDayOfWeek)) {
                paint.setColor(saturdayColor);
	        } else {
	        	paint.setColor(dayNumberColor);
	        }
	        paint.setTextAlign(Paint.Align.CENTER);
	        // With centered alignment and a size of 15, the number's center sits 9 pixels right of
	        // the cell's left edge. Its baseline sits dayNumberBottomMargin above the bottom.
	        int x = r.left + _dayNumberTextSize - 6;
	        int y = r.bottom - dayNumberBottomMargin;
	        canvas.drawText(String.valueOf(monthInfo.getDayAt(row, col)), x, y, paint);

     }

    private void drawEventCount(int curCell, Canvas canvas, Rect r, Paint paint, boolean l) {
    	// Maps the cell's julian day to its day of month, e.g. the 1st maps to 1.
    	int dayIdx = curCell - firstJulianDay + 1;
    	if (dayEventCounts[dayIdx] > 0) {
    		String cnt = String.valueOf(dayEventCounts[dayIdx]);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(_eventTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            
            int cntWidth = (int)paint.measureText(cnt, 0, cnt.length());
            int rectHeight = _eventTextSize + eventPadding;
            // A badge is never narrower than it is tall. At density 1 with padding 2, a one-digit
            // count gives max(width + 2, 14), which stays a 14-pixel square.
            int rectWidth = Math.max(cntWidth + eventPadding, rectHeight);
            int rectRight = r.right - eventPadding;
            int rectLeft = rectRight - rectWidth;
            // This works out equal to rectRight, so the badge sits eventPadding in from the cell's
            // bottom-right corner.
            int rectRight2 = rectLeft + rectWidth;
            int rectBottom = r.bottom - eventPadding;
            int rectTop = rectBottom - rectHeight;
            paint.setColor(0xffffa326);
            RectF eventTextBackgroundRect = new RectF(rectLeft, rectTop, rectRight2, rectBottom);
            canvas.drawRoundRect(eventTextBackgroundRect, eventCornerRadius, eventCornerRadius, paint);
            paint.setColor(Color.WHITE);            
            // Text is centered horizontally at the badge's midpoint, with its baseline a little
            // above the badge bottom.
            canvas.drawText(cnt, (rectRight2 + rectLeft) / 2, rectBottom - eventPadding - 1, paint);
    	}
		
	}
    

    /**
     * This method draws the day's title text, wrapped over several lines,
     * and, when entry titles are shown, the list of the day's events.
     * 
     * @param curCell
     * @param canvas
     * @param r
     * @param paint
     */
    private void drawEventTitles(int curCell, Canvas canvas, Rect r, Paint paint, boolean landscape) {
    	// Lines must keep their baseline above this limit so they clear the day number. At density
    	// 1 it is 20 pixels above the cell bottom.
    	int eventTextMaxY = r.bottom - dayNumberBottomMargin - _dayNumberTextSize;
    	int startIdx = 1;
    	int dayIdx = curCell - firstJulianDay + 1;
    	int translate = 0; 
    	String eventTxt; int strLen = 0;
    	
    	// Painting Style
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(_eventTextSize);
        paint.setTextAlign(Paint.Align.LEFT);

        int x0 = r.left + 1;
        
        // Title lines start at the cell top. startIdx counts the next free line, with line k
        // having its baseline at r.top + k * _eventTextSize.
        if (dayEventTitles[dayIdx] != null && dayEventTitles[dayIdx].length() > 0) {
                	eventTxt = dayEventTitles[dayIdx];
        			
                	strLen = eventTxt.length();
                	int txtColor = dayEventColors[dayIdx];
                	// The stored color is an index into ColorRepository.colors, not a color value.
                	paint.setColor(ColorRepository.colors[txtColor]);
                	int strEnd = strLen;
                	// Make strEnd less than strLen if the string needs to be truncated
                	for (int i=0; i<strEnd; i++) {
            			// Finds the first prefix wider than the cell and keeps one character less.
            			// If a 9-character prefix is too wide, the first 8 characters are drawn.
            			// If no prefix overflows, the whole string is drawn.
            			if (paint.measureText(eventTxt, 0, i) > cellWidth - 1) {
            				strEnd = i-1; break;
            			}
                	}

            			canvas.drawText(eventTxt, 0, strEnd, x0, r.top+1*_eventTextSize, paint);
                    	startIdx = 2;

            			if (MyApp.debugEnabled) Log.e("CourseMonthView", "Line: length,start,end: 2; " + strLen + "," + "0" + "," + strEnd + ": " + eventTxt.substring(0, strEnd));
            			// Without entry lines, the rest of the title wraps into the space below
            			// the first line.
            			if (!showEntryTitles) {
		            		int div = 0;
		            		// At most ten extra wrapped lines are tried.
		            		while (div < 10) {
		            			div++;
		                    	// Continues from the first character not yet drawn.
		                    	eventTxt = eventTxt.substring(strEnd);
		                    	strLen = eventTxt.length();
		                    	strEnd = strLen;
		                    	for (int i=0; i<strEnd; i++) {
		                			if (paint.measureText(eventTxt, 0, i) > cellWidth - 1) {
		                				strEnd = i-1; break;
		                			}
		                    	}
		            			
		                    	// Stops when nothing is left to draw (strEnd 0) or when the next
		                    	// baseline would reach the day-number limit.
		                    	if (strEnd > 0 && r.top + _eventTextSize*startIdx < eventTextMaxY){
		            				canvas.drawText(eventTxt, 0, strEnd, x0, r.top+_eventTextSize*startIdx, paint);
		            				++startIdx;
		                			if (MyApp.debugEnabled) Log.e("CourseMonthView", "Line: length,start,end: " + startIdx + "; " + strLen + "," + "0" + "," + strEnd + ": " + eventTxt);
		                			
		            			} else break; 
		            		}
            			}
        }
                
        
        
        
        
        
        
        	// Each of the day's events takes one line below the title. The whole month list is
        	// scanned for this cell's day.
        	if (showEntryTitles) {
        		paint.setColor(0xff666666);
        		int i, j, ct = eventList.size();
        		for (i=0, j=startIdx; i<ct; i++)
        			if (eventList.get(i).day == dayIdx) {
        				// Line j has its baseline at j * _eventTextSize below the cell top. j
        				// starts at 1 with no title and at 2 after a title line.
        				translate = _eventTextSize * j;
        				float boxHeight = _eventTextSize / 2.0F;
	        		
        				float boxWidth = _eventTextSize / 3.0F;
                    
	        			String ev = eventList.get(i).title;
	        			int strEnd = ev.length();
	        			for (int s=0; s<strEnd; s++) {
	        				// The width limit leaves room for the marker plus 4 pixels before the
	        				// text.
	        				if (paint.measureText(ev, 0, s) > cellWidth - boxWidth - 3 - 1) {
	        					strEnd = s-1; break;
	        				}
	        			}
	        			
	        			// The first event that no longer fits ends drawing for the cell, so later
	        			// events of that day are not shown.
	        			if (eventTextMaxY > r.top + translate){
	        				int color = eventList.get(i).color;
	        				// Entries stored with color 0 get a fixed default marker color.
	        				if (color==0) color = 0xff0079d5;
	        				paint.setColor(color);
	        				float ex = x0+2, ey = r.top+translate-1;
	        			
		        			// The marker is a small filled box, a third of the text size wide and
		        			// half of it high, resting on the text baseline.
		        			canvas.drawRect(new RectF(ex, ey-boxHeight, ex+boxWidth, ey), paint);
	
	        				paint.setColor(0xff666666);
		        			canvas.drawText(ev, 0, strEnd, x0+boxWidth+3, r.top+translate, paint);
	        				j++;
	        			} else return;
	        			
        			}
        	}

    }

    private int getWeekNumber(int row, int col, boolean isCurrentMonth, Calendar calendar) {
        // Calendar.set only stores fields and resolves them at get, so setting the day before the
        // month and year still gives the intended date.
        calendar.set(Calendar.DAY_OF_MONTH, monthInfo.getDayAt(row, col));
        if (isCurrentMonth) {
            calendar.set(Calendar.MONTH, monthInfo.getMonth());
            calendar.set(Calendar.YEAR, monthInfo.getYear());
        } else {
        	int month, year;
            month = monthInfo.getMonth();
            year = monthInfo.getYear();
            // A cell outside the month in row 0 or 1 belongs to the previous month; in a later row
            // it belongs to the next month. The year rolls over in December and January.
            if (row < 2) {
	            if (month == 0) {
	                month = 11;
	                --year;
	            } else {
	                --month;
	            }        	
            } else {
	            if (month == 11) {
	                month = 0;
	                ++year;
	            } else {
	                ++month;
	            }        	
            }
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.YEAR, year);                
        }
        // Uses the default locale's week rules, so numbering follows the device settings.
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }
    
    public void setSelectedTime(Time time) {
        selectedTime.set(time); 
        firstOfMonthTime.set(time);
        firstOfMonthTime.monthDay = 1;
        
        // Recomputes the first day's julian number for the new month, as init does.
        // firstOfMonthTime then goes back to the full given time.
        firstJulianDay = Time.getJulianDay(firstOfMonthTime.normalize(true), firstOfMonthTime.gmtoff);
        firstOfMonthTime.set(time);
        // Keeps the previous week start day, and makes the given day the reference day for the new
        // MonthInfo.
        monthInfo = new MonthInfo(time.year, time.month, time.monthDay, monthInfo.getWeekStartDay());
        needsRedraw = true;
        invalidate();
    }
    
    /**
     * Combines the selected day from monthInfo with the time of day from selectedTime. normalize
     * handles day numbers outside the month.
     */
    public long getSelectedTimeInMillis() {
        Time sTime = scratchTime2;
        sTime.set(firstOfMonthTime);
        sTime.monthDay = monthInfo.getSelectedDay();
        sTime.second = selectedTime.second;
        sTime.minute = selectedTime.minute;
        sTime.hour = selectedTime.hour;
        return sTime.normalize(true);
    }
    
    /**
     * Returns the field itself, so a caller that changes it also changes what this view uses for
     * hit tests and selection.
     */
    public Time getTime() {
        return firstOfMonthTime;
    }
    
    public int getSelectionMode() {
        return selectionMode;
    }
    
    /**
     * Stores the mode only. Cells show it after the next full repaint, which requires needsRedraw
     * to be set.
     */
    public void setSelectionMode(int mode) {
        selectionMode = mode;
    }

	public void setShowWeekNumbers(boolean showWeekNumbers) {
		this.showWeekNumbers = showWeekNumbers;
	}
	
	public void setShowEntryTitles(boolean showEntryTitles) {
		this.showEntryTitles = showEntryTitles;
	}
	
	/**
	 * Example: width 480 with cellGap 1 gives cellWidth 474 / 7 = 67. The grid spans 68 * 6 + 67 =
	 * 475, so gridLeft = (480 - 475) / 2 = 2.
	 */
	private void updateLayoutSize(int width, int height) {
        cellHeight = (height - gridTop * 6) / 6;
        cellWidth = (width - cellGap * 6) / 7;
        
        gridLeft = (width - (cellWidth + cellGap)*6 - cellWidth) / 2;
        
        // The bitmap is replaced only when it is missing, recycled or a different size, and only
        // for positive sizes; the old one is recycled first.
        if ((offscreenBitmap==null || offscreenBitmap.isRecycled() || offscreenBitmap.getHeight() != height || offscreenBitmap.getWidth() != width) && width > 0 && height > 0) {
        	if (offscreenBitmap != null) offscreenBitmap.recycle();
        	offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        	offscreenCanvas = new Canvas(offscreenBitmap);
        }
        // Source and destination rectangle for copying the whole bitmap onto the view in onDraw.
        offscreenRect.top = 0;
        offscreenRect.bottom = height;
        offscreenRect.left = 0;
        offscreenRect.right = width;
	}
        
}
