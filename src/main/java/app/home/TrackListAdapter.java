/*
 * Adapter for the home package list. It keeps its own copy of TrackInfo rows and maps each row to
 * an ad, section-title, store-linked package or plain package view. Binding fills in the status
 * icon and text, source line, unread dot and a per-row loading spinner. EventBus order-update
 * events drive loadingPosition, which decides the one row that shows the spinner. setItems and
 * updateItem change the rows and always finish with a full notifyDataSetChanged. Row taps are
 * handed to observers and listeners that receive this adapter.
 */
package app.home;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.util.CollectionUtils;
import com.jakewharton.rxbinding4.view.RxView;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.event.OrderDetailUpdateEvent;
import com.telnoria.android.event.ShippingInfoUpdate;
import com.telnoria.android.manager.AdManagerHolder;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.ShopAccount;
import com.telnoria.android.model.TrackInfoRsp.TrackInfo;
import com.telnoria.android.ui.shop.account.ShopAccountView;

import util.DimenUtils;
import app.storage.PrefsHelper;
import app.ui.base.DispatchClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class TrackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The rows in display order, which may include ad placeholders and section-title entries. The
     * list is filled by copying, so callers' lists are never held directly.
     */
    public final ArrayList<TrackInfo> items = new ArrayList<>();
    public ItemSelectListener listener;
    public PositionCallback callback;
    /**
     * -1 means no row is loading; otherwise it is the index of the row whose order is being
     * refreshed. onBindViewHolder compares it with each bound position.
     */
    public int loadingPosition = -1;

    /**
     * Registers at construction so events arrive even before attachment. onAttachedToRecyclerView
     * checks isRegistered first because EventBus rejects a second registration of the same
     * subscriber.
     */
    public TrackListAdapter(ArrayList<TrackInfo> items) {
        this.items.addAll(items);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // After detaching, no order events reach the adapter until it is attached again and
        // re-registers.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the first non-empty des from newEvent, then from delivery1Event, skipping null
     * events. Example: newEvent empty and delivery1Event [null, des "Arrived"] gives "Arrived".
     * With no text at all, postStatus 0 gives the unknown-status string and any other status gives
     * the query-failed string, which is also returned for a null item.
     */
    public static String getEventDescription(TrackInfo item) {
        if(item != null) {
            if(!CollectionUtils.isEmpty(item.newEvent)) {
                for(TrackInfo.DeliveryEvent event: item.newEvent) {
                    if(event != null && !TextUtils.isEmpty(event.des)) {
                        return event.des;
                    }
                }
            }
            if(!CollectionUtils.isEmpty(item.delivery1Event)) {
                for(TrackInfo.DeliveryEvent event: item.delivery1Event) {
                    if(event != null && !TextUtils.isEmpty(event.des)) {
                        return event.des;
                    }
                }
            }
            if(item.postStatus == 0) {
                return TheApplication.instance.getString(R.string.postStatus_unknow);
            } else {
                return TheApplication.instance.getString(R.string.shipping_query_failed);
            }
        } else {
            return TheApplication.instance.getString(R.string.shipping_query_failed);
        }
    }

    /**
     * Codes 0, 10, 20, 30, 35, 40, 50 and -10 each have their own drawable. Any other value falls
     * back to the same icon as 10, so every call sets some image.
     */
    public static void setStatusIcon(ImageView icon, int postStatus) {
        int iconId = 0;
        if(postStatus == 0) {
            iconId = R.drawable.icon_badge_status_background;
        } else if(postStatus == 10) {
            iconId = R.drawable.icon_failloaded;
        } else if(postStatus == 30) {
            iconId = R.drawable.icon_expired_48;
        } else if(postStatus == 20) {
            iconId = R.drawable.icon_shipped_48;
        } else if(postStatus == 35) {
            iconId = R.drawable.icon_pending_48;
        } else if(postStatus == 50) {
            iconId = R.drawable.icon_etc16_48;
        } else if(postStatus == 40) {
            iconId = R.drawable.icon_outofdelivery_48;
        } else if(postStatus == -10) {
            iconId = R.drawable.icon_notfound_48;
        } else {
            iconId = R.drawable.icon_failloaded;
        }
        icon.setImageResource(iconId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOrderListChange(@NonNull OrderDetailUpdateEvent event) {
        if(TextUtils.isEmpty(event.mOrderId) && loadingPosition >= 0) {
            notifyDataSetChanged();
            loadingPosition = -1;
            return;
        }
        ArrayList<TrackInfo> infos = this.items;
        // With no rows, the method returns without touching loadingPosition.
        if (CollectionUtils.isEmpty(infos)) {
            return;
        }
        for(int index = 0; index < infos.size(); index++) {
            TrackInfo item = infos.get(index);
            if(item.userOrderData != null && !TextUtils.isEmpty(item.userOrderData.mOrderId)) {
                if(item.userOrderData.mOrderId.equalsIgnoreCase(event.mOrderId)) {
                    if(loadingPosition >= 0) {
                        notifyDataSetChanged();
                    }
                    if(event.mStart) {
                        loadingPosition = index;
                        notifyDataSetChanged();
                    } else {
                        loadingPosition = -1;
                    }
                    return;
                }
            }
        }
        if(loadingPosition >= 0) {
            notifyDataSetChanged();
        }
        loadingPosition = -1;
    }

    /**
     * Null and Add updates are ignored. Rows are matched by id, and only the first match is
     * touched. Delete removes it and any other operation replaces it at the index found by the
     * first loop. When no id matches, nothing changes and no refresh happens. The second loop
     * breaks right after changing the list, so iteration does not continue over the modified list.
     */
    public final void updateItem(ShippingInfoUpdate event) {
        TrackInfo trackInfo = event.mTrackInfo;
        if(trackInfo == null) {
            return;
        }
        if(event.mOperate == ShippingInfoUpdate.Operate.Add) {
            return;
        }
        ArrayList<TrackInfo> infos = this.items;
        int index = -1;
        for(int i = 0; i < infos.size(); i++) {
            TrackInfo item = infos.get(i);
            if(trackInfo.id == item.id) {
                index = i;
                break;
            }
        }
        for(TrackInfo item: infos) {
            if(event.mTrackInfo.id == item.id) {
                if(event.mOperate == ShippingInfoUpdate.Operate.Delete) {
                    infos.remove(item);
                } else {
                    infos.set(index, event.mTrackInfo);
                }
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Copies the given rows. Later changes to the caller's list, such as the fragment's items, do
     * not show until setItems is called again.
     */
    public final void setItems(List<TrackInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        final TrackInfo item = items.get(position);
        if(item.isAd) {
            return 99;
        } else {
            if(item.listType > 0) {
                return 1;
            } else {
                return (item.storeId > 0) ? 2 : 0;
            }
        }
    }

    @NonNull
    @Override
    public final TrackViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        int layoutId = R.layout.layout_item_track;
        if(viewType == 99) {
            layoutId = R.layout.element_admob_package_panel;
        } else if(viewType == 2) {
            layoutId = R.layout.layout_item_package_store;
        } else if(viewType == 1) {
            layoutId = R.layout.layout_item_track_text;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final TrackViewHolder holder = new TrackViewHolder(view);
        if(viewType == 99) {
            holder.adView = view.findViewById(R.id.cus_admob_ad_view);
        } else if(viewType == 1) {
            holder.titleText = view.findViewById(R.id.text_view);
        } else if(viewType == 2) {
            holder.logoImage = view.findViewById(R.id.image_logo);
            holder.loadingImage = view.findViewById(R.id.loading_image);
            holder.badgeImage = view.findViewById(R.id.image_badge);
            holder.statusText = view.findViewById(R.id.text_status);
            holder.arrowImage = view.findViewById(R.id.image_arrow);
            holder.nameText = view.findViewById(R.id.text_name);
            holder.closeImage = view.findViewById(R.id.image_close);
            holder.codeText = view.findViewById(R.id.text_code);
            holder.iconImage = view.findViewById(R.id.image_icon);
            holder.dateText = view.findViewById(R.id.text_last);
            holder.editImage = view.findViewById(R.id.edit_image);
            holder.deleteImage = view.findViewById(R.id.delete_image);

            holder.detailLayout = view.findViewById(R.id.layout_detail);
            holder.shareImage = view.findViewById(R.id.image_share_icon);
            holder.priceText = view.findViewById(R.id.text_product_price);
        } else {
            holder.logoImage = view.findViewById(R.id.image_logo);
            holder.loadingImage = view.findViewById(R.id.loading_image);
            holder.badgeImage = view.findViewById(R.id.image_badge);
            holder.statusText = view.findViewById(R.id.text_status);
            holder.arrowImage = view.findViewById(R.id.image_arrow);
            holder.nameText = view.findViewById(R.id.text_name);
            holder.closeImage = view.findViewById(R.id.image_close);
            holder.codeText = view.findViewById(R.id.text_code);
            holder.iconImage = view.findViewById(R.id.image_icon);
            holder.dateText = view.findViewById(R.id.text_last);
            holder.editImage = view.findViewById(R.id.edit_image);
            holder.deleteImage = view.findViewById(R.id.delete_image);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        final TrackViewHolder holder = (TrackViewHolder) rawHolder;
        final TrackInfo item = items.get(position);
        int itemViewType = holder.getItemViewType();
        if(itemViewType == 99) {
            holder.adView.setVisibility(View.GONE);
            AdManagerHolder.adManager.requestNativeAd(new AdLoadListener(holder), "tracking_detail_popup");
        } else if(itemViewType == 1) {
            int titleRes = 0;
            if(item.listType == 1) {
                titleRes = 2131755585;
            } else if(item.listType == 2) {
                titleRes = 2131755584;
            } else if(item.listType == 3) {
                titleRes = 2131755178;
            }
            holder.titleText.setText(titleRes);
        } else {
            // Rows tied to a shop order load the goods icon with 8dp rounded corners and a
            // placeholder; all others show the fixed default icon.
            if(item.userOrderData != null && !TextUtils.isEmpty(item.userOrderData.mOrderId) ) {
                RequestBuilder<Drawable> request = Glide.with(TheApplication.instance).load(item.userOrderData.mGoodsIcon);
                RequestOptions roundCent = RequestOptions.bitmapTransform(new RoundedCorners(DimenUtils.dpToPx(8.0f)));
                request.apply(roundCent).placeholder(R.drawable.image_default).into(holder.logoImage);
            } else {
                holder.logoImage.setImageResource(R.drawable.default_goods_icon_64dp);
            }
            // The arrow stays hidden unless the row has an order with a non-empty account.
            int arrowVisible = View.GONE;
            if(item.userOrderData != null && !TextUtils.isEmpty(item.userOrderData.mAccount)) {
                ShopAccount account = LoginSessionHolder.session.findShopAccount(item.userOrderData.mPlatformId);
                // shown when the order's account is missing, differs or has status 1
                if(account == null || !Objects.equals(item.userOrderData.mAccount, account.mAccount)
                        || account.mAccountStatus == 1) {
                    arrowVisible = View.VISIBLE;
                } else {
                    arrowVisible = View.GONE;
                }
            }
            holder.arrowImage.setVisibility(arrowVisible);
            // The delete image shows only when the row id, as a string, is in the manager's
            // topTrackingIds.
            holder.deleteImage.setVisibility(TrackInfoManagerHolder.trackInfoManager.topTrackingIds.contains(String.valueOf(item.id)) ? View.VISIBLE : View.GONE);
            final String info = getEventDescription(item);
            holder.dateText.setText(info);
            int postStatus = item.postStatus;
            setStatusIcon(holder.badgeImage, postStatus);
            int statusResId = item.GetStateShortName();
            holder.statusText.setText(statusResId);
            // Clicks are throttled to the first one per second. Each bind subscribes again, and
            // the new subscription replaces the view's click listener.
            RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new TrackInfoObserver(item, holder, this));

            // The name shown is, in order of preference: postDes, then the order's goods name,
            // then postCode.
            holder.nameText.setText(TextUtils.isEmpty(item.postDes)
            ? ((item.userOrderData != null && !TextUtils.isEmpty(item.userOrderData.mGoodsName))
            ? item.userOrderData.mGoodsName : item.postCode) : item.postDes);
            // Order rows show the platform name, combined with the carrier name by the format
            // string when shipping1Name is set. Rows without an order and without a carrier show
            // the email-account string. Otherwise postCodeSource 1 or 2 adds a fixed mail-service
            // label to the carrier name, and any other value shows the carrier name alone.
            String source;
            if((item.userOrderData != null) && !TextUtils.isEmpty(item.userOrderData.mOrderId)) {
                source = TextUtils.isEmpty(item.shipping1Name) ? ShopAccountView.getPlatformName(item.userOrderData.mPlatformId) :
                        TheApplication.instance.getString(R.string.shipping_account_src_format,
                                new Object[] {ShopAccountView.getPlatformName(item.userOrderData.mPlatformId), item.shipping1Name});
                holder.codeText.setText(source);
            } else if(TextUtils.isEmpty(item.shipping1Name)) {
                holder.codeText.setText(R.string.email_account);
            } else {
                source = (item.postCodeSource == 1) ? TheApplication.instance.getString(R.string.shipping_account_src_format, new Object[] {"Gmail", item.shipping1Name}) :
                        (item.postCodeSource == 2) ? TheApplication.instance.getString(R.string.shipping_account_src_format, new Object[] {"Outlook", item.shipping1Name}) :
                                item.shipping1Name;
                holder.codeText.setText(source);
            }
            int iconVisible = item.isAuto == 1 ? View.VISIBLE : View.GONE;
            holder.iconImage.setVisibility(iconVisible);
            holder.editImage.setVisibility(View.VISIBLE);
            // The edit tap goes through DispatchingCallback with this adapter, the row, its
            // position and code 0.
            holder.editImage.setOnClickListener(new DispatchingCallback(this, item, position, 0));

            // Only the row at loadingPosition shows the spinner in closeImage. The animated
            // drawable is loaded into it on every bind, whether it is visible or not.
            int loadingVisible = (this.loadingPosition == position) ? View.VISIBLE : View.GONE;
            holder.closeImage.setVisibility(loadingVisible);
            Glide.with(TheApplication.instance).load(R.drawable.ic_loading).into(holder.closeImage);

            // The stored value is a time per row id. The unread dot (loadingImage) shows when
            // lastEventTime is greater than it. A missing or unparsable value counts as 0.
            // Example: stored "1700" with lastEventTime 1800 shows the dot, and 1700 hides it.
            String readKey = "sp_tacking_info_read_key" + item.id;
            String readString = PrefsHelper.prefs.getString(readKey, "");
            long readValue = 0;
            int readVisible = View.VISIBLE;
            try {
                readValue = Long.parseLong(readString);
            } catch (Exception e) {
                // no valid read time stored: treat as never read
            }
            if(item.lastEventTime <= readValue) {
                readVisible = View.GONE;
            } else {
                readVisible = View.VISIBLE;
            }
            holder.loadingImage.setVisibility(readVisible);
            // Type 2 rows need a non-null storeInfo, since getItemViewType chose this type from
            // storeId alone. The logo request is signed with GetLogoKey, so Glide reloads it when
            // that key changes instead of serving the cached image.
            if(itemViewType == 2) {
                String name = item.storeInfo.storeName;
                holder.priceText.setText(name);
                Glide.with(TheApplication.instance).load(item.storeInfo.logo).signature(item.storeInfo.GetLogoKey()).into(holder.shareImage);

                DispatchClickListener clickListener = new DispatchClickListener(item, holder, this);
                holder.detailLayout.setOnClickListener(clickListener);
            }
        }
    }

}
