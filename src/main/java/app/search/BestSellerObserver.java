/*
 * Unwraps the best-seller response that search gets from CouponApi and forwards it to the
 * subscriber passed to search. onNext turns a missing wrapper or any code other than 200 into
 * onError. Otherwise it logs the item count, runs filterItems and saves page 1 under the "Best
 * Seller" key, so the next first-page request is answered from cache. Subscription, error and
 * completion signals pass straight to downstream.
 */
package app.search;

import analytics.AnalyticsEvents;

import app.storage.BaseSubscriber;

import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.model.AmazonSearchItemRsp;
import com.telnoria.android.model.CommonRspWrapper;

import io.reactivex.rxjava3.disposables.Disposable;

public final class BestSellerObserver extends BaseSubscriber {
    public final AmazonSearchRepository repository;
    public final BaseSubscriber downstream;
    public final String trackingType = "tracking_detail";
    public final int page;

    public BestSellerObserver(AmazonSearchRepository amazonSearchRepository, BaseSubscriber baseSubscriber, int page) {
        this.repository = amazonSearchRepository;
        this.downstream = baseSubscriber;
        this.page = page;
    }

    @Override
    public final void onNext(Object obj) {
        int totalCount;
        CommonRspWrapper commonRspWrapper = (CommonRspWrapper) obj;
        BaseSubscriber baseSubscriber = this.downstream;
        if (commonRspWrapper == null) {
            baseSubscriber.onError(new Exception("api error"));
            return;
        }
        if (commonRspWrapper.code != 200) {
            baseSubscriber.onError(new Exception(LoginSession.getErrorMessage(commonRspWrapper.code)));
            return;
        }
        // A 200 wrapper without data logs a count of 0, and filterItems then turns the null data
        // into an empty response rather than an error.
        if (commonRspWrapper.data == null) {
            totalCount = 0;
        } else {
            totalCount = ((AmazonSearchItemRsp) commonRspWrapper.data).GetTotalCount();
        }
        // The count is logged before filtering, so it reflects the items returned, not the items
        // kept.
        AnalyticsEvents.logProductApiSyncNumber("amazon", this.trackingType, "Best Seller", totalCount, this.page, "", 0);
        AmazonSearchItemRsp filteredRsp = AmazonSearchRepository.filterItems(this.repository, (AmazonSearchItemRsp) commonRspWrapper.data);
        if (this.page == 1) {
            this.repository.saveToCache(filteredRsp, "Best Seller");
        }
        baseSubscriber.onNext(filteredRsp);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.downstream.onSubscribe(disposable);
    }

    @Override
    public final void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }
}
