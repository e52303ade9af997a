// Stand-in sign-in screen: Google's sign-in service can't be had here, so a local page asks to allow or deny.
package com.cloud.share.mod.api.google;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

/**
 * Shows the sign-in page in a WebView. Its answer comes back as a redirect to localhost carrying
 * state and code (or error), which AuthWebViewClient catches and TokenThread turns into tokens;
 * AuthHandler reports the outcome and finishes.
 */
public class AuthActivityGoogle2 extends Activity {
	GoogleAuth auth;
	ProgressDialog progressDialog;
	final AuthHandler handler = new AuthHandler(this);
	boolean firstLoad = true;
	int errorCount;
	String pendingState;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		auth = new GoogleAuth(this);

		WebView webView = new WebView(this);
		webView.setWebViewClient(new AuthWebViewClient(this));
		webView.setWebChromeClient(new AuthChromeClient(this));
		setContentView(webView);

		String callback = "http://localhost/oauth2callback?state=" + Uri.encode(auth.oauthState);
		String page = "<html><body><h3>Google account</h3>"
				+ "<p>Allow this app to reach your Google documents?</p>"
				+ "<p><a href=\"" + callback + "&amp;code=" + Uri.encode(java.util.UUID.randomUUID().toString()) + "\">Allow</a></p>"
				+ "<p><a href=\"" + callback + "&amp;error=access_denied&amp;error_description=" + Uri.encode("Sign-in denied") + "\">Deny</a></p>"
				+ "</body></html>";
		webView.loadDataWithBaseURL("http://sign-in.invalid/", page, "text/html", "UTF-8", null);
	}

	/** Called once, with the redirect that carries the result. */
	void startTokenFetch(Uri uri) {
		progressDialog = ProgressDialog.show(this, null, "Linking to Google...", true, false);
		new TokenThread(this, uri).start();
	}
}
