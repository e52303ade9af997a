/*
 * Runs when the token thread posts a message. It first dismisses the activity's progress dialog.
 * For message 0 it shows a long toast and then finishes the activity. The toast shows the error
 * code and pending state, or a success text when errorCount is 0.
 */
package com.cloud.share.mod.api.google;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AuthHandler extends Handler {
	final AuthActivityGoogle2 activity;
	
    AuthHandler(AuthActivityGoogle2 a) {
        super();
        this.activity = a;
    }
    
    @Override
    public void handleMessage(Message message) {
		activity.progressDialog.dismiss();

        switch (message.what) {
            case 0:
                String titleString = "";
                // A nonzero errorCount, such as 399 from a rejected callback or 998 from a failed
                // request, selects the error text.
                if(activity.errorCount != 0){
                	titleString = "Error. "+activity.errorCount+"\n"+activity.pendingState;
                }else{
                	titleString = "Link established to Google";
                }
            	
    				Toast toast = Toast.makeText(activity, titleString, Toast.LENGTH_LONG);
    				toast.show();
                activity.finish();
                break;
        }
    }
}
