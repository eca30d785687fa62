/*
 * Produces at most one config response for a CouponListPresenter when an Observable is subscribed.
 * Kind 0 loads the coupon config and any other kind the activity config, each only while the
 * presenter's matching field is still null. A result is emitted only when it is non-null with code
 * 200, and onComplete follows, so a cached field or a non-200 result completes with no item.
 */
package app.activitylist;

import com.telnoria.android.manager.ExecutorHolder;
import com.telnoria.android.model.CommonRsp;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class ConfigLoader implements ObservableOnSubscribe {
    public final CouponListPresenter owner;
    public final int kind;

    public ConfigLoader(CouponListPresenter presenter, int kind) {
        this.kind = kind;
        this.owner = presenter;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        CommonRsp result;

        switch (kind) {
            default: {
                CouponListPresenter presenter = owner;
                if (presenter.activityRsp == null) {
                    result = ExecutorHolder.executor.loadConfig(5);
                    // If loadConfig throws instead of returning, Observable.create routes the
                    // exception to onError and onComplete is not reached.
                    if (result != null && result.code == 200) {
                        emitter.onNext(result);
                    }
                }
                emitter.onComplete();
                break;
            }
            case 0: {
                CouponListPresenter presenter = owner;
                if (presenter.couponRsp == null) {
                    result = ExecutorHolder.executor.loadConfig(8);
                    if (result != null && result.code == 200) {
                        emitter.onNext(result);
                    }
                }
                emitter.onComplete();
                break;
            }
        }
    }
}
