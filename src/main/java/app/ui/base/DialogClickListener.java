package app.ui.base;

import android.app.Dialog;
import android.view.View;

import app.home.PackageListFragment;
import app.normelin.PromptDialog;

import com.telnoria.android.base.BaseSlideMenuActivity;
import com.telnoria.android.ui.main.MainActivity;
import com.telnoria.android.ui.scancode.QRCodeActivity;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;
import com.telnoria.android.ui.shipping.trackdetail.TrackDetailActivity;

/**
 * Closes a prompt dialog. The action value only selects the branch, and every branch ends the
 * dialog.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final PromptDialog dialog;

    public DialogClickListener(PromptDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Dialog dialogRef = this.dialog;
        switch (action) {
            case 0:
                int NONE = BaseSlideMenuActivity.NONE;
                dialogRef.dismiss();
                break;
            case 1:
                int DEFAULT_TYPE = PackageListFragment.DEFAULT_TYPE;
                dialogRef.dismiss();
                break;
            case 2:
                int zeroValue = MainActivity.zeroValue;
                // Action 2 uses cancel, which also runs the dialog's cancel listener before
                // dismissing; all other actions dismiss directly.
                dialogRef.cancel();
                break;
            case 3:
                int defaultFlag = QRCodeActivity.defaultFlag;
                dialogRef.dismiss();
                break;
            case 4:
                int noFlag = AddCodeActivity.NO_FLAG;
                dialogRef.dismiss();
                break;
            default:
                int detailFlag = TrackDetailActivity.DEFAULT_VALUE;
                dialogRef.dismiss();
                break;
        }
    }
}
