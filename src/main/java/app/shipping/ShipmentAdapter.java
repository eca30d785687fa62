/*
 * Shows a list of shipment tracks and marks the one whose id matches selectedId. Each bind fills a
 * ShipmentViewHolder from a TrackInfo: cover image, status, description and source text. It then
 * sends a throttled row click to OpenDetailObserver and the select icon's click to
 * ClickDispatcher. Tracks linked to a shop order (a non-empty order id) take their cover and
 * source from the order data; other tracks use the track's own fields.
 */
package app.shipping;

import app.activitylist.ClickDispatcher;
import util.DimenUtils;
import app.home.TrackListAdapter;
import com.jakewharton.rxbinding4.view.RxView;
import app.util.Preconditions2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.ui.shop.account.ShopAccountView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class ShipmentAdapter extends RecyclerView.Adapter {
    public long selectedId;

    public TutorialFragment listener;
    public final ArrayList items;

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not change what is shown.
     */
    public ShipmentAdapter(ArrayList list, long selectedId) {
        ArrayList shipueOrderList = new ArrayList();
        this.items = shipueOrderList;
        shipueOrderList.addAll(list);
        this.selectedId = selectedId;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShipmentViewHolder layoutVH = (ShipmentViewHolder) holder;
        TrackInfoRsp.TrackInfo data = (TrackInfoRsp.TrackInfo) this.items.get(position);
        if (data.userOrderData == null || TextUtils.isEmpty(data.userOrderData.mOrderId)) {
            // Clearing first cancels any pending Glide load for this recycled holder, which could
            // otherwise replace the fixed drawable with an earlier row's image.
            Glide.with(TheApplication.instance).clear(layoutVH.cover);
            layoutVH.cover.setImageResource(2131165535);
        } else {
            Glide.with(TheApplication.instance).load(data.userOrderData.mGoodsIcon).transform(new RoundedCorners(DimenUtils.dpToPx(8.0F))).placeholder(2131165533).into(layoutVH.cover);
        }
        layoutVH.titleText.setText(TrackListAdapter.getEventDescription(data));
        int imageId = data.postStatus;
        ImageView statusIcon = layoutVH.statusIcon;
        TrackListAdapter.setStatusIcon(statusIcon, imageId);
        layoutVH.stateText.setText(data.GetStateShortName());
        // A new subscription is made on every bind; throttleFirst lets only the first tap in each
        // one-second window open the detail screen.
        RxView.clicks(layoutVH.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new OpenDetailObserver(this, data, layoutVH));
        String str;
        // The description falls back in order: postDes, then the order's goods name, then
        // postCode; for example, an empty postDes with no order gives postCode.
        if (!TextUtils.isEmpty(data.postDes)) {
            str = data.postDes;
        } else if (data.userOrderData == null || TextUtils.isEmpty(data.userOrderData.mGoodsName)) {
            str = data.postCode;
        } else {
            str = data.userOrderData.mGoodsName;
        }
        layoutVH.descText.setText(str);
        // Without an order, the source is a fixed string when the carrier name is empty; otherwise
        // it is the carrier name, formatted with Gmail for postCodeSource 1 or Outlook for 2.
        if (data.userOrderData == null || TextUtils.isEmpty(data.userOrderData.mOrderId)) {
            if (TextUtils.isEmpty(data.shipping1Name)) {
                layoutVH.sourceText.setText(2131755605);
            } else {
                int source = data.postCodeSource;
                TextView sourceText = layoutVH.sourceText;
                if (source == 1) {
                    sourceText.setText(TheApplication.instance.getString(2131755270, new Object[]{"Gmail", data.shipping1Name}));
                } else if (source == 2) {
                    sourceText.setText(TheApplication.instance.getString(2131755270, new Object[]{"Outlook", data.shipping1Name}));
                } else {
                    sourceText.setText(data.shipping1Name);
                }
            }
        } else if (TextUtils.isEmpty(data.shipping1Name)) {
            layoutVH.sourceText.setText(ShopAccountView.getPlatformName(data.userOrderData.mPlatformId));
        } else {
            layoutVH.sourceText.setText(TheApplication.instance.getString(2131755270, new Object[]{ShopAccountView.getPlatformName(data.userOrderData.mPlatformId), data.shipping1Name}));
        }
        int isAuto = data.isAuto;
        layoutVH.autoIcon.setVisibility(isAuto == 1 ? View.VISIBLE : View.GONE);

        boolean isTrackingId;
        // Only the row whose id equals selectedId shows its select icon in the selected state.
        if (data.id == this.selectedId) {
            isTrackingId = true;
        } else {
            isTrackingId = false;
        }
        ImageView icon = layoutVH.selectIcon;
        icon.setSelected(isTrackingId);
        icon.setOnClickListener(new ClickDispatcher(this, data, 10));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ShipmentViewHolder(Preconditions2.inflate(viewGroup, 2131493025, viewGroup, false));
    }
}
