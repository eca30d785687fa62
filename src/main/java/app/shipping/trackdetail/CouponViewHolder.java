/*
 * Holds one coupon tile's screenshot and unread flag. CouponAdapter loads the image and sets the
 * flag, and CouponReadClickListener hides the flag on a tap.
 */
package app.shipping.trackdetail;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.android.R;

public final class CouponViewHolder extends RecyclerView.ViewHolder {
    public final ImageView readMark;
    public final ImageView screenshot;

    public CouponViewHolder(View view) {
        super(view);
        this.screenshot = (ImageView) view.findViewById(R.id.screenshot);
        this.readMark = (ImageView) view.findViewById(R.id.coupon_flag);
    }
}
