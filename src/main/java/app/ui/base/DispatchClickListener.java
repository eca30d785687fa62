/*
 * One click listener class serves several screens by switching on kind. The three Object fields
 * are cast per kind, so callers must pass the types that branch expects, or the click throws
 * ClassCastException. Kinds 0 and 5 delete a track from a prompt dialog. Kinds 1 to 4 forward a
 * list item click. Any other kind stops email sync.
 */
package app.ui.base;

import couponlist.CouponItemListener;
import couponlist.CouponListAdapter;
import couponlist.CouponListViewHolder;

import app.coupon.store.CouponAdapter;
import app.coupon.store.CouponViewHolder;
import app.coupon.store.EmailCouponAdapter;
import app.coupon.store.EmailCouponViewHolder;
import app.coupon.store.StoreItemListener;
import app.coupon.store.StoreLoadMoreListener;
import app.home.AddTrackCallback;
import app.home.ItemSelectListener;
import app.home.ListPageHolder;
import app.home.PackageListFragment;
import app.home.TrackListAdapter;
import app.home.TrackViewHolder;
import app.normelin.PromptDialog;
import app.normelin.SubscriptionGuideDialog;
import app.emailsync.ui.EmailBindPresenter;

import analytics.AnalyticsEvents;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import api.ShopApi;

import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.base.BaseSlideMenuActivity;
import com.telnoria.android.event.HomeLoadingEvent;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.model.EmailCouponBridge;
import com.telnoria.android.model.EmailTokenReq;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.PublicStoreInfo;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.shipping.emailcoupon.EmailCouponActivity;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;

