package emailcoupon;

import android.view.View;

import api.CouponApi;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.manager.ResultCallback;
import com.telnoria.android.model.UserEmailCouponRsp;
import com.telnoria.android.ui.shipping.emailcoupon.EmailCouponActivity;
import com.tencent.mmkv.MMKV;

import couponui.CouponView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import mvp.BasePresenter;

/**
 * The email coupons the screen pages through, one at a time. page is the next page of 20 to ask
 * for once the user goes past the last coupon held; isEnd is set when a page comes back empty.
 */
public final class EmailCouponPresenter extends BasePresenter<CouponView> {
    public final ArrayList<UserEmailCouponRsp.EmailCoupon> coupons = new ArrayList<>();
    public int currentPosition;
    public int pageCount;
    public int page;
    public boolean isLoading;
    public boolean isEnd;
    public boolean fromNotify;

    public EmailCouponPresenter() {
        super(6, 0);
    }

    /**
     * The screen's first coupons are in: paging goes on after the pages they fill.
     */
    public final void onCouponsLoaded() {
        page = pageCount;
        showCoupons();
    }

    /**
     * The coupon at currentPosition is on screen: it counts as read for this user, under the key
     * the coupon grid reads.
     */
    public final void onCouponShown() {
        UserEmailCouponRsp.EmailCoupon coupon = coupons.get(currentPosition);
        MMKV.defaultMMKV().encode("sp_email_coupon_id_read" + coupon.emailCouponId + LoginSessionHolder.session.getUserId(), true);
        showCoupons();
    }

    /**
     * Previous is offered past the first coupon; next while a coupon follows or more may come.
     */
    public final void showCoupons() {
        EmailCouponActivity activity = (EmailCouponActivity) view;
        activity.prevCard.setVisibility(currentPosition > 0 ? View.VISIBLE : View.GONE);
        activity.nextCard.setVisibility(currentPosition < coupons.size() - 1 || !isEnd ? View.VISIBLE : View.GONE);
    }

    /**
     * Moves by step (1 or -1). Past the last coupon held, the next page is asked for instead;
     * ResultCallback kind 11 adds it.
     */
    public final void move(int step) {
        int position = currentPosition + step;
        if (position >= 0 && position < coupons.size()) {
            currentPosition = position;
            ((EmailCouponActivity) view).showCoupon(coupons.get(position));
            onCouponShown();
        } else if (position == coupons.size() && !isEnd && !isLoading) {
            isLoading = true;
            ((EmailCouponActivity) view).overlayLayout.setVisibility(View.VISIBLE);
            ApiClientFactory.createRetrofit(true).create(CouponApi.class).getEmailCoupons(0, page, 20)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultCallback(this, 11));
        }
    }
}
