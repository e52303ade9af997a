/*
 * Shows the contents of one text log file in a scroll view. The file path and title arrive as
 * intent extras in onCreate. initViews then builds the layout and connects two buttons to listener
 * classes that receive this activity. Every onResume re-reads the file through
 * FileUtils.readTextFile, so changes made elsewhere show up on return.
 */
package com.britenex.share.utils;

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

import java.io.File;

import com.share.BaseApplication;
import com.share.ResourceIds;
import com.share.StringIds;
import com.share.ViewIds;

public class ViewLogFile extends Activity
{
    private String logTitle;
    /**
     * These fields are package-private, so other classes in this package can reach them.
     */
    String logFilePath;
    ScrollView scrollView;
    private TextView currentDirView;
    private TextView messageView;
    String logContent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Without extras, both the path and the title stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            logFilePath = extras.getString("mExtraLogFile");
            logTitle = extras.getString("mExtraLogTitle");
        }

        initViews();
    }

    @Override
    protected void onResume()
    {
        refresh();
        loadLog();
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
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

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item is reported as handled, with no action taken.
        return true;
    }

    public void refresh()
    {

    }

    public void initViews()
    {
        setContentView(ResourceIds.shr_pref_backup_log);

        initHeader();

        currentDirView = (TextView) findViewById(ViewIds.tv_currDir);
        scrollView = (ScrollView) findViewById(ViewIds.sv_01);
        messageView = (TextView) findViewById(ViewIds.tv_msgbody);

        Button nsBt01 = (Button) findViewById(ViewIds.inc202_bt_01);
        Button nsBt02 = (Button) findViewById(ViewIds.inc202_bt_02);
        Button nsBt03 = (Button) findViewById(ViewIds.inc202_bt_03);

        nsBt01.setText(StringIds.share_send_to_dev);
        nsBt02.setText(StringIds.share_m_backup_delete_log);
        // Only two of the three included buttons are used; the third is hidden.
        nsBt03.setVisibility(View.GONE);

        nsBt01.setOnClickListener(new ShareLogClickListener(this));
        nsBt02.setOnClickListener(new ClearLogClickListener(this));

        // The storage root is removed from the displayed path. replaceAll treats that root as a
        // regular expression, not as literal text.
        currentDirView.setText(logFilePath.replaceAll(BaseApplication.externalStoragePath, ""));
    }

    private void initHeader()
    {
        TextView headerTextView = (TextView) findViewById(ViewIds.inc001_tv_01);
        ImageView headerImageView = (ImageView) findViewById(ViewIds.inc001_iv_02);

        headerTextView.setText("Log view: " + logTitle);

        headerImageView.setVisibility(View.GONE);
    }

    public void loadLog()
    {
        if (BaseApplication.debugEnabled) Log.e("ViewLogFile", "file: " + logFilePath);

        File file = new File(logFilePath);

        logContent = FileUtils.readTextFile(file);

        // readTextFile returns null for a missing file and an empty string for an empty one, and
        // in both cases the no-log message is shown instead.
        if (logContent == null || logContent.length() == 0) logContent = getString(StringIds.share_m_backup_backup_nolog);

        messageView.setText(logContent);

        // post queues the runnable on the UI thread, so it runs after this method returns and
        // after the view has handled the new text.
        scrollView.post(new ScrollToBottomRunnable(this));
    }
}
