/*
 * Passes the chosen dialog item index, together with the selected event, to
 * settingsHelper.shareItem, which decides what that choice does.
 */
package com.fenridor;

import android.content.DialogInterface;

class ItemActionDialogListener implements DialogInterface.OnClickListener {
  final ViewClassNC viewClassNC;

  ItemActionDialogListener(final ViewClassNC nc) {
    viewClassNC = nc;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    viewClassNC.settingsHelper.shareItem(
        which, viewClassNC.selectedEvent);
 }
}
