package addcode;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlphanumericKeyListenerTest {

    @Test
    public void trackingNumberFieldKeepsOnlyLettersAndDigits() {
        AlphanumericKeyListener listener = new AlphanumericKeyListener();
        CharSequence typed = "LX 123-456_78cn!";
        CharSequence kept = listener.filter(typed, 0, typed.length(), new SpannableStringBuilder(), 0, 0);
        assertEquals("LX12345678cn", kept.toString());
        assertEquals(1, listener.getInputType());
    }
}
