/*
 * Configures the shared help dialog base for this app by filling its inherited fields. These are
 * six localized help topic titles, five message-type codes, an app mode, package and app
 * identifiers, and the current MyApp.language.
 */
package com.fenridor.data;

import android.content.Context;

import com.fenridor.R;
import com.britenex.share.mod.dialog.HelpDialogBase;

public class HelpDialog extends HelpDialogBase {
	public HelpDialog(Context context) {
		super(context);

		items = new String[] {
				context.getString(R.string.share_m_help_how_to_start),
				context.getString(R.string.share_m_help_introduction),
				context.getString(R.string.share_m_help_import_gcalsync),
				context.getString(R.string.share_m_help_import_gdocs),
				context.getString(R.string.share_m_help_import_csv),
				context.getString(R.string.share_m_help_more_in_online),
		};
		
		msgTypes = new int[] { 2, 5, 4, 8, 7, };
		appMode = 1;
		appPackage = "com.britenex.classbuddypro";
		appId = "classbuddy";
		language = MyApp.language;
		marketUrl = "http://app.example/help";
	}
}
