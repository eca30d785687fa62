/*
 * Base for the home list tabs. Each subclass supplies its category's items through loadItems, plus
 * a title. This class builds the swipeable RecyclerView, adapter and empty-state views around the
 * shared items list. bindViews links the presenter to this fragment, loads items and sets up the
 * list before registering with EventBus, so sticky handlers find the adapter ready. Network
 * callbacks reach the fragment through the presenter to hide loading and show messages.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.R;
import com.telnoria.android.event.HomeLoadingEvent;
import com.telnoria.android.event.ShippingInfoUpdate;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.manager.TrackingManager;
import com.telnoria.android.model.TrackInfoRsp;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.base.BaseTrackFragment;
import app.ui.base.LifecyclePresenter;

public abstract class PackageListFragment extends BaseTrackFragment<ListPageHolder> {
  public SwipeRecyclerView recyclerView;
  public LinearLayout emptyView;
  public TextView emptyText;

  /**
   * Backing list shared with the adapter; subclass handlers clear, refill and pass it back through
   * setItems.
   */
  public final ArrayList<TrackInfoRsp.TrackInfo> items = new ArrayList<>();
  public TrackListAdapter adapter;

  public static final int DEFAULT_TYPE = 0;

  public abstract ArrayList<TrackInfoRsp.TrackInfo> loadItems();

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_track_list;
  }

  @Override
  public final LifecyclePresenter createPresenter() {
    return new ListPageHolder(6, 0);
  }

  @Override
  public final void initData() {
    emptyText.setOnClickListener(new com.king.zxing.b_2(this, 8));
  }

  @Override
  public final void bindViews(View v) {
    // Comes first because callbacks such as AddTrackCallback call presenter.view to hide loading
    // and show messages.
    presenter.view = this;
    recyclerView = v.findViewById(R.id.recyclerview);
    emptyView = v.findViewById(R.id.emptyView);
    emptyText = v.findViewById(R.id.emptyText);
    // initData uses emptyText, so it runs after the lookups.
    initData();
    items.clear();
    items.addAll(loadItems());
    initRecyclerView();

    // Registered last: a sticky event delivered on register needs the views and adapter set up
    // above.
    EventBus.getDefault().register(this);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Checked first so a view destroyed before registering skips the unregister call.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  public final void postLoadingHide() {
    // The loading state travels as an event, and HomeFragment's handler turns it into the refresh
    // spinner.
    EventBus.getDefault().post(new HomeLoadingEvent(false));
  }

  public void initRecyclerView() {
    SwipeMenuHandler mSwipeMenuCreator = new SwipeMenuHandler(this);
    recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
    RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
    // Keeps up to ten spare views of view type 0 in a pool owned by this list.
    pool.setMaxRecycledViews(0, 10);
    recyclerView.setRecycledViewPool(pool);
    // Menu creation, menu clicks and the adapter callback each get their own SwipeMenuHandler
    // bound to this fragment.
    recyclerView.setOnItemMenuClickListener(new SwipeMenuHandler(this));
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
    ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new TrackListAdapter(items);
    recyclerView.setAdapter(adapter);
    adapter.listener = new TrackNavigator(this);
    recyclerView.addOnScrollListener(new TrackScrollListener(this, (LinearLayoutManager) layoutManager));
    adapter.callback = new SwipeMenuHandler(this);

    refreshEmptyState();
  }

  public void refreshEmptyState() {
    TrackingManager trackInfoManager = TrackInfoManagerHolder.trackInfoManager;
    List<TrackInfoRsp.TrackInfo> uniqueItems = trackInfoManager.getUniqueItems();
    // The empty prompt follows the manager's unique items, not this tab's own list.
    if (uniqueItems.isEmpty()) {
      emptyText.setVisibility(View.VISIBLE);
    } else {
      emptyText.setVisibility(View.INVISIBLE);
    }

    // The list stays visible if this tab has items or the manager has old items; only when both
    // are empty does the empty view replace it.
    if ((items != null && !items.isEmpty())
        || !CollectionUtils.isEmpty(trackInfoManager.getOldItems())) {
      recyclerView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void OnShipUpdate(ShippingInfoUpdate shippingInfoUpdate) {
    // Updates arriving before the adapter exists are dropped; bindViews loads a fresh list anyway.
    if (adapter == null) {
      return;
    }
    adapter.updateItem(shippingInfoUpdate);
    refreshEmptyState();
  }
}
