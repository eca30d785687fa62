package couponlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.android.R;

public final class CouponListViewHolder extends RecyclerView.ViewHolder {
    public final ImageView logoView;
    public final TextView storeNameView;
    public final TextView titleView;

    public CouponListViewHolder(View view) {
        super(view);
        logoView = view.findViewById(R.id.store_logo);
        storeNameView = view.findViewById(R.id.store_name);
        titleView = view.findViewById(R.id.title);
    }
}
