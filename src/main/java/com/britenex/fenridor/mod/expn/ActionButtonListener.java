/*
 * View click handler that makes the owning screen toggle its selection mode.
 */
package com.britenex.fenridor.mod.expn;

import android.view.View;

class ActionButtonListener implements View.OnClickListener {
	final ListExpnItem owner;
	ActionButtonListener(ListExpnItem o) { owner = o; }

	@Override public void onClick(View v) {

		owner.toggleSelectionMode();
	}
}
