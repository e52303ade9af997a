/*
 * Static helper that inflates the diag_tv layout, fills its TextView and wraps it in an
 * AlertDialog with a Close button. The constructor is empty, since create2 needs no instance.
 */
package com.britenex.share.mod.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.share.ResourceIds;
import com.share.StringIds;
import com.share.ViewIds;

/**
 * Builds a dialog that shows a text in a TextView, as HTML when it contains line breaks.
 */
public class TextDialogFactory {
	public TextDialogFactory() {}

	public static AlertDialog create2(Context activity, String title, String str) {		
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		View textView = layoutInflater.inflate(ResourceIds.diag_tv, null);
		TextView tv1 = (TextView) textView.findViewById(ViewIds.tv_01);
		
		// Only strings containing a literal "<br>" are parsed as HTML. Other strings are shown as
		// raw text, so "<b>Hi</b>" would show its tags.
		if(str.contains("<br>")) {
			tv1.setText( Html.fromHtml(str) );
		}
		else {
			tv1.setText(str);
		}
		
		// The single-argument setTextSize uses sp units. Line spacing with extra 0 and multiplier
		// 1 is the default spacing.
		tv1.setTextSize( 16f );
		tv1.setLineSpacing(0.0f, 1.0f);
		AlertDialog alertDialog = new AlertDialog.Builder(activity).
		setTitle(title).
    	setView(textView).
    	setNegativeButton(StringIds.share_close, null).
    	create();
		// Tapping outside the dialog closes it, as the Close button does.
		alertDialog.setCanceledOnTouchOutside(true);
		return alertDialog;
    }
}
