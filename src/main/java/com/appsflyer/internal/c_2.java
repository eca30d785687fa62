package com.appsflyer.internal;

import addcode.PageRewardAdCallback;

import app.coupon.store.StoreCouponLoader;
import app.home.PositionCallback;
import app.ui.list.DomainLogoListener;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.telnoria.android.manager.ExecutorHolder;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.ui.home.filter.FilterActivity;
import com.telnoria.android.ui.home.history.HistoryActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Callbacks of several screens, chosen by kind; target is the object they work for. 19 and 20
 * emit the cached first page of the hot stores and of a store's coupons (only a code 200 is
 * emitted, and the stream always completes); 22 and 23 open the swipe menu of a row of the filter
 * and history lists; 27 is the reward of the add screen's ad; 28, 29 and 30 pass a site picked from
 * the lists of the Amazon and eBay web screens and of the Amazon site picker to the screen
 * (TabClickListener reads target); 31 passes a carrier picked on the order tracking screen
 * (ActionClickListener reads target). The adapters and dialogs given kinds 21, 24, 25 and 26 read
 * target themselves.
 */
public final class c_2 implements ObservableOnSubscribe, PositionCallback, OnUserEarnedRewardListener, DomainLogoListener {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        CommonRsp cached = kind == 19 ? ExecutorHolder.executor.loadConfig(7)
                : ExecutorHolder.executor.loadConfig(9, ((StoreCouponLoader) target).storeInfo.storeId);
        if (cached != null && cached.code == 200) {
            emitter.onNext(cached);
        }
        emitter.onComplete();
    }

    @Override
    public final void onPosition(int position) {
        if (kind == 22) {
            ((FilterActivity) target).recyclerView.smoothOpenRightMenu(position);
        } else {
            ((HistoryActivity) target).recyclerView.smoothOpenRightMenu(position);
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The quota is skipped for the code that the closing ad submits again.
        ((PageRewardAdCallback) target).activity.skipQuota = true;
    }
}
