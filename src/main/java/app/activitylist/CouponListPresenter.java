package app.activitylist;

import api.CouponApi;
import api.ShopApi;

import app.storage.PrefsHelper;

import com.google.android.gms.common.util.CollectionUtils;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.ActivityListRsp;
import com.telnoria.android.model.CommonCouponRsp;
import com.telnoria.android.model.LoginRsp;
import com.telnoria.android.model.UserEmailCouponRsp;
import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import mvp.BasePresenter;

import common.StringBuilders;

/**
 * State shared with the observers. pageNum is the next page to request, at 20 items per page.
 */
public final class CouponListPresenter extends BasePresenter<CouponListView> {
   /**
    * Which list is shown: 0 (recommended coupons) or 1 (email coupons).
    */
   public int tabMode;
   public CommonCouponRsp couponRsp;
   public ActivityListRsp activityRsp;
   public long lastRefreshTime;
   public int pageNum;

   public CouponListPresenter(int workerThreadCount, int eventThreadCount) {
     super(workerThreadCount, eventThreadCount);
   }

   // Reloads when the list mode changes, and at most once every 30 seconds otherwise.
   @Override
   public final void resume() {
     // tabMode becomes 1 only when the logged-in user has email configs. The same rule is used in
     // bindViews.
     final LoginRsp.LoginInfo loginInfo = LoginSessionHolder.session.loginInfo;
     final boolean match = (loginInfo != null && !CollectionUtils.isEmpty(loginInfo.emailConfigs));
     final int desired = match ? 1 : 0;
     // A mode change reloads at once. The 30-second check below can still trigger a second load in
     // the same call.
     if (desired != this.tabMode) {
       tabMode = desired;
       loadCoupons();
     }
     // Times are in seconds. lastRefreshTime starts at 0, so the first call always loads. Example:
     // after a load at 100 s, a call at 129 s skips and a call at 130 s loads.
     final long currentSeconds = System.currentTimeMillis() / 1000L;
     if (currentSeconds - this.lastRefreshTime >= 30) {
       this.lastRefreshTime = System.currentTimeMillis() / 1000L;
       loadCoupons();
     }
   }

  public final void loadCoupons() {
     // Both branches restart at page 0. throttleFirst keeps only the first item in each 500 ms
     // window, so a network result arriving within 500 ms of a ConfigLoader item is dropped.
     if (this.tabMode == 0) {
       this.pageNum = 0;
       ShopApi shopApi = ApiClientFactory.createRetrofit(true).create(ShopApi.class);
       Observable
         .create(new ConfigLoader(this, 0)).concatWith(shopApi
         .getCouponActivities("recommend", this.pageNum, 20))
         .throttleFirst(500, TimeUnit.MILLISECONDS)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new CouponListObserver(this, 2));
     } else {
       this.pageNum = 0;
       this.couponRsp = null;
       CouponApi couponApi = ApiClientFactory.createRetrofit(true).create(CouponApi.class);
       couponApi
         .getEmailCoupons(0, pageNum, 20)
         .throttleFirst(500, TimeUnit.MILLISECONDS)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new EmailCouponObserver(this));
     }
   }

  // True if a coupon newer than the last seen id has not been read by the current user.
  public static boolean hasUnreadEmailCoupon(List data) {
    final int lastReadMaxId = PrefsHelper.getEmailCouponMaxId();
    for (int i = 0; i < data.size(); i++) {
      UserEmailCouponRsp.EmailCoupon coupon = (UserEmailCouponRsp.EmailCoupon) data.get(i);
      if (coupon.emailCouponId > lastReadMaxId) {
        final String key = "sp_email_coupon_id_read" + coupon.emailCouponId;
        final String builder = StringBuilders
          .newBuilder(key)
          .append(LoginSessionHolder.session.getUserId()).toString();
        if (!MMKV
          .defaultMMKV()
          .decodeBool(builder, false)) {
          return true;
        }
      }
    }
    return false;
  }
 }
