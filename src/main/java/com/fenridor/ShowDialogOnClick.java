/*
 * Asks the class screen to show its dialog with id 0 when the attached view is clicked.
 */
package com.fenridor;

import android.view.View;

class ShowDialogOnClick implements View.OnClickListener {
  final ViewClassNC viewClassNC;

  ShowDialogOnClick(final ViewClassNC nc) {
    viewClassNC = nc;
  }

  @Override
  public void onClick(final View v) {
    viewClassNC.showDialog(0);
  }
}
