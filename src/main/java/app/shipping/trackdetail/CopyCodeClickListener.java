package app.shipping.trackdetail;

import android.view.View;

import com.telnoria.android.ui.shipping.trackdetail.CodeInfoView;

public final class CopyCodeClickListener implements View.OnClickListener {
    public final int action;
    public final CodeInfoView view;

    public CopyCodeClickListener(CodeInfoView codeInfoView, int action) {
        this.action = action;
        this.view = codeInfoView;
    }

    @Override
    public final void onClick(View view) {
        com.bumptech.glide.e_2.a(this.view.trackInfo.postCode);
        // onCopied is called only when an action listener is set.
        if (this.view.actionListener != null) {
            this.view.actionListener.onCopied();
        }
    }
}
