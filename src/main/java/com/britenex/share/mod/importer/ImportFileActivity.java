/*
 * Base screen for browsing directories and picking a file from a FileListModel created with "csv".
 * onCreate reads optional extras and lets the subclass set rootDir and startDir in initRootDir. It
 * then builds the views and loads the start directory. loadDirectory shows progress and starts a
 * LoadThread, which lists currentDir into fileScanner and messages loadHandler, which refreshes
 * the grid on the UI thread. dirHistory is the path stack: clicks push, back pops. Subclasses
 * supply help, the root choice and the handling of a chosen file.
 */
package com.britenex.share.mod.importer;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.share.BaseApplication;
import com.share.DrawableIds;
import com.share.ResourceIds;
import com.share.StringIds;
import com.share.ViewIds;
import com.britenex.share.mod.file.FileListAdapter;
import com.britenex.share.mod.file.FileListModel;

import java.util.ArrayList;
import java.util.List;

public abstract class ImportFileActivity extends Activity {

	/**
	 * initRootDir must set both before onCreate uses them; startDir becomes the first currentDir,
	 * which loadDirectory compares with rootDir.
	 */
	protected String rootDir;
	protected String startDir;

	/**
	 * Copied from the launching intent's extras; a missing long reads as 0 and a missing string as
	 * null, and all stay at their defaults when there are no extras.
	 */
	protected long paramLong1;
	protected long paramLong2;
	protected String paramString1;
	protected String paramString2;

	/**
	 * Shared with LoadThread, which fills its entries off the UI thread, and with
	 * ItemClickListener and refreshList, which read them after the handler message.
	 */
	FileListModel fileScanner;

	int selectedIndex;

	String currentDir;
	ProgressBar progressBar;
	/**
	 * Stack of visited directories whose last element is currentDir after each navigation step;
	 * the start directory sits at the bottom.
	 */
	List<String> dirHistory = new ArrayList<String>();
	Handler loadHandler = new LoadHandler(this);

	private GridView listView;
	private TextView emptyView;
	private TextView dirLabel;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Bundle extras = getIntent().getExtras();

        if (extras != null)
        {
            paramLong1 = extras.getLong("mExtraImportParamL1");
            paramLong2 = extras.getLong("mExtraImportParamL2");
            paramString1 = extras.getString("mExtraImportParamS1");
            paramString2 = extras.getString("mExtraImportParamS2");
        }

        // Runs before currentDir is assigned because the subclass sets startDir here.
        initRootDir();

		currentDir = startDir;

		fileScanner = new FileListModel(this, "csv");

		initViews();

		listView.setOnItemClickListener(new ItemClickListener(this));

		// Subclass hook, called after the views exist but before the first directory load.
		onLoaded();

		dirHistory.add(currentDir);
		loadDirectory();
	}

    @Override
	protected void onResume() {
        super.onResume();
	}

    @Override
	protected void onPause() {
        super.onPause();
	}

    @Override
	protected void onDestroy() {
        super.onDestroy();
	}

    @Override
	public void onBackPressed() {
        if (BaseApplication.debugEnabled) {Log.e("ListImportFile1", "onBackPressed");}

        // Once only the start directory remains, back uses the default behaviour and closes the
        // screen.
        if ((dirHistory == null) || (dirHistory.size() <= 1))
        {
            super.onBackPressed();
            return;
        }

        // Pops the current directory and returns to the previous one: history [/a, /a/b] becomes
        // [/a] and /a is listed again.
        dirHistory.remove(dirHistory.size()-1);
        currentDir = dirHistory.get(dirHistory.size()-1);
        loadDirectory();
	}

	// Public hooks
	public void onLoaded()
    {
	}

    @Override
	public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
	}

    @Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
	}

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
	}

    public void refreshList()
    {
    	// A fresh adapter on each refresh picks up the entries the last listDirectory produced.
    	FileListAdapter adapter = new FileListAdapter(this, fileScanner.entries);

    	listView.setAdapter(adapter);

        updateEmptyView();
    }

    ///////////////////////////////////
    // Dialog
    ///////////////////////////////////

	@Override
	protected Dialog onCreateDialog(int id) {
		return null;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
	}

    ///////////////////////////////////
    // Misc GUI
    ///////////////////////////////////

	public void initViews() {
		setTheme(android.R.style.Theme_Black_NoTitleBar);//important that it's set before setContentView!

		setContentView(ResourceIds.shr_list_import_file);

        initHeader();

		progressBar = (ProgressBar) findViewById(ViewIds.pb_01);
		dirLabel = (TextView) findViewById(ViewIds.tv_currDir);
		emptyView = (TextView) findViewById(ViewIds.tv_nodata);
        listView = (GridView) findViewById(ViewIds.gv_01);

        // -1 is GridView.AUTO_FIT, so the column count follows the available width and the column
        // width set next.
        listView.setNumColumns(-1);

        // Base width of 150 scaled by the application's scale factor.
        listView.setColumnWidth((int) (150*BaseApplication.scaleFactor));

        emptyView.setText(StringIds.share_m_imp_main_f_no_file);
		listView.setFastScrollEnabled(true);
	}

	public void initHeader(){
        TextView tv = (TextView) findViewById(ViewIds.inc001_tv_01);
        ImageView iv = (ImageView) findViewById(ViewIds.inc001_iv_02);

        tv.setText(StringIds.share_m_imp_main_file_csv_title);

        iv.setImageResource(DrawableIds.ic_menud_letter_help);

        //register event listeners
        iv.setOnClickListener(new HelpClickListener(this));

        Button button = (Button) findViewById(ViewIds.inc202_bt_01);
        button.setText(StringIds.share_close);
        button.setOnClickListener(new CloseClickListener(this));
	}

	public void updateEmptyView()
    {
    	if (fileScanner.entries == null || fileScanner.entries.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
    }

	public void loadDirectory() {
		// Below the root, the label drops rootDir from the path, so root /sdcard and directory
		// /sdcard/docs show /docs.
		if (currentDir.equals(rootDir)) {
			dirLabel.setText(rootDir);
		} else {
			dirLabel.setText(currentDir.replaceAll(rootDir, ""));
		}
		progressBar.setVisibility(View.VISIBLE);
		// Listing runs off the UI thread; LoadHandler hides the progress bar again when the thread
		// reports back.
		new LoadThread(this).start();
	}

	public abstract void showHelp();
	public abstract void onFileChosen(String filePath);
	public abstract void initRootDir();
}
