package com.fenridor.data;

import android.content.DialogInterface;

/** Listener that starts the picker for the chosen attachment type */
class AttachTypeClickListener implements DialogInterface.OnClickListener {
	final AttachManager owner;

	AttachTypeClickListener(AttachManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        // The row position maps to a type code; for example, row 3 starts type 7.
        int type = AttachManager.typeCodes[which];
    	owner.startPicker(type);				    					
	}
}
