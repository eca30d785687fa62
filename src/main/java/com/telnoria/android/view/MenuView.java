package com.telnoria.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatImageView;

import com.telnoria.android.R;
import com.telnoria.android.model.TrackInfoRsp;

/**
 * The "more" button of a shipment: a tap opens a menu with memo and delete, handed to the
 * ViewCallback. It shows only for a shipment saved in the account (id not 0).
 */
public class MenuView extends AppCompatImageView {
    public TrackInfoRsp.TrackInfo trackInfo;
    public ViewCallback callback;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(getContext(), this);
            menu.getMenu().add(0, 0, 0, R.string.menu_view_memo);
            menu.getMenu().add(0, 1, 1, R.string.menu_view_delete);
            menu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == 0) {
                    callback.onEditMemo();
                } else {
                    callback.onDelete();
                }
                return true;
            });
            menu.show();
        });
    }

    public void setClickListen(ViewCallback callback) {
        this.callback = callback;
    }

    public void setTrackInfo(TrackInfoRsp.TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
        updateView();
    }

    public void updateView() {
        setVisibility(trackInfo != null && trackInfo.id != 0 ? VISIBLE : GONE);
    }
}
