/*
 * Closes the picker when the close button is pressed; it sets no result.
 */
package com.britenex.share.mod.file;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ListFilePickr activity;
    CloseClickListener(ListFilePickr activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
