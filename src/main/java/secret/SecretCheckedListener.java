package secret;

import android.widget.CompoundButton;

import app.storage.PrefsHelper;

/**
 * The debug screen's block-JS switch: saved in sp_block_js, its label following it.
 */
public final class SecretCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PrefsHelper.putBoolean("sp_block_js", isChecked);
        button.setText(isChecked ? "isBlocked" : "not block");
    }
}
