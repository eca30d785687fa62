package contract;

import com.telnoria.android.model.Carrier;
import com.telnoria.android.model.TrackInfoRsp;

import java.util.List;

/**
 * What OrderUpdatePresenter shows on the order's tracking screen.
 */
public interface OrderUpdateView {
    void showOverlay();

    void hideOverlay();

    void showCarriers(String number, List<Carrier> carriers);

    void showLoadError();

    void showSubmitError(String msg, boolean repeat);

    void onSubmitSuccess(List<TrackInfoRsp.TrackInfo> trackInfo);

    void setHintForMode(boolean useAltHint);
}
