package com.telnoria.android.ui.shop.shopweb;

/**
 * AliExpress's sign-in, returning to the account's page (the callers give it).
 */
public class AliWebActivity extends ShopWebBaseActivity {
}
