/*
 * Channel that is permanently closed and inactive, has no local or remote address and accepts no
 * message type. Its close, disconnect, read and write operations throw
 * UnsupportedOperationException. Its connector reports connect failure through the promise instead
 * of throwing.
 */
package app.net.bootstrap;

import eventloop.SingleThreadEventLoop;

import U2.ChannelConfig;
import U2.ChannelConnector;
import U2.ChannelEvent;
import U2.ChannelImpl;
import U2.ChannelMessage;
import U2.DefaultChannelConfig;

import java.net.SocketAddress;

public final class NullChannel extends ChannelImpl {
    /**
     * Static, so every NullChannel instance reports this same event loop.
     */
    public static final SingleThreadEventLoop SHARED_LOOP = new SingleThreadEventLoop(1);

    public final DefaultChannelConfig config = new DefaultChannelConfig(this);

    @Override
    public final ChannelConfig config() {
        return config;
    }

    @Override
    public final boolean isOpen() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final boolean isCompatible(ChannelMessage msg) {
        return false;
    }

    @Override
    public final SocketAddress localAddress() {
        return null;
    }

    @Override
    public final SocketAddress remoteAddress() {
        return null;
    }

    @Override
    public final SingleThreadEventLoop eventLoop() {
        return SHARED_LOOP;
    }

    @Override
    public final ChannelConnector newConnector() {
        return new UnsupportedOperationHandler(this);
    }

    @Override
    public final void doClose() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void doDisconnect() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void doBeginRead() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void doWrite(ChannelEvent event) {
        throw new UnsupportedOperationException();
    }
}
