/*
 * Opens the class screen's options menu when the attached view is clicked.
 */
package com.fenridor;

import android.view.View;

class OptionsMenuOnClick implements View.OnClickListener {
  final ViewClassNC viewClassNC;

  OptionsMenuOnClick(final ViewClassNC nc) {
    viewClassNC = nc;
  }

  @Override
  public void onClick(final View v) {
    viewClassNC.openOptionsMenu();
  }
}
