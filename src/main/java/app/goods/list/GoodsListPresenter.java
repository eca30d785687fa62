/*
 * Keeps a separate page counter for each platform tab and fetches the goods pages of the selected
 * category from CouponApi. Any platform other than amazon or ebay counts as mixed. refresh resets
 * the current platform's counter and requests in replace mode, while loadNextPage advances the
 * counter and requests in append mode. Both hand the response to a GoodsObserver on the main
 * thread. Both requests read category.id and the login session's user id, so category must be
 * assigned before either runs. selectPlatform switches the visible tab and list.
 */
package app.goods.list;

import android.view.View;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSessionHolder;
import com.telnoria.android.model.GoodsCategory;
import com.telnoria.android.ui.goods.goods_list.GoodsListActivity;

import api.CouponApi;

import app.exec.ToastUtil;

import mvp.BasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class GoodsListPresenter extends BasePresenter {

    /**
     * getCurrentPage, refresh and loadNextPage all pick one counter with the same case-insensitive
     * test, so a null or unknown platform shares mixedPage.
     */
    public int amazonPage;
    public int mixedPage;
    public String platform;
    public int ebayPage;
    public GoodsCategory category;

    /**
     * The counter is advanced before the request and is not rolled back when the request fails.
     * For example, with amazonPage at 2 the call asks for page 3, and the next call asks for page
     * 4 even if page 3 never arrived.
     */
    public void loadNextPage() {
        if ("amazon".equalsIgnoreCase(this.platform)) {
            this.amazonPage++;
        } else if ("ebay".equalsIgnoreCase(this.platform)) {
            this.ebayPage++;
        } else {
            this.mixedPage++;
        }
        // The platform is captured at request time so GoodsObserver can drop the page if the user
        // switched tabs before it arrived. throttleFirst keeps only the first emission in any 500
        // ms window.
        String str2 = this.platform;
        Locale locale = Locale.getDefault();
        ((CouponApi) ApiClientFactory.createRetrofit(true).create(CouponApi.class)).getGoods(this.platform, this.category.id, locale.getLanguage(), locale.getCountry(), LoginSessionHolder.session.getUserId(), getCurrentPage()).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GoodsObserver(this, str2, 1));
    }

    /**
     * Shows the message as a toast. GoodsObserver calls this for network errors and for non-200
     * response codes.
     */
    public static void showError(GoodsListPresenter goodsListPresenter, String message, String platform) {
        ((GoodsListActivity) goodsListPresenter.view).getClass();
        ToastUtil.show(message);
    }

    /**
     * Starts the current platform over at page 0 and shows the loading overlay. GoodsObserver
     * calls hideLoading on success, on error and on a non-200 code.
     */
    public final void refresh() {
        if ("amazon".equalsIgnoreCase(this.platform)) {
            this.amazonPage = 0;
        } else if ("ebay".equalsIgnoreCase(this.platform)) {
            this.ebayPage = 0;
        } else {
            this.mixedPage = 0;
        }
        ((GoodsListActivity) this.view).loadingOverlay.setVisibility(View.VISIBLE);
        Locale locale = Locale.getDefault();
        // Mode 0 tells the observer to replace the platform's list rather than append to it.
        String str2 = this.platform;
        ((CouponApi) ApiClientFactory.createRetrofit(true).create(CouponApi.class)).getGoods(this.platform, this.category.id, locale.getLanguage(), locale.getCountry(), LoginSessionHolder.session.getUserId(), getCurrentPage()).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GoodsObserver(this, str2, 0));
    }

    /** Page index kept for the currently selected platform. */
    public int getCurrentPage() {
        // The same order as the counter updates: amazon, then ebay, then mixed for anything else,
        // including null.
        if ("amazon".equalsIgnoreCase(this.platform)) {
            return this.amazonPage;
        }
        if ("ebay".equalsIgnoreCase(this.platform)) {
            return this.ebayPage;
        }
        return this.mixedPage;
    }

    /**
     * Each tab maps to one text and one list: mixed to sortPriceText and goodsList, amazon to
     * sortSalesText and filterList, ebay to sortNewText and categoryList. Any other value
     * deselects all three texts and hides every list.
     */
    public void selectPlatform(String platformType) {
        this.platform = platformType;
        ((GoodsListActivity) this.view).sortPriceText.setSelected("mixed".equalsIgnoreCase(platformType));
        ((GoodsListActivity) this.view).sortSalesText.setSelected("amazon".equalsIgnoreCase(platformType));
        ((GoodsListActivity) this.view).sortNewText.setSelected("ebay".equalsIgnoreCase(platformType));
        ((GoodsListActivity) this.view).goodsList.setVisibility("mixed".equalsIgnoreCase(platformType) ? View.VISIBLE : View.GONE);
        ((GoodsListActivity) this.view).filterList.setVisibility("amazon".equalsIgnoreCase(platformType) ? View.VISIBLE : View.GONE);
        ((GoodsListActivity) this.view).categoryList.setVisibility("ebay".equalsIgnoreCase(platformType) ? View.VISIBLE : View.GONE);
        ((GoodsListActivity) this.view).goodsList.scrollToPosition(0);
        ((GoodsListActivity) this.view).filterList.scrollToPosition(0);
        ((GoodsListActivity) this.view).categoryList.scrollToPosition(0);
        ((GoodsListActivity) this.view).goodsList.loadMoreFinish(false, true);
        ((GoodsListActivity) this.view).filterList.loadMoreFinish(false, true);
        ((GoodsListActivity) this.view).categoryList.loadMoreFinish(false, true);
        // A fetch starts only when the chosen platform's counter is -1. Otherwise the list already
        // held by that platform's adapter is shown again, scrolled to the top, with its load-more
        // state reset.
        if (getCurrentPage() == -1) {
            refresh();
        }
    }

    public GoodsListPresenter(int first, int second) {
        super(first, second);
    }
}
