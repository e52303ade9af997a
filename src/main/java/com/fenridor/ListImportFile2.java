package com.fenridor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britenex.fenridor.appwidget.WidgetUpdater;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;
import com.fenridor.data.CourseRecord;
import com.britenex.fenridor.mod.csv.CsvImporter;
import com.britenex.fenridor.mod.csv.EventRecord;
import com.britenex.fenridor.mod.csv.ImportDetailAdapter;
import com.britenex.fenridor.mod.csv.SpreadsheetImporter;
import com.britenex.fenridor.mod.csv.Term;

/**
 * Shows the parsed contents of an import file in three tabs (term, course, event). It summarizes
 * item and error counts per list and enables Import All only when the summary counts no errors.
 * Parsing runs on a thread started from showLoading.
 */
public class ListImportFile2 extends Activity {
	
	/** Activity tag */
	private static final String TAG = "ListImportFile2";

	/** Dialog codes */
	private static final int dialogCode_detail = 0;
	/**
	 * dialogCode_error serves two dialogs. onPrepareDialog picks the content by dialogMode: 1 is
	 * error detail and 2 is import result.
	 */
	private static final int dialogCode_error = 1;
	private static final int dialogCode_importAll = 2;

	// ---------- Activity data ---------- //
	
	/** task handler */
	final Handler uiHandler = new ListImportFile2Handler(this);
	
	/** progressDialog */
	ProgressDialog progressDialog;
	/** dialog mode to pass between calling and dialog creation */
	int dialogMode = 0;

	/** Shared preferences. Used to store the preference values */
	private SharedPreferences prefs;
	/** Database instance */
	private DbAdapter database;
	/** Widget helper */
	WidgetUpdater widgetHelper;

	// ---------- CSV importer ---------- //

	/** csvImporter instance */
	CsvImporter importer;

	// ---------- Activity data ---------- //
	
	/** Absolute path to the import file */
	String filePath;
	/** Import parameter passed by the caller */
	long importParam1;
	/** Import parameter passed by the caller */
	long importParam2;
	/** Position of the selected item*/
	int selectedIndex;

	/** Number of items in all lists (term, course and event) */
	private int itemCount = 0;
	/** Total number of error and no-data entries */
	private int totalErrors = 0;
	/** Number of lists with no data found */
	private int noDataCount = 0;
	/** Number of error items in term list */
	private int termErrorCount = 0;
	/** Number of error items in course list */
	private int courseErrorCount = 0;
	/** Number of error items in event list */
	private int eventErrorCount = 0;

	/**
	 * Simple error messages. These messages should be short and suitable for
	 * user-friendly dialog boxes.
	 */
	public static final String[] emptyMessages = {
			"No term data found.",
			"No course data found.",
			"No event data found." };
	/**
	 * Messages explaining import problems
	 */
	public static final String[] headerMessages = {
			//@formatter:off
			"No valid header line found.\n\n" +
			"The first row should be the the header line with the titles of each column. For more information about the column titles, please check Help",
			
			"No course found.\n\n" +
			"If you have courses in the file, please make sure you have correct term title in [courseTermTitle] column.\n\n" +
			"The content of this column should match to the one in [termTitle] column. Otherwise, Class Buddy cannot understand which term the course belongs to",
			
			"Error found.\n\n" +
			"please check the error detail in [Error] button."
			//@formatter:on
	};
	/** Error detail for the dialog */
	private String errorDetailHtml = "";

	/** Unused flag */
	private boolean unusedFlag = false;
	/** Error flag of the item shown in the detail dialog */
	private int lastErrorCode;

	// ---------- UI Components ---------- //
	/** Tab section */
	private static final int[] tabIds = { 
		R.id.tv_tab0, 
		R.id.tv_tab1, 
		R.id.tv_tab2 
	};
	/** Control variable for tab section */
	private static final int tabCount = tabIds.length;
	/**
	 * Index into tabIds, tabViews and emptyMessages. It must stay within 0..tabCount-1 because
	 * updateEmptyMessage indexes emptyMessages with it.
	 */
	int currentTab;
	private TextView[] tabViews = new TextView[tabCount];

