package com.telnoria.android.ui.shop.shopweb;

/**
 * Wish's settings page (the callers give it), its sign-in first.
 */
public class WishWebActivity extends ShopWebBaseActivity {
}
