/*
 * Reports a copied code, a failed store lookup by its error code, or a loaded store.
 */
package app.shipping.trackdetail;

import com.telnoria.android.model.PublicStoreInfo;

public interface ShopInfoCallback {
    void onCopied();

    void onError(int errorCode);

    void onStoreLoaded(PublicStoreInfo publicStoreInfo);
}
