/*
 * Moves the pager of ViewClassNC or ViewClassCr to the tab this listener was built for, with a
 * smooth scroll, unless that tab is already current.
 */
package com.fenridor;

import android.view.View;

class TabClickListener implements View.OnClickListener {
  final ViewClassNC viewClassNC;
  /**
   * Set only by the ViewClassCr constructor; when it is non-null, onClick serves that screen.
   */
  ViewClassCr viewClassCr;
  private final int position;

  TabClickListener(final ViewClassNC nc, final int i) {
    viewClassNC = nc;
    position = i;
  }

  TabClickListener(final ViewClassCr cr, final int i) {
    viewClassNC = null;
    viewClassCr = cr;
    position = i;
  }

  @Override
  public void onClick(final View v) {
    if (viewClassCr != null) {
      if (viewClassCr.tabPosition != position)
        viewClassCr.viewPager.setCurrentItem(position, true);
    } else if (viewClassNC.tabPos != position)
      viewClassNC.viewPager.setCurrentItem(position, true);
  }
}
