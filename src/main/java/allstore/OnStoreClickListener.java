package allstore;

import com.telnoria.android.model.SubStoreInfo;

/**
 * Receives the store of the row the user tapped.
 */
public interface OnStoreClickListener {
    void onStoreClick(SubStoreInfo storeInfo);
}
