package com.king.zxing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.activitylist.CouponListFragment;

import com.telnoria.android.ui.home.history.HistoryActivity;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;

/**
 * The click listeners of several screens and dialogs, chosen by kind: 2, 13, 15 and 17 close their
 * dialog; 3 reloads the coupon list; 7 and 9 open the history of archived numbers; 8 and 10 open
 * the add screen; 20 opens the app; 5, 6, 11, 12 and 22 close their screen.
 */
public final class b_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
            case 13:
            case 15:
            case 17:
                ((Dialog) target).dismiss();
                return;
            case 3: {
                CouponListFragment fragment = (CouponListFragment) target;
                fragment.showLoadingState();
                fragment.presenter.loadCoupons();
                return;
            }
            case 7:
            case 9: {
                Fragment fragment = (Fragment) target;
                fragment.startActivity(new Intent(fragment.getContext(), HistoryActivity.class));
                return;
            }
            case 8:
            case 10: {
                Fragment fragment = (Fragment) target;
                fragment.startActivity(new Intent(fragment.getContext(), AddCodeActivity.class));
                return;
            }
            case 20: {
                Activity activity = (Activity) target;
                activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()));
                activity.finish();
                return;
            }
            default:
                ((Activity) target).finish();
        }
    }
}
