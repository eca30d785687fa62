package couponui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telnoria.android.ui.shipping.emailcoupon.EmailCouponActivity;

import emailcoupon.EmailCouponPresenter;

/**
 * The email coupon screen's cards: 0 uses the coupon (opens its deep link), 1 shows the next
 * coupon, any other kind the previous one.
 */
public final class DispatchingCallback implements View.OnClickListener {
    public final EmailCouponActivity activity;
    public final int kind;

    public DispatchingCallback(EmailCouponActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        EmailCouponPresenter presenter = activity.presenter;
        switch (kind) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(activity.currentCoupon.buildDeepLinkUrl));
                activity.startActivity(intent);
                break;
            case 1:
                presenter.move(1);
                break;
            default:
                presenter.move(-1);
                break;
        }
    }
}
