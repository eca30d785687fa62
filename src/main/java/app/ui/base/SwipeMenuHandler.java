/*
 * Acts as both the swipe menu creator and the click listener for track rows of a
 * BaseSlideMenuActivity. That activity supplies row data, the presenter and the context for
 * starting screens. onCreateMenu adds four items, and onItemClick maps the clicked index to edit
 * memo, mark, pin or delete, then closes the menu.
 */
package app.ui.base;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import android.content.Intent;
import android.os.Bundle;

import api.ShopApi;

import app.normelin.PromptDialog;
import com.yanzhenjie.recyclerview.SwipeMenu;

import com.telnoria.android.base.BaseSlideMenuActivity;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.MarkTrackingReq;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.shipping.editmemo.EditMemoActivity;

import util.DimenUtils;

/**
 * Builds the four swipe actions for a track row and routes their clicks. The order items are added
 * in sets the positions handled in onItemClick.
 */
public final class SwipeMenuHandler implements SwipeMenuCreator, OnItemMenuClickListener {
    /**
     * Supplies the context for menu items, the track at each row position and the
     * TrackListPresenter used for requests.
     */
    public final BaseSlideMenuActivity activity;

    public SwipeMenuHandler(BaseSlideMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCreateMenu(SwipeMenu leftMenu, SwipeMenu menuBuilder, int viewType) {
        BaseSlideMenuActivity activityRef = activity;
        // When canShowMenu returns true for this view type, the row gets no swipe items.
        if (activityRef.canShowMenu(viewType)) {
            return;
        }

        // Only the second menu parameter gets items; leftMenu is never filled.
        SwipeMenuItem item0 = new SwipeMenuItem(activityRef);
        style(item0, 2131034273, 2131755435);
        menuBuilder.addMenuItem(item0);

        SwipeMenuItem item1 = new SwipeMenuItem(activityRef);
        style(item1, 2131034288, 2131755436);
        menuBuilder.addMenuItem(item1);

        SwipeMenuItem item2 = new SwipeMenuItem(activityRef);
        style(item2, 2131034423, 2131755456);
        menuBuilder.addMenuItem(item2);

        SwipeMenuItem item3 = new SwipeMenuItem(activityRef);
        style(item3, 2131034224, 2131755434);
        menuBuilder.addMenuItem(item3);
    }

    /**
     * Gives a swipe action its background, title and look; the package list's menu (app.home.SwipeMenuHandler) too.
     */
    public static void style(SwipeMenuItem item, int background, int title) {
        item.setBackground(background);
        // Size is converted from dp so items keep the same physical size across screen densities.
        // The color -1 is the ARGB int for opaque white.
        item.setWidth(DimenUtils.dpToPx(54.0f));
        item.setHeight(DimenUtils.dpToPx(115.0f));
        item.setText(title);
        item.setTextColor(-1);
        item.setTextSize(10);
    }

    @Override
    public final void onItemClick(SwipeMenuBridge clickInfo, int args) {
        BaseSlideMenuActivity activityRef = activity;
        // Only clicks with direction -1 are handled. Other directions return early without closing
        // the menu.
        if (clickInfo.getDirection() != -1) {
            return;
        }

        int position = clickInfo.getPosition();
        if (position == 0) {
            // args is passed as the row position to getTrackInfo.
            TrackInfoRsp.TrackInfo trackInfo = activityRef.getTrackInfo(args);
            Bundle bundle = new Bundle();
            // The track is handed to EditMemoActivity as a Serializable under "track_info_key".
            bundle.putSerializable("track_info_key", trackInfo);
            Intent intent = new Intent(activityRef, EditMemoActivity.class);
            intent.putExtras(bundle);
            activityRef.startActivity(intent);
        } else if (position == 1) {
            TrackListPresenter presenter = (TrackListPresenter) activityRef.slideMenuPresenter;
            TrackInfoRsp.TrackInfo trackInfo = activityRef.getTrackInfo(args);
            // Loading is shown before the asynchronous mark request, which is sent with markStatus
            // 1. MarkStatusCallback hides loading and refreshes the list on success.
            presenter.view.showLoading();
            ShopApi api = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
            MarkTrackingReq request = new MarkTrackingReq();
            request.id = trackInfo.id;
            request.markStatus = 1;
            api.markTracking(request).enqueue(new MarkStatusCallback(presenter));
        } else if (position == 2) {
            TrackInfoRsp.TrackInfo trackInfo = activityRef.getTrackInfo(args);
            // Position 2 pins or unpins the track locally, with no server request here.
            TrackInfoManagerHolder.trackInfoManager.togglePin(trackInfo.id);
        } else if (position == 3) {
            TrackInfoRsp.TrackInfo trackInfo = activityRef.getTrackInfo(args);
            // A click on the dialog's message view runs kind 0 of DispatchClickListener, which
            // dismisses the dialog and sends the delete. The confirm listener only closes the
            // dialog.
            PromptDialog dialog = new PromptDialog(activityRef, 0);
            dialog.show();
            dialog.setTitle(activityRef.getString(2131755171));
            dialog.messageView.setOnClickListener(new DispatchClickListener(activityRef, 0, dialog, trackInfo));
            dialog.setConfirmListener(new DialogClickListener(dialog, 0));
        }

        // Runs for every handled click, including positions outside 0 to 3.
        clickInfo.closeMenu();
    }
}
