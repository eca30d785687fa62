/*
 * Limits typed input to the 62 ASCII digits and letters. It reports input type 1, the plain text
 * class, so the keyboard offers letters rather than a number pad.
 */
package addcode;

import android.text.method.DigitsKeyListener;

public final class AlphanumericKeyListener extends DigitsKeyListener {
    @Override // android.text.method.DigitsKeyListener
    public final char[] getAcceptedChars() {
        return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    }

    @Override // android.text.method.DigitsKeyListener, android.text.method.KeyListener
    public final int getInputType() {
        return 1;
    }
}
