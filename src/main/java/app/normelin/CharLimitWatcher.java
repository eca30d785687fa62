/*
 * Drives two text fields from one watcher picked by kind. Kind 0 counts the feedback text, enables
 * the submit view and shows the count in the dialog's title. Any other kind clamps an 'n/50'
 * counter, and kind 1 trims the memo to 50 characters. The target is cast to RateFeedbackDialog or
 * EditMemoActivity by kind, so it must be the matching type.
 */
package app.normelin;

import android.text.Editable;
import android.text.TextUtils;

import app.storage.SimpleTextWatcher;

import com.telnoria.android.ui.shipping.editmemo.EditMemoActivity;

public final class CharLimitWatcher extends SimpleTextWatcher {
    public final int kind;
    public final Object target;

    public CharLimitWatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i;
        switch (this.kind) {
            case 0:
                // isEmpty also accepts null, so a missing editable counts as 0 and leaves submit
                // disabled.
                if (TextUtils.isEmpty(editable)) {
                    i = 0;
                } else {
                    i = editable.length();
                }
                RateFeedbackDialog rateFeedbackDialog = (RateFeedbackDialog) this.target;
                rateFeedbackDialog.submitView.setEnabled(i > 0);
                rateFeedbackDialog.titleView.setText(String.format(rateFeedbackDialog.getContext().getString(2131755280), new Object[]{Integer.valueOf(i)}));
                return;
            default:
                // Clamped so that a longer text still reads 50/50.
                int min = Math.min(50, editable.toString().length());
                ((EditMemoActivity) this.target).hintText.setText(String.format("%d/%d", new Object[]{Integer.valueOf(min), 50}));
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 1:
                if (charSequence.length() > 50) {
                    // Example: pasting up to 53 characters keeps the first 50. setText fires this
                    // watcher again with 50, which passes the check, and the caret moves to the
                    // end.
                    CharSequence subSequence = charSequence.subSequence(0, 50);
                    EditMemoActivity editMemoActivity = (EditMemoActivity) this.target;
                    editMemoActivity.memoEdit.setText(subSequence.toString());
                    editMemoActivity.memoEdit.setSelection(subSequence.length());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
