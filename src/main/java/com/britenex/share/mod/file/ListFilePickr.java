/*
 * Lets the user browse storage from externalStoragePath and pick a file. Navigation updates
 * currentPath and pathHistory, then loadDirectory starts a LoadThread that fills the model, and
 * RefreshHandler redraws the grid on the UI thread. Back walks pathHistory before leaving, and the
 * info dialog's attach button returns the chosen file.
 */
package com.britenex.share.mod.file;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.share.BaseApplication;
import com.share.ResourceIds;
import com.share.StringIds;
import com.share.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class ListFilePickr extends Activity{
	/**
	 * Package-visible so the listeners and LoadThread can reach it.
	 */
	FileListModel model;
	
	/**
	 * Holds the visited directories; its last element is the directory being shown. The first
	 * element is the start directory, so back exits once only that remains.
	 */
	List<String> pathHistory = new ArrayList<String>();
	String currentPath;

	private TextView currentDirView;
	ProgressBar progressBar;
	private TextView noDataView;
	private GridView fileGrid;

	/**
	 * Set by ItemClickListener and read by onPrepareDialog and AttachClickListener as an index
	 * into model.entries.
	 */
	int selectedIndex;

	private TextView fileInfoView;

	/**
	 * Created during construction on the main thread, so the messages LoadThread sends are handled
	 * on the UI thread.
	 */
	final Handler handler = new RefreshHandler(this);
 
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(StringIds.share_m_filepickr_select_file);

		// The extension filter is empty here.
		model = new FileListModel(this, "");
		
		// Must run before loadDirectory, which writes to currentDirView and progressBar.
		initViews();
		fileGrid.setOnItemClickListener(new ItemClickListener(this));
		currentPath = BaseApplication.externalStoragePath;
		pathHistory.add(currentPath);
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
		if (BaseApplication.debugEnabled) Log.e("FilePickr", "onBackPressed. ");
		
		// Pops the current directory and reloads the previous one: with history [/sdcard,
		// /sdcard/a, /sdcard/a/b], back shows /sdcard/a.
		if(pathHistory != null && pathHistory.size() > 1){
			pathHistory.remove(pathHistory.size() - 1);
			currentPath = pathHistory.get(pathHistory.size() - 1);
			if (BaseApplication.debugEnabled) Log.e("FilePickr", "onBackPressed. " + currentPath);
			loadDirectory();
		}
		else{
			super.onBackPressed();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}	
	
	@Override
	protected Dialog onCreateDialog(int id){
		AlertDialog ad = null;
		switch (id) { 
		// The activity creates this dialog once and reuses it, so onPrepareDialog refills its text
		// each time it is shown.
		case 1: // file info dialog
			ad = createFileInfoDialog();
			break;
		}
		return ad;	
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1:
			String fileDetails = model.getFileDetails(selectedIndex);
			fileInfoView.setText(Html.fromHtml(fileDetails));
			break;
		}
	}
	
	public AlertDialog createFileInfoDialog(){
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(ResourceIds.diag_tv, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(StringIds.share_file);
		builder.setView(textEntryView);
		builder.setPositiveButton(StringIds.share_attach, new AttachClickListener(this));
		builder.setNegativeButton(StringIds.share_cancel, null);
		AlertDialog dialog = builder.create();
		// Kept in a field so onPrepareDialog can fill it later.
		fileInfoView = (TextView) textEntryView.findViewById(ViewIds.tv_01);
		return dialog;
	} 
	
	
	public void loadDirectory() {
		// Every call starts a new thread. The path label and spinner update at once, and the grid
		// updates when the handler gets message 0.
		if(currentPath != null){
			currentDirView.setText(currentPath);
			progressBar.setVisibility(View.VISIBLE);
			LoadThread t = new LoadThread(this);
			t.start();
		}
	}

	public void initViews() {
		setContentView(ResourceIds.mod_file_list_filepickr);
		currentDirView = (TextView) findViewById(ViewIds.tv_currDir);
		progressBar = (ProgressBar) findViewById(ViewIds.pb_01);
		noDataView = (TextView) findViewById(ViewIds.tv_nodata);

		fileGrid = (GridView) findViewById(ViewIds.lv_01);
		
		noDataView.setText(StringIds.share_no_file_found);

		fileGrid.setFastScrollEnabled(true);
		fileGrid.setNumColumns(GridView.AUTO_FIT);
		// A base width of 150 is multiplied by scaleFactor.
		fileGrid.setColumnWidth((int)(150*BaseApplication.scaleFactor));
		
		Button closeButton = (Button) findViewById(ViewIds.inc202_bt_01);
		closeButton.setText(StringIds.share_close);
		closeButton.setOnClickListener(new CloseClickListener(this));
	}

	public void showFileList() {
		// A new adapter is built on each load over the list the model has just published.
		FileListAdapter adapter = new FileListAdapter(this, model.entries);
		fileGrid.setAdapter(adapter);

		updateEmptyView();
	}

	public void updateEmptyView() {
		if (model.entries == null || model.entries.size() == 0)
			noDataView.setVisibility(View.VISIBLE);
		else noDataView.setVisibility(View.GONE);
	}
}
