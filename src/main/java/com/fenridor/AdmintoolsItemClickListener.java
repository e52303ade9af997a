/*
 * Forwards each list item tap to PrefAdmintools.handleMenuSelection with the tapped position, so
 * the order of the menu entries decides which action runs.
 */
package com.fenridor;

import android.view.View;
import android.widget.AdapterView;

class AdmintoolsItemClickListener implements AdapterView.OnItemClickListener {
    final PrefAdmintools admintools;

    AdmintoolsItemClickListener(PrefAdmintools pAdmintools) {
        admintools = pAdmintools;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        admintools.handleMenuSelection(position);		
    }
}
