package tracking;

import android.content.Intent;
import android.view.View;

import app.normelin.RippleDialog;

import com.telnoria.android.ui.orderlist.ordertrack.AmazonSelectActivity;
import com.telnoria.android.ui.shop.shopweb.AmazonWebActivity;
import util.ShopCookieUtils;

/**
 * The Amazon site picker's buttons, by kind: 0 back, 1 the help, 2 the order history of the picked site (the first one
 * until a pick), 3 the same after signing out of Amazon, so its sign-in starts anew.
 */
public final class AmazonSelectClickListener implements View.OnClickListener {
    public final AmazonSelectActivity activity;
    public final int kind;

    public AmazonSelectClickListener(AmazonSelectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else if (kind == 1) {
            new RippleDialog(activity, 1).show();
        } else {
            if (kind == 3) {
                ShopCookieUtils.signOut(11);
            }
            Intent intent = AmazonWebActivity.createIntent(activity, "amazon_select");
            intent.putExtra("key_platform_url", activity.joinedUrlList.split(",")[0]);
            activity.startActivity(intent);
        }
    }
}
