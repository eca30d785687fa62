/*
 * Hosts the coupon list screen. bindViews looks up the views and attaches the app bar fade and
 * scroll listeners. It then sets the presenter's view, page and tab mode, and starts both the
 * coupon load and a banner request. Responses come back through CouponListObserver, which calls
 * setData, showLoadingState and showError and reads the public view fields directly. The fragment
 * is registered on the default EventBus from onCreate to onDestroy, and an email coupon refresh or
 * a store subscription change reloads coupons through the presenter.
 */
package app.activitylist;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import api.ShopApi;

import app.shipping.trackdetail.CouponAdapter;
import app.ui.base.BaseTrackFragment;
import app.ui.base.LifecyclePresenter;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.telnoria.android.TheApplication;
import com.telnoria.android.event.EmailCouponRefreshEvent;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.ActivityListRsp;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.SubStoreInfo;
import com.telnoria.android.view.MyLoadMoreView;
import com.telnoria.android.view.MyRecyclerView;

import couponlist.CouponListAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.yanzhenjie.recyclerview.SwipeRecyclerView.LoadMoreView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponListFragment extends BaseTrackFragment<CouponListPresenter> implements CouponListView {
  public static final int DEFAULT_TAB;
  public ViewPager2 viewPager;
  public AppBarLayout appBar;
  public Toolbar toolbar;
  public LinearLayout headerView;
  public FrameLayout stickyView;
  public NestedScrollView scrollView;
  /**
   * Paginated with email coupons through emailAdapter, and chosen by the scroll listener when
   * tabMode is not 0.
   */
  public MyRecyclerView recommendList;
  /**
   * Shows couponAdapter's recommended coupons with a load-more footer, and is the list used when
   * tabMode is 0.
   */
  public MyRecyclerView activityList;
  /**
   * Created on the first setData call and attached to viewPager.
   */
  public ActivityListAdapter activityAdapter;
  public CouponAdapter emailAdapter;
  public CouponListAdapter couponAdapter;
  public LinearLayout loadingView;
  public TextView reloadButton;

  @Subscribe(
    threadMode =
      ThreadMode.MAIN)
  public void OnEmailCouponRefresh(EmailCouponRefreshEvent event) {
    ((CouponListPresenter) this.presenter).loadCoupons();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void OnStoreSubChange(SubStoreInfo storeInfo) {
    ((CouponListPresenter) this.presenter).loadCoupons();
  }

  static {
    DEFAULT_TAB = 0;
  }

  @Override
  public final int getTitleRes() {
    return 2131165480;
  }

  @Override
  public final int getLayoutId() {
    return 2131492991;
  }

  @Override
  public final String getTitle() {
    return TheApplication.instance.getString(
      2131755517);
  }

  @Override
  public final LifecyclePresenter createPresenter() {
    return new CouponListPresenter(
      6,
      0);
  }

  @Override
  public final void initData() {
    this.reloadButton.setOnClickListener(new com.king.zxing.b_2(
      this,
      3));

  }

  @Override
  public final void bindViews(View root) {
    this.recommendList = root.findViewById(2131296904);
    this.activityList = root.findViewById(2131296901);
    this.loadingView = root.findViewById(2131296698);
    this.viewPager = root.findViewById(2131297267);
    this.reloadButton = root.findViewById(2131297124);
    this.appBar = root.findViewById(2131296339);
    this.toolbar = root.findViewById(2131297043);
    this.headerView = root.findViewById(2131296726);
    this.stickyView = root.findViewById(2131296517);
    this.scrollView = root.findViewById(2131296843);
    // The scroll listener uses kind 0, whose onLoadMore loads recommended coupons. Its scroll
    // handler calls loadMore on the list matching tabMode.
    this.appBar.addOnOffsetChangedListener(new CouponAppBarListener(this));
    this.scrollView.setOnScrollChangeListener(new CouponListClickListener(this, 0));
    // Observers cast presenter.view back to this fragment, so it must be set before any request
    // below is issued. pageNum restarts at 0.
    CouponListPresenter presenter = ((CouponListPresenter) this.presenter);
    presenter.view = this;
    presenter.pageNum = 0;

    // Both lists stay hidden until a non-empty first page arrives. An empty response calls this
    // again, so the loading view remains.
    showLoadingState();
    // Same rule as the presenter's resume: email mode only when the user has email configs.
    LoginRsp.LoginInfo loginInfo = LoginSessionHolder
      .session
      .loginInfo;
    final boolean match = (loginInfo != null && !CollectionUtils.isEmpty(loginInfo.emailConfigs));
    final int desired = match ? 1 : 0;
    if (desired == 0) {
      presenter.tabMode = 0;
    } else {
      presenter.tabMode = 1;
    }
    ((CouponListPresenter) this.presenter).loadCoupons();
    presenter = ((CouponListPresenter) this.presenter);
    ShopApi shopApi = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
    // concatWith subscribes to the recommended-activities request only after the ConfigLoader
    // source completes, and both feed observer kind 0, which fills the banner pager. throttleFirst
    // passes an item and then drops any other item that arrives within 500 ms, so of two quick
    // emissions only the first is handled.
    Observable
      .create(new ConfigLoader(presenter, 1)).concatWith(shopApi.getRecommendedActivities())
      .throttleFirst(500, TimeUnit.MILLISECONDS)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new CouponListObserver(presenter, 0));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Unregisters only when currently registered, which keeps onDestroy balanced with the
    // registration in onCreate.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * The adapter keeps the given list itself. Later calls swap the items and notify. The first call
   * also sets the pager's offscreen limit to 3 and installs a kind 5 listener.
   */
  void setData(List<ActivityListRsp.ActivityConfig> activityConfigs) {
    if (this.activityAdapter != null) {
      this.activityAdapter.items = activityConfigs;
      this.activityAdapter.notifyDataSetChanged();
    } else {
      this.activityAdapter = new ActivityListAdapter();
      this.activityAdapter.items = activityConfigs;
      this.viewPager.setAdapter(this.activityAdapter);
      this.viewPager.setOffscreenPageLimit(3);
      this.activityAdapter.listener = new CouponListClickListener(this, 5);
    }
  }

  /**
   * Leaves the loading view visible with both lists hidden. A kind 2 first page with data is what
   * hides it again.
   */
  public final void showLoadingState() {
    loadingView.setVisibility(View.VISIBLE);
    this.recommendList.setVisibility(View.GONE);
    this.activityList.setVisibility(View.GONE);
  }

  /**
   * Resets the load-more flags and footer text of the list for tabMode, then finishes with (false,
   * true). That is the same pair used after a good page, so the list can still load more; an empty
   * page uses (true, false) instead.
   */
  public final void showError(int tabMode, String error) {
    MyRecyclerView list;
    if (tabMode == 0) {
      this.activityList.isLoadingMore = false;
      this.activityList.hasMore = true;
      final LoadMoreView view = this.activityList.loadMoreView;
      if (view != null) {
        ((MyLoadMoreView) view).textView.setText("");
      }
      list = this.activityList;
    } else {
      this.recommendList.isLoadingMore = false;
      this.recommendList.hasMore = true;
      final LoadMoreView view2 = this.recommendList.loadMoreView;
      if (view2 != null) {
        ((MyLoadMoreView) view2).textView.setText("");
      }
      list = this.recommendList;
    }
    list.loadMoreFinish(false, true);
  }

}
