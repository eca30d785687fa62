/*
 * Retrofit service for the v1 user, tracking, platform-account, coupon and store endpoints. Every
 * method yields the same CommonRsp type, so callers extract the payload themselves. Methods return
 * either a Call, run with execute or enqueue, or an RxJava Observable that sends on subscription,
 * and the two styles are mixed even within the platform-account group. Several paths are shared
 * and told apart only by HTTP method, so the verb annotation matters when editing.
 */
package api;

import okhttp3.MultipartBody;

import com.telnoria.android.model.AddTrackCodeReq;
import com.telnoria.android.model.CommonCouponClickReq;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.EmailTokenReq;
import com.telnoria.android.model.FeedbackMessageReq;
import com.telnoria.android.model.FollowShipmentReq;
import com.telnoria.android.model.LoginReq;
import com.telnoria.android.model.MarkTrackingReq;
import com.telnoria.android.model.OrderDetail;
import com.telnoria.android.model.PlatformOrderReq;
import com.telnoria.android.model.PushTokenReq;
import com.telnoria.android.model.RegisterReq;
import com.telnoria.android.model.ResetPassReq;
import com.telnoria.android.model.SendCodeReq;
import com.telnoria.android.model.ShopAccount;
import com.telnoria.android.model.UpdateNotifyStatusReq;
import com.telnoria.android.model.UpdateSendSource;
import com.telnoria.android.model.UpdateTrackCode;
import com.telnoria.android.model.UpdateUserConfig;
import com.telnoria.android.model.UserGroupReq;
import com.telnoria.android.model.UserLanguage;
import com.telnoria.android.model.VerifyAccountReq;
import com.telnoria.android.model.VerifyCodeReq;
import com.telnoria.android.model.VerifyEmailReq;
import com.telnoria.android.model.WithdrawPropertyReq;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ShopApi {

    /**
     * The configuration and email configuration calls are plain GETs with no parameters. Each
     * execute or enqueue needs a fresh Call or a clone, since a Retrofit Call runs only once.
     */
    @GET("v1/config")
    Call<CommonRsp> getConfig();

    @GET("v1/user/email/config")
    Call<CommonRsp> getEmailConfig();

    @PUT("v1/user/language")
    Call<CommonRsp> updateLanguage(@Body UserLanguage language);

    @POST("v1/user/register")
    Call<CommonRsp> registerUser(@Body RegisterReq req);

    @POST("v1/user/code/verify")
    Call<CommonRsp> verifyCode(@Body VerifyCodeReq req);

    @POST("v1/user/login")
    Call<CommonRsp> login(@Body LoginReq req);

    @POST("v1/user/reset")
    Call<CommonRsp> resetPassword(@Body ResetPassReq req);

    @POST("v1/user/code")
    Call<CommonRsp> sendUserCode(@Body SendCodeReq req);

    @POST("v1/user/account/verify")
    Call<CommonRsp> verifyAccount(@Body VerifyAccountReq req);

    /**
     * v1/user/push is shared: POST here registers a push token, and PUT in updateNotifyStatus
     * changes the notification status.
     */
    @POST("v1/user/push")
    Call<CommonRsp> registerPushToken(@Body PushTokenReq req);

    @POST("v1/user/withdraw")
    Call<CommonRsp> withdrawProperty(@Body WithdrawPropertyReq req);

    @PUT("v1/user/push")
    Call<CommonRsp> updateNotifyStatus(@Body UpdateNotifyStatusReq req);

    @PUT("v1/user/group")
    Call<CommonRsp> updateUserGroup(@Body UserGroupReq req);

    @PUT("v1/track/update")
    Call<CommonRsp> updateSendSource(@Body UpdateSendSource req);

    @PUT("v1/track/mark")
    Call<CommonRsp> markTracking(@Body MarkTrackingReq req);

    @POST("v1/user/feedback/message")
    Call<CommonRsp> sendFeedback(@Body FeedbackMessageReq req);

    @PUT("v1/user/verify/email")
    Call<CommonRsp> verifyEmail(@Body VerifyEmailReq req);

    @POST("v1/user/email/config")
    Call<CommonRsp> updateEmailConfig(@Body EmailTokenReq req);

    /**
     * The three track lookups all take a mode string. getTrackCode also sends carrier and the int
     * channel, and a null carrier is left out of the query.
     */
    @GET("v1/track/trackuser")
    Call<CommonRsp> getTrackByUser(@Query("mode") String mode);

    @GET("v1/track/trackcode")
    Call<CommonRsp> getTrackCode(@Query("code") String code, @Query("carrier") String carrier, @Query("channel") int channel, @Query("mode") String mode);

    @GET("v1/track/trackid")
    Call<CommonRsp> getTrackById(@Query("id") long id, @Query("mode") String mode);

    /**
     * v1/track/code takes PUT to update and POST to add, and DELETE removes with an id segment.
     * deleteTrackCode writes its long id into the path as decimal text, so 17 gives
     * v1/track/code/17.
     */
    @PUT("v1/track/code")
    Call<CommonRsp> updateTrackCode(@Body UpdateTrackCode req);

    @POST("v1/track/code")
    Call<CommonRsp> addTrackCode(@Body AddTrackCodeReq req);

    @PUT("v1/track/follow")
    Call<CommonRsp> followShipment(@Body FollowShipmentReq req);

    @DELETE("v1/track/code/{id}")
    Call<CommonRsp> deleteTrackCode(@Path("id") long id);

    /**
     * v1/platform/account is PUT to update here and POST to add in addPlatformAccount, which
     * returns an Observable instead of a Call. deletePlatformAccount puts the int platform in the
     * path.
     */
    @PUT("v1/platform/account")
    Call<CommonRsp> updateAccount(@Body ShopAccount account);

    @POST("v1/platform/account")
    Observable<CommonRsp> addPlatformAccount(@Body ShopAccount account);

    @GET("v1/carrier/search")
    Observable<CommonRsp> searchCarriers(@Query("keyword") String keywords, @Query("country") String countryCode, @Query("platform") int platform);

    @PUT("v1/platform/account/list")
    Call<CommonRsp> updatePlatformAccountList(@Body ShopAccount account);

    @DELETE("v1/platform/account/{platform}")
    Call<CommonRsp> deletePlatformAccount(@Path("platform") int platform);

    @POST("v1/platform/file")
    Observable<CommonRsp> uploadPlatformFile(@Body MultipartBody body);

    @POST("v1/user/config")
    Observable<CommonRsp> updateUserConfig(@Body UpdateUserConfig config);

    @GET("v1/coupon/store")
    Observable<CommonRsp> getStoreCoupons(@Query("store") int store);

    @POST("v1/coupon/click")
    Observable<CommonRsp> clickCoupon(@Body CommonCouponClickReq req);

    /**
     * The query name is activity though the parameter is called keyword. page and size are always
     * sent because ints cannot be null.
     */
    @GET("v1/coupon/activity")
    Observable<CommonRsp> getCouponActivities(@Query("activity") String keyword, @Query("page") int page, @Query("size") int size);

    @GET("v1/store/search")
    Observable<CommonRsp> searchStores(@Query("keyword") String keywords);

    @GET("v1/recommend/store")
    Observable<CommonRsp> getRecommendedStores(@Query("page") int page, @Query("size") int size);

    @GET("v1/recommend/activity")
    Observable<CommonRsp> getRecommendedActivities();

    @POST("v1/platform/order")
    Observable<CommonRsp> createPlatformOrder(@Body PlatformOrderReq req);

    @POST("v1/platform/order/detail")
    Observable<CommonRsp> getOrderDetail(@Body OrderDetail detail);

    /**
     * This is a PUT with only query parameters: Retrofit sends an empty request body, and store
     * and status travel in the URL.
     */
    @PUT("v1/store/subscribe")
    Observable<CommonRsp> subscribeStore(@Query("store") int store, @Query("status") int status);

    /**
     * Paging is by page and size, and a null query_type is omitted from the URL.
     */
    @GET("v1/store/list")
    Observable<CommonRsp> getStoreList(@Query("query_type") String type, @Query("page") int page, @Query("size") int size);
}
