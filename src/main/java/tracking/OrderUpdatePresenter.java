package tracking;

import android.text.TextUtils;

import api.ShopApi;
import app.storage.BaseSubscriber;
import contract.OrderUpdateView;
import mvp.BasePresenter;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.telnoria.android.manager.ApiClientFactory;
import com.telnoria.android.manager.LoginSession;
import com.telnoria.android.manager.TrackInfoManagerHolder;
import com.telnoria.android.model.Carrier;
import com.telnoria.android.model.CarrierListRsp;
import com.telnoria.android.model.CommonRsp;
import com.telnoria.android.model.OrderDetail;
import com.telnoria.android.model.TrackInfoRsp;
import com.telnoria.android.model.UserOrderRsp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Locale;

/**
 * The order tracking screen's calls: the carriers matching a typed name (v1/carrier/search), and the order's tracking
 * number with its carrier (v1/platform/order/detail), which the backend turns into a tracked shipment.
 */
public final class OrderUpdatePresenter extends BasePresenter<OrderUpdateView> {
    public OrderUpdatePresenter() {
        super(6, 0);
    }

    public final void searchCarriers(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).searchCarriers(keyword, Locale.getDefault().getCountry(), 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    public void onNext(Object value) {
                        CommonRsp rsp = (CommonRsp) value;
                        CarrierListRsp carriers = rsp.code == 200 ? new Gson().fromJson(rsp.data, CarrierListRsp.class) : null;
                        if (carriers == null || carriers.errorCode == null || carriers.errorCode != 0 || CollectionUtils.isEmpty(carriers.data)) {
                            view.showLoadError();
                            return;
                        }
                        view.showCarriers(keyword, carriers.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadError();
                    }
                });
    }

    public final void submit(UserOrderRsp.UserOrder order, String number, Carrier carrier, String title) {
        OrderDetail detail = new OrderDetail();
        detail.orderId = order.orderId;
        detail.mPlatformId = order.platformId;
        detail.trackingId = number;
        detail.carrier = carrier.key;
        detail.title = title;
        detail.lastUpdate = System.currentTimeMillis() / 1000;
        view.showOverlay();
        ApiClientFactory.createRetrofit(true).create(ShopApi.class).getOrderDetail(detail)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    public void onNext(Object value) {
                        view.hideOverlay();
                        CommonRsp rsp = (CommonRsp) value;
                        TrackInfoRsp tracks = rsp.code == 200 ? new Gson().fromJson(rsp.data, TrackInfoRsp.class) : null;
                        if (tracks == null || tracks.errorCode != 0 || CollectionUtils.isEmpty(tracks.data)) {
                            view.showSubmitError(LoginSession.getErrorMessage(tracks == null ? 10 : tracks.errorCode), false);
                            return;
                        }
                        TrackInfoManagerHolder.trackInfoManager.fetchFullList();
                        view.onSubmitSuccess(tracks.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideOverlay();
                        view.showSubmitError(e.getMessage(), true);
                    }
                });
    }
}
