package allstore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnoria.android.R;
import com.telnoria.android.model.SubStoreInfo;

import java.util.List;

/**
 * Rows of stores: logo, name and a heart that is selected while the user follows the store. Pages
 * are appended to items, so the list must stay mutable.
 */
public final class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {
    public List<SubStoreInfo> items;
    public OnStoreClickListener clickListener;

    public StoreAdapter(List<SubStoreInfo> items) {
        this.items = items;
    }

    /**
     * Shows a subscription change made on the store's own screen.
     */
    public final void updateSubStatus(int storeId, int subStatus) {
        for (SubStoreInfo item : items) {
            if (item.storeId == storeId) {
                item.subStatus = subStatus;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false));
    }

    @Override
    public final void onBindViewHolder(StoreViewHolder holder, int position) {
        SubStoreInfo store = items.get(position);
        Glide.with(holder.logoView).load(store.logo).signature(store.GetLogoKey()).placeholder(R.drawable.ic_store_big_logo).into(holder.logoView);
        holder.nameView.setText(store.storeName);
        holder.subView.setSelected(store.subStatus == 1);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onStoreClick(store);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class StoreViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logoView;
        public final TextView nameView;
        public final ImageView subView;

        public StoreViewHolder(View view) {
            super(view);
            logoView = view.findViewById(R.id.store_logo);
            nameView = view.findViewById(R.id.store_name);
            subView = view.findViewById(R.id.sub_btn);
        }
    }
}
