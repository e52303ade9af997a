/*
 * Watches page loads in the sign-in web view for a redirect to a localhost host, which carries the
 * OAuth result. The first such load hands its URI to the activity to start the token fetch, then
 * stops loading and hides the view. Other pages are only logged, and only when debugging is on.
 */
package com.cloud.share.mod.api.google;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.share.BaseApplication;

class AuthWebViewClient extends WebViewClient{
	final AuthActivityGoogle2 activity;
	
	AuthWebViewClient(AuthActivityGoogle2 a) {
		super();
		this.activity = a;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon){
		if (BaseApplication.debugEnabled) Log.e("AuthActivityGoogle2", "onPageStarted: "+url);

		Uri uri = Uri.parse(url); 
		if(uri!=null){
			String host = uri.getHost();
			// the OAuth redirect to localhost carries the result
			if(host!=null && host.equals("localhost") && activity.firstLoad){
				// Cleared before the fetch starts, so a repeated localhost load cannot start a
				// second token fetch.
				activity.firstLoad = false; 
				activity.startTokenFetch(uri);
				view.stopLoading();
				view.setVisibility(View.INVISIBLE); // hide the web view
			}
		}
	}
	
	@Override
	public void onPageFinished(WebView view, String url){
		if (BaseApplication.debugEnabled) Log.e("AuthActivityGoogle2", "onPageFinished : "+url);
	}

}
