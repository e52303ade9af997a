/*
 * View click handler that opens the owner screen's dialog with id 901.
 */
package com.britenex.fenridor.mod.expn;

import android.view.View;

class OpenDialog901Listener implements View.OnClickListener {
	final ListExpnItem owner;
	OpenDialog901Listener(ListExpnItem o) { owner = o; }

	@Override public void onClick(View v) {

		owner.showDialog(901);

	}
}
