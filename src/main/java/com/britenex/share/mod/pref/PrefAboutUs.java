/*
 * Shows an about screen with an icon, HTML text naming the app and a home link, and two buttons
 * whose click handling lives in separate listener classes. onCreate reads three extras, initViews
 * builds the layout from them, and buildAboutText puts together the HTML that the title view
 * renders.
 */
package com.britenex.share.mod.pref;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import com.share.BaseApplication;
import com.share.R;

public class PrefAboutUs extends Activity {
    protected String appName, homeLink;
    protected int iconRes;
    private ImageView iconView;
    private Button writeButton, closeButton, hideButton;
    private TextView titleView;

    /** Called when the activity is first created. */
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Must come before setContentView in initViews, because Android rejects window features
        // requested after content is set.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        if (BaseApplication.debugEnabled) Log.e( "PrefAboutUs", "onCreate - start" );

        // get Extras
        Bundle extras = getIntent().getExtras();
        // With no extras, iconRes stays 0 and appName and homeLink stay null. String concatenation
        // in buildAboutText then prints each null as the word null.
        if (extras != null) {
            iconRes = extras.getInt( "mExtraIconRes" );
            appName = extras.getString( "mExtraAppName" );
            homeLink = extras.getString( "mExtraHomeLink" );
        }

        // Listeners are attached only after initViews, because the button fields are null until it
        // looks them up.
        initViews();
        writeButton.setOnClickListener( new WriteClickListener( this ) );
        closeButton.setOnClickListener( new CloseClickListener( this ) );
    }

    public void initViews() {
        setContentView( R.layout.shr_pref_about_us );
        iconView = (ImageView) findViewById( R.id.iv_01 );
        titleView = (TextView) findViewById( R.id.tv_01 );
        writeButton = (Button) findViewById( R.id.inc202_bt_01 );
        closeButton = (Button) findViewById( R.id.inc202_bt_02 );
        hideButton = (Button) findViewById( R.id.inc202_bt_03 );

        writeButton.setText( R.string.share_write_to_dev );
        closeButton.setText( R.string.share_close );
        // The layout's third button has no use on this screen, so GONE removes it from the layout
        // entirely.
        hideButton.setVisibility( View.GONE );

        iconView.setImageResource( iconRes );
        writeButton.setText( R.string.share_write_to_dev );
        titleView.setText( Html.fromHtml( buildAboutText() ) );
    }

    public String buildAboutText() {
        int year = Calendar.getInstance().get( Calendar.YEAR );
        return "<h3>About " + appName + "</h3>"
                + "<p>Release note, News, and Help are available online. Please check<br>" + homeLink + "<br><br>" + "</p>"
                + "<h3>About Us</h3>"
                + "<p>"
                + "\u00a9 2009 - " + year + " by Acme Studio.<br>All rights reserved<br><br>"
                + "For more information, please visit<br>www.acmestudio.example"
                + "</p>";
    }
}
