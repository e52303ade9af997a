/*
 * Passes the shortcut id from ShortcutBar to ListTerm.openFeature on click; the bar's context must
 * be a ListTerm or the cast fails.
 */
package com.fenridor.data;

import android.view.View;

import com.fenridor.ListTerm;

class ShortcutClickListener implements View.OnClickListener
{
    final ShortcutBar owner;
    private final int position;

    ShortcutClickListener(ShortcutBar shortcutbar, int i)
    {
        super();
        owner = shortcutbar;
        position = i;
    }

    public void onClick(View view)
    {
        ((ListTerm)owner.context).openFeature(position);
    }
}
