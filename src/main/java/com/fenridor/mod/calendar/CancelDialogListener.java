/*
 * Cancel-button handler for a MonthActivity dialog; it removes managed dialog 3 so the next show
 * builds it afresh.
 */
package com.fenridor.mod.calendar;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final MonthActivity activity;
	
	CancelDialogListener(MonthActivity context) {
		this.activity = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(3);
	}
}
