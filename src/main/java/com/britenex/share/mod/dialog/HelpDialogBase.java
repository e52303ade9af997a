/*
 * Builds a help list dialog from the static items array. Taps go to HelpItemClickListener, which
 * reads the other static fields, so items, msgTypes, marketUrl and the app fields must be set
 * before createDialog or a tap. The fields are static, so every instance shares them.
 */
package com.britenex.share.mod.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.share.StringIds;

public abstract class HelpDialogBase {
	public static int[] 	msgTypes;
	public static String[] 	items;
	Context context;
	public static String 	marketUrl;	
	public static int 		appMode;
	public static String 	appPackage;
	public static String 	appId;
	public static String 	language;
	
	public HelpDialogBase(Context ctx) {
		context = ctx;
	}
	
	public Dialog createDialog() {
		return new AlertDialog.Builder(context).
		setTitle(StringIds.share_help).
		setItems(items, new HelpItemClickListener(this)).
        setNegativeButton(StringIds.share_close, null).
        create();
	}

	
}
