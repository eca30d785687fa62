package com.telnoria.android.ui.shop.shopweb;

import android.content.Context;
import android.content.Intent;

/**
 * Shein's order list (its sign-in first).
 */
public class SheinWebActivity extends ShopWebBaseActivity {
    public static Intent createIntent(Context context, String source) {
        Intent intent = new Intent(context, SheinWebActivity.class);
        intent.putExtra("key_platform", 13);
        intent.putExtra("key_platform_url", "https://m.shein.com/user/orders/list");
        intent.putExtra("key_source", source);
        return intent;
    }
}
