/*
 * Retrofit service for user, subscription, coupon, category and goods calls. Each method returns
 * an RxJava Observable that issues its HTTP request when subscribed. Every method except
 * deleteUser declares its payload type through CommonRspWrapper. Paths without a leading slash
 * resolve under the base URL's own path.
 */
package api;

import com.telnoria.android.model.AdInfo;
import com.telnoria.android.model.AmazonSearchItemRsp;
import com.telnoria.android.model.CommonGoods;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.CommonRspWrapper;
import com.telnoria.android.model.GoodsCategory;
import com.telnoria.android.model.SubInfo;
import com.telnoria.android.model.SubVerify;
import com.telnoria.android.model.UserEmailCouponRsp;
import com.telnoria.android.model.VerifySubRsp;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CouponApi {
    @DELETE("v2/user/delete")
    Observable<CommonRsp> deleteUser();

    @GET("v2/user/sub/info")
    Observable<CommonRspWrapper<SubInfo>> getSubInfo();

    @POST("v2/user/sub/verify")
    Observable<CommonRspWrapper<VerifySubRsp>> verifySub(@Body List<SubVerify> verifies);

    @GET("v2/email/coupon")
    Observable<CommonRspWrapper<UserEmailCouponRsp>> getEmailCoupons(@Query("store") int store, @Query("page") int page, @Query("size") int size);

    @POST("v2/user/ad-info")
    Observable<CommonRspWrapper<UserEmailCouponRsp>> postAdInfo(@Body AdInfo adInfo);

    /**
     * This request header lets a response cache answer with a stored copy up to 640000 seconds
     * old, about 7.4 days.
     */
    @Headers({"Cache-Control: max-age=640000"})
    @GET("v2/category/all")
    Observable<CommonRspWrapper<List<GoodsCategory>>> getCategories();

    @GET("v2/goods/{platform}/{cid}")
    Observable<CommonRspWrapper<List<CommonGoods>>> getGoods(@Path("platform") String platform, @Path("cid") int cid, @Query("language") String language, @Query("country") String country, @Query("user_id") String userId, @Query("page") int page);

    @GET("v2/goods/bestseller")
    Observable<CommonRspWrapper<AmazonSearchItemRsp>> searchBestsellers(@Query("language") String language, @Query("country") String country, @Query("keyword") String keyword, @Query("page") int page);
}
