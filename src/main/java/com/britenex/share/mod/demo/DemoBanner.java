/*
 * Shows a demo banner in a host layout and opens ViewDemoDetail, with the app name, package, icon
 * and demo text as extras. This happens when the banner is tapped or when the expiration time has
 * passed. Everything is gated on the protected enabled flag. This class never assigns enabled, the
 * texts, iconRes or expirationTime itself, so they must be set before attach is called.
 */
package com.britenex.share.mod.demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.share.ViewIds;

public class DemoBanner {
	private Context context;
	private LinearLayout container;
	private TextView bannerView;
	
	protected boolean enabled;	
	protected String appName;
	protected String pkgName;
	protected String bannerText;
	protected String demoText;
	protected int iconRes;
	protected long expirationTime;

	public DemoBanner(Activity activity) {
		context = activity;
	}
	
	/**
	 * Returns 0 when disabled. On the first call it stores now plus 1814400000 ms (21 × 86400000
	 * ms per day) under "demo_expiration" and returns that value. Later calls return the stored
	 * value, and a stored 0 is treated as unset.
	 */
	protected long getExpiration() {
		long result = 0;
		if(enabled) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			result = sp.getLong("demo_expiration", 0);
			if(result == 0) {
				// 21 days from now
				result = System.currentTimeMillis() + 1814400000L;
				SharedPreferences.Editor editor = sp.edit();
			    editor.putLong("demo_expiration", result);
			    editor.commit();
			}
		}
			
		return result;
	}
	
	
	/**
	 * A null container is ignored. When enabled, the banner is set up and then checkExpiration may
	 * open the detail screen at once. When disabled, GONE hides the container so it takes no
	 * space.
	 */
	public void attach(LinearLayout container) {
		if(container != null) {
			this.container = container;
			if(enabled) {
				this.container.setVisibility(View.VISIBLE);
				setupBanner();
				checkExpiration();
			}
			else {
				this.container.setVisibility(View.GONE);
			}
		}
	}
	
	public void openDetail() {
		if(enabled) {
			Intent intent = new Intent(context, ViewDemoDetail.class);
			intent.putExtra("mExtraAppName", appName);
			intent.putExtra("mExtraPkgName", pkgName);
			intent.putExtra("mExtraIconRes", iconRes);
			intent.putExtra("mExtraDemoText", demoText);
			context.startActivity(intent);
		}
	}
	
	public void checkExpiration() {
		if(enabled) {
			long currentTime = System.currentTimeMillis();
			// Compares against the expirationTime field, not getExpiration. While that field is
			// still 0, any current time is greater, so the detail screen opens on every attach.
			if(currentTime > expirationTime) {
				openDetail();
			}
		}
	}
	
	public void setupBanner() {
		// Needs the container stored by attach, so it must not run before attach.
		bannerView = (TextView) container.findViewById(ViewIds.tv_demo);
		bannerView.setText(bannerText);
		bannerView.setOnClickListener(new DemoBannerClickListener(this));
		// Selecting the TextView lets a marquee ellipsize, if the layout sets one, start
		// scrolling.
		bannerView.setSelected(true);
		bannerView.setVisibility(View.VISIBLE);
	}

	
}