import org.greenrobot.eventbus.EventBus;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. The four-argument constructor takes it as given; the
     * three-argument one fixes it to 4.
     */
    public final int kind;
    /**
     * The object the branch acts on: an activity, adapter or fragment, depending on kind.
     */
    public final Object context;
    public final Object payload;
    public final Object holder;

    /**
     * Shortcut for a track row's store click: kind is always 4 and the adapter becomes the
     * context.
     */
    public DispatchClickListener(TrackInfoRsp.TrackInfo payload, TrackViewHolder holder, TrackListAdapter context) {
        this.kind = 4;
        this.context = context;
        this.payload = payload;
        this.holder = holder;
    }

    public DispatchClickListener(Object context, int kind, Object holder, Object payload) {
        this.kind = kind;
        this.context = context;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // Kind 0: the context is the slide-menu activity, the holder is the prompt dialog
                // and the payload is the track to delete.
                BaseSlideMenuActivity activity = (BaseSlideMenuActivity) context;
                Dialog dialog = (PromptDialog) holder;
                TrackInfoRsp.TrackInfo trackInfo = (TrackInfoRsp.TrackInfo) payload;
                dialog.dismiss();
                // The activity's presenter must be a TrackListPresenter. Its view shows loading
                // until DeleteTrackCallback hides it.
                TrackListPresenter presenter = (TrackListPresenter) activity.slideMenuPresenter;
                presenter.view.showLoading();
                // The delete runs asynchronously, and DeleteTrackCallback handles both the
                // response and a failure.
                ApiClientFactory.createRetrofit(true).create(ShopApi.class).deleteTrackCode(trackInfo.id)
                        .enqueue(new DeleteTrackCallback(presenter, trackInfo));
                break;
            }
            case 1: {
                CouponListAdapter adapter = (CouponListAdapter) context;
                CouponListViewHolder couponViewHolder = (CouponListViewHolder) holder;
                CommonCouponRsp.CouponData couponData = (CommonCouponRsp.CouponData) payload;
                CouponItemListener listener = adapter.listener;
                // Without a listener the click is ignored; the same holds for kinds 2 to 4.
                if (listener == null) {
                    break;
                }
                couponViewHolder.getAdapterPosition();
                listener.onCouponClick(couponData);
                break;
            }
            case 2: {
                CouponAdapter adapter = (CouponAdapter) context;
                CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
                CommonCouponRsp.CouponData couponData = (CommonCouponRsp.CouponData) payload;
                StoreItemListener listener = adapter.listener;
                if (listener == null) {
                    break;
                }
                couponViewHolder.getAdapterPosition();
                // The listener must be a StoreLoadMoreListener, because the coupon click goes to
                // its activity.
                StoreLoadMoreListener storeListener = (StoreLoadMoreListener) listener;
                storeListener.activity.onCouponClick(couponData);
                break;
            }
            case 3: {
                EmailCouponAdapter adapter = (EmailCouponAdapter) context;
                EmailCouponViewHolder couponViewHolder = (EmailCouponViewHolder) holder;
                StoreItemListener listener = adapter.listener;
                if (listener == null) {
                    break;
                }
                // Kind 3 opens the email coupon screen with the adapter's whole coupon list and
                // the clicked row's position. For example, the third row sends 2, and a row no
                // longer bound sends -1.
                EmailCouponBridge bridge = new EmailCouponBridge();
                bridge.mCouponList = adapter.coupons;
                bridge.mCurrentPosition = couponViewHolder.getAdapterPosition();
                StoreLoadMoreListener storeListener = (StoreLoadMoreListener) listener;
                BaseActivity baseActivity = storeListener.activity;
                Intent intent = new Intent(baseActivity, EmailCouponActivity.class);
                intent.putExtra("coupon_data", bridge);
                // The source extra marks the coupon list as where the screen was opened from.
                intent.putExtra("coupon_info_source", "coupons_list");
                baseActivity.startActivity(intent);
                break;
            }
            case 4: {
                TrackListAdapter adapter = (TrackListAdapter) context;
                TrackInfoRsp.TrackInfo trackInfo = (TrackInfoRsp.TrackInfo) payload;
                TrackViewHolder trackViewHolder = (TrackViewHolder) holder;
                ItemSelectListener listener = adapter.listener;
                if (listener == null) {
                    break;
                }
                // Kind 4 hands the track's store info to the adapter's ItemSelectListener.
                PublicStoreInfo storeInfo = trackInfo.storeInfo;
                trackViewHolder.getAdapterPosition();
                listener.onStoreInfo(storeInfo);
                break;
            }
            case 5: {
                // Kind 5 is the fragment form of kind 0. The fragment's presenter must be a
                // ListPageHolder, and loading is signalled by posting a HomeLoadingEvent to
                // EventBus rather than by a view call.
                BaseTrackFragment fragment = (PackageListFragment) context;
                Dialog dialog = (PromptDialog) holder;
                TrackInfoRsp.TrackInfo trackInfo = (TrackInfoRsp.TrackInfo) payload;
                dialog.dismiss();
                ListPageHolder listPageHolder = (ListPageHolder) fragment.presenter;
                ((PackageListFragment) listPageHolder.view).getClass();
                EventBus.getDefault().post(new HomeLoadingEvent(true));
                // Uses the same delete endpoint as kind 0, but AddTrackCallback handles the
                // result.
                ApiClientFactory.createRetrofit(true).create(ShopApi.class).deleteTrackCode(trackInfo.id)
                        .enqueue(new AddTrackCallback(listPageHolder, trackInfo));
                break;
            }
            default: {
                // Any other kind: the context is the email manager activity, the holder is the
                // email config and the payload is the dialog to close.
                EmailManagerActivity activityRef = (EmailManagerActivity) context;
                LoginRsp.LoginInfo.EmailConfig emailConfig = (LoginRsp.LoginInfo.EmailConfig) holder;
                Dialog dialog = (SubscriptionGuideDialog) payload;
                EmailBindPresenter presenter = (EmailBindPresenter) activityRef.presenter;
                // The request keeps the config's email and type, sets both token fields to empty
                // strings and sets emailStatus to 1. The click is logged with the email type
                // before the request is submitted.
                EmailTokenReq request = new EmailTokenReq();
                request.authCode = "";
                request.emailToken = "";
                request.emailStatus = 1;
                request.emailType = emailConfig.emailType;
                request.email = emailConfig.email;
                AnalyticsEvents.logStopSyncClick(request.emailType);
                presenter.submitEmailBinding(request, false);
                // The dialog closes only after the request has been handed to the presenter.
                dialog.dismiss();
                break;
            }
        }
    }
}
