/*
 * Handles taps on ShopManagerActivity controls: action 0 closes the activity, and every other
 * action opens a new RippleDialog created with code 1.
 */
package app.ui.shop;

import android.view.View;

import app.normelin.RippleDialog;

import com.telnoria.android.ui.shop.account.ShopManagerActivity;

public final class ShopManagerClickListener implements View.OnClickListener {
    public final int action;
    public final ShopManagerActivity shopManagerActivity;

    public ShopManagerClickListener(ShopManagerActivity shopManagerActivity, int i) {
        this.action = i;
        this.shopManagerActivity = shopManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                shopManagerActivity.finish();
                return;
            // Any action value other than 0 lands here, so it opens the dialog instead of doing
            // nothing.
            default:
                new RippleDialog(shopManagerActivity, 1).show();
                return;
        }
    }
}
