/*
 * Hosts a day-by-day timetable held in a ViewSwitcher of two DayView pages. goToDay prepares the
 * off-screen page and then calls showNext, so the two pages swap roles on each move. Header
 * buttons and the filter label close open dialogs and then open a date picker, an event dialog or
 * a filter dialog. The filter is a comma-separated string of type indexes kept in default
 * SharedPreferences under filter_order_timetable; changing it rewrites that preference, reloads
 * both pages and redraws the label. Between onResume and onPause the activity listens for time,
 * date and time-zone broadcasts, and the visible page runs updates.
 */
package com.fenridor.mod.calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.format.Time;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.britenex.share.mod.dialog.timepicker.DatePickerDialog;
import com.britenex.share.mod.theme.ThemeColors;
import com.fenridor.R;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventManager;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;

import java.util.Calendar;

/** 메인 달력 화면 **/
@SuppressWarnings("deprecation")
public class CalendarActivity extends FragmentActivity {
  private DbAdapter dbHelper;
  private ContentResolver contentResolver;
  private EventManager eventDialogs;
  /**
   * Read from the launching intent's mSelectedTermId extra; it keeps its default 0 when the intent
   * has no extras, and is passed to the event dialog.
   */
  private long selectedTermId;
  
  private SharedPreferences prefs;
  /**
   * Created once in onCreate and reused by setFilterItem for every write.
   */
  private SharedPreferences.Editor prefsEditor;
  
  private TextView titleView;
  /**
   * Comma-separated type indexes chosen in the filter, "0,3,4" by default; read by
   * createFilterDialog and updateFilterLabel, rewritten by setFilterItem.
   */
  private String filterOrder;
  private TextView filterLabel;
  private DatePickerDialog datePickerDialog;
  /**
   * Both getCurrentView and getNextView are cast to DayView throughout, so the layout must supply
   * only DayView children.
   */
  protected ViewSwitcher viewSwitcher;
  /**
   * Loaded once in onCreate; goToDay uses the left pair when moving later in time and the right
   * pair otherwise, while animateSwipe replaces them with its own animations.
   */
  protected Animation slideLeftIn, slideLeftOut, slideRightIn, slideRightOut;
  
	GestureDetector gestureDetector;
	 
  /**
   * Ids for showDialog and removeDialog; these two are the only ids onCreateDialog builds.
   */
  private static final int DIALOG_EVENT = 1;
  private static final int DIALOG_FILTER = 5;
  
  Time time = new Time();
  /**
   * One flag per entry of EventTypes.typeNames, rebuilt each time the filter dialog is created;
   * setFilterItem writes into it, so it is only valid after createFilterDialog has run.
   */
  boolean[] filterChecked;
  
  // 시간, 날짜, 시간대가 바뀌면 호출된다.
  private BroadcastReceiver receiver = new TimeChangeReceiver(this);
  
  /** 처음 시작될 때 메인 액티비티 **/
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView in setupLayout, because window features cannot be requested
    // once content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    
    Intent intent = getIntent();
    Bundle b = intent.getExtras();
    if(b != null){
       selectedTermId = b.getLong("mSelectedTermId");
    }
    
    dbHelper = new DbAdapter(this);
    eventDialogs = new EventManager(this, dbHelper);
    setDefaultKeyMode(DEFAULT_KEYS_SHORTCUT);
    contentResolver = getContentResolver();
    
    slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
    slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
    slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
    slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
    
    gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));
    
    // Preferences are needed before loadFilter below reads filter_order_timetable.
    prefs = PreferenceManager.getDefaultSharedPreferences(this);
    prefsEditor = prefs.edit();
    
    setupLayout(); // 레이아웃을 설정한다
    loadFilter(); // 필터 설정을 불러온다.
    
    // filterLabel is only assigned inside setupLayout, so this listener must follow it; the filter
    // dialog is removed first so it is rebuilt from the current filterOrder.
    filterLabel.setOnClickListener(new View.OnClickListener() {
   	 @Override
   	 public void onClick(View v) {
   		dismissAllDialogs();
   		showDialog(DIALOG_FILTER); 
   	 }
    });
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
     super.onRestoreInstanceState(savedInstanceState);
     // Restores the selected time saved by onSaveInstanceState under key_restore_time onto the
     // page that is showing.
     long time = savedInstanceState.getLong("key_restore_time");
     DayView view = (DayView) viewSwitcher.getCurrentView();
     
     Time t = new Time();
     t.set(time);
     view.setSelectedDay(t);
  }
  
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
  	if(MyApp.debugEnabled) Log.e("CalendarActivity","onConfigurationChanged");
     super.onConfigurationChanged(newConfig);
    // 모든 다이얼로그를 닫는다.
     dismissAllDialogs();
  }
  
  @Override
  protected void onNewIntent(Intent intent) {
  	// 일(日)을 찾아서 이동.
     long timeMillis = CalendarSettings.getMillisFromIntent(intent);
     // A zero or negative result leaves the current day in place.
     if (timeMillis > 0) {
        Time time = new Time();
        time.set(timeMillis); // 지정한 날로 이동.
        // With animate false the switcher reuses whatever in and out animations it last held.
        goToDay(time, false);
     }
  }
  
  @Override
  protected void onResume() {
     super.onResume();
     
     // Both pages reload preferences, but only the visible one starts updates, which matches the
     // two stopUpdates calls in onPause.
     refreshCurrentView();
     DayView view = (DayView) viewSwitcher.getCurrentView();
     view.reloadPreferences();
     view.startUpdates();
     
     view = (DayView) viewSwitcher.getNextView();
     view.reloadPreferences();
     
     IntentFilter filter = new IntentFilter();
     filter.addAction(Intent.ACTION_TIME_CHANGED);
     filter.addAction(Intent.ACTION_DATE_CHANGED);
     filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
     // Registered here and unregistered in onPause, so the receiver is active only while the
     // activity is in the foreground.
     registerReceiver(receiver, filter);
     
     // Recomputed on resume because the label hides itself in landscape and the orientation may
     // have changed.
     updateFilterLabel(filterOrder);
  }
  
  /** timetable의 상태 중 현재 날 커서를 유지한다. **/
  @Override
  protected void onSaveInstanceState(Bundle outState) {
     super.onSaveInstanceState(outState);
     outState.putLong("key_restore_time", getSelectedTimeMillis());
  }
  
  @Override
  protected void onPause() {
     super.onPause();
     unregisterReceiver(receiver);
     ((DayView) viewSwitcher.getCurrentView()).stopUpdates();
     ((DayView) viewSwitcher.getNextView()).stopUpdates();
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
  	 // Item id 11 is matched in onOptionsItemSelected.
  	 menu.add(0, 11, 0, R.string.share_filter_by)
  	 .setIcon(R.drawable.ic_menud_filter);
  	 return super.onCreateOptionsMenu(menu);
	}
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
  	if(MyApp.debugEnabled) Log.e("CalendarActivity","onOptionsItemSelected");
  	
  	Intent intent = new Intent();
  	switch(item.getItemId()){
    case 11: // 필터 선택
    {
       // Unlike the header buttons, this path does not call dismissAllDialogs first.
       showDialog(DIALOG_FILTER);
    }
    break;
  	}
  	return super.onOptionsItemSelected(item);
	}

  public void loadFilter(){
  	// Falls back to "0,3,4" when nothing has been saved yet.
  	filterOrder = prefs.getString("filter_order_timetable", "0,3,4");
  }
  
  public void dismissAllDialogs(){
  	// removeDialog discards the managed instances so that onCreateDialog rebuilds them on the next
  	// show, which lets the filter dialog reflect the current filterOrder. The date picker is a
  	// fragment, so it is dismissed separately.
  	removeDialog(DIALOG_EVENT);
  	removeDialog(2);
  	removeDialog(3);
  	removeDialog(DIALOG_FILTER);
  	if(datePickerDialog != null) datePickerDialog.dismiss();
  }
  
  public void goToDay(Time time, boolean animate) {
    // If the target is later than the current selection, the page slides in from the right using
    // the left pair; an earlier or equal target uses the right pair.
    if(animate){
  	  if(((DayView) viewSwitcher.getCurrentView()).getSelectedDay().before(time)){
  	   viewSwitcher.setInAnimation(slideLeftIn);
  	   viewSwitcher.setOutAnimation(slideLeftOut);
  	  } else {
  	   viewSwitcher.setInAnimation(slideRightIn);
  	   viewSwitcher.setOutAnimation(slideRightOut);
     }
    }
 
    // The off-screen page gets the new day and is redrawn before showNext, so it is ready when it
    // slides in and then becomes the current view.
    DayView view = (DayView) viewSwitcher.getNextView();
  	view.setSelectedDay(time);
    view.redraw();
    viewSwitcher.showNext();
    view.requestFocus();
  }

  public long getSelectedTimeMillis() {
   DayView view = (DayView) viewSwitcher.getCurrentView();
   return view.getSelectedTimeInMillis();
  }

  void refreshCurrentView() {
     DayView view = (DayView) viewSwitcher.getCurrentView();
     // Only the visible page reloads its events here.
     view.reloadEvents();
     view.redraw();
  }
  
  public DayView getNextDayView(){
  	return (DayView)viewSwitcher.getNextView();
  }
  
  /**
   * Finishes a swipe that has already moved distanceMoved of maxDistance. The animations start
   * from that partial offset and run for the remaining share of 400 ms; then the pages swap and
   * the new current page is returned.
   */
  public View animateSwipe(boolean isLeft, float distanceMoved, float maxDistance){
     // Fraction of the swipe already done, clamped to 1; for example, a distanceMoved of -150 with
     // a maxDistance of 600 gives 0.25.
     float percentage = Math.abs(distanceMoved) / maxDistance;
     if (percentage > 1) {
        percentage = 1;
     }
  	
     float fromX, toX;
     float toY = 0.0f;
     float fromY = 0.0f;
     
     // For a left swipe at 0.25, the incoming page moves from 0.75 to 0 of its width and the
     // outgoing page moves from -0.25 to -1; a right swipe mirrors the signs.
     if (isLeft) {
        fromX = 1.0f - percentage;
        toX = -percentage;
     } else {
        fromX = percentage - 1.0f;
        toX = percentage;
     }
     
     // 밀어낼 객체들을 설정한다.
     Animation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 
     fromX, Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, fromY,
     Animation.ABSOLUTE, toY);
     
     Animation outAnimation;
     if (isLeft) {
        outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, toX,
           Animation.RELATIVE_TO_SELF, -1.0f, Animation.ABSOLUTE, fromY,
           Animation.ABSOLUTE, toY);
     } else {
        outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, toX,
              Animation.RELATIVE_TO_SELF, 1.0f, Animation.ABSOLUTE, fromY,
              Animation.ABSOLUTE, toY);
     }
     
     // 뷰의 밀림 속도를 설정한다.
     long duration = (long) ((1 - percentage) * 400);
     // Duration is the unfinished part of 400 ms: 0.25 done leaves 300 ms, and a full swipe leaves
     // 0.
     inAnimation.setDuration(duration);
     outAnimation.setDuration(duration);
     viewSwitcher.setInAnimation(inAnimation);
     viewSwitcher.setOutAnimation(outAnimation);
     
     // 현재 뷰에서 다음 뷰로 넘어간다.
     DayView view = (DayView) viewSwitcher.getCurrentView();
     // Updates stop on the page that is leaving; the incoming page is not started here.
     view.stopUpdates();
     viewSwitcher.showNext();
     // After showNext, the current view is the incoming page, which is focused, redrawn and
     // returned.
     view = (DayView) viewSwitcher.getCurrentView();
     view.requestFocus();
     view.redraw();
     
     return view;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
     // Gestures the detector recognises are consumed; other touches fall through to the default
     // handling.
     if(gestureDetector.onTouchEvent(event)) return true;
     return super.onTouchEvent(event);
  }
  
  /**
   * 생성되었다가 나중에 다시 보여줄 수 잇는 다이얼로그를 생성한다. 보여지기 전에 반드시 onPrepareDialog()가 불려진다.
   */
  @Override
  protected Dialog onCreateDialog(int id) {
     Dialog dialog;
     switch (id) {
       // DIALOG_FILTER
       case DIALOG_FILTER:
          dialog = createFilterDialog();
          break;
       // DIALOG_EVENT
       case DIALOG_EVENT:
          dialog = createEventDialog();
          break;
       // Any id other than the two constants yields null.
       default:
          dialog = null;
          break;
       }
       return dialog;
  }
  
  @Override
  protected void onPrepareDialog(int id, Dialog dialog) {}
  
  public void showDatePicker() {
     // Created once and then kept, so later calls reuse the same fragment with its buttons already
     // configured.
     if (datePickerDialog == null) {
        // The date given here is replaced by setDate below before every show.
        datePickerDialog = DatePickerDialog.newInstance(new CalendarDateListener(this), 1999, 2, 28, true);
        
        datePickerDialog.setButtonVisibility(true, false, true);
        datePickerDialog.setButtonLabel(0, getString(R.string.share_goto));
     }
     // Each opening starts on today's date from the device calendar.
     Calendar calendar = Calendar.getInstance();
     datePickerDialog.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
              calendar.get(Calendar.DAY_OF_MONTH));
     datePickerDialog.show(getSupportFragmentManager(), "mDatePickerDialog");
  }

  public AlertDialog createFilterDialog() {
   // 필터 리스트 배열의 원소 개수 만큼만 boolean값을 넣을 수 있음.
   int size = EventTypes.typeNames.length;
   filterChecked = new boolean[size];
   for (int i = 0; i < size; i++) {
   	// A flag is true when the type's typeIndexTable value appears in filterOrder as text; with
   	// "0,3,4", the types whose table value is 0, 3 or 4 start checked.
   	this.filterChecked[i] = (this.filterOrder.contains(EventTypes.typeIndexTable[i] + ""));
   }
   
   // 다이얼로그를 생성.
   return new AlertDialog.Builder(this)
         .setTitle(R.string.common_show_items)
         .setMultiChoiceItems(
            EventTypes.typeNames,
            this.filterChecked,
            new DialogInterface.OnMultiChoiceClickListener() {
               public void onClick(DialogInterface d, int whichButton, boolean isChecked) {
                  // Each tick is applied immediately through setFilterItem; the Close button only
                  // dismisses the dialog.
                  setFilterItem(whichButton, isChecked);
               }
            })
         .setPositiveButton(R.string.share_close, null)
         .create();
  }

  public Dialog createEventDialog() {
     // The term id comes from the launch intent, and the base time comes from the visible page's
     // selected moment.
     long termId = this.selectedTermId;
     long baseId = getSelectedTimeMillis();
     return this.eventDialogs.createEventTypeDialog(1, termId, -1L, baseId);
  }

  public void setupLayout() {
    // The theme is set before setContentView so that the inflated layout uses it.
    setTheme(R.style.MyLightTheme);
    setContentView(R.layout.calendar_activity);
    setupHeader();
    
    filterLabel = (TextView) findViewById(R.id.tv_filter);
  }
    
  public void setupHeader(){
  	// 1. 헤더 띄우기
  	LinearLayout ll_00 = (LinearLayout) findViewById(R.id.ll_00);
  	LinearLayout ll_01 = (LinearLayout) findViewById(R.id.ll_01);
  	
  	final TextView tv_02 = (TextView)ll_01.findViewById(R.id.tv_02);
  	titleView = (TextView)ll_01.findViewById(R.id.tv_01);
  	final ImageView iv_01 = (ImageView)ll_01.findViewById(R.id.iv_01);
  	final ImageView iv_02 = (ImageView)ll_01.findViewById(R.id.iv_02);
  	final ImageView iv_03 = (ImageView)ll_01.findViewById(R.id.iv_03);
  	final ImageView iv_04 = (ImageView)ll_01.findViewById(R.id.iv_04);
  	
  	// Colours and the bar background come from tables indexed by MyApp.timeFormat, which must be a
  	// valid row index.
  	ll_00.setBackgroundColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][4]);
  	ll_01.setBackgroundResource(ThemeColors.BAR_IDS[MyApp.timeFormat]);
  	titleView.setTextColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][7]);
  	tv_02.setTextColor(ThemeColors.THEME_COLORS[MyApp.timeFormat][8]);
  	// iv_01 and iv_04 are hidden, so only the goto and add icons remain in the header.
  	iv_01.setVisibility(View.GONE);
  	
  	iv_02.setImageResource(R.drawable.ic_menu4_goto);
  	iv_03.setImageResource(R.drawable.ic_menu4_add);
  	iv_04.setVisibility(View.GONE);
    
  	tv_02.setText("Event timetable");
  	
  	// 날짜 이동 다이얼로그. goto
  	iv_02.setOnClickListener(new View.OnClickListener() {
  		@Override
  		public void onClick(View v) {
    		dismissAllDialogs();
  			showDatePicker();
  		}
  	});
  	
  	// 이벤트 추가 다이얼로그. add
  	iv_03.setOnClickListener(new View.OnClickListener() {
   	 @Override
   	 public void onClick(View v) {
   		dismissAllDialogs();
   		showDialog(DIALOG_EVENT);
   	 }
    });
  }
  
  /**
   * Records one tick change and rebuilds filterOrder from every checked flag in index order; for
   * example, flags true,false,false,true,true give "0,3,4". It then stores the result and
   * refreshes both pages and the label.
   */
  public void setFilterItem(int i, boolean flag) {
    this.filterChecked[i] = flag;
    StringBuilder stringBuilder = new StringBuilder();
    int len = this.filterChecked.length;
    for (int j = 0; j < len; j++) {
       if (this.filterChecked[j]) {
        // A comma goes only between entries; when nothing is checked, the result is an empty
        // string.
        if (stringBuilder.length() > 0) stringBuilder.append(",");
       stringBuilder.append(j + "");
     }
   }
   this.filterOrder = stringBuilder.toString();
   
   this.prefsEditor.putString("filter_order_timetable", this.filterOrder);
   // commit writes synchronously, so the new filter is stored before the views reload.
   this.prefsEditor.commit();
   
   // Same sequence as onResume: the visible page reloads its events and preferences, while the
   // off-screen page reloads only preferences.
   refreshCurrentView();
   DayView view = (DayView) viewSwitcher.getCurrentView();
   view.reloadPreferences();
   view.startUpdates();
   
   //다음 view
   view = (DayView) viewSwitcher.getNextView();
   view.reloadPreferences();

   updateFilterLabel(this.filterOrder);
	}

  /** 타이틀바 밑에 필터 라벨을 표시. **/
  public void updateFilterLabel(String filterOrder) {
     WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
     Display display = wm.getDefaultDisplay();

     // A display wider than it is tall hides the label.
     if(display.getWidth() > display.getHeight()){
        filterLabel.setVisibility(View.GONE);
     } else {
        // A null or empty filter hides the label and returns.
        if (filterOrder == null || filterOrder.length() == 0) {
           filterLabel.setVisibility(View.GONE);
           return;
        }
        StringBuilder str = new StringBuilder();
        int count = 0;
        int len = EventTypes.typeAbbreviations.length;
        for (int i = 0; i < len ; i++) {
           // Abbreviations are joined with ", " in type order for each type whose typeIndexTable
           // value occurs in filterOrder.
           if (filterOrder.contains(EventTypes.typeIndexTable[i] + "")){
                 if (str.length() > 0) {
                    str.append(", ");
                 }
                 str.append(EventTypes.typeAbbreviations[i]);
               count++;
           }
       }
       // The label shows only when 1 to 9 types match; zero matches or 10 or more hide it.
       if (count < 10 && count > 0) {
          filterLabel.setVisibility(View.VISIBLE);
          filterLabel.setText(str.toString());
        } else {
          filterLabel.setVisibility(View.GONE);
         }
      }
  }
  
}
