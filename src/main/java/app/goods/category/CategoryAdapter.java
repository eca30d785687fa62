package app.goods.category;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.activitylist.ClickDispatcher;

import com.bumptech.glide.Glide;
import com.telnoria.android.R;
import com.telnoria.android.model.GoodsCategory;

import java.util.List;

/**
 * Tiles of goods categories: picture, name and the category's background colour.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public final List<GoodsCategory> items;
    public com.appsflyer.internal.c_2 listener;

    public CategoryAdapter(List<GoodsCategory> items) {
        this.items = items;
    }

    @Override
    public final CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public final void onBindViewHolder(CategoryViewHolder holder, int position) {
        GoodsCategory category = items.get(position);
        Glide.with(holder.imageView).load(category.categoryImage).placeholder(R.drawable.ic_no_picture).into(holder.imageView);
        holder.nameView.setText(category.categoryName);
        holder.itemView.setBackground(holder.defaultBackground);
        if (!TextUtils.isEmpty(category.bgColor)) {
            try {
                holder.itemView.setBackground(new ColorDrawable(Color.parseColor(category.bgColor)));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Kind 1 opens the category's goods.
        holder.itemView.setOnClickListener(new ClickDispatcher(this, category, 1));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;
        private final Drawable defaultBackground;

        public CategoryViewHolder(View view) {
            super(view);
            defaultBackground = view.getBackground();
            imageView = view.findViewById(R.id.image_category);
            nameView = view.findViewById(R.id.category_name);
        }
    }
}
