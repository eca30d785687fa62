package app.net.bootstrap;

import U2.Channel;

/**
 * A factory for generating new {@link Channel} instances.
 */
public interface ChannelFactory {

    /**
     * Creates a new {@link Channel}.
     */
    Channel newChannel();
}
