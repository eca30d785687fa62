/*
 * On a click, copies the tracking code of the CodeInfoView's track to the clipboard. If that view
 * has an action listener, it then calls onCopied on it so the view can react to the copy.
 */
package app.shipping.trackdetail;

import android.view.View;

import com.telnoria.android.ui.shipping.trackdetail.CodeInfoView;
import util.ClipboardUtils;

public final class CopyCodeClickListener implements View.OnClickListener {
    public final int action;
    public final CodeInfoView view;

    public CopyCodeClickListener(CodeInfoView codeInfoView, int action) {
        this.action = action;
        this.view = codeInfoView;
    }

    @Override
    public final void onClick(View view) {
        ClipboardUtils.copy(this.view.trackInfo.postCode);
        if (this.view.actionListener != null) {
            this.view.actionListener.onCopied();
        }
    }
}
