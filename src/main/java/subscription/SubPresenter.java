package subscription;

import com.telnoria.android.R;
import com.telnoria.android.event.GPProductEvent;
import com.telnoria.android.event.GPPurchaseVerifyEvent;
import com.telnoria.android.event.SubProductLoadState;
import com.telnoria.android.manager.SubscriptionManager;
import com.telnoria.android.manager.SubscriptionManagerHolder;
import com.telnoria.android.model.CusProductDetails;
import com.telnoria.android.ui.sub.SubActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.exec.ToastUtil;
import mvp.BasePresenter;

/**
 * The subscription screen's presenter: the plan the user picked (selectedDetails, bought by
 * SubClickListener's action 1), where the screen was opened from (subSource), and the answers of
 * billing and of the backend's verification, which SubActivity registers it on EventBus for.
 */
public final class SubPresenter extends BasePresenter<SubActivity> {
    public final SubscriptionManager subscriptionManager = SubscriptionManagerHolder.manager;
    public CusProductDetails selectedDetails;
    public String subSource;

    public SubPresenter() {
        super(6, 0);
    }

    /**
     * Once the plans are loaded, the plan behind the first card (the yearly product, as action 2
     * maps it) is picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductEvent(GPProductEvent event) {
        view.hideLoading();
        if (event.mLoadStatus != SubProductLoadState.Success) {
            ToastUtil.show(R.string.subscription_plan_missing);
            return;
        }
        CusProductDetails yearlyProduct = subscriptionManager.getYearlyProduct();
        if (yearlyProduct != null) {
            selectedDetails = yearlyProduct;
            view.selectMonthlyPlan(yearlyProduct);
        }
    }

    /**
     * A verified purchase or restore closes the screen; a failed one stays with a message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseVerifyEvent(GPPurchaseVerifyEvent event) {
        view.hideLoading();
        if (!event.mSuccess) {
            ToastUtil.show(event.mIsRestore ? R.string.sub_restore_failed : R.string.sub_purchase_failed);
            return;
        }
        ToastUtil.show(R.string.sub_purchase_success);
        view.finish();
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
    }
}
