/*
 * Forwards the web view's loading progress to the owning activity, multiplying each reported value
 * by 100 before calling setProgress.
 */
package com.cloud.share.mod.api.google;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AuthChromeClient extends WebChromeClient {
	final AuthActivityGoogle2 activity;
	
	AuthChromeClient(AuthActivityGoogle2 a) {
		super();
		this.activity = a;
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress) {
		activity.setProgress(progress * 100);
	}
}
