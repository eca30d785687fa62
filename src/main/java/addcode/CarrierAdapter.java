/*
 * Shows a list of Carrier objects in a RecyclerView, one row each with the carrier's name and
 * icon. Each row's click is wired to an ActionClickListener that carries the carrier and its
 * position. The carriers list and clickListener are public fields set from outside, and a null
 * list shows as empty.
 */
package addcode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.ActionClickListener;
import com.bumptech.glide.Glide;
import app.util.Preconditions2;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.model.Carrier;

import java.util.List;

public final class CarrierAdapter extends RecyclerView.Adapter {
    public com.appsflyer.internal.c_2 clickListener;
    /**
     * Raw list; onBindViewHolder casts each entry to Carrier, so only Carrier objects may be put
     * in it.
     */
    public List carriers;

    @Override
    public final int getItemCount() {
        int size;
        if (this.carriers == null) {
            size = 0;
        }
        else {
            size = this.carriers.size();
        }
        return size;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final CarrierViewHolder carrierViewHolder = (CarrierViewHolder)viewHolder;
        final Carrier carrier = (Carrier)this.carriers.get(n);
        carrierViewHolder.nameView.setText(carrier.name);
        // A localIcon above zero is loaded as a resource id, while zero or below falls back to
        // iconUrl; both use the same placeholder.
        final ImageView iconView = carrierViewHolder.iconView;
        // a bundled icon is preferred over the remote one
        (carrier.localIcon > 0
                ? Glide.with(TheApplication.instance).load(Integer.valueOf(carrier.localIcon))
                : Glide.with(TheApplication.instance).load(carrier.iconUrl)).placeholder(2131558400).into(iconView);
        // A new listener is made on each bind, so a recycled row's click refers to the carrier now
        // shown at position n.
        carrierViewHolder.itemView.setOnClickListener(new ActionClickListener(this, carrier, n, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // The view type is ignored; every row uses item_carrier_list.
        final View view = Preconditions2.inflate(viewGroup, R.layout.item_carrier_list, viewGroup, false);
        return new CarrierViewHolder(view);
    }
}
