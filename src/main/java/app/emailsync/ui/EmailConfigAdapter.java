/*
 * Shows a list of mailbox configurations in a RecyclerView, one item_email row per entry. Each row
 * gets an icon chosen by type, the address or a repair prompt, and an action button whose click
 * hands this adapter and the row's entry to a ClickDispatcher.
 */
package app.emailsync.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.activitylist.ClickDispatcher;

import com.telnoria.android.R;
import com.telnoria.android.model.LoginRsp;

import java.util.List;

public final class EmailConfigAdapter extends RecyclerView.Adapter<EmailItemHolder> {
    /**
     * Set from outside; null shows as an empty list, and after a change the adapter must be
     * notified for rows to update.
     */
    public List<LoginRsp.LoginInfo.EmailConfig> emailConfigs;
    public EmailConfigListener listener;

    @NonNull
    @Override
    public final EmailItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new EmailItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_email, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull EmailItemHolder emailItemHolder, int position) {
        LoginRsp.LoginInfo.EmailConfig emailConfig = emailConfigs.get(position);
        // Type 1 gets one icon; every other type, including 2, gets the other.
        emailItemHolder.typeIcon.setImageResource(emailConfig.emailType == 1 ? R.drawable.ic_gamil_72 : R.drawable.ic_outlook_72);
        // Example: type 2 with a null or "" email shows the repair_outlook text; type 1 with ""
        // shows blank text.
        int type = emailConfig.emailType;
        // An Outlook entry without an address needs to be repaired
        if (type == 2 && TextUtils.isEmpty(emailConfig.email)) {
            emailItemHolder.emailText.setText(R.string.repair_outlook);
        } else {
            emailItemHolder.emailText.setText(emailConfig.email);
        }
        // A new listener is set on every bind, so a recycled row never keeps the entry it showed
        // before.
        emailItemHolder.actionButton.setOnClickListener(new ClickDispatcher(this, emailConfig, 16));
    }

    @Override
    public final int getItemCount() {
        List<LoginRsp.LoginInfo.EmailConfig> configs = emailConfigs;
        return configs == null ? 0 : configs.size();
    }
}
