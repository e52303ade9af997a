/*
 * Click handler that opens PrefWidget's managed dialog 2.
 */
package com.fenridor;

import android.view.View;

class WidgetShowDialog2Listener implements View.OnClickListener {
	final PrefWidget owner;
	WidgetShowDialog2Listener(PrefWidget owner) { this.owner = owner; }
	
	@Override
	public void onClick(View v) {
		owner.showDialog(2);
	}
}
