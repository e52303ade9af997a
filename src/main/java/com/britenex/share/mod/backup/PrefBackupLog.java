/*
 * Shows the text of one backup log file, named by a path in the starting intent, scrolled to its
 * end. Buttons send the log or delete it, and a header icon reloads it. onResume and each refresh
 * or delete call loadLog, which rereads the file into logContent, and SendLogClickListener sends
 * that stored text. The listener classes and ScrollToEndRunnable reach the package-private
 * logPath, logContent and logScroll fields.
 */
package com.britenex.share.mod.backup;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.share.BaseApplication;
import com.share.DrawableIds;
import com.share.ResourceIds;
import com.share.StringIds;
import com.share.ViewIds;
import com.britenex.share.utils.FileUtils;

import java.io.File;

public class PrefBackupLog extends Activity
{
	String logContent;
	String logPath;
	private TextView logView;
	ScrollView logScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        Bundle extras = getIntent().getExtras();
        // The log location comes only from this extra and is read before initViews, which displays
        // it.
        if (extras != null){
        	logPath = extras.getString("mExtraBackupLogAbsolutePath");
        }
        initViews();
    }

    @Override
    protected void onResume() {
        // clearState does nothing, so each resume simply reloads the log from disk, picking up
        // writes made while paused.
        clearState();
        loadLog();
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
    public void onSaveInstanceState(Bundle savedInstanceState) {
    	super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }
    
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }
    
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }
	
    public void clearState() {}
    
    public void initViews(){
    	setTheme(android.R.style.Theme_Black_NoTitleBar);
    	setContentView(ResourceIds.shr_pref_backup_log);
    	initHeader();
        TextView tv01 = (TextView) findViewById(ViewIds.tv_currDir);
        logScroll = (ScrollView)findViewById(ViewIds.sv_01);
        logView = (TextView) findViewById(ViewIds.tv_msgbody);
        Button buttonSend = (Button) findViewById(ViewIds.inc202_bt_01);
        Button buttonDelete = (Button) findViewById(ViewIds.inc202_bt_02);
        // The layout's third button is hidden; only send and delete are used.
        Button buttonNothing = (Button) findViewById(ViewIds.inc202_bt_03);
        buttonSend.setText(StringIds.share_send_to_dev);
        buttonDelete.setText(StringIds.share_m_backup_delete_log);
        buttonNothing.setVisibility(View.GONE);
        // Strips the external storage prefix so the header shows the path relative to it.
        String pathItem = logPath.replaceAll(BaseApplication.externalStoragePath, "");
        tv01.setText(pathItem);
        
        buttonSend.setOnClickListener(new SendLogClickListener(this));
        buttonDelete.setOnClickListener(new DeleteLogClickListener(this));
    }
    
    private void initHeader(){
        TextView title = (TextView) findViewById(ViewIds.inc001_tv_01);
        ImageView iconFile = (ImageView) findViewById(ViewIds.inc001_iv_02);
        title.setText("Backup log");
        iconFile.setImageResource(DrawableIds.ic_menud_refresh);
        // Tapping the header icon rereads the log through RefreshLogClickListener.
        iconFile.setOnClickListener(new RefreshLogClickListener(this));
    }
    
    public void loadLog(){
    	if(BaseApplication.debugEnabled) Log.e("PrefBackupLog", "file"+logPath);
        logContent = FileUtils.readTextFile(new File(logPath));
        // A missing or empty file shows a fixed message instead, and that message then becomes
        // logContent, so sending passes it on too.
        if(logContent==null || logContent.length()==0) logContent = getString(StringIds.share_m_backup_backup_nolog);
        logView.setText(logContent);
        // The scroll is posted so it runs after the new text has been laid out; scrolling at once
        // would use the old content height.
        logScroll.post(new ScrollToEndRunnable(this));
    }
}
