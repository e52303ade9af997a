/*
 * Forwards each click to the target button bar's dispatchAction, passing the clicked view's id.
 */
package com.fenridor.data;

import android.view.View;

class ViewClickListener implements View.OnClickListener {

    final ActionButtonBar target;

    ViewClickListener(ActionButtonBar target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.dispatchAction(view.getId());
    }
}
