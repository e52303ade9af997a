/*
 * Click handler that opens PrefWidget's managed dialog 0.
 */
package com.fenridor;

import android.view.View;

class WidgetShowDialog0Listener implements View.OnClickListener {
	final PrefWidget owner;
	WidgetShowDialog0Listener(PrefWidget owner) { this.owner = owner; }
	
	@Override
	public void onClick(View v) {
		owner.showDialog(0);
	}
}
