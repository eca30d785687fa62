/*
 * Holds the views of one track list row, including the native ad view that AdLoadListener fills
 * and the loading image that TrackInfoObserver hides. The constructor binds none of them, so every
 * field is null until something assigns it, and code reading a field needs it set first.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.android.view.CusAdmobNativeAdView;

public final class TrackViewHolder extends RecyclerView.ViewHolder {
    public TextView codeText;
    public TextView priceText;
    public TextView dateText;
    public LinearLayout detailLayout;
    public TextView nameText;
    public TextView statusText;
    public TextView titleText;
    public ImageView arrowImage;
    public ImageView badgeImage;
    public ImageView closeImage;
    public ImageView editImage;
    public ImageView iconImage;
    public ImageView loadingImage;
    public ImageView logoImage;
    public CusAdmobNativeAdView adView;
    public ImageView deleteImage;
    public ImageView shareImage;

    public TrackViewHolder(View itemView) {
        super(itemView);
    }
}
