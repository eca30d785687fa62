package app.home;

import android.content.Context;

import app.ui.base.BaseTrackFragment;

import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.view.HomePageTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

import util.DimenUtils;

/**
 * Keeps the object tab clicks act on. TabClickListener casts target to HomeFragment or
 * MainActivity. Each tab shows the title (and, when it has one, the icon) of its page's fragment.
 */
public final class TabHolder extends CommonNavigatorAdapter {
  public final int tabIndex;
  public final Object target;

  public TabHolder(Object target, int index) {
    super();
    this.tabIndex = index;
    this.target = target;
  }

  public final List fragments() {
    return tabIndex == 0 ? ((HomeFragment) target).fragments : ((MainActivity) target).fragments;
  }

  @Override
  public final int getCount() {
    return fragments().size();
  }

  @Override
  public final IPagerTitleView getTitleView(Context context, int index) {
    BaseTrackFragment fragment = (BaseTrackFragment) fragments().get(index);
    HomePageTitleView view = new HomePageTitleView(context);
    view.titleView.setText(fragment.getTitle());
    if (tabIndex == 0) {
      // Home's status tabs sit side by side at their own width: each keeps a space around its title.
      view.setPadding(DimenUtils.dpToPx(12), 0, DimenUtils.dpToPx(12), 0);
    }
    if (fragment.getTitleRes() != 0) {
      view.titleView.setCompoundDrawablesWithIntrinsicBounds(0, fragment.getTitleRes(), 0, 0);
    }
    view.setOnClickListener(new TabClickListener(index, tabIndex, this));
    return view;
  }
}
