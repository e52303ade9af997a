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

import com.britenex.share.mod.theme.ThemeColors;
import com.britenex.share.utils.DrawableFactory;
import com.fenridor.R;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.EventManager;
import com.fenridor.data.EventRecord;
import com.fenridor.data.MyApp;
import com.fenridor.mod.alarm.ReminderAlarms;

/**
 * Item view for an event, showing its details and a checkbox that stores the
 * attendance state of the event.  It uses the list_class_detail1 layout.
 * 
 * @see #setChecked(boolean)
 * @see #setItem(EventRecord)
 * @see #setBullet(int)
 */
public class ClassEventItemView extends LinearLayout {
  long itemId;
  int itemType;
  ClassSelectAdapter presenter;
  
  DbAdapter dataHelper;
  EventManager statusStore;

  private LinearLayout container;
  private LinearLayout headerRow;
  private TextView titleView;
  private TextView subtitleView;
  private TextView timeView;
  private TextView detailView;
  private TextView noteView;
  private ImageView attachIcon;
  private ImageView notifIcon;
  private CheckBox checkBox;
  private CompoundButton.OnCheckedChangeListener checkListener;
  
  
  /** Creates a new view for a 'class event' item. */
  public ClassEventItemView(Context context, ClassSelectAdapter pres) {
    super(context);
    presenter = pres;
    // Each item view keeps its own DbAdapter and EventManager, used by its checkbox listener.
    dataHelper = new DbAdapter(context);
    statusStore = new EventManager(context, dataHelper);
    LayoutInflater.from(context).inflate(R.layout.list_class_detail1, this);
    
    //get UI elements
    container = (LinearLayout) findViewById(R.id.ll_00);
    headerRow = (LinearLayout) findViewById(R.id.ll_11);
    titleView = (TextView) headerRow.findViewById(R.id.tv_100);
    subtitleView = (TextView) headerRow.findViewById(R.id.tv_101);
    timeView = (TextView) findViewById(R.id.tv_200);
    detailView = (TextView) findViewById(R.id.tv_201);
    noteView = (TextView) findViewById(R.id.tv_300);
    attachIcon = (ImageView) findViewById(R.id.iv_attach);
    notifIcon = (ImageView) findViewById(R.id.iv_notif);
    checkBox = (CheckBox) findViewById(R.id.iv_attend);
    
    //just perform some basic customizations
    android.widget.LinearLayout.LayoutParams lp;
    
    lp = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.FILL_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT);
    // All four margins are zero, so scaling has no effect here.
    lp.setMargins(
      (int) (0 * MyApp.scaleFactor), (int) (0 * MyApp.scaleFactor),
      (int) (0 * MyApp.scaleFactor), (int) (0 * MyApp.scaleFactor));
    container.setLayoutParams(lp);
    
    headerRow.setBackgroundColor(ThemeColors.ThemeData.THEME_COLORS[MyApp.timeFormat][5]);
    
    // The listener is created once and attached in setChecked, not here.
    checkListener = new AttendanceCheckListener(this);

    if (MyApp.debugEnabled) Log.e("ViewEventItem001", "Constructor");
  }
  
  // =============================================================================================

  /** Displays a colored bullet before the title of the event */
  public void setBullet(int color) {
    // The bullet is scaled, e.g. with scaleFactor 2 a square of 18 px with 8 px padding to the
    // title.
    int size = (int)(9*MyApp.scaleFactor);
    int padding = (int)(4*MyApp.scaleFactor);
    Drawable bullet = DrawableFactory.createRectDrawable(size, size, color, false);
    titleView.setCompoundDrawablesWithIntrinsicBounds(bullet, null, null, null);
    titleView.setCompoundDrawablePadding(padding);
  }
    
  /** Updates this view from an event item. */
  public void setItem(EventRecord idata) {
    // The attachment icon depends on attachCount, and the notification icon on reminderTime.
    int hasattach = idata.attachCount;
    long hasnotif = idata.reminderTime;

    itemId = idata.eventId;
    itemType = idata.type;
    titleView.setText(idata.timeRangeText);
    subtitleView.setText(idata.location);
    
    timeView.setText(idata.typeName);
    detailView.setText(idata.summaryText);
    noteView.setText(idata.termName);
    
    // GONE rather than INVISIBLE, so the row takes no space for an absent icon.
    if (hasattach>0) attachIcon.setVisibility(View.VISIBLE);
    else attachIcon.setVisibility(View.GONE);
    
    //show the notification icon only while the notification lies in the future
    if (hasnotif>System.currentTimeMillis()) {
      notifIcon.setVisibility(View.VISIBLE);
      int notifindex = idata.unit;
      // unit picks the icon, so it must be a valid index into ReminderAlarms.notificationIcons.
      notifIcon.setImageResource(ReminderAlarms.notificationIcons[notifindex]);
    }else notifIcon.setVisibility(View.GONE);
  }
  
  /** Sets the checkbox state for this item to true (checked) or false (unchecked). */
  void setChecked(boolean ischecked) {
    // The listener is detached first so that binding a recycled view does not fire it and store a
    // new attendance state.
    checkBox.setOnCheckedChangeListener(null);
    
    // Index 1 selects the checked icon and index 0 the unchecked one.
    int resId = EventManager.ICON_IDS[ischecked? 1 : 0];
    checkBox.setButtonDrawable(resId);
    checkBox.setBackgroundResource(R.drawable.bt_gen_nnn);
    checkBox.setChecked(ischecked);
    
    // Reattached only after the state is set, so only user changes reach the listener.
    checkBox.setOnCheckedChangeListener(checkListener);
  }
  
}
