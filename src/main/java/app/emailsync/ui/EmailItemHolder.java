/*
 * Keeps the text, type icon and action button views of one item_email row, found once when the
 * holder is made, so EmailConfigAdapter can fill them on each bind.
 */
package app.emailsync.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.android.R;

public final class EmailItemHolder extends RecyclerView.ViewHolder {
    public final TextView emailText;
    public final ImageView typeIcon;
    public final ImageView actionButton;

    public EmailItemHolder(View itemView) {
        super(itemView);
        this.emailText = itemView.findViewById(R.id.email_item_text);
        this.typeIcon = itemView.findViewById(R.id.email_item_type_icon);
        this.actionButton = itemView.findViewById(R.id.email_item_action_btn);
    }
}
