/*
 * Handles the picker's Cancel button by reporting onCancel to the listener, if one is set.
 * AlertDialog closes the dialog itself after the click.
 */
package com.britenex.share.mod.dialog;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
	final ColorPickerDialog owner;
	
	NegativeClickListener(ColorPickerDialog owner) {
		this.owner = owner;
	}
	
    public void onClick(DialogInterface dialog, int which) {
        if (owner.listener != null) {
        	owner.listener.onCancel(owner);
        }
    }
}
