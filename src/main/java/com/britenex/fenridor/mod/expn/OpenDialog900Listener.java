/*
 * View click handler that opens the owner screen's dialog with id 900.
 */
package com.britenex.fenridor.mod.expn;

import android.view.View;

class OpenDialog900Listener implements View.OnClickListener {
	final ListExpnItem owner;
	OpenDialog900Listener(ListExpnItem o) { owner = o; }

	@Override public void onClick(View v) {

		owner.showDialog(900);
	}
}
