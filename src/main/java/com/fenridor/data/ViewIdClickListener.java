/*
 * Hands the clicked view's id to ActionButtonBar.dispatchAction, so one listener can serve several
 * buttons.
 */
package com.fenridor.data;

import android.view.View;

class ViewIdClickListener
    implements android.view.View.OnClickListener
{
	final ActionButtonBar callback;

    ViewIdClickListener(ActionButtonBar actionbuttonbar)
    {
        super();
        callback = actionbuttonbar;
    }

    public void onClick(View view)
    {
        callback.dispatchAction(view
                .getId());
    }
}