	private TextView noDataText;
	/** List item view */
	private ListView itemList;
	/** Imports all the items */
	private Button importAllButton;
	/** Shows error detail */
	private Button errorButton;
	/** TextView for detail dialog */
	private TextView detailDialogText;
	/** TextView for error and result dialog */
	private TextView detailText;
	/** Header - item section */
	private TextView headerTitle;
	private ImageView helpIcon;
	
	/** Activity flow */
	/** When activity is created */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Get data from outside the activity
		Bundle extras = getIntent().getExtras();
		// Without extras filePath stays null, and setupLayout calls filePath.equals. Callers must
		// therefore pass "mSelectedAbsolutePath". The two long params default to 0 when absent.
		if (extras != null) {
			filePath = extras.getString("mSelectedAbsolutePath");
			importParam1 = extras.getLong("mExtraImportParamL1");
			importParam2 = extras.getLong("mExtraImportParamL2");
		}

		if (MyApp.debugEnabled) {
			Log.e(ListImportFile2.TAG, "File:" + filePath);
		}

		// Get preferences
		prefs = PreferenceManager
				.getDefaultSharedPreferences(ListImportFile2.this);
		// Database adapter, open until onDestroy: the load thread started below uses it
		database = new DbAdapter(ListImportFile2.this);
		database.open();
		// Initialize importer
		importer = new CsvImporter(this, database);
		// Widget helper
		widgetHelper = new WidgetUpdater(ListImportFile2.this);

		// This must run after the extras are read, since it reads filePath. It must also run
		// before the listeners below, since it assigns tabViews, importAllButton, helpIcon,
		// errorButton and itemList.
		setupLayout();

		// Some initializations before loading the data
		// Tab buttons reaction
		for (int i = 0; i < tabCount; i++) {
			tabViews[i].setOnClickListener(new ListImportFile2ClickListener(this));
		}
		// header - import all
		importAllButton.setOnClickListener(new ListImportFile2DialogClickListener(this));
		// help
		helpIcon.setOnClickListener(new ListImportFile2ModeListener(this));
		// error-detail dialog
		errorButton.setOnClickListener(new ListImportFile2TypeClickListener(this));
		// Item reaction
		itemList.setOnItemClickListener(new ListImportFile2ItemClickListener(this));

		// Initialize view components
		initViews();

		// Ready to load
		showLoading();

		// Refresh the data area
		refreshList();

