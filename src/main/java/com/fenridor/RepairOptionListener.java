/*
 * Maps the repair choice to a dialog: index 0 opens dialog 6, index 1 opens dialog 5, and any
 * other index does nothing.
 */
package com.fenridor;

import android.content.DialogInterface;

/**
 * Listen for repair option button click
 */
class RepairOptionListener implements DialogInterface.OnClickListener {
	final PrefCalSync owner;
	RepairOptionListener(final PrefCalSync context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case 0:
				owner.showDialog(6);
				break;
			case 1:
				owner.showDialog(5);
				break;
		}
	}
}
