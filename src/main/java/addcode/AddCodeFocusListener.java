/*
 * Reacts to focus changes on carrier-related views of the add-code screen, with the action number
 * choosing the behaviour. Action 0 only copies focus into the carrier row's selected state. When
 * they gain focus, action 1 and the default branch both clear focus from the tracking input. They
 * fill in a default carrier if none is selected, show that carrier and refresh the submit state.
 * Action 1 also copies focus into the carrier label.
 */
package addcode;

import android.view.View;

import com.telnoria.android.manager.CarrierDataManager;
import com.telnoria.android.manager.CarrierManagerHolder;
import com.telnoria.android.ui.shipping.addcode.AddCodeActivity;

public final class AddCodeFocusListener implements View.OnFocusChangeListener {
    public final AddCodeActivity activity;
    public final int action;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.action) {
            case 0: {
                AddCodeActivity addCodeActivity = this.activity;
                addCodeActivity.carrierRow.setSelected(hasFocus);
                return;
            }
            case 1: {
                AddCodeActivity addCodeActivity = this.activity;
                if (hasFocus) {
                    addCodeActivity.trackingInput.clearFocus();
                    // A null selection is replaced by the carrier from createDefaultCarrier, so
                    // showCarrier gets that default rather than null.
                    if (addCodeActivity.selectedCarrier == null) {
                        CarrierManagerHolder.carrierManager.getClass();
                        addCodeActivity.selectedCarrier = CarrierDataManager.createDefaultCarrier();
                    }
                    addCodeActivity.showCarrier(addCodeActivity.selectedCarrier);
                    addCodeActivity.updateSubmitState();
                }
                // This runs on both gaining and losing focus, so the label's selected state
                // follows focus either way.
                addCodeActivity.carrierLabel.setSelected(hasFocus);
                return;
            }
            default: {
                AddCodeActivity addCodeActivity = this.activity;
                if (hasFocus) {
                    addCodeActivity.trackingInput.clearFocus();
                    if (addCodeActivity.selectedCarrier == null) {
                        CarrierManagerHolder.carrierManager.getClass();
                        addCodeActivity.selectedCarrier = CarrierDataManager.createDefaultCarrier();
                    }
                    addCodeActivity.showCarrier(addCodeActivity.selectedCarrier);
                    addCodeActivity.updateSubmitState();
                    return;
                }
                // When focus is lost, the default branch does nothing beyond this getClass call.
                addCodeActivity.getClass();
                return;
            }
        }
    }

    public AddCodeFocusListener(AddCodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
