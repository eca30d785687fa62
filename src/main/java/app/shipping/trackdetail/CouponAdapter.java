/*
 * Shows email coupons as screenshot tiles in a RecyclerView and picks a portrait, square or
 * landscape layout from each coupon's image type. Binding sizes each tile to half of the screen
 * width minus the gap and loads the screenshot with Glide at that size. It also attaches a
 * CouponReadClickListener, which reports the selection and marks the coupon read. The unread flag
 * here reads the same per-user MMKV key that the click listener writes, so both must build that
 * key the same way.
 */
package app.shipping.trackdetail;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.UserEmailCouponRsp;
import com.tencent.mmkv.MMKV;

import util.DimenUtils;
import app.util.Preconditions2;
import common.StringBuilders;
import app.storage.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public final class CouponAdapter extends RecyclerView.Adapter {
    /**
     * Filled from the constructor's list with addAll, so adding or removing items in the caller's
     * list afterwards does not change this one.
     */
    public final ArrayList coupons = new ArrayList();
    /**
     * May be null; a tap then still marks the coupon read but reports no selection.
     */
    public CouponSelectionListener listener;
    /**
     * Amount subtracted from the screen width before it is halved into the tile width.
     */
    public final int gap;

    @Override
    public final int getItemViewType(int position) {
        return ((UserEmailCouponRsp.EmailCoupon) coupons.get(position)).getImageType();
    }

    public CouponAdapter(List<UserEmailCouponRsp.EmailCoupon> list, int gap) {
        coupons.clear();
        coupons.addAll(list);
        this.gap = gap;
    }

    @Override
    public final int getItemCount() {
        if (CollectionUtils.isEmpty(coupons)) {
            return 0;
        }
        return coupons.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 maps to portrait, 2 to square, and every other value, including 0, to landscape.
        View inflate = Preconditions2.inflate(parent, viewType == 1 ? R.layout.shipping_coupon_portrait_layout : viewType == 2 ? R.layout.shipping_coupon_square_layout : R.layout.shipping_coupon_landscape_layout, parent, false);
        return new CouponViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) couponViewHolder.itemView.getLayoutParams();
        // Two columns across the screen, keeping the item's aspect ratio
        float height = (((float) layoutParams.height) * 1.0f) / ((float) layoutParams.width);
        // Worked example: a layout declared 200 wide and 300 high gives a ratio of 1.5; with a
        // 1080-wide screen and a gap of 40 the tile becomes 520 wide and 780 high. A reused holder
        // keeps its resized params, so the ratio carries over to the next bind.
        layoutParams.width = (DimenUtils.getScreenWidth(TheApplication.instance) - this.gap) / 2;
        layoutParams.height = (int) (height * ((float) layoutParams.width));
        couponViewHolder.itemView.setLayoutParams(layoutParams);
        UserEmailCouponRsp.EmailCoupon emailCoupon = (UserEmailCouponRsp.EmailCoupon) coupons.get(position);
        Glide.with(TheApplication.instance).load(emailCoupon.getScreenshot()).override(layoutParams.width, layoutParams.height).into(couponViewHolder.screenshot);
        couponViewHolder.itemView.setOnClickListener(new CouponReadClickListener(this, position, emailCoupon, couponViewHolder));
        // Show the unread flag only for new coupons this user has not opened yet
        int flagVisibility = View.GONE;
        // The key is the prefix, then the coupon id, then the user id; coupon 42 for user 7 gives
        // sp_email_coupon_id_read427.
        if (emailCoupon.emailCouponId > PrefsHelper.getEmailCouponMaxId() && !MMKV.defaultMMKV().decodeBool(StringBuilders.newBuilder("sp_email_coupon_id_read" + emailCoupon.emailCouponId).append(LoginSessionHolder.session.getUserId()).toString(), false)) {
            flagVisibility = View.VISIBLE;
        }
        couponViewHolder.readMark.setVisibility(flagVisibility);
    }
}
