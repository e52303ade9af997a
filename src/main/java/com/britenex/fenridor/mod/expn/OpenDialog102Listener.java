/*
 * Dialog button handler whose only job is opening the owner's dialog with id 102.
 */
package com.britenex.fenridor.mod.expn;

import android.content.DialogInterface;

class OpenDialog102Listener implements DialogInterface.OnClickListener {
	final ListExpnItem owner;
	OpenDialog102Listener(ListExpnItem o) { owner = o; }

	@Override public void onClick(DialogInterface dialog, int which) {

		owner.showDialog(102);
	}
}
