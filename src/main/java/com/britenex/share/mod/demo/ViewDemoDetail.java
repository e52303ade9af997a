/*
 * Shows the demo promotion screen. It reads the app name, package, icon resource and HTML demo
 * text from intent extras, inflates the shr_pref_love_us layout and binds them to an icon, a title
 * and a text view. Its "Get Pro!" button hands off to MarketClickListener, which uses pkgName. Its
 * "No. thanks" link hands off to FinishClickListener.
 */
package com.britenex.share.mod.demo;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.share.BaseApplication;
import com.share.DrawableIds;
import com.share.ResourceIds;
import com.share.ViewIds;

public class ViewDemoDetail  extends Activity {
	private TextView titleView;
	private ImageView iconView;
	private TextView demoTextView;
	
	protected String appName;
	protected String pkgName;
	protected int iconRes;
	protected String demoText;
	
	public void onCreate(Bundle me) {
		super.onCreate(me);
		// requestWindowFeature must run before setContentView, which initViews calls later.
		// Reversing that order throws an AndroidRuntimeException.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
 		if(BaseApplication.debugEnabled) Log.e("ViewDemoDetail", "onCreate - start");
 		
		Bundle bundle = this.getIntent().getExtras();
		// Without extras the fields keep their defaults: null strings and icon resource 0.
		if( bundle != null ) {
			appName = bundle.getString("mExtraAppName");
			pkgName = bundle.getString("mExtraPkgName");
			iconRes = bundle.getInt("mExtraIconRes");
			demoText = bundle.getString("mExtraDemoText");
		}
 	
 		// initViews must run first, because bindData uses the views it looks up.
 		initViews();
 		bindData();
 	}
	
	public void initViews() {
		setContentView(ResourceIds.shr_pref_love_us);
		iconView = (ImageView) findViewById(ViewIds.iv_01);
		titleView = (TextView) findViewById(ViewIds.tv_01);
		demoTextView = (TextView) findViewById(ViewIds.tv_02);
		
		//Button
		Button btOff = (Button) findViewById(ViewIds.bt_rate);
		TextView tvOn = (TextView) findViewById(ViewIds.tv_nothanks);
		btOff.setText("Get Pro!");
		String not = "No. thanks";
		SpannableString content = new SpannableString(not);
		// The underline spans the whole string, from index 0 to its length, so the plain text
		// reads as a link.
		content.setSpan(new UnderlineSpan(), 0, not.length(), 0);
		tvOn.setText(content);
		tvOn.setBackgroundResource(DrawableIds.bt_gen_nnn);
		btOff.setOnClickListener(new MarketClickListener(this));		
		tvOn.setOnClickListener(new FinishClickListener(this));
	}
	
	public void bindData() {
		String appName = this.appName;
		String demoText = this.demoText;
		
		iconView.setImageResource(iconRes);
		titleView.setText(appName);
		// LinkMovementMethod makes links inside the HTML demo text clickable.
		demoTextView.setMovementMethod(LinkMovementMethod.getInstance());
		demoTextView.setText(Html.fromHtml(demoText));
	}

}
