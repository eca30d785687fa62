package tracking;

import com.telnoria.android.ui.orderlist.ordertrack.OrderUpdateActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The carrier search's text, once typing pauses: the carriers matching it.
 */
public final class CarrierSearchConsumer implements Consumer<CharSequence> {
    public final OrderUpdateActivity activity;

    public CarrierSearchConsumer(OrderUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(CharSequence text) {
        ((OrderUpdatePresenter) activity.presenter).searchCarriers(text.toString().trim());
    }
}
