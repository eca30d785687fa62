/*
 * Builds the right-side swipe menu for package rows and acts on taps in it. onCreateMenu adds four
 * items, but only to ordinary rows, and onItemClick dispatches on the tapped item's index within
 * the menu, so the order items are added in fixes what each index does. All three callbacks share
 * the one PackageListFragment and read its adapter's items list and recyclerView. The index passed
 * to onCreateMenu and onItemClick is the adapter row, matching positions in that items list.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.telnoria.android.R;
import com.telnoria.android.event.HomeLoadingEvent;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.manager.TrackingManager;
import com.telnoria.android.model.MarkTrackingReq;
import com.telnoria.android.model.TrackInfoRsp.TrackInfo;
import com.telnoria.android.ui.shipping.editmemo.EditMemoActivity;

import api.ShopApi;
import app.normelin.PromptDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeMenu;
import app.ui.base.DialogClickListener;
import app.ui.base.DispatchClickListener;
import org.greenrobot.eventbus.EventBus;

public final class SwipeMenuHandler implements SwipeMenuCreator, OnItemMenuClickListener, PositionCallback {
    public final PackageListFragment fragment;

    public SwipeMenuHandler(PackageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreateMenu(@NonNull SwipeMenu leftMenu, @NonNull SwipeMenu builder, int position) {
        PackageListFragment fragment = this.fragment;
        if( ((TrackInfo)fragment.adapter.items.get(position)).listType <= 0 &&
                !((TrackInfo)fragment.adapter.items.get(position)).isAd) {
            SwipeMenuItem addCustomNameItem = new SwipeMenuItem(fragment.getContext());
            app.ui.base.SwipeMenuHandler.style(addCustomNameItem, 2131034273, R.string.edit_memo);
            builder.addMenuItem(addCustomNameItem);

            SwipeMenuItem markReadItem = new SwipeMenuItem(fragment.getContext());
            app.ui.base.SwipeMenuHandler.style(markReadItem, 2131034288, R.string.empty_package_item_action);
            builder.addMenuItem(markReadItem);

            SwipeMenuItem addBookMarkItem = new SwipeMenuItem(fragment.getContext());
            app.ui.base.SwipeMenuHandler.style(addBookMarkItem, 2131034423, R.string.pin_package_item_action);
            builder.addMenuItem(addBookMarkItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getContext());
            app.ui.base.SwipeMenuHandler.style(deleteItem, 2131034224, R.string.menu_delete);
            builder.addMenuItem(deleteItem);
        }
    }

    @Override
    public final void onPosition(int position) {
        fragment.recyclerView.smoothOpenRightMenu(position);
    }

    @Override
    public final void onItemClick(@NonNull SwipeMenuBridge clickInfo, int index) {
        PackageListFragment fragment = this.fragment;
        if(clickInfo.getDirection() == -1) {
            // This is the tapped item's index inside the menu, not the row; the row comes from the
            // index parameter.
            int menuPosition = clickInfo.getPosition();
            if(menuPosition == 0) {
                TrackInfo item = (TrackInfo) fragment.adapter.items.get(index);
                Bundle bundle = new Bundle();
                // The row's TrackInfo goes to the memo screen as a Serializable under
                // "track_info_key", the same key the detail screen receives.
                bundle.putSerializable("track_info_key", item);
                Intent intent = new Intent(fragment.getContext(), EditMemoActivity.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            } else if(menuPosition == 1) {
                // The presenter is cast to ListPageHolder, so a presenter of any other type throws
                // ClassCastException here.
                ListPageHolder holder = (ListPageHolder) fragment.presenter;
                TrackInfo item = (TrackInfo) fragment.adapter.items.get(index);
                // The loading event is posted before the request is queued. The call runs
                // asynchronously, and its reply is handled by ClearTracksCallback with the holder.
                EventBus.getDefault().post(new HomeLoadingEvent(true));
                ShopApi shopApi = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
                MarkTrackingReq request = new MarkTrackingReq();
                request.id = item.id;
                request.markStatus = 1;
                shopApi.markTracking(request).enqueue(new ClearTracksCallback(holder));
            } else if(menuPosition == 2) {
                TrackInfo item = (TrackInfo) fragment.adapter.items.get(index);
                TrackingManager manager = TrackInfoManagerHolder.trackInfoManager;
                // The pin is toggled by the row id in the shared manager; this method triggers no
                // adapter refresh itself.
                manager.togglePin(item.id);
            } else if(menuPosition == 3) {
                TrackInfo item = (TrackInfo) fragment.adapter.items.get(index);
                // The confirmation dialog is shown first, then titled and wired. A tap on its
                // message view goes to DispatchClickListener together with the fragment, the
                // dialog and the row's item. The confirm button gets its own DialogClickListener.
                PromptDialog dialog = new PromptDialog(fragment.getContext(), 0);
                dialog.show();
                dialog.setTitle(fragment.getString(R.string.remove_message));
                DispatchClickListener clickListener = new DispatchClickListener(fragment, 5, dialog, item);
                dialog.messageView.setOnClickListener(clickListener);
                DialogClickListener listener = new DialogClickListener(dialog, 1);
                dialog.setConfirmListener(listener);
            }
            // Runs after every handled tap, including menu indices other than 0 to 3.
            clickInfo.closeMenu();
        }
    }


}
