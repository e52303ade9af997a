/*
 * Supplies the pages of a ViewPager from layouts already built by one of two screens, ViewClassNC
 * or ViewClassCr, depending on which constructor was used. No page is inflated here:
 * instantiateItem attaches an existing layout to the pager and destroyItem detaches it again.
 * After each update pass, the owning screen's updateTabs is called. Nothing is saved or restored
 * as pager state.
 */
package com.fenridor;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.fenridor.data.MyApp;

class ClassPagerAdapter extends PagerAdapter {
  final ViewClassNC viewClassNC;
  /**
   * Non-null only when built for ViewClassCr; instantiateItem and finishUpdate test it to choose
   * which screen to serve.
   */
  ViewClassCr viewClassCr;

  /**
   * Starts as the ViewClassNC tab count; the ViewClassCr constructor overwrites it with that
   * screen's count.
   */
  private int pageCount = ViewClassNC.tabCount;

  public ClassPagerAdapter(final ViewClassNC nc) {
    viewClassNC = nc;
  }

  public ClassPagerAdapter(final ViewClassCr cr) {
    viewClassNC = null;
    viewClassCr = cr;
    pageCount = ViewClassCr.tabCount;
  }

  @Override
  public int getCount() {
    return pageCount;
  }

  @Override
  public Object instantiateItem(final View pager, final int position) {
    if (MyApp.debugEnabled)
      Log.e("ViewClassNC", "instantiateItem page: " + position + "/"
          + pageCount);

    LinearLayout view = null;
    // ViewClassCr pages: summary, events, scores, calendar.
    if (viewClassCr != null)
      view = new LinearLayout[] {viewClassCr.summaryLayout, viewClassCr.listLayout,
          viewClassCr.scoreLayout, viewClassCr.calendarLayout}[position];
    else
    if (position == 0)
      view = viewClassNC.typeListLayout;
    else if (position == 1)
      view = viewClassNC.courseListLayout;

    ((ViewPager) pager).addView(view);
    return view;
  }

  @Override
  public void destroyItem(final View pager, final int position, final Object view) {
    if (MyApp.debugEnabled)
      Log.e("ViewClassNC", "destroyItem page: " + position);
    ((ViewPager) pager).removeView((View) view);
  }

  @Override
  public boolean isViewFromObject(final View view, final Object object) {
    if (MyApp.debugEnabled)
      Log.e("ViewClassNC", "isViewFromObject");
    // instantiateItem returns the view itself as the page key, so an identity comparison is
    // enough.
    return view == (View) object;
  }

  @Override
  public void finishUpdate(final View pager) {
    if (MyApp.debugEnabled)
      Log.e("ViewClassNC", "finishUpdate page");

    if (viewClassCr != null)
      viewClassCr.updateTabs();
    else
      viewClassNC.updateTabs();
  }

  @Override
  public Parcelable saveState() {
    return null;
  }

  @Override
  public void restoreState(final Parcelable state, final ClassLoader loader) {}

  @Override
  public void startUpdate(final View pager) {}
}
