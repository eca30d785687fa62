/*
 * Reacts to edits in the add-code screen's text fields, with one watcher per field chosen by mode.
 * Mode 0 serves the tracking-number input and mode 1 only toggles the help icon. Any other mode,
 * which includes 2, serves the memo input. For a tracking number it checks the length and runs the
 * code through the shared KeywordFilter to pick the memo label's message and click action. It then
 * refreshes the clear icon, the camera button and the submit state on the activity. Before each
 * tracking edit the carrier row is deselected, and memo text over 50 characters is cut back in
 * onTextChanged.
 */
package addcode;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.storage.SimpleTextWatcher;
import app.util.Preconditions2;
import com.telnoria.android.R;
import com.telnoria.android.TheApplication;
import com.telnoria.android.manager.ExcludeFilterHolder;
import com.telnoria.android.manager.KeywordFilter;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;

public final class AddCodeTextWatcher extends SimpleTextWatcher {
    /**
     * Selects which field this watcher serves; each of the three callbacks switches on it.
     */
    public final int mode;
    public final AddCodeActivity activity;

    public AddCodeTextWatcher(final AddCodeActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        switch (this.mode) {
            case 0: {
                // tracking number input
                final String code = s.toString();
                ((AddCodePresenter) activity.presenter).updateHint(true);
                // Besides this hint, the preceding updateHint(true) sets the presenter's
                // includeHeader, so every tracking edit restores the default header for the next
                // local suggestion.
                activity.trackingInput.setHint(R.string.text_track_query_or_paste_hint);
                final int length = code.length();
                // Empty text hides the memo label. Lengths 1 to 6 show a too-short message built
                // with 7, and from 7 characters up the code goes to the filter checks.
                if (length != 0) {
                    // Example: "ABC12" has length 5, so it gets the short-code message with 7 as
                    // its argument, and the label's click goes to a ConstantClickListener(0).
                    if (length > 0 && length < 7) {
                        final String string7 = TheApplication.instance.getString(2131755336, new Object[]{7});
                        activity.memoLabel.setVisibility(View.VISIBLE);
                        this.activity.memoLabel.setText(string7);
                        this.activity.memoLabel.setOnClickListener(new ConstantClickListener(0));
                    } else {
                        // The filter checks run in a fixed order and the first hit wins. Each of
                        // the two exclusion checks shows a two-part message, a whitelist hit hides
                        // the label, and any other code shows a third two-part message. Each shown
                        // case sets a different AddCodeClickListener action (10, 11 or 12).
                        final KeywordFilter filter = ExcludeFilterHolder.filter;
                        if (filter.isAmazonExcluded(code)) {
                            final String string5 = TheApplication.instance.getString(2131755061);
                            final String string6 = TheApplication.instance.getString(2131755147);
                            final SpannableString text3 = new SpannableString(Preconditions2.concat(string5, string6));
                            // Only the second string is coloured, from the end of the first part
                            // to the end of the whole text; the first part keeps the label's
                            // normal colour.
                            text3.setSpan(new ForegroundColorSpan(Color.parseColor("#6495ED")), string5.length(), text3.length(), 17);
                            activity.memoLabel.setVisibility(View.VISIBLE);
                            this.activity.memoLabel.setText(text3);
                            this.activity.memoLabel.setOnClickListener(new AddCodeClickListener(this.activity, 10));
                        } else if (filter.isSheinExcluded(code)) {
                            final String string3 = TheApplication.instance.getString(2131755540);
                            final String string4 = TheApplication.instance.getString(2131755147);
                            final SpannableString text2 = new SpannableString(Preconditions2.concat(string3, string4));
                            text2.setSpan(new ForegroundColorSpan(Color.parseColor("#6495ED")), string3.length(), text2.length(), 17);
                            activity.memoLabel.setVisibility(View.VISIBLE);
                            this.activity.memoLabel.setText(text2);
                            this.activity.memoLabel.setOnClickListener(new AddCodeClickListener(this.activity, 11));
                        } else if (filter.isWhiteList(code)) {
                            this.activity.memoLabel.setVisibility(View.GONE);
                        } else {
                            activity.memoLabel.setVisibility(View.VISIBLE);
                            final String string = TheApplication.instance.getString(2131755282);
                            final String string2 = TheApplication.instance.getString(2131755295);
                            final SpannableString text = new SpannableString(Preconditions2.concat(string, string2));
                            text.setSpan(new ForegroundColorSpan(Color.parseColor("#6495ED")), string.length(), text.length(), 17);
                            activity.memoLabel.setVisibility(View.VISIBLE);
                            activity.memoLabel.setText(text);
                            this.activity.memoLabel.setOnClickListener(new AddCodeClickListener(this.activity, 12));
                        }
                    }
                } else {
                    activity.memoLabel.setVisibility(View.GONE);
                }
                // INVISIBLE, so the clear icon keeps its space while empty.
                this.activity.clearCodeIcon.setVisibility(length > 0 ? View.VISIBLE : View.INVISIBLE);
                // The camera button follows whether the field is empty, and the submit state is
                // refreshed after every tracking edit, including one that clears the field.
                this.activity.updateCameraButton(length == 0);
                this.activity.updateSubmitState();
                // Called on every non-empty edit; whether repeats are dropped is up to
                // logInputEventOnce.
                if (length != 0) {
                    this.activity.logInputEventOnce("tracking_number_input");
                }
                return;
            }
            case 1: {
                // Shows the help icon only while this field has text; INVISIBLE keeps its space
                // when empty.
                this.activity.helpIcon.setVisibility((s.toString().length() > 0) ? View.VISIBLE : View.INVISIBLE);
                return;
            }
            default: {
                // Modes other than 0 and 1 land here; an empty memo logs nothing.
                if (!TextUtils.isEmpty(s.toString())) {
                    this.activity.logInputEventOnce("MEMO_INPUT");
                }
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        // Only mode 0 acts here, clearing the carrier row's selected state before every tracking
        // edit, whatever the edit is.
        switch (this.mode) {
            case 0: {
                this.activity.carrierRow.setSelected(false);
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        switch (this.mode) {
            case 2: {
                // memo input is limited to 50 characters
                if (charSequence.length() <= 50) {
                    break;
                }
                // Example: pasting 60 characters keeps the first 50. This overflow path
                // changes the text only by cutting it; its case is kept either way.
                final CharSequence truncated = charSequence.subSequence(0, 50);
                // Setting the text fires the field's watchers again; the 50-character text then
                // passes the length check, so the cut does not repeat. The cursor is then placed
                // at the end of the kept text.
                this.activity.memoInput.setText(truncated.toString());
                this.activity.memoInput.setSelection(truncated.length());
                break;
            }
        }
    }
}
