/*
 * Acts as the Link button of GoogleAuth's link dialog and opens AuthActivityGoogle2, the sign-in
 * screen that stores tokens through GoogleAuth.
 */
package com.cloud.share.mod.api.google;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class LinkDialogListener implements DialogInterface.OnClickListener {
	final Context context;

	LinkDialogListener(Context context) {
		this.context = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		context.startActivity(new Intent(context, AuthActivityGoogle2.class));
	}
}
