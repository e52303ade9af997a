/*
 * Click handler that opens PrefWidget's managed dialog 1.
 */
package com.fenridor;

import android.view.View;

class WidgetShowDialog1Listener implements View.OnClickListener {
	final PrefWidget owner;
	WidgetShowDialog1Listener(PrefWidget owner) { this.owner = owner; }
	
	@Override
	public void onClick(View v) {
		owner.showDialog(1);
	}
}
