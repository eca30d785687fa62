/*
 * Turns the app bar's collapse fraction into alpha values for the fragment's toolbar, header and
 * sticky view on every offset change.
 */
package app.activitylist;

import com.google.android.material.appbar.AppBarLayout;

// Fades the toolbar in and the header out as the app bar collapses.
public final class CouponAppBarListener implements AppBarLayout.OnOffsetChangedListener {
  public final CouponListFragment fragment;

  public CouponAppBarListener(CouponListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    final float realOffset = -1.0f * verticalOffset;
    // verticalOffset is 0 when the bar is expanded and negative while it collapses, so this
    // fraction runs from 0 to 1.
    final float totalScrollRange = realOffset / appBarLayout.getTotalScrollRange();
    if (totalScrollRange < 0.33f) {
      this.fragment.toolbar.setAlpha(0.0f);
      this.fragment.headerView.setAlpha(1.0f);
      this.fragment.stickyView.setAlpha(1.0f);
    } else if (totalScrollRange < 0.5f) {
      // Scaling by 6 stretches the 0.33 to 0.5 band over the full alpha range. At 0.4 the toolbar
      // gets 0.42 and the header and sticky view get 0.58.
      final float maxFill = (totalScrollRange - 0.33f) * 6.0f;
      this.fragment.toolbar.setAlpha(maxFill);
      this.fragment.headerView.setAlpha(1.0f - maxFill);
      this.fragment.stickyView.setAlpha(1.0f - maxFill);
    } else {
      this.fragment.toolbar.setAlpha(1.0f);
      this.fragment.headerView.setAlpha(0.0f);
      this.fragment.stickyView.setAlpha(0.0f);
    }
  }
}
