package com.cloud.share.mod.api.google;

import android.net.Uri;
import android.util.Log;

import com.share.BaseApplication;

// This thread is used for fetching the token in background
class TokenThread extends Thread {
	final AuthActivityGoogle2 activity;
	private final Uri uri;
	
	TokenThread(AuthActivityGoogle2 a, Uri uri) {
		super();
		this.activity = a;
		this.uri = uri;
	}
	
	@Override
	public void run() {
		
		// Placeholders. Both branches below overwrite them before the handler is notified.
		activity.errorCount = 999;
		activity.pendingState = "Unknown";

        // the OAuth callback carries state and code as query parameters
        String state	= uri.getQueryParameter("state");
        String code 		= uri.getQueryParameter("code");
        if(BaseApplication.debugEnabled) Log.e("AuthActivityGoogle2", "getToken. "+state+", "+(code != null ? "<code received>" : "null"));
        // if state matched and code exists, exchange the code for a token
        if(state!=null && state.equals(activity.auth.oauthState) &&
        		code!=null && !code.equals("")){
            activity.auth.requestToken(code);
            activity.errorCount = activity.auth.statusCode;
            activity.pendingState = activity.auth.statusMessage;
        }
        else{
        	// 399 marks a rejected callback. A missing error or error_description parameter shows
        	// as "null" in the message.
        	activity.errorCount = 399;
            activity.pendingState = uri.getQueryParameter("error")+"\n"+uri.getQueryParameter("error_description");
        }

        // This runs off the UI thread. The handler delivers the result to the activity on its own
        // thread.
        activity.handler.sendEmptyMessage(0);   
	}
}