		// Update the content views
		updateTabStyles();
		// These run right after the load thread is started, not after it finishes. importer.terms,
		// courses and events must already be non-null lists, because their sizes are read here and
		// in refreshList.
		updateEmptyMessage();
	}

	/**
	 * When activity is resuming
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * When activity is pausing
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * When activity is destroyed
	 */
	@Override
	protected void onDestroy() {
		database.close();
		super.onDestroy();
	}

	public void initViews() {
		// UI components
	}

	// ---------- UI events ---------- //
	
	/* Lifecycle */
	/**
	 * Handles orientation changes
	 * 
	 * @param newConfig
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Saves activity state before it gets shut down by Android OS
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Retrieving activity state when it is recreated
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void refreshList() {
		// @formatter:off
		ImportDetailAdapter adapter = new ImportDetailAdapter(
				this, currentTab,
				importer.terms, 
				importer.courses, 
				importer.events);
		// @formatter:on
		itemList.setAdapter(adapter);
	}

	/**
	 * Creates a dialog for the appropriate dialog code
	 * 
	 * @param dialogCode
	 * @return
	 */
	@Override
	protected Dialog onCreateDialog(int dialogCode) {
		// Managed dialogs are built once per code and then reused. Only dialogCode_error is
		// refreshed in onPrepareDialog. The detail dialog keeps the text and Import button of the
		// item it was first built for, unless it is removed and recreated. Unknown codes return
		// null.
		android.app.Dialog dialog = null;

		switch (dialogCode) {
		case dialogCode_detail:
			dialog = createDetailDialog();
			break;
		case dialogCode_error:
			dialog = createErrorDialog();
			break;
		case dialogCode_importAll:
			dialog = createImportAllDialog();
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int dialogCode, Dialog dialog) {
		switch (dialogCode) {
		case dialogCode_error:
			// Any other dialogMode leaves the previous text and title in place, or the "??" title
			// on first show.
			switch (dialogMode) {
			case 1:
				// Error detail
				detailText.setText(Html.fromHtml(errorDetailHtml));
				dialog.setTitle("Error detail");
				break;
			case 2:
				// Import result
				detailText.setText(Html.fromHtml(buildResultHtml()));
				dialog.setTitle("Import result");
				break;
			}
			break;
		}
	}

	/* Alert & dialog box */

	/**
	 * List item detail dialog
	 * 
	 * @return
	 */
	public AlertDialog createDetailDialog() {
		View detailView = LayoutInflater.from(this).inflate(R.layout.diag_scrollable_textview, null);
		detailDialogText = (TextView) detailView.findViewById(R.id.dia_tv_01);

		// "??" is shown only if currentTab is outside 0..2.
		String subCaption = "??";
		switch (currentTab) {
		case 0:
			subCaption = "Term detail";
			break;
		case 1:
			subCaption = "Course detail";
			break;
		case 2:
			subCaption = "Event detail";
			break;
		}

		// buildDetailHtml sets lastErrorCode as a side effect. It must run before the check below
		// that decides whether an Import button is offered.
		detailDialogText.setText(Html.fromHtml(buildDetailHtml()));

		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(subCaption)
				.setView(detailView).setNegativeButton(R.string.share_close, null);

		// Rows with a non-zero errorFlag get only a Close button, so they cannot be imported from
		// here.
		if (lastErrorCode == 0) {
			builder.setPositiveButton(R.string.share_import, new ListImportFile2ImportListener(this));
		}

		return builder.create();
	}

	public AlertDialog createErrorDialog() {
		View detailView = LayoutInflater.from(this).inflate(R.layout.diag_scrollable_textview, null);
		// detailText is assigned only here. onPrepareDialog uses it, which is safe because Android
		// always creates a managed dialog before preparing it.
		detailText = (TextView) detailView.findViewById(R.id.dia_tv_01);

		return new AlertDialog.Builder(this).setTitle("??").setView(detailView).setNegativeButton(
				R.string.share_close, null).create();
	}

	/**
	 * Import all confirmation
	 * 
	 * @return
	 */
	public AlertDialog createImportAllDialog() {
		return new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(R.string.share_import_all).setMessage("All the items will be imported.")
				.setPositiveButton(R.string.share_ok, new ListImportFile2ConfirmListener(this))
				.setNegativeButton(R.string.share_cancel, null).create();
	}

	/* Thread */

	public void showLoading() {
		// The dialog is indeterminate and cancelable, so Back dismisses the progress dialog but
		// does not stop the load thread.
		progressDialog = ProgressDialog.show(ListImportFile2.this, null,
				getString(R.string.listimport_main_loading), true, true);
		ListImportFile2LoadThread thread = new ListImportFile2LoadThread(this);
		thread.start();
	}

	/* Tools */
	public String buildResultHtml() {
		StringBuilder result = new StringBuilder();
		
		// Import result
		if (importer.errorCode != 0) {
			result.append("<h3><font color='white'>Error found during import</font></h3>");
			result.append("Error code: " + importer.errorCode + "<br>" + importer.errorMessage + "<br>");
		} else {
			result.append("<h3><font color='white'>Import completed</font></h3>");
		}

		// Specific imported items
		result.append("<h3><font color='white'>Items imported</font></h3>");
		result.append("<b><font color='white'>Term</font></b><br>");
		result.append("created: " + importer.termsCreated + "<br>");
		result.append("updated: " + importer.termsUpdated + "<br><br>");
		result.append("<b><font color='white'>Course</font></b><br>");
		result.append("created: " + importer.coursesCreated + "<br>");
		result.append("updated: " + importer.coursesUpdated + "<br><br>");
		result.append("<b><font color='white'>Event</font></b><br>");
		result.append("created: " + importer.eventsCreated + "<br>");
		result.append("updated: " + importer.eventsUpdated + "<br><br>");
		
		return result.toString();
	}

	/**
	 * Recomputes every counter from the importer's lists, rebuilds errorDetailHtml, relabels tabs
	 * and buttons, and picks the default tab. It does not refresh the list or the tab styles.
	 * After it changes currentTab, the caller must run refreshList, updateTabStyles and
	 * updateEmptyMessage.
	 */
	public void refreshSummary() {
		// Counter
		int[] counts = new int[3];
		// Reset all the counters
		itemCount = 0;
		noDataCount = 0;
		termErrorCount = 0;
		courseErrorCount = 0;
		eventErrorCount = 0;

		// Basic info
		counts[0] = importer.terms.size();
		counts[1] = importer.courses.size();
		counts[2] = importer.events.size();
		// Example: 3 terms, 5 courses and 0 events give itemCount 8.
		itemCount = counts[0] + counts[1] + counts[2];

		// No data at all counts as an error
		if (itemCount == 0) {
			// An empty file counts as one error, so Import All stays disabled. For example, 0/0/0
			// items gives noDataCount 1 and totalErrors at least 1.
			noDataCount++;
		}

		// errors
		StringBuilder termErrorsHtml = new StringBuilder();
		StringBuilder courseErrorsHtml = new StringBuilder();
		StringBuilder eventErrorsHtml = new StringBuilder();
		
		// item errors
		for (int i = 0; i < counts[0]; i++) {
			if (importer.terms.get(i).errorFlag != 0) {
				termErrorsHtml.append(importer.terms.get(i).status);
				termErrorCount += importer.terms.get(i).updateFlag;
			}
		}
		
		for (int i = 0; i < counts[1]; i++) {
			if (importer.courses.get(i).errorCode != 0) {
				courseErrorsHtml.append(importer.courses.get(i).errorHtml);
				// The record's own errorCount is added, so one row can count more than once. Two
				// flagged courses with errorCount 2 and 1 give courseErrorCount 3.
				courseErrorCount += importer.courses.get(i).errorCount;
			}
		}
		
		for (int i = 0; i < counts[2]; i++) {
			if (importer.events.get(i).errorCode != 0) {
				eventErrorsHtml.append(importer.events.get(i).errorHtml);
				eventErrorCount += importer.events.get(i).errorCount;
			}
		}

		// Total error count
		totalErrors = noDataCount + termErrorCount + courseErrorCount + eventErrorCount;
		
		// Summary HTML
		StringBuilder html = new StringBuilder();
		html.append("<h3><font color='white'>File content</font></h3>");
		html.append("Number of terms: " + counts[0] + "<br>");
		html.append("Number of courses: " + counts[1] + "<br>");
		html.append("Number of events: " + counts[2] + "<br>");

		// new-update overview
		html.append("<h3><font color='white'>New/Update/Error</font></h3>");
		html.append("Term (new): " + importer.termsToCreate + "<br>");
		html.append("Term (update): " + importer.termsToUpdate + "<br>");
		html.append("Term (error): " + importer.termErrors + "<br>");
		html.append("<br>");
		html.append("Course (new): " + importer.coursesToCreate + "<br>");
		html.append("Course (update): " + importer.coursesToUpdate + "<br>");
		html.append("Course (error): " + importer.courseErrors + "<br>");
		html.append("<br>");
		html.append("Event (new): " + importer.eventsToCreate + "<br>");
		html.append("Event (update): " + importer.eventsToUpdate + "<br>");
		html.append("Event (error): " + importer.eventErrors + "<br>");

		// error detail
		html.append("<h3><font color='white'>Error summary</font></h3>");
		
		if (totalErrors == 0) {
			html.append("No error found. Excellent!<br>");
		} else {
			html.append("Total number of errors: " + totalErrors + "<br>");

			if (noDataCount > 0) {
				html.append("<h3><font color='white'>No data found</font></h3>");
				html.append("Please make sure the first row has column titles.");
			}

			if (termErrorCount > 0) {
				html.append("<h3><font color='white'>Errors in Term records (" + termErrorCount + ")</font></h3>");
				html.append("<br>" + termErrorsHtml.toString());
			}

			if (courseErrorCount > 0) {
				html.append("<h3><font color='white'>Errors in Course records (" + courseErrorCount + ")</font></h3>");
				html.append("<br>" + courseErrorsHtml.toString());
			}

			if (eventErrorCount > 0) {
				html.append("<h3><font color='white'>Errors in Event records (" + eventErrorCount + ")</font></h3>");
				html.append("<br>" + eventErrorsHtml.toString());
			}
		}
				
		// Save it to the string
		errorDetailHtml = html.toString();

		// Update section
		// title
		errorButton.setText("Error (" + totalErrors + ")");
		tabViews[0].setText("term (" + counts[0] + ")");
		tabViews[1].setText("course (" + counts[1] + ")");
		tabViews[2].setText("event (" + counts[2] + ")");
		
		// Handle import all button
		if (totalErrors == 0) {
			errorButton.setTextColor(0xff121212);
			importAllButton.setEnabled(true);
		} else {
			errorButton.setTextColor(0xffff7f7f);
			importAllButton.setEnabled(false);
		}

		// Set the default tab to the first tab that has items
		if (counts[0] > 0) {
			currentTab = 0;
		} else if (counts[1] > 0) {
			currentTab = 1;
		} else if (counts[2] > 0) {
			currentTab = 2;
		} else {
			currentTab = 0;
		}

	}

	/**
	 * Any id other than tv_tab1 or tv_tab2 maps to tab 0. Re-selecting the current tab does
	 * nothing.
	 */
	public void selectTab(int id) {
		// Initialize
		int tabIndex = 0;

		// Determine the selected tab
		switch (id) {
		case R.id.tv_tab1:
			tabIndex = 1;
			break;
		case R.id.tv_tab2:
			tabIndex = 2;
			break;
		}

		// Update when the tab changes
		if (tabIndex != currentTab) {
			currentTab = tabIndex;

			refreshList();
			updateTabStyles();
			updateEmptyMessage();
		}

	}

	/**
	 * selectedIndex must be valid for the list of currentTab, otherwise get throws. Sets
	 * lastErrorCode from the chosen record's errorFlag.
	 */
	public String buildDetailHtml() {

		if (MyApp.debugEnabled) {
			Log.e(ListImportFile2.TAG, "Getting detail for " + currentTab);
		}

		StringBuilder detailHtml = new StringBuilder();
		switch (currentTab) {
		case 0:
			// Term
			Term term = importer.terms.get(selectedIndex);
			lastErrorCode = term.errorFlag;

			detailHtml.append("<h3>New/Update/Error</h3>");
			
			// A flagged row shows its status text. Otherwise "Update" needs a positive id for each
			// level: rowId for a term, termId and rowId for a course, and termId, courseId and
			// rowId for an event. If any of these is missing, the row is shown as new.
			if (lastErrorCode != 0) {
				// Error
				detailHtml.append("<p><font color='#ff7f7f'>Error!<br><br>" + 
						term.status + "</font></p>");
			} else {
				// Not error
				if (term.rowId > 0) {
					// Update
					detailHtml.append("<p><font color='white'>Update!<br><br>" + 
							"Term found. existing term will be updated.</font></p>");
				} else {
					// New
					detailHtml.append("<p><font color='white'>New!<br><br>" + 
							"New term will be created for this row.</font></p>");
				}
			}
			
			detailHtml.append("<h3>Required columns</h3>");
			detailHtml.append("termTitle: <font color='white'>" +
					term.termTitle + "</font>");
			detailHtml.append("<h3>Optional columns</h3>");
			detailHtml.append("termStartdate: <font color='white'>" +
					term.startDate + "</font><br>");
			detailHtml.append("termEnddate: <font color='white'>" +
					term.endDate + "</font><br>");
			detailHtml.append("termNote: <font color='white'>" +
					term.note + "</font><br>");
			break;
		case 1:
			// Course
			CourseRecord course = importer.courses.get(selectedIndex);
			lastErrorCode = course.errorCode;

			detailHtml.append("<h3>New/Update/Error</h3>");
			
			if (lastErrorCode != 0) {
				// Error
				detailHtml.append("<p><font color='#ff7f7f'>Error!<br><br>" + 
						course.errorHtml + "</font></p>");
			} else {
				// Not error
				if (course.termId > 0 && course.courseId > 0) {
					// Update
					detailHtml.append("<p><font color='white'>Update!<br><br>" + 
							"Course found. existing course will be updated.</font></p>");
				} else {
					// New
					detailHtml.append("<p><font color='white'>New!<br><br>" + 
							"New course will be created with this row.</font></p>");
				}
			}
			
			detailHtml.append("<h3>Required columns</h3>");
			detailHtml.append("courseTermTitle: <font color='white'>" +
					course.courseTermTitle + "</font><br>");
			detailHtml.append("courseTitle: <font color='white'>" +
					course.courseTitle + "</font><br>");
			
			detailHtml.append("<h3>Optional columns</h3>");
			detailHtml.append("courseLocation: <font color='white'>" +
					course.location + "</font><br>");
			detailHtml.append("courseInstructor: <font color='white'>" +
					course.instructor + "</font><br>");
			detailHtml.append("courseEmail: <font color='white'>" +
					course.email + "</font><br>");
			detailHtml.append("courseWeb: <font color='white'>" +
					course.web + "</font><br>");
			detailHtml.append("coursePhone: <font color='white'>" +
					course.phone + "</font><br>");
			detailHtml.append("courseOffice: <font color='white'>" +
					course.office + "</font><br>");
			detailHtml.append("courseCredit: <font color='white'>" +
					course.credit + "</font><br>");
			detailHtml.append("courseGrade: <font color='white'>" +
					course.grade + "</font><br>");
			detailHtml.append("courseNote: <font color='white'>" +
					course.note + "</font><br>");
			break;
		case 2:
			// Event
			EventRecord event = importer.events.get(selectedIndex);
			lastErrorCode = event.errorCode;

			detailHtml.append("<h3>New/Update/Error</h3>");
			
			if (lastErrorCode != 0) {
				// Error
				detailHtml.append("<p><font color='#ff7f7f'>Error!<br><br>" + 
						event.errorHtml + "</font></p>");
			} else {
				// Not error
				if (event.termId > 0 && event.courseId > 0 && event.eventId > 0) {
					// Update
					detailHtml.append("<p><font color='white'>Update!<br><br>" + 
							"Event found. existing item will be updated.</font></p>");
				} else {
					// New
					detailHtml.append("<p><font color='white'>New!<br><br>" + 
							"New event will be created with provided info.</font></p>");
				}
			}
			
			detailHtml.append("<h3>Required columns</h3>");
			detailHtml.append("eventTermTitle: <font color='white'>" + event.termTitle + "</font><br>");
			detailHtml.append("eventCourseTitle: <font color='white'>" + event.courseTitle + "</font><br>");
			detailHtml.append("eventType: <font color='white'>" + event.type + "</font><br>");
			detailHtml.append("eventDate: <font color='white'>" + event.date + "</font><br>");
			detailHtml.append("eventStarttime: <font color='white'>" + event.startTime + "</font><br>");

			detailHtml.append("<h3>Optional columns</h3>");
			detailHtml.append("eventEndtime: <font color='white'>" + event.endTime + "</font><br>");
			detailHtml.append("eventLocation: <font color='white'>" + event.location + "</font><br>");
			detailHtml.append("eventNote: <font color='white'>" + event.note + "</font><br>");
			break;
		}

		if (MyApp.debugEnabled) {
			Log.e(ListImportFile2.TAG, "Getting detail for " + detailHtml.toString());
		}

		return detailHtml.toString();
	}

	/* Setup layout */

	public void setupLayout() {
		// Initialize views
		setContentView(R.layout.list_import_main2);

		// Headers
		TextView idTextView = (TextView) findViewById(R.id.inc001_tv_01);
		helpIcon = (ImageView) findViewById(R.id.inc001_iv_02);

		// The header text depends on whether filePath equals the spreadsheet importer's temp path.
		// filePath must be non-null here.
		idTextView
				.setText(filePath.equals(SpreadsheetImporter.tempFilePath) ? 
						"Import from Google Docs"
						: "Import from SD card (CSV file)");
		
		helpIcon.setImageResource(R.drawable.ic_menud_letter_help);
		
		// Tabs (term, course, event)
		for(int i=0; i<tabCount; i++){
			tabViews[i] = (TextView) findViewById(tabIds[i]);
		}

		// No data - hidden when there are data
		noDataText = (TextView) findViewById(R.id.tv_nodata);
		
		// Items
		itemList = (ListView) findViewById(R.id.lv_01);

		// Buttons
		importAllButton = (Button) findViewById(R.id.inc202_bt_01);
		// This screen offers only Import All and Error, so the import-selected button is hidden.
		final Button importSelectedButton = (Button) findViewById(R.id.inc202_bt_02);
		errorButton = (Button) findViewById(R.id.inc202_bt_03);

		// Custom
		tabViews[0].setText("term(0)");
		// These are placeholder labels until refreshSummary writes the real counts.
		tabViews[1].setText("course(0)");
		tabViews[2].setText("event(0)");
		importAllButton.setText(R.string.share_import_all);
		importSelectedButton.setVisibility(View.GONE);
		errorButton.setText("Error(0)");

		// Fast scroll
		itemList.setFastScrollEnabled(true);
	}

	/** Updates tab styles */
	public void updateTabStyles() {
		// Only the tab at currentTab gets the active background and text color. All others get the
		// normal style.
		for (int i = 0; i < tabCount; i++) {
			if (i == currentTab) {
				// Active tab
				tabViews[i].setBackgroundResource(R.drawable.bt_gen_yny);
				tabViews[i].setTextColor(0xff121212);
			} else {
				// Normal tab
				tabViews[i].setBackgroundResource(R.drawable.bt_gen_nnn);
				tabViews[i].setTextColor(0xff333333);
			}
		}
	}

	/** Displays an empty message */
	public void updateEmptyMessage() {
		// Active list
		int itemCount = 0;
		// This local itemCount shadows the field. It counts only the list of the current tab,
		// while the field counts all three.
		switch (currentTab) {
		case 0:
			itemCount = importer.terms.size();
			break;
		case 1:
			itemCount = importer.courses.size();
			break;
		case 2:
			itemCount = importer.events.size();
			break;
		}
		
		if (itemCount == 0) {
			// emptyMessages is indexed by currentTab, so its order must match the tab order term,
			// course, event.
			noDataText.setText(emptyMessages[currentTab]);
			noDataText.setVisibility(View.VISIBLE);
		} else {
			noDataText.setVisibility(View.GONE);
		}
	}

}
