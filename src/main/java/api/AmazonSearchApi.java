/*
 * Retrofit service with one POST that sends an AmazonSearchItemReq as the body and emits the
 * parsed AmazonSearchItemRsp through an RxJava Observable.
 */
package api;

import com.telnoria.android.model.AmazonSearchItemReq;
import com.telnoria.android.model.AmazonSearchItemRsp;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AmazonSearchApi {

    /**
     * The fixed content-type header applies to every call. The leading slash makes the path
     * replace any path on the base URL.
     */
    @Headers("content-type: application/json; charset=utf-8")
    @POST("/paapi5/searchitems")
    Observable<AmazonSearchItemRsp> searchItems(@Body AmazonSearchItemReq req);
}
