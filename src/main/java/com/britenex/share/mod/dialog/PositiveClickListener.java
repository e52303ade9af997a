/*
 * Handles the Set button by passing currentColor to the listener's onOk, if one is set.
 * currentColor is the last colour picked by touch, or the initial colour if the user never touched
 * the picker.
 */
package com.britenex.share.mod.dialog;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
	final ColorPickerDialog owner;
	
	PositiveClickListener(ColorPickerDialog owner) {
		this.owner = owner;
	}
	
    public void onClick(DialogInterface dialog, int which) {
        if (owner.listener != null) {
        	owner.listener.onOk(owner, owner.currentColor);
        }
    }
}
