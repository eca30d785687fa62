package com.telnoria.android.ui.shop.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.shop.ShopAccountCallback;
import app.ui.shop.ShopAccountClickListener;

import com.telnoria.android.R;
import com.telnoria.android.model.ShopAccount;

/**
 * One platform's row on the shop manager screen: the platform's name and, for a bound account, its name and the
 * unbind button. A tap on the row imports the platform's orders; the unbind button asks first.
 */
public class ShopAccountView extends LinearLayout {
    public ShopAccount shopAccount;
    public ShopAccountCallback callback;
    public final TextView nameText;
    public final TextView accountText;
    public final TextView unbindButton;

    public ShopAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_shop_account, this, true);
        nameText = findViewById(R.id.shop_account_name);
        accountText = findViewById(R.id.shop_account_text);
        unbindButton = findViewById(R.id.shop_account_unbind);
        setOnClickListener(new ShopAccountClickListener(this, 1));
        unbindButton.setOnClickListener(new ShopAccountClickListener(this, 0));
    }

    // Platform ids: 12 eBay, 13 Shein, 14 AliExpress, 15 Wish, 16 Walmart, anything else Amazon
    public static String getPlatformName(int platformId) {
        switch (platformId) {
            case 12:
                return "eBay";
            case 13:
                return "Shein";
            case 14:
                return "AliExpress";
            case 15:
                return "Wish";
            case 16:
                return "Walmart";
            default:
                return "Amazon";
        }
    }

    public void setShopAccount(ShopAccount account) {
        shopAccount = account;
        nameText.setText(getPlatformName(account.mPlatformId));
        boolean bound = !TextUtils.isEmpty(account.mAccount);
        accountText.setText(account.mAccount);
        accountText.setVisibility(bound ? View.VISIBLE : View.GONE);
        unbindButton.setVisibility(bound ? View.VISIBLE : View.GONE);
    }
}
