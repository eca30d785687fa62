package goods;

import api.CouponApi;

import app.goods.category.CategoryFragment;

import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.ResultCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import mvp.BasePresenter;

/**
 * Loads the goods categories of the Discover tab; ResultCallback kind 6 shows them in the view.
 */
public final class GoodsPresenter extends BasePresenter<CategoryFragment> {
    public GoodsPresenter(int first, int second) {
        super(first, second);
    }

    public final void loadCategories() {
        ApiClientFactory.createRetrofit(true).create(CouponApi.class).getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback(this, 6));
    }
}
