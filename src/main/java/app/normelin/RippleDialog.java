/*
 * Shows one of two layouts chosen by style. Each has a CustomerRippleLayout whose click goes to a
 * com.king.zxing.b_2 built from this dialog and a selector: 2 for style 0, 17 otherwise.
 */
package app.normelin;

import android.app.Dialog;
import android.os.Bundle;

import com.telnoria.android.base.BaseActivity;
import com.telnoria.android.view.CustomerRippleLayout;

public final class RippleDialog extends Dialog {
    public static final int DEFAULT_TYPE = 0;
    public CustomerRippleLayout rippleLayout;
    public final int style;

    /**
     * Needs a BaseActivity rather than any Context.
     */
    public RippleDialog(BaseActivity baseActivity, int i) {
        super(baseActivity);
        this.style = i;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (this.style) {
            case 0:
                super.onCreate(bundle);
                setContentView(2131492966);
                CustomerRippleLayout customerRippleLayout = (CustomerRippleLayout) findViewById(2131296792);
                this.rippleLayout = customerRippleLayout;
                customerRippleLayout.setOnClickListener(new com.king.zxing.b_2(this, 2));
                getWindow().setBackgroundDrawableResource(17170445);
                // Only style 0 sets closing on outside touch; the other style leaves that setting
                // unchanged.
                setCanceledOnTouchOutside(true);
                return;
            default:
                super.onCreate(bundle);
                // Every style value other than 0 takes this layout.
                setContentView(2131492984);
                CustomerRippleLayout customerRippleLayout2 = (CustomerRippleLayout) findViewById(2131296430);
                this.rippleLayout = customerRippleLayout2;
                getWindow().setBackgroundDrawableResource(17170445);
                customerRippleLayout2.setOnClickListener(new com.king.zxing.b_2(this, 17));
                return;
        }
    }
}
