/*
 * Carries a list of ShopAccount objects, stored by reference as passed to the constructor.
 */
package com.telnoria.android.event;

import com.telnoria.android.model.ShopAccount;

import java.util.List;

public class ShopAccountUpdateEvent {

    public List<ShopAccount> mShopAccounts;

    public ShopAccountUpdateEvent(List<ShopAccount> shopAccounts) {
        mShopAccounts = shopAccounts;
    }
}
