package com.fenridor;

import android.view.View;

class TabClickListener implements View.OnClickListener {
  final ViewClassNC viewClassNC;
  private final int position;

  TabClickListener(final ViewClassNC nc, final int i) {
    viewClassNC = nc;
    position = i;
  }

  @Override
  public void onClick(final View v) {
    // Tapping the tab already shown does nothing; other tabs scroll the pager there with
    // animation.
    if (viewClassNC.tabPos != position)
      viewClassNC.viewPager.setCurrentItem(position, true);
  }
}
