/*
 * Hosts the home screen: a ViewPager2 of four package-list fragments with a tab indicator, a
 * pull-to-refresh layout and header buttons. Swiping between pages is turned off. Through EventBus
 * it follows the loading state, changes in tracked items and store subscription changes. It
 * registers once bindViews has found the views and unregisters in onDestroyView. Header clicks
 * pass through one-second-throttled RxView streams to ActionObserver instances, whose kind picks
 * the action.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.event.HomeLoadingEvent;
import com.telnoria.android.event.ShippingData;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.manager.TrackingManager;
import com.telnoria.android.model.SubStoreInfo;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.GuidePagerAdapter;
import app.tasks.MultiCallback;
import app.ui.base.PresenterlessFragment;
import com.jakewharton.rxbinding4.view.RxView;
import pager.GuidePageChangeCallback;
import util.DimenUtils;

public class HomeFragment extends PresenterlessFragment {
    public MagicIndicator indicator;
    public ViewPager2 pager;
    /**
     * Page fragments in tab order; TabHolder reads this same list for the tab count and titles.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public ImageView sortIcon;
    public SwipeRefreshLayout refreshLayout;
    public ImageView refreshIcon;
    public TextView titleText;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public ImageView addButton;
    public static final int DEFAULT_TAB = 0;

    @Override
    public final int getTitleRes() {
        // A drawable, not a string: TabHolder uses a nonzero value as the tab's top icon.
        return R.drawable.home_ship_icon_selecor;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public final String getTitle() {
        return TheApplication.instance.getString(R.string.labelHome);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void OnHomeLoading(HomeLoadingEvent loadingEvent) {
        if (loadingEvent == null) {
            return;
        }
        // bindViews registers after refreshLayout is looked up, so this only guards a missing
        // view.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setRefreshing(loadingEvent.isLoading);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnShippingChange(ShippingData shippingData) {
        TrackingManager trackInfoManager = TrackInfoManagerHolder.trackInfoManager;
        // The sort icon shows only while the manager holds at least one unique item.
        boolean visible = trackInfoManager.getUniqueItems().size() != 0;
        sortIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnStoreSubChange(SubStoreInfo changeEvent) {
        TrackingManager trackInfoManager = TrackInfoManagerHolder.trackInfoManager;
        // A store subscription change triggers a full refetch of tracked items.
        trackInfoManager.fetchFullList();
    }

    @Override
    public final void bindViews(View v) {
        // Registration comes after the view lookups. The handlers above still check for null
        // views.
        indicator = v.findViewById(R.id.indicator);
        pager = v.findViewById(R.id.pager);
        sortIcon = v.findViewById(R.id.sort);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        refreshIcon = v.findViewById(R.id.refresh);
        titleText = v.findViewById(R.id.title);
        leftIcon = v.findViewById(R.id.left);
        rightIcon = v.findViewById(R.id.right);
        addButton = v.findViewById(R.id.add);

        // Cleared first so a rebuilt view does not append a second set of pages.
        fragments.clear();
        fragments.add(new TrackListFragment());
        fragments.add(new ShippedFragment());
        fragments.add(new PickUpFragment());
        fragments.add(new DeliveredFragment());
        GuidePagerAdapter adapter = new GuidePagerAdapter(getChildFragmentManager(), getLifecycle(), fragments, 1);
        pager.setAdapter(adapter);
        // A limit of 5 is above the four pages, so every page stays attached once created.
        pager.setOffscreenPageLimit(5);
        pager.setSaveEnabled(false);
        // Swiping is off; pages change only through tab clicks that call setCurrentItem.
        pager.setUserInputEnabled(false);
        // ViewPager2's first child is its internal RecyclerView, whose overscroll glow is turned
        // off here.
        View view = pager.getChildAt(0);
        if (view instanceof RecyclerView) {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode off lets each tab keep its own width instead of sharing the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setLayoutBottomPadding(DimenUtils.dpToPx(6.0F));
        // Index 0 makes TabHolder read this fragment's list, pad each tab, and have clicks switch
        // this pager.
        commonNavigator.setAdapter(new TabHolder(this,0));
        indicator.setNavigator(commonNavigator);
        pager.registerOnPageChangeCallback(new GuidePageChangeCallback(indicator, 3));

        RxView.clicks(sortIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ActionObserver(this, 2));

        // Starts idle; the registration just below then applies any sticky loading state.
        refreshLayout.setRefreshing(false);
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshListener(new MultiCallback(16));
        addButton.setOnClickListener(new com.king.zxing.b_2(this, 10));
        refreshIcon.setVisibility(View.GONE);
        leftIcon.setImageResource(R.drawable.home_search);
        rightIcon.setImageResource(R.drawable.filter_home_track);
        titleText.setText(R.string.labelHome);
        leftIcon.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.VISIBLE);
        RxView.clicks(leftIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ActionObserver(this, 0));
        RxView.clicks(rightIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ActionObserver(this, 1));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in bindViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on each resume, so the add button follows subscription changes made on other
        // screens; it is hidden for subscribed sessions.
        addButton.setVisibility(LoginSessionHolder.session.isSubscribed() ? View.GONE : View.VISIBLE);
    }
}
