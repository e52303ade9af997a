/*
 * Shows one course of one term as four swipeable pages (summary, event list, scores and a month
 * calendar), all read through a single DbAdapter that is opened in onCreate and closed in
 * onDestroy. onCreate takes the term and course ids from the launching intent and builds the data
 * managers over that adapter. It then wires the views, restores preferences and opens the event
 * cursor, and onResume reloads the term, the course and every page. Options menus depend on the
 * current tab index, and dialogs are built on demand from integer ids in onCreateDialog. Listener,
 * task and thread objects receive this activity and work through its fields, such as
 * selectedEvent, selectedMillis and eventCursor. A multi-select mode on the events page (viewMode
 * 1) swaps the header and tab bar for an action bar.
 */
package com.fenridor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.britenex.fenridor.demo.ShareLauncher;
import com.fenridor.data.MyApp;
import com.fenridor.mod.calendar.MonthActivity;

import java.io.File;
import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ViewClassCr extends Activity
{

	/**
	 * Preference keys for the show/hide filters, index-aligned with typeCodes and eventTypeLabels:
	 * index 0 is the attended/completed filter and indexes 1 to 10 are event type codes 0 to 9.
	 */
	final static String showHideKeys[] = 
	{
		"showhide2_evtlist_attended", 
		"showhide2_eventtype1",
		"showhide2_eventtype2",
		"showhide2_eventtype3",
		"showhide2_eventtype4",
		"showhide2_eventtype5",
		"showhide2_eventtype6",
		"showhide2_eventtype7",
		"showhide2_eventtype8",
		"showhide2_eventtype9",
		"showhide2_eventtype10"
	};
	
	// -1 marks the attended/completed filter, the rest are event type codes
	private final static int[] typeCodes = new int[] {-1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
	
	/**
	 * Labels for the show-items dialog, in the same order as showHideKeys, so the index of a
	 * checked row in that dialog is also the index into showHideFlags.
	 */
	private final static String[] eventTypeLabels = new String[] {"Attended, Completed events",
		com.fenridor.data.EventTypes.typeNames[0], com.fenridor.data.EventTypes.typeNames[1],
		com.fenridor.data.EventTypes.typeNames[2], com.fenridor.data.EventTypes.typeNames[3],
		com.fenridor.data.EventTypes.typeNames[4], com.fenridor.data.EventTypes.typeNames[5],
		com.fenridor.data.EventTypes.typeNames[6], com.fenridor.data.EventTypes.typeNames[7],
		com.fenridor.data.EventTypes.typeNames[8], com.fenridor.data.EventTypes.typeNames[9]};
	
	/**
	 * Sizes showHideFlags; loadPreferences and loadEventList iterate over this many entries.
	 */
	private final static int showHideCount = showHideKeys.length;
	
	/**
	 * Indexed by ViewPager page position: 0 summary, 1 events, 2 scores, 3 calendar; updateTabs
	 * also uses it for the breadcrumb text.
	 */
	private static String tabTitles[] = new String[] {"Summary", "Events", "Scores", "Calendar"};
	
	/**
	 * Tab TextView ids in page order, so the index passed to each TabClickListener equals the page
	 * it stands for.
	 */
	private final static int[] tabIds = new int[] {
		R.id.tv_tab0, R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3
		};
	
	final static int tabCount = tabIds.length;
	
	/**
	 * Order matters: refreshSummary fills index 0 with contact rows, 1 with the schedule, 2 with
	 * GPA, units and grade, 3 with per-type progress and 4 with scores; summaryTitleIds follows
	 * the same order.
	 */
	private final static int[] summaryTableIds = new int[] {
		R.id.tbl_11, R.id.tbl_13, R.id.tbl_15, R.id.tbl_12, R.id.tbl_14
		};	
	/**
	 * refreshSummary loops over this count for both summaryTableIds and summaryTitleIds, so the
	 * two arrays must keep the same length.
	 */
	private final static int summaryTableCount = summaryTableIds.length;
	
	private final static int[] summaryTitleIds = new int[] {
		R.id.tv_title11, R.id.tv_title13, R.id.tv_title15, R.id.tv_title12, R.id.tv_title14};
	private final static int summaryTitleCount = summaryTitleIds.length;	
	
	public final static SimpleDateFormat dayFormat = new SimpleDateFormat("M/d EEE ");
	public final static SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
	public final static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");	
	
	/**
	 * Indexed directly by sortOption in loadEventList, so the stored preference must stay within 0
	 * to 5; the first three orders also come in an attend-first variant.
	 */
	private final static String sortOrders[] = {
		"type ASC",
		"starttime ASC",
		"starttime DESC",
		"attend ASC, type ASC",
		"attend ASC, starttime ASC",
		"attend ASC, starttime DESC"
	};
	
	/**
	 * Indexed by scoreSortOption in loadScores; valid values are 0 to 3.
	 */
	private final static String scoreSortOrders[] = {
		"type ASC, starttime ASC",
		"type ASC, starttime DESC",
		"starttime ASC, type ASC",
		"starttime DESC, type ASC"
	};
	
	// data
	
	com.fenridor.data.CourseManager courseRepo;
	/**
	 * Builds the new-event dialog and performs event count updates and deletes against the shared
	 * DbAdapter.
	 */
	com.fenridor.data.EventManager eventManager;
	/**
	 * Reloaded from termId in onCreate and onResume; createEvents reads its id and title.
	 */
	private com.fenridor.data.Term termInfo;
	/**
	 * Reloaded in onCreate and onResume; its code is the header title and its color tints the
	 * summary section icons.
	 */
	com.fenridor.data.Course courseInfo;
	/**
	 * The event a context menu or score dialog acts on; onContextItemSelected and onPrepareDialog
	 * read it without a null check, so it must be set before those run.
	 */
	com.fenridor.data.EventRecord selectedEvent;
	// attachments
	com.fenridor.data.AttachManager attachmentManager;
	/**
	 * Target of attachment context menu items 10 and 11.
	 */
	com.fenridor.data.ItemSummary selectedAttachment;
	// UI
	com.britenex.fenridor.adapter.ClassSelectAdapter eventAdapter;
	/**
	 * Calendar selection: setupCalendar sets both to the current time, goToMillis replaces
	 * selectedMillis and goToTime replaces selectedTime; dialogs 501, 502 and 504 work on the day
	 * of selectedMillis.
	 */
	Time selectedTime;
	long selectedMillis;
	private int firstDayOfWeek;
	/**
	 * Stored by goToMillis together with the new millis.
	 */
	private boolean keepSelection;
	private Animation slideDownIn;
	private Animation slideUpIn;
	private Animation slideDownOut;
	private Animation slideUpOut;	
	int selectedPosition;
	/**
	 * Cursor behind the events page; its row positions are the positions eventAdapter reports as
	 * selected, and the activity closes it when loadEventList replaces it and in onDestroy.
	 */
	Cursor eventCursor;
	/**
	 * Reallocated in loadEventList as a zero-filled array of typeNames.length rows by 1 column.
	 */
	private int gridCounts[][];
		
	com.britenex.fenridor.mod.calendar.GoogleCalendarSync eventStore;		
	com.cloud.share.mod.api.google.GoogleAuth driveApi;
	com.britenex.fenridor.mod.csv.ListFeedResult listHelper;		
	/**
	 * Set by startExport: target 0 gives mode 1 and target 1 gives mode 2; mode 2 needs a linked
	 * driveApi before the export thread starts.
	 */
	int exportMode;
	/**
	 * Passed to ShareExporter for the CSV header and each row; startExport sets it to 1 for both
	 * targets.
	 */
	int exportFormat = 1;
	String pendingTag;
	String cachedTitle;
	int cachedIndex;
	String cachedLabel;
	
	// Preferences
	private SharedPreferences prefs;
	/**
	 * One editor taken in onCreate and reused; updateTabs writes and commits the tab position
	 * through it.
	 */
	SharedPreferences.Editor prefsEditor;
	int sortOption;
	int scoreSortOption;
	/**
	 * Index-aligned with showHideKeys; loaded in loadPreferences, and the same array is passed as
	 * the checked state of the show-items dialog.
	 */
	boolean[] showHideFlags = new boolean[ViewClassCr.showHideCount];
	/**
	 * Loaded from preferences, then overwritten by updateTabs from the pager's current item; it
	 * chooses the options menu contents and whether multi-select applies.
	 */
	int tabPosition;
	boolean showWeekNum; 

	// UI
	ProgressDialog progressDialog;
	/**
	 * Reset to -1 each time startCreatingEvents begins a run.
	 */
	int creatingIndex = -1;
	/**
	 * Created while the activity is constructed, so it is bound to the looper of the main thread,
	 * which lets the worker threads post back to the UI.
	 */
	final Handler handler = new ViewClassCrHandler(this);
	/**
	 * Color swatch ids in the date label dialog; position i shows ColorRepository.colors[i].
	 */
	private final int[] colorOptionIds = {R.id.tv_00, R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05};
	public final int colorOptionCount = colorOptionIds.length;
	/**
	 * State of the date label dialog: the row id, or -1 when the selected day has no label; the
	 * start of that day with milliseconds set to 999; and the stored title.
	 */
	long dateLabelId;
	long dayMillis;
	String eventTitle;
	/**
	 * Status read from the stored label, or 4 when there is none; selectedStatus starts equal to
	 * it and indexes both ColorRepository.colors and colorOptions, so it must stay within 0 to
	 * colorOptionCount - 1.
	 */
	int eventStatus;
	int selectedStatus;
	EditText titleEdit;
	private ImageView statusOption0;
	private ImageView statusOption1;
	TextView[] colorOptions = new TextView[colorOptionCount];
	/**
	 * Fields of the score-and-weight dialog (400), assigned in createScoreWeightDialog and
	 * refilled in onPrepareDialog.
	 */
	EditText weightEarnedEdit;
	EditText weightPossibleEdit;
	EditText weightLowestEdit;
	EditText weightEdit;
	/**
	 * Fields of the score-only dialog (401), assigned in createScoreDialog and refilled in
	 * onPrepareDialog.
	 */
	EditText scoreEarnedEdit;
	EditText scorePossibleEdit;
	EditText scoreLowestEdit;
	
	/**
	 * Hosts the four page layouts inflated in setupViews through ClassPagerAdapter.
	 */
	ViewPager viewPager;	
	
	LinearLayout summaryLayout;
	private TextView[] summaryTitles = new TextView[ViewClassCr.summaryTitleCount];
	private TableLayout[] summaryTables = new TableLayout[ViewClassCr.summaryTableCount];
	private TextView summaryNote;
	private TextView summaryFooter;
	private ImageView editButton;
	private ImageView addButton;
	/**
	 * Found in the summary layout by setupViews; refreshSummary itself fills the summaryTables
	 * entries.
	 */
	TableLayout summaryTable;
	LinearLayout listLayout;
		private TextView listEmptyText;
		private android.widget.GridView eventGrid;
	LinearLayout scoreLayout;
		private TextView scoreEmptyText;
		private android.widget.GridView scoreGrid;
		/**
		 * Shown checked according to weightMode in onResume.
		 */
		CheckBox weightCheckBox;
	private TextView scoreSummaryText;
		private TextView weightLabel;	
	LinearLayout calendarLayout;
		/**
		 * Holds two CourseMonthView pages made by MonthViewFactory; goToTime fills the hidden one
		 * and switches to it.
		 */
		ViewSwitcher calendarSwitcher;
		private TextView monthLabel;
		
	// navigation
	private LinearLayout tabBar;
	private TextView[] tabViews = new TextView[ViewClassCr.tabCount];
	private Drawable selectedTabBackground;
	private LinearLayout headerBar;
	private TextView breadcrumbText;
	
	TextView titleText;
	private ImageView doneButton;
	private com.fenridor.data.ActionButtonBar sideBar;
	/**
	 * Rebuilt by each loadScores call; when the course row exists, the first item is the
	 * course-level row and event rows follow in score sort order.
	 */
	List<com.fenridor.data.EventRecord> eventItems;
	private com.britenex.fenridor.adapter.ScoreDetailAdapter scoreAdapter;	
	// calculation		
	private float totalWeight;
	private float weightedScore;
	private float perfectScore;
	/**
	 * Recomputed in loadScores from the course's zint2 column; it is false only when that column
	 * holds -1000.
	 */
	boolean weightMode = true;
	// activity state
	long termId;
	long courseId;
	int viewMode = 0;	// 1 while multi-select mode is on
	com.fenridor.data.DbAdapter dbHelper;
	
	private LayoutInflater inflater;
	com.fenridor.data.ShareExporter shareHelper;
	/**
	 * Null until options item 1 creates it; dialogs 200 to 207 and createEvents read it.
	 */
	private com.fenridor.data.MultiEventCreator eventDialogs;
	private com.fenridor.data.TermManager termDao;	
	// other	
	private boolean listDirty = false;
	private ClassPagerAdapter pagerAdapter;	

	/**
	 * Discards each managed dialog in this list so the next showDialog builds it again through
	 * onCreateDialog with current data; runs on pause and on configuration change, and
	 * removeDialog ignores ids that were never created.
	 */
	public void removeAllDialogs()
	{
		removeDialog(0);
		removeDialog(1);
		removeDialog(3);
		removeDialog(5);
		removeDialog(6);
		removeDialog(20);
		removeDialog(21);
		removeDialog(9);
		removeDialog(200);
		removeDialog(201);
		removeDialog(202);
		removeDialog(203);
		removeDialog(204);
		removeDialog(205);
		removeDialog(206);
		removeDialog(207);
		removeDialog(400);
		removeDialog(401);
		removeDialog(402);
		removeDialog(501);
		removeDialog(502);
		removeDialog(503);
		removeDialog(504);
	}

	/**
	 * Order matters here: setupViews has to come before the listeners are set because it looks up
	 * those views; dbHelper has to be opened before the term, course and event queries;
	 * loadPreferences restores tabPosition before the pager is moved; and courseInfo is loaded
	 * before loadEventList hands it to the adapter. Without extras, termId and courseId stay 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setupViews calls
		// setContentView.
		requestWindowFeature(1);
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			termId = extras.getLong("mSelectedTermId");
			courseId = extras.getLong("mSelectedCourseId");
		}
		inflater = LayoutInflater.from(this);
		dbHelper = new com.fenridor.data.DbAdapter(this);
		eventManager = new com.fenridor.data.EventManager(this, dbHelper);
		shareHelper = new com.fenridor.data.ShareExporter(this);
		driveApi = new com.cloud.share.mod.api.google.GoogleAuth(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		termDao = new com.fenridor.data.TermManager(this, dbHelper);
		courseRepo = new com.fenridor.data.CourseManager(this, dbHelper);
		eventStore = new com.britenex.fenridor.mod.calendar.GoogleCalendarSync(this, dbHelper);
		// Created after the extras are read, because it is bound to courseId.
		attachmentManager = new com.fenridor.data.AttachManager(this, dbHelper, 1, courseId);
		setupViews();
		addButton.setOnClickListener(new SummaryAddClickListener(this));
		editButton.setOnClickListener(new SummaryEditClickListener(this));
		eventGrid.setOnItemClickListener(new EventItemClickListener(this));
		eventGrid.setOnCreateContextMenuListener(new EventContextMenuListener(this));
		scoreGrid.setOnItemClickListener(new ScoreItemClickListener(this));
		weightCheckBox.setOnClickListener(new WeightCheckClickListener(this));
		dbHelper.open();
		loadPreferences();
		termInfo = termDao.loadTerm(termId);
		courseInfo = courseRepo.getCourse(courseId);
		pagerAdapter = new ClassPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		loadEventList();
		setupCalendar();
		// updateTabs reads the pager's current item back, saves it to preferences and styles the
		// tabs to match.
		viewPager.setCurrentItem(tabPosition, true);
		updateTabs();
	}

	/**
	 * Reloads tokens, preferences, term and course, then refreshes all four pages, so values
	 * changed while paused appear. refreshEventList only requeries the existing cursor, so a
	 * changed filter or sort still needs loadEventList.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		driveApi.loadTokens();
		loadPreferences();
		termInfo = termDao.loadTerm(termId);
		courseInfo = courseRepo.getCourse(courseId);
		titleText.setText(courseInfo.code);
		refreshSummary();
		refreshEventList();
		reloadScores();
		refreshCalendar();
		// Comes after reloadScores because loadScores recomputes weightMode from the course row.
		weightCheckBox.setChecked(weightMode);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		removeAllDialogs();
	}

	@Override
	protected void onDestroy()
	{
		if (eventCursor != null)
		{
			eventCursor.close();
		}
		dbHelper.close();
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		if (tabPosition == 1 && viewMode == 1)
		{
			toggleSelectMode();
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (MyApp.debugEnabled)
		{
			Log.e("ViewClassCr", "onActivityResult" + requestCode + "/" + resultCode + "/");
		}
		if (resultCode == -1)
		{
			if (data == null)
			{
				Toast.makeText(this, "Error 200\nIntent not received", 1).show();
			}
			else
			{
				attachmentManager.onPickResult(requestCode, data);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);
		menu.clear();
		if (tabPosition == 0)
		{
			menu.add(0, 0, 1, R.string.common_new_event).setIcon(R.drawable.ic_menud_add);
			menu.add(0, 1, 2, R.string.common_multi_event_creator).setIcon(R.drawable.ic_menud_m_add);
			menu.add(0, 9, 3, R.string.share_import).setIcon(R.drawable.ic_menud_import);
			menu.add(0, 2, 4, R.string.common_delete_all_events).setIcon(R.drawable.ic_menud_m_del);
			menu.add(0, 3, 5, R.string.share_share).setIcon(R.drawable.ic_menud_share);
			SubMenu moreMenu = menu.addSubMenu(0, 20, 6, R.string.common_course_more)
					.setIcon(R.drawable.ic_menud_letter_c);
			moreMenu.add(0, 21, 1, R.string.listclasscr_edit_courseinfo);
			moreMenu.add(0, 8, 3, R.string.common_delete_course);
		}
		else if (tabPosition == 1)
		{
			menu.add(0, 0, 1, R.string.common_new_event).setIcon(R.drawable.ic_menud_add);
			menu.add(0, 1, 2, R.string.common_multi_event_creator).setIcon(R.drawable.ic_menud_m_add);
			menu.add(0, 9, 3, R.string.share_import).setIcon(R.drawable.ic_menud_import);
			menu.add(0, 2, 4, R.string.common_delete_all_events).setIcon(R.drawable.ic_menud_m_del);
			menu.add(0, 3, 5, R.string.share_share).setIcon(R.drawable.ic_menud_share);
			SubMenu settingsMenu = menu.addSubMenu(1, 10, 6, R.string.share_scr_settings)
					.setIcon(R.drawable.ic_menud_scr_setting);
			settingsMenu.add(0, 12, 0, R.string.share_display_option);
			settingsMenu.add(0, 11, 0, R.string.share_sort_option);
		}
		else if (tabPosition == 2)
		{
			menu.add(0, 0, 1, R.string.common_new_event).setIcon(R.drawable.ic_menud_add);
			menu.add(0, 11, 2, R.string.share_sort_option).setIcon(R.drawable.ic_menud_sort);
		}
		else if (tabPosition == 3)
		{
			menu.add(0, 0, 1, R.string.common_new_event).setIcon(R.drawable.ic_menud_add);
			menu.add(0, 1, 2, R.string.common_multi_event_creator).setIcon(R.drawable.ic_menud_m_add);
			menu.add(0, 9, 3, R.string.share_import).setIcon(R.drawable.ic_menud_import);
			menu.add(0, 2, 4, R.string.common_delete_all_events).setIcon(R.drawable.ic_menud_m_del);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;
		switch (item.getItemId())
		{
			case 0:
				// New-event and multi-creator actions first move the pager to the events page, so
				// the new rows show on the list.
				if (tabPosition != 1)
				{
					viewPager.setCurrentItem(1, true);
				}
				showDialog(3);
				break;
			case 1:
				if (tabPosition != 1)
				{
					viewPager.setCurrentItem(1, true);
				}
				// A fresh creator is made on every choice, and dialog 200 is removed before it is
				// shown so onCreateDialog builds it from this creator and not from a cached
				// earlier one.
				eventDialogs = new com.fenridor.data.MultiEventCreator(this, termInfo, courseInfo);
				removeDialog(200);
				showDialog(200);
				break;
			case 2:
				showDialog(1);
				break;
			case 3:
				showDialog(20);
				break;
			case 8:
				showDialog(9);
				break;
			case 9:
				{
					Intent intent = new Intent();
					intent.setClass(this, ListImportGDocs1.class);
					intent.putExtra("mExtraImportParamL1", termId);
					intent.putExtra("mExtraImportParamL2", courseId);
					startActivity(intent);
				}
				// falls through to the default handling
			default:
				handled = super.onOptionsItemSelected(item);
				break;
			case 11:
				// Sort depends on the page: the events tab opens dialog 5, the scores tab opens
				// 402, and on other tabs the choice does nothing.
				if (tabPosition == 1)
				{
					showDialog(5);
					break;
				}
				if (tabPosition == 2)
				{
					showDialog(402);
				}
				break;
			case 12:
				showDialog(6);
				break;
			case 21:
				com.fenridor.data.Navigator.openEditCourse(this, termId, courseId);
				break;
		}
		return handled;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case 0:
				com.fenridor.data.Navigator.openEditEventForClass(this, selectedEvent.eventId);
				break;
			case 1:
				showDialog(0);
				break;
			case 2:
				setAttended(1);
				break;
			case 3:
				setAttended(0);
				break;
			case 4:
				{
					// Moves the shared event cursor to the long-pressed row so syncFromCursor
					// reads that event's columns, then requeries the list.
					eventCursor.moveToPosition(selectedPosition);
					eventStore.syncFromCursor(eventCursor);
					refreshEventList();
					break;
				}
			case 5:
				showDialog(21);
				break;
			case 6:
				{
					Intent intent = new Intent();
					intent.setClass(this, ListAttach1.class);
					intent.putExtra("mExtraObjType", 2);
					intent.putExtra("mExtraObjId", selectedEvent.eventId);
					startActivity(intent);
					break;
				}
			case 7:
				{
					long eventId = selectedEvent.eventId;
					int type = selectedEvent.type;
					// The share label is the type name followed by the start date, for example
					// "<type name>. 3/5 Tue".
					ShareLauncher.launch(this, 2, -1L, -1L, eventId, type,
							new StringBuilder(String.valueOf(com.fenridor.data.EventTypes.typeNames[type])).append(". ")
							.append((Object) DateFormat.format("M/d EEE", selectedEvent.startTime)).toString());
					break;
				}
			case 9:
				new com.fenridor.mod.alarm.ReminderAlarms(this).openAlarmPickr(selectedEvent.eventId, 0);
				break;
			case 10:
				attachmentManager.createDeleteDialog(selectedAttachment.id).show();
				break;
			case 11:
				attachmentManager.createDetailDialog(selectedAttachment).show();
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		removeAllDialogs();
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		if (MyApp.debugEnabled)
		{
			Log.e("ViewClassCr", "onCreateDialog");
		}
		Dialog dialog;
		switch (id)
		{
			case 0:
				dialog = createDeleteEventDialog();
				break;
			case 1:
				dialog = createDeleteAllEventsDialog();
				break;
			case 2:
				dialog = createDeleteSelectedDialog();
				break;
			case 3:
				dialog = createNewEventDialog();
				break;
			case 4:
				dialog = createCompletionDialog();
				break;
			case 5:
				dialog = createSortDialog();
				break;
			case 6:
				dialog = createShowItemsDialog();
				break;
			case 9:
				dialog = createDeleteCourseDialog();
				break;
			case 20:
				dialog = createShareDialog();
				break;
			case 21:
				dialog = createShareOptionDialog();
				break;
			case 200:
				dialog = eventDialogs.createTypeDialog();
				break;
			case 201:
				dialog = eventDialogs.createStartDateDialog();
				break;
			case 202:
				dialog = eventDialogs.createEndDateDialog();
				break;
			case 203:
				dialog = eventDialogs.createDaysDialog();
				break;
			case 204:
				dialog = eventDialogs.createStartTimeDialog();
				break;
			case 205:
				dialog = eventDialogs.createEndTimeDialog();
				break;
			case 206:
				dialog = eventDialogs.createLocationDialog();
				break;
			case 207:
				dialog = eventDialogs.createPreviewDialog();
				break;
			case 400:
				dialog = createScoreWeightDialog();
				break;
			case 401:
				dialog = createScoreDialog();
				break;
			case 402:
				dialog = createScoreSortDialog();
				break;
			case 501:
				dialog = createNewEventOnDateDialog();
				break;
			case 502:
				dialog = createDeleteDayEventsDialog();
				break;
			case 503:
				dialog = createDateLabelDialog();
				break;
			case 504:
				dialog = createFoundEventsDialog();
				break;
			default:
				dialog = null;
				break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		if (MyApp.debugEnabled)
		{
			Log.e("ViewClassCr", "onPrepareDialog");
		}
		switch (id)
		{
			case 400:
				if (selectedEvent.type == 0)
				{
					weightPossibleEdit.setEnabled(false);
					weightLowestEdit.setEnabled(false);
				}
				else
				{
					weightPossibleEdit.setEnabled(true);
					weightLowestEdit.setEnabled(true);
				}
				weightEarnedEdit.setText(selectedEvent.weightText);
				weightPossibleEdit.setText(selectedEvent.scoreText);
				weightLowestEdit.setText(selectedEvent.noteText);
				weightEdit.setText(selectedEvent.scorePercentText);
				break;
			case 401:
				if (selectedEvent.type == 0)
				{
					scorePossibleEdit.setEnabled(false);
					scoreLowestEdit.setEnabled(false);
				}
				else
				{
					scorePossibleEdit.setEnabled(true);
					scoreLowestEdit.setEnabled(true);
				}
				scoreEarnedEdit.setText(selectedEvent.weightText);
				scorePossibleEdit.setText(selectedEvent.scoreText);
				scoreLowestEdit.setText(selectedEvent.noteText);
				break;
			default:
				break;
		}
	}

	/**
	 * Item 0 means not completed and item 1 means completed; the choice goes to
	 * CompletionChoiceListener.
	 */
	public AlertDialog createCompletionDialog()
	{
		String[] items = {getString(R.string.common_not_completed), getString(R.string.common_completed)};
		return new AlertDialog.Builder(this).setItems(items, new CompletionChoiceListener(this))
				.setNegativeButton(R.string.share_close, null).create();
	}

	/**
	 * Lists this course's events on the day of selectedMillis, between that day at 0:00 and at
	 * 23:59. Cursor columns 0, 1 and 3 are start time, type and row id. The ids array runs
	 * parallel to items, so the listener maps a tapped index to its event id; with no rows the
	 * title reads "0 events found!".
	 */
	public AlertDialog createFoundEventsDialog()
	{
		long dayStart = com.britenex.share.utils.DateTimeUtils.withFields(selectedMillis, -1, -1, -1, 0, 0);
		long dayEnd = com.britenex.share.utils.DateTimeUtils.withFields(selectedMillis, -1, -1, -1, 23, 59);
		Cursor cursor = dbHelper.queryClassesForCourseInRange(dayStart, dayEnd, termId, courseId);
		int count = cursor.getCount();
		String[] items = new String[count];
		long[] ids = new long[count];
		for (int i = 0; i < count; i++)
		{
			cursor.moveToPosition(i);
			long startTime = cursor.getLong(0);
			int type = cursor.getInt(1);
			long id = cursor.getLong(3);
			items[i] = new StringBuilder(String.valueOf(com.fenridor.data.EventTypes.typeNames[type])).append(" at ")
					.append(com.britenex.share.utils.DateTimeUtils.formatTimeStyled(MyApp.backupMode, startTime, "h:mm")).toString();
			ids[i] = id;
		}
		cursor.close();
		return new AlertDialog.Builder(this)
				.setTitle(new StringBuilder(String.valueOf(count)).append(" events found!").toString())
				.setItems(items, new FoundEventClickListener(this, ids)).setPositiveButton(R.string.share_close, null)
				.create();
	}

	/**
	 * Edits the label of the day selected in the current month view. The day is normalized so
	 * every time within it gives the same dayMillis, and that value is used as both bounds of the
	 * query. A found row supplies id (column 0), title (2) and status (3); otherwise the id is -1
	 * and the status is 4. The Delete button appears only when dateLabelId is positive.
	 */
	public AlertDialog createDateLabelDialog()
	{
		int i = 0;
		View view = LayoutInflater.from(this).inflate(R.layout.diag_remark_title, null);
		titleEdit = (EditText) view.findViewById(R.id.et_title);
		statusOption0 = (ImageView) view.findViewById(R.id.iv_00);
		statusOption1 = (ImageView) view.findViewById(R.id.iv_01);
		for (int colorIndex = 0; colorIndex < colorOptionCount; colorIndex++)
		{
			colorOptions[colorIndex] = (TextView) view.findViewById(colorOptionIds[colorIndex]);
			colorOptions[colorIndex].setBackgroundColor(com.fenridor.data.ColorRepository.colors[colorIndex]);
		}
		long selectedTimeInMillis = ((com.fenridor.mod.calendar.CourseMonthView) calendarSwitcher.getCurrentView())
				.getSelectedTimeInMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(selectedTimeInMillis);
		// Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so for example
		// 14:37:05.120 becomes 00:00:00.999 of the same day.
		calendar.set(11, 0);
		calendar.set(12, 0);
		calendar.set(13, 0);
		calendar.set(14, 999);
		dayMillis = calendar.getTimeInMillis();
		Cursor cursor = dbHelper.queryMiscType3Range(dayMillis, dayMillis, null);
		if (cursor.moveToFirst())
		{
			dateLabelId = cursor.getLong(0);
			eventTitle = cursor.getString(2);
			eventStatus = cursor.getInt(3);
		}
		else
		{
			dateLabelId = -1L;
			eventTitle = null;
			eventStatus = 4;
		}
		cursor.close();
		if (dateLabelId < 0L)
		{
			titleEdit.setText("");
		}
		else
		{
			titleEdit.setText(eventTitle);
		}
		selectedStatus = eventStatus;
		titleEdit.setTextColor(com.fenridor.data.ColorRepository.colors[selectedStatus]);
		// Clears every swatch, then marks the chosen one with "O"; the previous and next listeners
		// move selectedStatus between swatches.
		for (; i < colorOptionCount; i++)
		{
			colorOptions[i].setText("");
		}
		colorOptions[selectedStatus].setText("O");
		statusOption0.setOnClickListener(new ViewClassCrPrevColorListener(this));
		statusOption1.setOnClickListener(new ViewClassCrNextColorListener(this));
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(R.string.gridcalendar_date_label).setView(view)
				.setPositiveButton(R.string.share_save, new ViewClassCrSaveListener(this))
				.setNegativeButton(R.string.share_cancel, new ViewClassCrCancelListener(this));
		if (dateLabelId > 0L)
		{
			builder.setNeutralButton(R.string.share_delete, new ViewClassCrDeleteListener(this));
		}
		return builder.create();
	}

	/**
	 * Opens with scoreSortOption checked; the chosen index goes to ViewClassCrSortListener.
	 */
	public AlertDialog createScoreSortDialog()
	{
		return new AlertDialog.Builder(this).setTitle(R.string.share_sort_option)
				.setSingleChoiceItems(R.array.listclassnc_sort_option2, scoreSortOption, new ViewClassCrSortListener(this))
				.setNegativeButton(R.string.share_close, null).create();
	}

	/**
	 * The four fields are assigned here and filled in onPrepareDialog, which Android calls after
	 * onCreateDialog, so they are set by the time they are filled.
	 */
	public AlertDialog createScoreWeightDialog()
	{
		View view = LayoutInflater.from(this).inflate(R.layout.diag_score1, null);
		weightEarnedEdit = (EditText) view.findViewById(R.id.et_scoree);
		weightPossibleEdit = (EditText) view.findViewById(R.id.et_scorep);
		weightLowestEdit = (EditText) view.findViewById(R.id.et_scorel);
		weightEdit = (EditText) view.findViewById(R.id.et_weight);
		return new AlertDialog.Builder(this).setTitle(R.string.common_score_weight)
				.setView(view).setPositiveButton(R.string.share_save, new ViewClassCrUpdateListener(this))
				.setNegativeButton(R.string.share_cancel, null).create();
	}

	/**
	 * Same layout fields as dialog 400 without the weight field; ScoreSaveListener saves them.
	 */
	public AlertDialog createScoreDialog()
	{
		View view = LayoutInflater.from(this).inflate(R.layout.diag_score, null);
		scoreEarnedEdit = (EditText) view.findViewById(R.id.et_scoree);
		scorePossibleEdit = (EditText) view.findViewById(R.id.et_scorep);
		scoreLowestEdit = (EditText) view.findViewById(R.id.et_scorel);
		return new AlertDialog.Builder(this).setTitle(R.string.common_score).setView(view)
				.setPositiveButton(R.string.share_save, new ScoreSaveListener(this))
				.setNegativeButton(R.string.share_cancel, null).create();
	}

	public Dialog createNewEventDialog()
	{
		long termId = this.termId;
		long courseId = this.courseId;
		// The start time is the current time passed through roundToHour. The on-date variant below
		// rounds selectedMillis instead.
		long startTime = com.britenex.share.utils.DateTimeUtils.roundToHour(System.currentTimeMillis());
		return eventManager.createEventTypeDialog(3, termId, courseId, startTime);
	}

	/**
	 * Same dialog as createNewEventDialog, but the start time comes from the calendar's
	 * selectedMillis rounded by roundToHour.
	 */
	public Dialog createNewEventOnDateDialog()
	{
		long termId = this.termId;
		long courseId = this.courseId;
		long startTime = com.britenex.share.utils.DateTimeUtils.roundToHour(selectedMillis);
		return eventManager.createEventTypeDialog(3, termId, courseId, startTime);
	}

	/**
	 * Confirming runs DeleteCourseListener.
	 */
	public AlertDialog createDeleteCourseDialog()
	{
		return new AlertDialog.Builder(this).setTitle(R.string.share_delete)
				.setMessage(R.string.listlabel_delete_course_msg)
				.setPositiveButton(R.string.share_ok, new DeleteCourseListener(this))
				.setNegativeButton(R.string.share_cancel, null).create();
	}

	/**
	 * The list opens with showHideFlags as its checked state; ShowItemsChoiceListener receives
	 * each toggle.
	 */
	public AlertDialog createShowItemsDialog()
	{
		return new AlertDialog.Builder(this).setTitle(R.string.common_show_items)
				.setMultiChoiceItems(eventTypeLabels, showHideFlags, new ShowItemsChoiceListener(this))
				.setPositiveButton(R.string.share_close, null).create();
	}

	/**
	 * Confirms deletion of the multi-selected rows (dialog 2, from the action bar).
	 */
	public AlertDialog createDeleteSelectedDialog()
	{
		return new AlertDialog.Builder(this).setTitle(R.string.share_delete)
				.setMessage(R.string.common_event_will_delete)
				.setPositiveButton(R.string.share_ok, new DeleteSelectedEventsListener(this))
				.setNegativeButton(R.string.share_cancel, null).create();
	}

	/**
	 * Uses the same listener as the multi-select delete; deleteSelectedEvents falls back to
	 * selectedEvent when the events page is not in multi-select mode.
	 */
	public AlertDialog createDeleteEventDialog()
	{
		return new AlertDialog.Builder(this).setTitle(R.string.share_delete)
				.setMessage(R.string.common_event_will_delete)
				.setPositiveButton(R.string.share_ok, new DeleteSelectedEventsListener(this))
				.setNegativeButton(R.string.share_cancel, null).create();
	}

	/**
	 * The message shows the course code and the date of selectedMillis above the confirmation
	 * text, for example "Course: <code>\nDate: <date>".
	 */
	public AlertDialog createDeleteDayEventsDialog()
	{
		String message = "Course: " + courseInfo.code + "\nDate: "
				+ com.britenex.share.utils.DateTimeUtils.formatDateWithPattern(MyApp.weekStartDay, selectedMillis) + "\n\n"
				+ getString(R.string.gridcalendar_really_delete_msg);
		return new AlertDialog.Builder(this).setTitle(R.string.share_delete).setMessage(message)
				.setPositiveButton(R.string.share_ok, new DeleteDayEventsListener(this))
				.setNegativeButton(R.string.share_cancel, null).create();
	}

	public AlertDialog createDeleteAllEventsDialog()
	{
		return new AlertDialog.Builder(this).setTitle(R.string.listclasscr_delete_all_event)
				.setMessage(R.string.listclasscr_delete_all_event_msg)
				.setPositiveButton(R.string.share_ok, new DeleteAllEventsListener(this))
				.setNegativeButton(R.string.share_cancel, null).create();
	}

	/**
	 * The two targets are listed as email CSV first and Google Drive second, matching targets 0
	 * and 1 in startExport.
	 */
	public Dialog createShareDialog()
	{
		return com.fenridor.data.ShareExporter.createShareDialog(this,
				new com.britenex.share.mod.dialog.NamedColor[]{new com.britenex.share.mod.dialog.NamedColor("Email. CSV",
				R.drawable.ic_launcher_email),
				new com.britenex.share.mod.dialog.NamedColor("Google Drive. Spreadsheet",
				R.drawable.logo_gdrive)});
	}

	/**
	 * Item choice goes to ShareOptionListener; opened from context menu item 5.
	 */
	public AlertDialog createShareOptionDialog()
	{
		return new AlertDialog.Builder(this).setTitle(R.string.common_share_option)
				.setItems(R.array.share_options_single, new ShareOptionListener(this))
				.setNegativeButton(R.string.share_close, null).create();
	}

	/**
	 * Opens with sortOption checked; EventSortChoiceListener receives the new index.
	 */
	public AlertDialog createSortDialog()
	{
		return new AlertDialog.Builder(this).setTitle(R.string.share_sort_option)
				.setSingleChoiceItems(R.array.listclasscr_sort_option, sortOption, new EventSortChoiceListener(this))
				.setNegativeButton(R.string.share_close, null).create();
	}

	/**
	 * The theme is set before setContentView so the layout is inflated with it. The four page
	 * layouts are inflated without a parent, because the pager adapter attaches them. Each tab
	 * listener receives its page index i. Animations are loaded here, and setupCalendar attaches
	 * listeners to them later.
	 */
	public void setupViews()
	{
		setTheme(R.style.MyLightTheme);
		setContentView(R.layout.view_classcr);
		setupHeader();
		setupSelectionBar();
		viewPager = (ViewPager) findViewById(R.id.vp_01);
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
		summaryLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_classcr_inc_summary, null, false);
		addButton = (ImageView) summaryLayout.findViewById(R.id.iv_add);
		editButton = (ImageView) summaryLayout.findViewById(R.id.iv_edit);
		summaryNote = (TextView) summaryLayout.findViewById(R.id.tv_extra11);
		summaryTable = (TableLayout) summaryLayout.findViewById(R.id.tbl_11_a);
		summaryFooter = (TextView) summaryLayout.findViewById(R.id.tv_extra14);
		listLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_classcr_inc_list, null, false);
		listEmptyText = (TextView) listLayout.findViewById(R.id.tv_nodata);
		eventGrid = (GridView) listLayout.findViewById(R.id.gv_01);
		scoreLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_classcr_inc_score, null, false);
		weightCheckBox = (CheckBox) scoreLayout.findViewById(R.id.cb_weight);
		scoreSummaryText = (TextView) scoreLayout.findViewById(R.id.tv_summary);
		weightLabel = (TextView) scoreLayout.findViewById(R.id.tv_weight1);
		scoreGrid = (GridView) scoreLayout.findViewById(R.id.gv_01);
		scoreEmptyText = (TextView) scoreLayout.findViewById(R.id.tv_nodata);
		calendarLayout = (LinearLayout) layoutInflater.inflate(R.layout.view_classcr_inc_cal, null, false);
		calendarSwitcher = (ViewSwitcher) calendarLayout.findViewById(R.id.cal_vs_01);
		monthLabel = (TextView) calendarLayout.findViewById(R.id.cal_tv_yyyymm);
		slideDownIn = AnimationUtils.loadAnimation(this, R.anim.slide_down_in);
		slideDownOut = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);
		slideUpIn = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
		slideUpOut = AnimationUtils.loadAnimation(this, R.anim.slide_up_out);
		tabBar = (LinearLayout) findViewById(R.id.ll_03);
		for (int i = 0; i < tabCount; i++)
		{
			tabViews[i] = (TextView) tabBar.findViewById(tabIds[i]);
			tabViews[i].setText(ViewClassCr.tabTitles[i]);
			tabViews[i].setOnClickListener(new TabClickListener(this, i));
		}
		selectedTabBackground = new com.britenex.share.utils.StateDrawableFactory().createButtonBackground(this,
				com.britenex.share.mod.theme.ThemeColors.THEME_COLORS[MyApp.timeFormat][4]);
		new com.britenex.fenridor.demo.TrialInfo(this).checkExpiration();
	}

	/**
	 * Colors come from row MyApp.timeFormat of ThemeColors.THEME_COLORS. The breadcrumb starts as
	 * "???" until updateTabs writes the real path.
	 */
	public void setupHeader()
	{
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.ll_00);
		headerBar = (LinearLayout) findViewById(R.id.ll_01);
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.ll_title);
		breadcrumbText = (TextView) findViewById(R.id.tv_02);
		titleText = (TextView) findViewById(R.id.tv_01);
		doneButton = (ImageView) headerBar.findViewById(R.id.iv_02);
		ImageView addEventButton = (ImageView) headerBar.findViewById(R.id.iv_03);
		ImageView moreButton = (ImageView) headerBar.findViewById(R.id.iv_04);
		rootLayout.setBackgroundColor(com.britenex.share.mod.theme.ThemeColors.THEME_COLORS[MyApp.timeFormat][4]);
		headerBar.setBackgroundResource(com.britenex.share.mod.theme.ThemeColors.BAR_IDS[MyApp.timeFormat]);
		titleText.setTextColor(com.britenex.share.mod.theme.ThemeColors.THEME_COLORS[MyApp.timeFormat][7]);
		breadcrumbText.setTextColor(com.britenex.share.mod.theme.ThemeColors.THEME_COLORS[MyApp.timeFormat][8]);
		breadcrumbText.setText("???");
		doneButton.setImageResource(R.drawable.ic_menu4_done);
		addEventButton.setImageResource(R.drawable.ic_menu4_add);
		moreButton.setImageResource(R.drawable.ic_menu4_more_menu);
		titleLayout.setOnClickListener(new TitleClickListener(this));
		doneButton.setOnClickListener(new DoneClickListener(this));
		addEventButton.setOnClickListener(new AddClickListener(this));
		moreButton.setOnClickListener(new MoreMenuClickListener(this));
	}

	/**
	 * The selection bar starts hidden; toggleSelectMode shows it in multi-select mode.
	 */
	public void setupSelectionBar()
	{
		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_sb);
		sideBar = new com.fenridor.data.ActionButtonBar(this, layout);
		sideBar.hide();
	}

	/**
	 * Delete (iv_02), completion (iv_03) and iv_05 need at least one selected row
	 * (sideBar.doneCount > 0), otherwise a toast appears; select-all (tv_01) and exit (iv_01) work
	 * with none selected.
	 */
	public void onActionClicked(int viewId)
	{
		if (viewId != R.id.iv_02 && viewId != R.id.iv_03 && viewId != R.id.iv_05 || sideBar.doneCount > 0)
		{
			switch (viewId)
			{
				case R.id.tv_01:
					toggleSelectAll();
					break;
				case R.id.iv_01:
					toggleSelectMode();
					break;
				case R.id.iv_02:
					showDialog(2);
					break;
				case R.id.iv_03:
					showDialog(4);
					break;
				default:
					break;
			}
		}
		else
		{
			Toast.makeText(this, "No event selected", 0).show();
		}
	}

	/**
	 * Defaults apply when a key is absent: every filter shown, both sorts 0, first tab. It runs in
	 * onResume as well, which reloads tabPosition from the value updateTabs last committed.
	 */
	public void loadPreferences()
	{
		for (int i = 0; i < showHideCount; i++)
		{
			showHideFlags[i] = prefs.getBoolean(showHideKeys[i], true);
		}
		sortOption = prefs.getInt("listclasscr_sort_option", 0);
		scoreSortOption = prefs.getInt("listscore_sort_option1", 0);
		showWeekNum = prefs.getBoolean("show_week_num", true);
		tabPosition = prefs.getInt("listclasscr_tab_pos", 0);
	}

	public void updateTabs()
	{
		int i = 0;
		tabPosition = viewPager.getCurrentItem();
		prefsEditor.putInt("listclasscr_tab_pos", tabPosition);
		prefsEditor.commit();
		breadcrumbText.setText("Term > Course > " + ViewClassCr.tabTitles[tabPosition]);
		if (tabPosition == 1)
		{
			doneButton.setVisibility(0);
		}
		else
		{
			doneButton.setVisibility(8);
		}
		for (; i < tabCount; i++)
		{
			if (i == tabPosition)
			{
				tabViews[i].setBackgroundDrawable(selectedTabBackground);
				tabViews[i].setTextColor(-15592942);
			}
			else
			{
				tabViews[i].setBackgroundResource(R.drawable.bt_gen_nnn);
				tabViews[i].setTextColor(-5723992);
			}
		}
	}

	/**
	 * Builds the SQL selection from the filters. For example, with termId 5, courseId 7 and only
	 * type 2 hidden, it reads "termid=5 AND courseid=7 AND type IN (0,1,3,4,5,6,7,8,9)". With
	 * every type hidden the list becomes 999, which is not in typeCodes, so the IN clause is never
	 * empty. The old cursor is closed and a new adapter is built over the new one.
	 */
	final void loadEventList()
	{
		String typeList = "";
		int length = showHideFlags.length;
		StringBuilder where = new StringBuilder();
		where.append("termid=" + termId + " AND courseid=" + this.courseId);
		for (int i = 0; i < length; i++)
		{
			// typeCodes[0] is -1, so the attended flag is skipped here and handled below.
			if (typeCodes[i] >= 0 && showHideFlags[i])
			{
				if (typeList.length() != 0)
				{
					typeList = new StringBuilder(String.valueOf(typeList)).append(",").toString();
				}
				typeList = new StringBuilder(String.valueOf(typeList)).append(typeCodes[i]).toString();
			}
		}
		where.append(" AND type IN (" + (typeList.length() == 0 ? "999" : typeList) + ")");
		// With the attended filter off, rows whose attend column is nonzero are excluded.
		if (!showHideFlags[0])
		{
			where.append(" AND attend=0");
		}
		int[] dimensions = {com.fenridor.data.EventTypes.typeNames.length, 1};
		gridCounts = (int[][]) Array.newInstance(int.class, dimensions);
		String selection = where.toString();
		if (MyApp.debugEnabled)
		{
			Log.e("ViewClassCr", selection);
		}
		if (eventCursor != null)
		{
			eventCursor.close();
		}
		String[] columns = com.fenridor.data.EventRecord.DEFAULT_COLUMNS;
		String order = sortOrders[sortOption];
		eventCursor = dbHelper.queryClassesWhere(columns, selection, order);
		eventAdapter = new com.britenex.fenridor.adapter.ClassSelectAdapter(this, R.layout.list_class_detail1,
				eventCursor, courseInfo);
		eventGrid.setAdapter(eventAdapter);
	}

	/**
	 * requery re-runs the query built by the last loadEventList, so it keeps that filter and sort.
	 * The grid is shown when rows exist, otherwise the empty text.
	 */
	public void refreshEventList()
	{
		eventCursor.requery();
		if (eventCursor != null && eventCursor.getCount() != 0)
		{
			listEmptyText.setVisibility(8);
			eventGrid.setVisibility(0);
		}
		else
		{
			listEmptyText.setVisibility(0);
			eventGrid.setVisibility(8);
		}
	}

	public void reloadScores()
	{
		loadScores();
		updateScoreSummary();
	}

	/**
	 * Rebuilds eventItems and the three totals. The course row comes first, from course columns
	 * zint1 (score) and zint2 (weight), both stored times 1000, and zint4, which goes to the
	 * adapter. Each event row of the course follows. In weight mode a row adds score times weight
	 * / 100 when its weight is positive, for example weight 20 and score 90 add 18; otherwise its
	 * earned score is added as is.
	 */
	public void loadScores()
	{
		eventItems = new ArrayList<>();
		totalWeight = 0.0F;
		weightedScore = 0.0F;
		perfectScore = 0.0F;
		int courseOption = 0;
		String[] courseColumns = {"_id", "zint1", "zint2", "zint4"};
		Cursor cursor = dbHelper.queryCourseById(courseColumns, this.courseId);
		if (cursor.moveToFirst())
		{
			long courseRowId = cursor.getLong(0);
			int courseScore = cursor.getInt(1);
			int courseWeight = cursor.getInt(2);
			courseOption = cursor.getInt(3);
			// -1000 in zint2 is the marker for a course scored without weights.
			weightMode = courseWeight != -1000;
			List typeProgress = courseRepo.listSlots(termId, this.courseId);
			int size = typeProgress.size();
			int index = 0;
			String attendanceText;
			// Looks for the first slot with slotId 0. Its startTime holds the total and its
			// endTime the completed count: 8 of 10 gives "Attend. 8/10 (80%)", 0 of 10 gives
			// "Attend. 0/10" with no percent, and no such slot gives "No class".
			while (true)
			{
				if (index >= size)
				{
					attendanceText = "No class";
					break;
				}
				if (((com.fenridor.data.CourseSlot) typeProgress.get(index)).slotId != 0)
				{
					index++;
					continue;
				}
				int total = ((com.fenridor.data.CourseSlot) typeProgress.get(index)).startTime;
				int completed = ((com.fenridor.data.CourseSlot) typeProgress.get(index)).endTime;
				String percentText = "";
				if (total > 0)
				{
					float percent = (float) completed / total * 100.0F;
					if (percent > 0.0F)
					{
						percentText = " (" + MyApp.shortNumberFormat.format(percent) + "%)";
					}
				}
				attendanceText = "Attend. " + completed + "/" + total + percentText;
				break;
			}
			com.fenridor.data.EventRecord item = new com.fenridor.data.EventRecord();
			item.eventId = courseRowId;
			item.type = 0;
			// On this course row, weight holds the score and score holds the weight percentage:
			// zint1 87500 becomes 87.5 and zint2 20000 becomes 20.0.
			item.weight = courseScore / 1000.0F;
			item.scoreType = 0;
			item.note = "";
			item.score = courseWeight / 1000.0F;
			item.buildSummary();
			if (MyApp.debugEnabled)
			{
				Log.e("ViewClassCr", "weight:" + item.score + "/" + item.scorePercentText + "/" + courseWeight);
			}
			item.startTimeText = attendanceText;
			totalWeight += item.score;
			if (weightMode && item.score > 0.0F)
			{
				weightedScore += item.score * item.weight / 100.0F;
			}
			eventItems.add(item);
		}
		cursor.close();
		String[] scoreColumns = com.fenridor.data.EventRecord.SUMMARY_COLUMNS;
		long selectedCourseId = this.courseId;
		String order = scoreSortOrders[scoreSortOption];
		Cursor scoreCursor = dbHelper.queryClassesOfCourseType(scoreColumns, selectedCourseId, order);
		int count = scoreCursor.getCount();
		for (int i = 0; i < count; i++)
		{
			scoreCursor.moveToPosition(i);
			com.fenridor.data.EventRecord item = new com.fenridor.data.EventRecord();
			item.loadSummary(scoreCursor);
			totalWeight += item.score;
			perfectScore += item.weightValue;
			if (weightMode)
			{
				if (item.score > 0.0F)
				{
					weightedScore += item.score * item.weight / 100.0F;
				}
			}
			else
			{
				weightedScore += item.weight;
			}
			// The date text is the short day and month plus the "EE" weekday of the event's start
			// time.
			item.startTimeText = new StringBuilder(String.valueOf(com.britenex.share.utils.DateTimeUtils.formatDayMonthShort(MyApp.weekStartDay, item.startTime))).append(" ")
					.append(com.britenex.share.utils.DateTimeUtils.formatDayOfWeek(this, "EE", item.startTime)).toString();
			eventItems.add(item);
		}
		scoreCursor.close();
		scoreAdapter = new com.britenex.fenridor.adapter.ScoreDetailAdapter(this, courseOption, eventItems, weightMode);
		scoreGrid.setAdapter(scoreAdapter);
		// The course row is counted, so the empty text stays visible unless at least one event row
		// follows it.
		if (eventItems.size() > 1)
		{
			scoreEmptyText.setVisibility(8);
		}
		else
		{
			scoreEmptyText.setVisibility(0);
		}
	}

	/**
	 * Weight mode shows the summed weight percentage as a raw float (for example 60.0) and the
	 * weighted average through shortNumberFormat; otherwise it shows earned against perfect
	 * totals, and the column header changes to match.
	 */
	public void updateScoreSummary()
	{
		if (weightMode)
		{
			String summary = "W%.Tot: " + totalWeight + "%, W.Avg: " + MyApp.shortNumberFormat.format(weightedScore);
			scoreSummaryText.setText(summary);
			weightLabel.setText("Wght%");
		}
		else
		{
			String summary = "Total Earned: " + weightedScore + ", Perfect: " + perfectScore;
			scoreSummaryText.setText(summary);
			weightLabel.setText("P.Score");
		}
	}

	/**
	 * Starts RefreshTask, then rebuilds the five summary tables from a freshly fetched course.
	 * Text fields that are null become empty and are skipped, units pass through centsIntToFloat
	 * and "0.##", and the note row is hidden when empty. The progress and score tables each show a
	 * gray placeholder row when there is nothing to list.
	 */
	public void refreshSummary()
	{
		loadSummaryAsync();
		NumberFormat format = new DecimalFormat("0.##");
		com.fenridor.data.Course course = courseRepo.getCourse(this.courseId);
		String courseName = course.code;
		String units = format.format(com.britenex.share.utils.MiscUtils.centsIntToFloat(course.creditCode));
		String grade = course.scheduleText;
		String instructor = course.location;
		String location = course.teacher;
		String email;
		if (course.email == null)
		{
			email = "";
		}
		else
		{
			email = course.email;
		}
		String web;
		if (course.phone == null)
		{
			web = "";
		}
		else
		{
			web = course.phone;
		}
		String phone;
		if (course.website == null)
		{
			phone = "";
		}
		else
		{
			phone = course.website;
		}
		String officeHour;
		if (course.notes == null)
		{
			officeHour = "";
		}
		else
		{
			officeHour = course.notes;
		}
		String note = course.endDate;
		String schedule = course.startDate == null ? "" : courseRepo.describeSchedule(course.startDate);
		int excludeGpa = course.countFlag;
		// Each call looks the titles and tables up again and gives every title a square swatch in
		// the course color, 9 by 9 units scaled by MyApp.scaleFactor with 4 units of padding.
		for (int i = 0; i < summaryTableCount; i++)
		{
			summaryTitles[i] = (TextView) summaryLayout.findViewById(ViewClassCr.summaryTitleIds[i]);
			summaryTables[i] = (TableLayout) summaryLayout.findViewById(ViewClassCr.summaryTableIds[i]);
			summaryTitles[i].setTypeface(Typeface.DEFAULT_BOLD);
			int iconSize = (int) (9.0F * MyApp.scaleFactor);
			int iconPadding = (int) (4.0F * MyApp.scaleFactor);
			Drawable drawable = com.britenex.share.utils.DrawableFactory.createRectDrawable(iconSize, iconSize, courseInfo.color, false);
			summaryTitles[i].setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			summaryTitles[i].setCompoundDrawablePadding(iconPadding);
		}
		summaryTables[0].removeAllViews();
		if (location.length() > 0)
		{
			addTwoColumnRow(summaryTables[0], getString(R.string.common_location), location);
		}
		if (instructor.length() > 0)
		{
			addTwoColumnRow(summaryTables[0], getString(R.string.common_instructor), instructor);
		}
		if (email.length() > 0)
		{
			addTwoColumnRow(summaryTables[0], getString(R.string.common_email), email);
		}
		if (web.length() > 0)
		{
			addTwoColumnRow(summaryTables[0], getString(R.string.common_web), web);
		}
		if (phone.length() > 0)
		{
			addTwoColumnRow(summaryTables[0], getString(R.string.common_phone), phone);
		}
		if (officeHour.length() > 0)
		{
			addTwoColumnRow(summaryTables[0], getString(R.string.common_office_hour), officeHour);
		}
		if (note != null && note.length() > 0)
		{
			summaryNote.setVisibility(0);
			summaryNote.setText(note);
		}
		else
		{
			summaryNote.setVisibility(8);
		}
		summaryTables[1].removeAllViews();
		// The schedule fills one row, in its first cell only; it is empty when the course has no
		// startDate.
		addFourColumnRow(summaryTables[1], schedule, "", "", "", -15592942);
		String gpaText = excludeGpa == 0 ? getString(R.string.listclasscr_include_gpa)
				: getString(R.string.listclasscr_exclude_gpa);
		summaryTables[2].removeAllViews();
		addTwoColumnRow(summaryTables[2], gpaText, "");
		addTwoColumnRow(summaryTables[2], getString(R.string.common_unit), units);
		addTwoColumnRow(summaryTables[2], getString(R.string.common_grade), grade);
		summaryTables[3].removeAllViews();
		ArrayList<com.fenridor.data.CourseSlot> progressList = courseRepo.listSlots(termId, this.courseId);
		if (progressList != null && progressList.size() > 0)
		{
			int size = progressList.size();
			addFourColumnRow(summaryTables[3], "Event type", "Total", "Compl.", "Progress", -7829368);
			// One row per slot: type name, total, completed and percent; total 12 with 9 completed
			// gives "75%", and total 0 leaves the percent blank.
			for (int i = 0; i < size; i++)
			{
				int type = progressList.get(i).slotId;
				int total = progressList.get(i).startTime;
				int completed = progressList.get(i).endTime;
				String typeName = com.fenridor.data.EventTypes.typeNames[type];
				String progressText = "";
				if (total > 0)
				{
					String percent = String.valueOf(format.format((float) completed / total * 100.0F));
					progressText = new StringBuilder(percent).append("%").toString();
				}
				TableLayout layout = summaryTables[3];
				String totalValue = String.valueOf(total);
				String totalText = new StringBuilder(totalValue).toString();
				String completedValue = String.valueOf(completed);
				addFourColumnRow(layout, typeName, totalText, new StringBuilder(completedValue).toString(), progressText, -15592942);
			}
		}
		else
		{
			String noData = getString(R.string.listclasscr_nodata_pro);
			addFourColumnRow(summaryTables[3], noData, "", "", ".", -7829368);
		}
		summaryTables[4].removeAllViews();
		// Starts at 1 (weighted) and becomes 0 only when the course's zint2 is -1000.
		int useWeight = 1;
		ArrayList scoreRows = new ArrayList<>();
		String[] courseColumns = {"zint1", "zint2"};
		Cursor cursor = dbHelper.queryCourseById(courseColumns, this.courseId);
		if (cursor.moveToFirst())
		{
			int courseScore = cursor.getInt(0);
			int courseWeight = cursor.getInt(1);
			useWeight = courseWeight == -1000 ? 0 : 1;
			float score = courseScore / 1000.0F;
			float weight = courseWeight / 1000.0F;
			// The course-level row is listed only when its score or weight is positive; its date
			// shows "-" and its perfect score is 0.
			if (score > 0.0F || weight > 0.0F)
			{
				HashMap row = new HashMap<>();
				row.put("type", 0);
				row.put("date", "-");
				row.put("scoree", score);
				row.put("scorep", 0.0F);
				row.put("scorel", "");
				row.put("weight", weight);
				scoreRows.add(row);
			}
		}
		cursor.close();
		String[] columns = {"type", "starttime", "score", "zint2", "ztxt2", "weight"};
		long selectedCourseId = this.courseId;
		Cursor scoreCursor = dbHelper.queryClassesOfCourseType(columns, selectedCourseId, "type ASC");
		int count = scoreCursor.getCount();
		for (int i = 0; i < count; i++)
		{
			scoreCursor.moveToPosition(i);
			int type = scoreCursor.getInt(0);
			long startTime = scoreCursor.getLong(1);
			float score = scoreCursor.getFloat(2);
			int perfectRaw = scoreCursor.getInt(3);
			String scoreLabel = scoreCursor.getString(4);
			float weight = scoreCursor.getFloat(5);
			if (scoreLabel == null)
			{
				scoreLabel = "";
			}
			// The perfect score is stored as an integer and converted by centsIntToFloat.
			float perfect = com.britenex.share.utils.MiscUtils.centsIntToFloat(perfectRaw);
			String dateText = String.valueOf(com.britenex.share.utils.DateTimeUtils.formatDayMonthShort(MyApp.weekStartDay, startTime));
			String dateLabel = new StringBuilder(dateText).append(", ")
					.append(com.britenex.share.utils.DateTimeUtils.formatDayOfWeek(this, "EE", startTime)).toString();
			// An event row is listed only if it has a score, a perfect score, a label or a
			// positive weight.
			if (score > 0.0F || perfect != 0.0F || scoreLabel.length() > 0 || weight > 0.0F)
			{
				HashMap row = new HashMap<>();
				row.put("type", type);
				row.put("date", dateLabel);
				row.put("scoree", score);
				row.put("scorep", perfect);
				row.put("scorel", scoreLabel);
				row.put("weight", weight);
				scoreRows.add(row);
			}
		}
		scoreCursor.close();
		if (scoreRows != null && scoreRows.size() > 0)
		{
			int size = scoreRows.size();
			if (useWeight != 0)
			{
				addFourColumnRow(summaryTables[4], "Type", "Time", "Score&Wght.", "WghtdScr.", -7829368);
			}
			else
			{
				addFourColumnRow(summaryTables[4], "Type", "Time", "Score", " ", -7829368);
			}
			float weightedTotal = 0.0F;
			float weightTotal = 0.0F;
			float perfectTotal = 0.0F;
			float scoreTotal = 0.0F;
			for (int i = 0; i < size; i++)
			{
				int type = (Integer) ((HashMap) scoreRows.get(i)).get("type");
				String date = (String) ((HashMap) scoreRows.get(i)).get("date");
				float score = (Float) ((HashMap) scoreRows.get(i)).get("scoree");
				float perfect = (Float) ((HashMap) scoreRows.get(i)).get("scorep");
				String label = (String) ((HashMap) scoreRows.get(i)).get("scorel");
				float weight = (Float) ((HashMap) scoreRows.get(i)).get("weight");
				// Weighted score is score times weight / 100, for example 80 with weight 25 gives
				// 20.
				float weighted = score * weight / 100.0F;
				scoreTotal += score;
				perfectTotal += perfect;
				weightTotal += weight;
				weightedTotal += weighted;
				StringBuilder cell = new StringBuilder();
				if (score != 0.0F)
				{
					cell.append(MyApp.shortNumberFormat.format(score));
				}
				// The perfect score is appended only without weighting, giving for example "45/50,
				// <label>"; with weighting the cell gets ", 25%" after the score and label
				// instead.
				if (useWeight == 0 && perfect != 0.0F)
				{
					cell.append("/" + MyApp.shortNumberFormat.format(perfect));
				}
				if (label != null && label.length() > 0)
				{
					if (cell.length() > 0)
					{
						cell.append(", ");
					}
					cell.append(label);
				}
				String typeName = com.fenridor.data.EventTypes.typeShortNames[type];
				if (useWeight != 0)
				{
					if (weight != 0.0F)
					{
						if (cell.length() > 0)
						{
							cell.append(", ");
						}
						String weightValue = String.valueOf(MyApp.shortNumberFormat.format(weight));
						cell.append(new StringBuilder(weightValue).append("%").toString());
					}
					String cellText = cell.toString();
					String weightedText = format.format(weighted);
					addScoreRow(summaryTables[4], typeName, date, cellText, weightedText, -15592942);
				}
				else
				{
					String cellText = cell.toString();
					addScoreRow(summaryTables[4], typeName, date, cellText, " ", -15592942);
				}
			}
			// Weighted courses end with a total row of summed weight percentage and weighted score
			// plus a footer message; otherwise the total reads scoreTotal/perfectTotal, for
			// example "45/50", and the footer is cleared. Both paths return so the no-scores row
			// below is not added.
			if (useWeight != 0)
			{
				String weightValue = String.valueOf(format.format(weightTotal));
				String weightText = new StringBuilder(weightValue).append("%").toString();
				String weightedText = format.format(weightedTotal);
				addScoreRow(summaryTables[4], "Total", "", weightText, weightedText, -15592942);
				summaryFooter.setText(R.string.common_weight_total_msg);
				return;
			}
			String scoreText = format.format(scoreTotal);
			String perfectText = format.format(perfectTotal);
			TableLayout layout = summaryTables[4];
			String scoreValue = String.valueOf(scoreText);
			addScoreRow(layout, "Total", "", new StringBuilder(scoreValue).append("/").append(perfectText).toString(), " ", -15592942);
			summaryFooter.setText("");
			return;
		}
		String noScores = getString(R.string.listclasscr_no_scored_event);
		addScoreRow(summaryTables[4], noScores, "", "", ".", -7829368);
	}

	/**
	 * Gravity 3 is Gravity.LEFT; the label cell is drawn gray and the value cell keeps the
	 * layout's color.
	 */
	public void addTwoColumnRow(TableLayout layout, String label, String value)
	{
		View view = inflater.inflate(R.layout.shr_tablerow2x, null);
		TextView labelView = (TextView) view.findViewById(R.id.shr_tv_01);
		TextView valueView = (TextView) view.findViewById(R.id.shr_tv_02);
		labelView.setTextColor(-7829368);
		labelView.setGravity(3);
		valueView.setGravity(3);
		labelView.setText(label);
		valueView.setText(value);
		layout.addView(view);
	}

	/**
	 * Every cell gets the same color; unlike addScoreRow, the gravity and padding of the layout
	 * are left as they are.
	 */
	public void addFourColumnRow(TableLayout layout, String text1, String text2, String text3, String text4, int color)
	{
		View view = inflater.inflate(R.layout.shr_tablerow4x, null);
		TextView view1 = (TextView) view.findViewById(R.id.shr_tv_01);
		TextView view2 = (TextView) view.findViewById(R.id.shr_tv_02);
		TextView view3 = (TextView) view.findViewById(R.id.shr_tv_03);
		TextView view4 = (TextView) view.findViewById(R.id.shr_tv_04);
		view1.setTextColor(color);
		view2.setTextColor(color);
		view3.setTextColor(color);
		view4.setTextColor(color);
		view1.setText(text1);
		view2.setText(text2);
		view3.setText(text3);
		view4.setText(text4);
		layout.addView(view);
	}

	/**
	 * Same row layout as addFourColumnRow, but each cell is left aligned and the third cell gets
	 * 10 pixels of left padding.
	 */
	public void addScoreRow(TableLayout layout, String text1, String text2, String text3, String text4, int color)
	{
		View view = inflater.inflate(R.layout.shr_tablerow4x, null);
		TextView view1 = (TextView) view.findViewById(R.id.shr_tv_01);
		TextView view2 = (TextView) view.findViewById(R.id.shr_tv_02);
		TextView view3 = (TextView) view.findViewById(R.id.shr_tv_03);
		TextView view4 = (TextView) view.findViewById(R.id.shr_tv_04);
		view1.setGravity(3);
		view2.setGravity(3);
		view3.setGravity(3);
		view3.setPadding(10, 0, 0, 0);
		view4.setGravity(3);
		view1.setTextColor(color);
		view2.setTextColor(color);
		view3.setTextColor(color);
		view4.setTextColor(color);
		view1.setText(text1);
		view2.setText(text2);
		view3.setText(text3);
		view4.setText(text4);
		layout.addView(view);
	}

	/**
	 * Starts the calendar at the current time and labels the seven weekday headers rotated by the
	 * preferred first day of the week; (dayIndexes[i] + offset) % 7 + 1 keeps each value in 1 to
	 * 7, the range of Calendar day constants that getDayOfWeekString takes. The factory has to be
	 * set before getCurrentView has a view to return.
	 */
	public void setupCalendar()
	{
		selectedMillis = System.currentTimeMillis();
		selectedTime = new Time();
		selectedTime.set(selectedMillis);
		selectedTime.normalize(true);
		String month = com.britenex.share.utils.DateTimeUtils.formatMonthYear(MyApp.weekStartDay, selectedTime.toMillis(false));
		monthLabel.setText(month);
		firstDayOfWeek = com.britenex.share.mod.calendar.CalendarPrefs.getFirstDayOfWeek(this);
		int offset = firstDayOfWeek + 0 - 1;
		for (int i = 0; i < 7; i++)
		{
			String dayOfWeekString = DateUtils.getDayOfWeekString((MonthActivity.dayIndexes[i] + offset) % 7 + 1, 30);
			((TextView) calendarLayout.findViewById(MonthActivity.dayLabelIds[i]))
					.setText(new StringBuilder(String.valueOf(dayOfWeekString.toUpperCase())).append(" ").toString());
		}
		calendarSwitcher.setFactory(new MonthViewFactory(this));
		calendarSwitcher.getCurrentView().requestFocus();
		slideDownIn.setAnimationListener(new SlideInAnimationListener(this));
		slideUpIn.setAnimationListener(new SlideInAnimationListener(this));
	}

	public int getFirstDayOfWeek()
	{
		return firstDayOfWeek;
	}

	/**
	 * Only records the target and the flag; nothing is redrawn here.
	 */
	public void goToMillis(long millis, boolean keep)
	{
		selectedMillis = millis;
		keepSelection = keep;
	}

	public void setEditMode(boolean dirty)
	{
		listDirty = dirty;
	}

	public void refreshCalendar()
	{
		((com.fenridor.mod.calendar.CourseMonthView) calendarSwitcher.getCurrentView()).reloadEvents();
	}

	/**
	 * Picks the slide direction by comparing year * 12 + month, so month 0 of a year counts as
	 * later than month 11 of the year before and slides up. When animate is false, the animations
	 * set by the last animated call stay in place. The hidden view is set to the new month and
	 * loaded before showNext, so the page slides in already filled.
	 */
	public void goToTime(Time time, boolean animate)
	{
		com.fenridor.mod.calendar.CourseMonthView currentView = (com.fenridor.mod.calendar.CourseMonthView) calendarSwitcher.getCurrentView();
		String month = com.britenex.share.utils.DateTimeUtils.formatMonthYear(MyApp.weekStartDay, time.toMillis(false));
		monthLabel.setText(month);
		Time currentTime = currentView.getTime();
		if (animate)
		{
			int currentMonth = currentTime.month;
			int currentIndex = currentTime.year * 12 + currentMonth;
			if (time.month + time.year * 12 < currentIndex)
			{
				calendarSwitcher.setInAnimation(slideDownIn);
				calendarSwitcher.setOutAnimation(slideDownOut);
			}
			else
			{
				calendarSwitcher.setInAnimation(slideUpIn);
				calendarSwitcher.setOutAnimation(slideUpOut);
			}
		}
		com.fenridor.mod.calendar.CourseMonthView nextView = (com.fenridor.mod.calendar.CourseMonthView) calendarSwitcher.getNextView();
		nextView.setSelectedTime(time);
		nextView.reloadEvents();
		nextView.resume();
		calendarSwitcher.showNext();
		nextView.requestFocus();
		selectedTime = time;
	}

	/**
	 * The progress dialog is indeterminate and cancelable; CreateEventsThread receives this
	 * activity.
	 */
	public void startCreatingEvents()
	{
		creatingIndex = -1;
		progressDialog = ProgressDialog.show(this, null, getString(R.string.listclasscr_creating_events), true, true);
		new CreateEventsThread(this).start();
	}

	/**
	 * Every value comes from eventDialogs, filled in through dialogs 200 to 207: type, title,
	 * note, completed flag and the list of time maps; the term and course supply ids and names.
	 */
	public void createEvents()
	{
		long termRowId = termInfo.id;
		String termName = termInfo.title;
		long courseRowId = courseInfo.id;
		String courseName = courseInfo.code;
		int eventType = eventDialogs.eventType;
		String title = eventDialogs.location;
		String note = eventDialogs.note;
		int mode = eventDialogs.completed;
		ArrayList<HashMap<String, Long>> timeSlots = eventDialogs.occurrences;
		eventManager.createEventsForTimes(title, note, termRowId, termName, courseRowId, courseName, mode, eventType, timeSlots);
	}

	/**
	 * Exports the rows of the current event cursor, so the active filter and sort decide what is
	 * sent. With no rows it only shows a toast. A target other than 0 or 1 keeps the previous
	 * exportMode. Drive export opens the link dialog instead of starting when driveApi is not
	 * linked.
	 */
	public void startExport(int target)
	{
		if (eventCursor != null && eventCursor.getCount() != 0)
		{
			switch (target)
			{
				case 0:
					exportMode = 1;
					exportFormat = 1;
					break;
				case 1:
					exportMode = 2;
					exportFormat = 1;
					break;
				default:
					break;
			}
			if (exportMode == 2 && !driveApi.linked)
			{
				driveApi.createLinkDialog().show();
			}
			else
			{
				progressDialog = ProgressDialog.show(this, null, getString(R.string.share_exporting), true, true);
				new EventExportThread(this).start();
			}
		}
		else
		{
			Toast.makeText(this, "No events to send", 0).show();
		}
	}

	/**
	 * Writes the header for exportFormat, then one formatted line per cursor row, reusing a single
	 * EventRecord loaded from each row in turn.
	 */
	public String buildCsv()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append(com.fenridor.data.ShareExporter.eventCsvHeader(exportFormat));
		com.fenridor.data.EventRecord item = new com.fenridor.data.EventRecord();
		int count = eventCursor.getCount();
		for (int i = 0; i < count; i++)
		{
			eventCursor.moveToPosition(i);
			item.load(eventCursor);
			item.formatDatesWithStyle(this, true);
			buffer.append(com.fenridor.data.ShareExporter.formatEvent(exportFormat, item));
		}
		return buffer.toString();
	}

	public void startShareExport()
	{
		progressDialog = ProgressDialog.show(this, null, getString(R.string.share_exporting), true, true);
		new ShareExportThread(this).start();
	}

	public long[] getTermAndCourseIds()
	{
		return new long[]{termId, courseId};
	}

	/**
	 * Entering hides the header and tab bar, shows the action bar and updates its counts; leaving
	 * reverses that and clears the adapter's selection.
	 */
	public void toggleSelectMode()
	{
		if (viewMode == 0)
		{
			viewMode = 1;
			sideBar.show();
			headerBar.setVisibility(8);
			tabBar.setVisibility(8);
			updateSelectionCount();
		}
		else
		{
			viewMode = 0;
			sideBar.hide();
			headerBar.setVisibility(0);
			tabBar.setVisibility(0);
			eventAdapter.clearSelection();
			eventAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reports the selected count against the cursor's row count; a null selection list counts as
	 * 0.
	 */
	public void updateSelectionCount()
	{
		int count = eventCursor.getCount();
		List<Integer> selected = eventAdapter.getSelectedPositions();
		int selectedCount = selected != null ? selected.size() : 0;
		sideBar.updateCounts(selectedCount, count);
	}

	public void loadSummaryAsync()
	{
		new RefreshTask(this).execute(new Void[0]);
	}

	public View createAttachmentView(com.fenridor.data.ItemSummary attachment)
	{
		Bitmap bitmap = null;
		View view = inflater.inflate(R.layout.mod_att_list_detail, null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_01);
		TextView textView = (TextView) view.findViewById(R.id.tv_01);
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_01);
		switch (attachment.status)
		{
			case 1:
			case 2:
				if (attachment.secondaryText != null && attachment.secondaryText.length() > 0)
				{
					File file = new File(attachment.secondaryText);
					if (file != null && file.isFile())
					{
						bitmap = com.britenex.share.mod.media.MediaUtils.decodeSampledBitmap(file, 100);
					}
					String fileName = attachment.secondaryText.substring(attachment.secondaryText.lastIndexOf("/") + 1);
					if (bitmap != null)
					{
						imageView.setPadding(0, 0, 0, 0);
						imageView.setImageBitmap(bitmap);
						textView.setText(Html.fromHtml(fileName));
						break;
					}
					imageView.setImageResource(com.fenridor.data.AttachManager.typeIcons[attachment.status]);
					textView.setText(fileName);
				}
				break;
			case 4:
			case 5:
			case 6:
			case 9:
				{
					new File(attachment.secondaryText);
					String fileName = attachment.secondaryText.substring(attachment.secondaryText.lastIndexOf("/") + 1);
					imageView.setImageResource(com.fenridor.data.AttachManager.typeIcons[attachment.status]);
					textView.setText(Html.fromHtml(fileName));
					break;
				}
			case 7:
				imageView.setImageResource(com.fenridor.data.AttachManager.typeIcons[attachment.status]);
				if (attachment.secondaryText != null && attachment.secondaryText.length() > 0)
				{
					textView.setText(Html.fromHtml(attachment.secondaryText.replaceAll("http://", "")));
				}
				break;
			case 8:
				imageView.setImageResource(com.fenridor.data.AttachManager.typeIcons[attachment.status]);
				if (attachment.secondaryText != null && attachment.secondaryText.length() > 0)
				{
					if (attachment.secondaryText.contains("://"))
					{
						// For a URI, only the last path segment is kept, and it replaces the
						// attachment's secondaryText before the contact lookup.
						attachment.secondaryText = attachment.secondaryText.substring(attachment.secondaryText.lastIndexOf("/") + 1);
					}
					com.britenex.share.mod.contacts.ContactInfo contact = new com.britenex.share.mod.contacts.ContactLoader(this).loadContact(attachment.secondaryText);
					if (contact != null)
					{
						textView.setText(Html.fromHtml(contact.getDetailsHtml()));
						break;
					}
					textView.setText("Attached contact not found.");
				}
				break;
			case 10:
				{
					imageView.setImageResource(com.fenridor.data.AttachManager.typeIcons[attachment.status]);
					// Long.parseLong throws NumberFormatException when the stored text is not a
					// number.
					long taskId = Long.parseLong(attachment.secondaryText);
					String summary = new com.britenex.fenridor.mod.task.TaskItemManager(this, dbHelper).buildSummary(1, taskId);
					if (summary == null)
					{
						textView.setText("Attached content not found.");
						break;
					}
					textView.setText(Html.fromHtml(summary));
					break;
				}
			case 11:
				{
					imageView.setImageResource(com.fenridor.data.AttachManager.typeIcons[attachment.status]);
					long expenseId = Long.parseLong(attachment.secondaryText);
					String summary = new com.britenex.fenridor.mod.expn.ExpenseManager(this, dbHelper).buildSummary(1, expenseId);
					if (summary == null)
					{
						textView.setText("Attached content not found.");
						break;
					}
					textView.setText(Html.fromHtml(summary));
					break;
				}
			default:
				break;
		}
		layout.setOnClickListener(new AttachmentClickListener(this, attachment));
		layout.setOnCreateContextMenuListener(new AttachmentContextMenuListener(this, attachment));
		return view;
	}

	/**
	 * With 3 of 5 rows selected, the selection is cleared and all 5 are toggled on; with 5 of 5,
	 * it is only cleared, which leaves none selected.
	 */
	public void toggleSelectAll()
	{
		int i = 0;
		int count = eventCursor.getCount();
		List<Integer> selected = eventAdapter.getSelectedPositions();
		int selectedCount = selected != null ? selected.size() : 0;
		eventAdapter.clearSelection();
		if (selectedCount < count)
		{
			for (; i < count; i++)
			{
				eventAdapter.toggleSelection(i);
			}
		}
		eventAdapter.notifyDataSetChanged();
		updateSelectionCount();
	}

	/**
	 * In multi-select on the events page, each selected row whose column 8 differs from the target
	 * gets updated, using its id (column 0) and type (column 1); otherwise only selectedEvent is
	 * updated. The summary, list and scores are then refreshed, and multi-select mode is left.
	 */
	final void setAttended(int attended)
	{
		if (tabPosition == 1 && viewMode == 1)
		{
			List<Integer> selected = eventAdapter.getSelectedPositions();
			if (selected != null && selected.size() > 0)
			{
				int size = selected.size();
				int changed = 0;
				for (int i = 0; i < size; i++)
				{
					eventCursor.moveToPosition(selected.get(i).intValue());
					long eventId = eventCursor.getLong(0);
					int type = eventCursor.getInt(1);
					changed = eventCursor.getInt(8) != attended ? eventManager.refreshEventsCount(eventId, attended, type) + changed : changed;
				}
			}
		}
		else
		{
			eventManager.refreshEventsCount(selectedEvent.eventId, attended, selectedEvent.type);
		}
		refreshSummary();
		refreshEventList();
		reloadScores();
		if (viewMode == 1)
		{
			toggleSelectMode();
		}
	}

	/**
	 * Deletes the multi-selected rows, or only selectedEvent outside multi-select, and reports the
	 * summed count returned by deleteEvent, for example "(3)"; 0 shows the failure toast. All four
	 * pages are then refreshed and multi-select mode is left.
	 */
	final void deleteSelectedEvents()
	{
		int deleted;
		if (tabPosition == 1 && viewMode == 1)
		{
			List<Integer> selected = eventAdapter.getSelectedPositions();
			if (selected != null && selected.size() > 0)
			{
				int size = selected.size();
				deleted = 0;
				for (int i = 0; i < size; i++)
				{
					eventCursor.moveToPosition(selected.get(i).intValue());
					long eventId = eventCursor.getLong(0);
					deleted += eventManager.deleteEvent(eventId);
				}
			}
			else
			{
				deleted = 0;
			}
		}
		else
		{
			deleted = eventManager.deleteEvent(selectedEvent.eventId);
		}
		if (deleted > 0)
		{
			Toast.makeText(this,
					new StringBuilder(String.valueOf(getString(R.string.share_delete_success)))
					.append(" (").append(deleted).append(")").toString(), 0).show();
		}
		else
		{
			Toast.makeText(this, R.string.share_delete_failed, 0).show();
		}
		refreshSummary();
		refreshEventList();
		reloadScores();
		refreshCalendar();
		if (viewMode == 1)
		{
			toggleSelectMode();
		}
	}
}
