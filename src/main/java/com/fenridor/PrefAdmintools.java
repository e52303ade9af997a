/*
 * An activity that lists two admin actions, showing the log and shifting the time of all events,
 * in a list view. It registers AdmintoolsItemClickListener on the list. handleMenuSelection takes
 * a row index, records it in selectedItem and either builds and shows a log dialog from LogManager
 * or opens managed dialog 1. The dialog views messageView and hourInput are captured into fields
 * when their dialogs are first created, so later code can reach the inflated widgets.
 * runTimeAdjustment shows an indeterminate progress dialog and starts AdmintoolsOffsetThread with
 * this activity. The database adapter is opened in onCreate and closed in onDestroy.
 */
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;
import com.britenex.share.utils.LogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrefAdmintools extends Activity {
    /** Class variables: list items */
    private static final String menuItems[] = {
		"Display logs",
		"Time adjustment for all events"
	};
	
    /**
     *  Member variables
     */
	private ListView listView;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	DbAdapter dbHelper;
	int hourOffset, pendingHours;
    /**
     * Index into menuItems; it must stay 0 or 1 because onPrepareDialog uses it directly as an
     * array index. getDialogMessage and runSelectedAction branch on the same value.
     */
    private int selectedItem = 0;
    
	/** Supports progress and error messages */
	ProgressDialog progressDialog;
	/**
	 * Assigned only in createInfoDialog. onPrepareDialog can use it because Android runs
	 * onCreateDialog before the first onPrepareDialog for an id.
	 */
	TextView messageView;
	String message = "";
	/**
	 * Built during field initialization, before onCreate runs, with a reference to this activity.
	 */
	final Handler handler = new PrefAdmintoolsHandler(this);
	/**
	 * Set by createTimeShiftDialog to the hour field of dialog 1, so the entered text outlives
	 * that method.
	 */
	EditText hourInput;
	
	
	/**
	 *  Lifecycle: onCreate
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content view is set, which happens later in initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getIntent().getExtras();
        
        
        // Create/Open database
        dbHelper = new DbAdapter(this).open();
        
		// Preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
        
        /**
         *  Initialize
         */
        initViews();
        // Depends on initViews having found listView. The click listener is attached only after
        // the adapter is set.
        populateList();
        listView.setOnItemClickListener(new AdmintoolsItemClickListener(this));
        
    }
    
        
    /**
     * Rows 0 and 1 follow the order of menuItems. Any other value only updates selectedItem.
     */
    final void handleMenuSelection(int selection) {
    	selectedItem = selection;
    	switch(selection) {
    	case 0: // display logs
    		// A new LogManager and dialog are built on every selection, outside the managed-dialog
    		// mechanism, so nothing is cached between shows.
    		LogManager logger = new LogManager(MyApp.appDataDir);
    		AlertDialog alert = logger.buildLogDialog(this);
    		alert.show();
    		
    		break;
    	case 1: // run time adjustment
    		showTimeShiftDialog();
    		break;
    		
    	}
    }

    /**
     *  Lifecycle: onResume
     */
    @Override
    protected void onResume() {
    	refresh();
        super.onResume();
    }
    

	/**
	 *  Lifecycle: pause
	 */
    @Override
    protected void onPause() {
    	super.onPause();
    }
    
	/**
	 *  Lifecycle: destroy
	 */
    @Override 
    protected void onDestroy() {
    	// Releases the adapter opened in onCreate.
    	dbHelper.close();
    	super.onDestroy();
    }

    
    /**
     *  Lifecycle: onSaveInstanceState
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    	super.onSaveInstanceState(savedInstanceState);
    }


    /**
     *  Lifecycle: onRestoreInstanceState
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    /**
     * Called when the device's configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
     
    /** MENU: Create */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);
	    return true;
	}

	/** MENU: Prepare */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    super.onPrepareOptionsMenu(menu);	    
	    return true;	    
	}

	/**
	 * MENU: Selection.  
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}
	

	
	/**
	 * Handle refresh content (nothing to refresh yet)
	 */
	public void refresh() {

	}
    
    
    /*------- PROGRESS DIALOG MANAGEMENT --------*/

    /**
     *  Create Dialog
     */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids other than 0 and 1 return null.
		Dialog dialog = null;
		switch(id) {
		
		case 0:
			dialog = createInfoDialog();
			break;

		case 1:
			dialog = createTimeShiftDialog();
			break;
	
		} // end-switch
		return dialog;
	}
	

    /**
     *  Prepare dialog
     */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		String msg;
		switch(id) {
		
		case 0:
			// The title is taken from the row last chosen. Html.fromHtml renders the <br> tags
			// produced by getDialogMessage.
			dialog.setTitle(menuItems[selectedItem]);
			msg = getDialogMessage();
			messageView.setText( Html.fromHtml(msg) );
			
			break;
		} // end-switch
	}
	
	
	/**
	 * Help text of the selected item, with line breaks as HTML
	 * @return
	 */
	public String getDialogMessage() {
		String msg = "";
		// Only selectedItem 1 yields text. Every other value leaves the empty string.
		switch(selectedItem) {
		case 1:
			msg = getString(R.string.prefrepair_time_shift);
			break;
		} // end-switch
		// Converts each newline to <br> so the HTML rendering keeps line breaks, e.g. "a\nb"
		// becomes "a<br>b".
		msg = msg.replaceAll("\n", "<br>");
		return msg;
	} 

    
    /**
     * Create the info dialog with a text view
     * @return
     */
	public AlertDialog createInfoDialog() {
		LayoutInflater factory = LayoutInflater.from(this);
		final View view = factory.inflate(R.layout.diag_tv, null);
		messageView = (TextView) view.findViewById(R.id.tv_01);
		messageView.setTextAppearance(this, android.R.style.TextAppearance_Medium);
		// The title set here is overwritten by onPrepareDialog before each show.
		AlertDialog ad = new AlertDialog.Builder(this)
			.setTitle("???")
			.setView(view)
			.setPositiveButton(R.string.share_ok, new AdmintoolsResetListener(this) )
			.setNeutralButton("Email dev.", new AdmintoolsDialogListener(this) )
			.setNegativeButton(R.string.share_cancel, null)
			.create();
		return ad;
	}
    /**
     * Create the dialog asking for the hour shift
     * @return
     */
	public AlertDialog createTimeShiftDialog() {
		LayoutInflater factory = LayoutInflater.from(this);
		final View view = factory.inflate(R.layout.diag_repairtool_time, null);
		hourInput = (EditText) view.findViewById(R.id.dia_et_hour);
	

		AlertDialog ad = new AlertDialog.Builder(this)
			.setTitle(R.string.prefrepair_time_shift)
			.setView(view)
			.setPositiveButton(R.string.common_run, new AdmintoolsTimeDialogListener(this) )
			.setNegativeButton(R.string.share_cancel, null)
			.create();
		return ad;
	}

	/**
	 * Initialize UI components: views, spinners, buttons ...
	 */
	public void initViews() {
    	// The theme is set before setContentView so the inflated views use it.
    	setTheme(android.R.style.Theme_Black_NoTitleBar);
		setContentView(R.layout.shr_pref_admin_tools);
        TextView title = (TextView) findViewById(R.id.inc001_tv_01);
        title.setText(R.string.share_m_admintools_title);
        
        listView = (ListView) findViewById(R.id.lv_01);
        
	}
	
	
    /**
     * Fill the list with the menu items
     */
	private void populateList() {
		// Each row is a map with the single key "item", which the SimpleAdapter below binds to
		// tv_01 of the row layout.
		List<Map<String,String>> items = new ArrayList<Map<String,String>>();
		String[] defaultItems = menuItems;
		int length = defaultItems.length;
		for(int i=0;i<length;i++) {
			Map<String,String> l1 = new HashMap<String,String>();       	
			l1.put("item", defaultItems[i]);	    
			items.add(l1);
		}
		//array pair mapping for rows
		SimpleAdapter sa= new SimpleAdapter(this, items, R.layout.shr_pref_admin_tools_detail,
				new String[] {"item"}, 
				new int[] {R.id.tv_01});
		listView.setAdapter(sa);
	}


	/**
	 * Execute selected item
	 */
	public void runSelectedAction() {
		// Item 0 needs no action here. Item 1 starts the adjustment.
		switch (selectedItem) {
		case 0: 
			break;
		case 1:
			runTimeAdjustment();
			break;
		} // end-switch		
	}

    
	/**
	 *  Alert for date shifting
	 */
	public void showTimeShiftDialog() {
		// The first call builds the dialog through onCreateDialog(1), and later calls reuse that
		// instance.
		showDialog(1); 
	}
	
    /**
     *  Actually run date adjustment
     */
    public void runTimeAdjustment() {
	    // The two true arguments make the dialog indeterminate and cancelable. It is kept in
	    // progressDialog rather than being a local.
	    progressDialog = ProgressDialog.show(this, null, "Adjusting time ...", true, true);
	    new AdmintoolsOffsetThread(this).start();
	    return;
	}
	
	
	
}
