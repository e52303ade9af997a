/*
 * Handles a tap in the help list. Positions below msgTypes.length open PrefHelpV2 with that
 * message type and the static app mode, package, id and language as extras. Any later position
 * opens marketUrl with a view intent. The dialog is dismissed after the activity starts.
 */
package com.britenex.share.mod.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.britenex.share.mod.pref.PrefHelpV2;

class HelpItemClickListener implements DialogInterface.OnClickListener {
	final HelpDialogBase owner;
	
	HelpItemClickListener(HelpDialogBase owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent();
		// For example, with 3 msgTypes and 4 items, positions 0 to 2 open help pages and position
		// 3 opens marketUrl.
		if(which < HelpDialogBase.msgTypes.length) {
			i.setClass(owner.context, PrefHelpV2.class);
			i.putExtra("mExtraHelpMsgType", HelpDialogBase.msgTypes[which]);
			i.putExtra("mExtraHelpAppMode", HelpDialogBase.appMode);
			i.putExtra("mExtraHelpAppPckg", HelpDialogBase.appPackage);
			i.putExtra("mExtraHelpAppId", HelpDialogBase.appId);
			i.putExtra("mExtraHelpLanguage", HelpDialogBase.language);
		}
		else {
			i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse(HelpDialogBase.marketUrl));
		}
        ((Activity) owner.context).startActivity(i);
        dialog.dismiss();
	}
}
