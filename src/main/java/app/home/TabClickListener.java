/*
 * Click handler shared by three kinds of views, chosen by kind. Kind 0 switches the home pager to
 * position. Kind 1 logs a bottom-tab analytics label and switches the main activity's pager. Any
 * other kind treats target as a DomainLogoAdapter and applies the clicked domain to the activity
 * behind its listener. position is the tab or list index the view was built for.
 */
package app.home;

import android.view.View;

import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.ui.orderlist.ordertrack.AmazonSelectActivity;
import com.telnoria.android.ui.shop.shopweb.AmazonWebActivity;
import com.telnoria.android.ui.shop.shopweb.EbayWebActivity;

import analytics.AnalyticsEvents;
import app.ui.list.DomainLogoAdapter;
import app.ui.list.DomainLogoListener;

public final class TabClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  public final int position;
  public TabClickListener(int position, int kind, Object target) {
    this.kind = kind;
    this.target = target;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      // TabHolder passes its own tabIndex as kind, so home tabs use 0 and main-activity tabs use
      // 1.
      case 0 -> {
        TabHolder tabHolder = (TabHolder) target;
        HomeFragment homeFragment = (HomeFragment) tabHolder.target;
        homeFragment.pager.setCurrentItem(position);
      }
      case 1 -> {
        TabHolder tabHolder = (TabHolder) target;
        int pos = position;
        // Positions 0 to 3 map to fixed analytics labels; any other position switches pages
        // without logging.
        if (pos == 0) {
          AnalyticsEvents.logBottomTabClick("shipments");
        } else if (pos == 1) {
          AnalyticsEvents.logBottomTabClick("category");
        } else if (pos == 2) {
          AnalyticsEvents.logBottomTabClick("coupon");
        } else if (pos == 3) {
          AnalyticsEvents.logBottomTabClick("user");
        }
        ((MainActivity) tabHolder.target).viewPager.setCurrentItem(pos);
      }
      default -> {
        DomainLogoAdapter adapter = (DomainLogoAdapter) target;
        if (adapter.listener != null) {
          // The clicked item's text is the domain; it is compared with the current one and shown
          // as the title.
          String amazon = (String) adapter.items.get(position);
          DomainLogoListener target = adapter.listener;
          com.appsflyer.internal.c_2 amazonTarget = (com.appsflyer.internal.c_2) target;
          // Value 28 casts to AmazonWebActivity, 30 to AmazonSelectActivity; any other value casts to EbayWebActivity.
          switch (amazonTarget.kind) {
            case 30: {
              AmazonSelectActivity selectTarget = (AmazonSelectActivity) amazonTarget.target;
              selectTarget.joinedUrls = amazon;
              // The same position picks the URL entry, so urlList has to line up with the
              // adapter's items.
              selectTarget.joinedUrlList = selectTarget.urlList.get(position);
              selectTarget.urlText.setText(amazon);
              selectTarget.logoView.setImageResource(DomainLogoAdapter.getLogoRes(amazon, 11));
            }
            break;
            case 28: {
              AmazonWebActivity selectTarget = (AmazonWebActivity) amazonTarget.target;
              // Clicking the domain already shown does nothing; the comparison ignores case.
              if (amazon.equalsIgnoreCase(selectTarget.currentAmazon)) {
                return;
              }
              // The size check skips loading when no URL exists for this position, yet the title
              // and current domain still change.
              if (selectTarget.amazonUrls.size() > position) {
                selectTarget.platformUrl = (String) selectTarget.amazonUrls.get(position);
                selectTarget.webView.loadUrl(selectTarget.platformUrl);
              }
              selectTarget.currentAmazon = amazon;
              selectTarget.titleText.setText(amazon);
              // Toggles the domain list, so a pick made while it is open hides it.
              selectTarget.isVisible = !selectTarget.isVisible;
              selectTarget.recyclerView.setVisibility(
                  selectTarget.isVisible ? View.VISIBLE : View.GONE);
            }
            break;
            default: {
              EbayWebActivity selectTarget = (EbayWebActivity) amazonTarget.target;
              // Same case-insensitive early return as above, against the current domain.
              if (amazon.equalsIgnoreCase(selectTarget.ebayDomain)) {
                return;
              }
              // As above, a missing URL skips loading but still updates the title.
              if (selectTarget.signInUrls.size() > position) {
                selectTarget.platformUrl = (String) selectTarget.signInUrls.get(position);
                selectTarget.webView.loadUrl(selectTarget.platformUrl);
              }
              selectTarget.ebayDomain = amazon;
              selectTarget.titleText.setText(amazon);
              selectTarget.showList = !selectTarget.showList;
              selectTarget.recyclerView.setVisibility(
                  selectTarget.showList ? View.VISIBLE : View.GONE);
            }
            break;
          }
        }
      }
    }
  }
}
