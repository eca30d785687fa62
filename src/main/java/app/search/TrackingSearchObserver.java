/*
 * Handles the signed search response for a plain keyword query. onNext logs the item count for
 * keywords and page, runs filterItems, saves page 1 under the keywords cache key and forwards the
 * filtered response downstream. Unlike BestSellerObserver it receives the response directly, with
 * no status code to check. Subscription, error and completion signals pass straight through.
 */
package app.search;

import analytics.AnalyticsEvents;

import app.storage.BaseSubscriber;

import com.telnoria.android.model.AmazonSearchItemRsp;

import io.reactivex.rxjava3.disposables.Disposable;

public final class TrackingSearchObserver extends BaseSubscriber {
    public final AmazonSearchRepository repository;
    public final BaseSubscriber downstream;
    public final String trackingType = "tracking_detail";
    public final String keywords;
    public final int page;

    public TrackingSearchObserver(AmazonSearchRepository amazonSearchRepository, BaseSubscriber baseSubscriber, String keywords, int page) {
        this.repository = amazonSearchRepository;
        this.downstream = baseSubscriber;
        this.keywords = keywords;
        this.page = page;
    }

    @Override
    public final void onNext(Object obj) {
        int totalCount;
        AmazonSearchItemRsp amazonSearchItemRsp = (AmazonSearchItemRsp) obj;
        // A null response logs a count of 0 and still reaches downstream as the fresh empty
        // response that filterItems returns for null.
        if (amazonSearchItemRsp == null) {
            totalCount = 0;
        } else {
            totalCount = amazonSearchItemRsp.GetTotalCount();
        }
        AnalyticsEvents.logProductApiSyncNumber("amazon", this.trackingType, this.keywords, totalCount, this.page, "", 0);
        AmazonSearchRepository amazonSearchRepository = this.repository;
        AmazonSearchItemRsp filteredRsp = AmazonSearchRepository.filterItems(amazonSearchRepository, amazonSearchItemRsp);
        if (this.page == 1) {
            amazonSearchRepository.saveToCache(filteredRsp, this.keywords);
        }
        this.downstream.onNext(filteredRsp);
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
