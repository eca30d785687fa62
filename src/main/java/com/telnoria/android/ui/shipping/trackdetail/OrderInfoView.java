/*
 * Shows the order a tracked parcel belongs to (goods image, platform name and order id), plus a
 * linked-account prompt and an optional store row. refreshOrderInfo hides the whole view unless
 * orderData has an order id. refreshStoreInfo separately shows the store row only for a non-zero
 * store id. The constructor runs both once after inflating, while setStoreInfo stores new data and
 * reruns only the store part. Taps go to OrderInfoClickListener objects with index 0 for the
 * account prompt and 1 for the store row.
 */
package com.telnoria.android.ui.shipping.trackdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.PublicStoreInfo;
import com.telnoria.android.model.ShopAccount;
import com.telnoria.android.model.UserOrderData;
import com.telnoria.android.ui.shop.account.ShopAccountView;

import util.DimenUtils;

import java.util.Objects;

import app.shipping.trackdetail.OrderInfoClickListener;
import app.shipping.trackdetail.ShopInfoCallback;

public class OrderInfoView
        extends LinearLayout {

    public final ImageView goodsIconView;
    public final ImageView accountStatusIcon;
    public final TextView orderIdText;
    public final TextView platformNameText;
    public final TextView accountActionView;
    public final LinearLayout storeInfoLayout;
    public UserOrderData orderData;
    public PublicStoreInfo storeInfo;
    public ShopInfoCallback actionListener;

    public OrderInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_detail_order, this);
        goodsIconView = rootView.findViewById(R.id.goods_icon_view);
        // inflate with this as root returns this view, so calling findViewById directly searches
        // the same children as rootView.
        accountStatusIcon = findViewById(R.id.account_status_icon);
        accountActionView = findViewById(R.id.account_status_action);
        storeInfoLayout = findViewById(R.id.store_info_layout);
        platformNameText = rootView.findViewById(R.id.platform_name_text);
        orderIdText = rootView.findViewById(R.id.order_id_text);

        refreshOrderInfo();
        refreshStoreInfo();
    }

    public void setActionListener(ShopInfoCallback actionListener) {
        this.actionListener = actionListener;
    }

    public void setStoreInfo(PublicStoreInfo storeInfo) {
        this.storeInfo = storeInfo;
        refreshStoreInfo();
    }

    public final void refreshOrderInfo() {
        if (orderData == null || TextUtils.isEmpty(orderData.mOrderId)) {
            // Hiding this view also hides the store row inside it, whatever refreshStoreInfo
            // decides.
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        Glide.with(TheApplication.instance)
                .load(orderData.mGoodsIcon)
                .transform(new RoundedCorners(DimenUtils.dpToPx(9.0F)))
                .into(goodsIconView);
        platformNameText.setText(ShopAccountView.getPlatformName(orderData.mPlatformId));
        // For platform 12, a non-empty mTransId is shown instead of the order id. Any other
        // platform, or platform 12 without a transaction id, shows mOrderId.
        orderIdText.setText((orderData.mPlatformId == 12 && !TextUtils.isEmpty(orderData.mTransId)) ?
                orderData.mTransId : orderData.mOrderId);
        ShopAccount matchedAccount = LoginSessionHolder.session.findShopAccount(orderData.mPlatformId);
        // The prompt is hidden only when the session holds an account for this platform whose name
        // equals the order's and whose status is not 1. Objects.equals also matches two nulls. A
        // missing account, a different name or status 1 shows the prompt and binds its tap.
        if (matchedAccount != null && Objects.equals(orderData.mAccount, matchedAccount.mAccount) &&
                matchedAccount.mAccountStatus != 1) {
            accountStatusIcon.setVisibility(GONE);
            accountActionView.setVisibility(GONE);
        } else {
            accountStatusIcon.setVisibility(VISIBLE);
            accountActionView.setVisibility(VISIBLE);
            accountActionView.setOnClickListener(new OrderInfoClickListener(this, 0));
        }
    }

    public final void refreshStoreInfo() {
        // A null store or a storeId of 0 counts as no store.
        if (storeInfo == null || storeInfo.storeId == 0) {
            storeInfoLayout.setVisibility(GONE);
            return;
        }
        storeInfoLayout.setVisibility(VISIBLE);
        storeInfoLayout.setOnClickListener(new OrderInfoClickListener(this, 1));
    }

}
