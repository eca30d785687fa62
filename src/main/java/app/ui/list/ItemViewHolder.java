/*
 * Keeps one row's title and icon views, looked up once by id so binding doesn't repeat the search.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;

    public ItemViewHolder(View view) {
        super(view);
        // A view of another type under these ids fails the cast; an id missing from the layout
        // leaves the field null.
        this.titleView = (TextView) view.findViewById(2131297137);
        this.iconView = (ImageView) view.findViewById(2131296605);
    }
}
