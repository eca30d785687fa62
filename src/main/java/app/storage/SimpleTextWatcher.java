/*
 * Empty beforeTextChanged, so subclasses implement only onTextChanged and afterTextChanged.
 */
package app.storage;

import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
