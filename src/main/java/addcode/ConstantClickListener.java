package addcode;

import android.view.View;

import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.ui.shipping.editmemo.EditMemoActivity;
import com.telnoria.android.ui.shipping.emailcoupon.EmailCouponActivity;
import com.telnoria.android.ui.shipping.select_ship.SelectShipmentActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;
import com.telnoria.android.ui.shop.account.ShopManagerActivity;
import com.telnoria.android.ui.shop.shopweb.ShopWebBaseActivity;
import com.telnoria.android.ui.sub.SubActivity;
import com.telnoria.android.ui.syncemail.emailmanager.EmailManagerActivity;

import app.normelin.RateGuideDialog;

/**
 * Each action reads one activity's or dialog's static field. Values 0 to 8 pick a specific class,
 * and any other value reads EmailManagerActivity.NONE.
 */
public final class ConstantClickListener implements View.OnClickListener {
    public final int action;

    // Each case only reads a static field and otherwise does nothing.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int addCodeFlag = AddCodeActivity.NO_FLAG;
                return;
            case 1:
                int editMemoIndex = EditMemoActivity.defaultIndex;
                return;
            case 2:
                int emailCouponIndex = EmailCouponActivity.defaultIndex;
                return;
            case 3:
                int selectShipmentIndex = SelectShipmentActivity.defaultIndex;
                return;
            case 4:
                int dialogMode = RateGuideDialog.DEFAULT_MODE;
                return;
            case 5:
                int trackDetailIndex = TrackDetailActivity.DEFAULT_VALUE;
                return;
            case 6:
                int shopManagerValue = ShopManagerActivity.defaultValue;
                return;
            case 7:
                int shopWebPlatform = ShopWebBaseActivity.NO_PLATFORM;
                return;
            case 8:
                int subValue = SubActivity.ZERO_VALUE;
                return;
            default:
                int emailManagerValue = EmailManagerActivity.NONE;
                return;
        }
    }

    /**
     * action is fixed at construction, and the listener keeps no reference to a view or an
     * activity.
     */
    public ConstantClickListener(int action) {
        this.action = action;
    }
}
