/*
 * Connector used by NullChannel. Connect ignores both addresses and never throws, so callers see
 * the failure only through the promise.
 */
package app.net.bootstrap;

import U2.ChannelConnector;
import U2.ChannelImpl;
import U2.ChannelPromise;

import java.net.SocketAddress;

/**
 * Connector which fails every connect attempt with {@link UnsupportedOperationException}.
 */
public final class UnsupportedOperationHandler extends ChannelConnector {
    @Override
    public final void connect(SocketAddress remoteAddress,
                  SocketAddress localAddress, ChannelPromise channelPromise) {
        channelPromise.setFailure(new UnsupportedOperationException());
    }

    public UnsupportedOperationHandler(ChannelImpl channel) {
        super(channel);
    }
}
