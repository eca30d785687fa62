/*
 * Holds the client setup that a bootstrap shares with its copies: event loop group, channel
 * factory, handler, local address, channel options and attributes. Options live in an
 * insertion-ordered map and are guarded by locking on that map. Attributes live in a concurrent
 * map and need no lock. Readers work from array snapshots, so later edits do not affect a pass
 * that is already iterating.
 */
package app.net.bootstrap;

import U2.ChannelHandler;
import U2.ChannelOption;
import U2.EventLoopGroup;

import platform.StringUtil;

import utils.DimenUtils;

import java.net.SocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings({ "unchecked", "CloneableImplementsClone" })
public abstract class AbstractBootstrap implements Cloneable {
    public static final Map.Entry[] EMPTY_OPTIONS = new Map.Entry[0];
    public static final Map.Entry[] EMPTY_ATTRIBUTES = new Map.Entry[0];

    public volatile EventLoopGroup group;
    public volatile ChannelFactory channelFactory;
    public volatile ChannelHandler handler;
    public volatile SocketAddress localAddress;

    public final LinkedHashMap<ChannelOption, Object> options = new LinkedHashMap<>();
    public final ConcurrentHashMap<Object, Object> attributes = new ConcurrentHashMap<>();

    public AbstractBootstrap() {
    }

    // Copy constructor. Scalar fields share references with the source, while options and
    // attributes are copied into this instance's own maps, so later edits to one copy leave the
    // other alone. The source's options are read under the source's own lock.
    public AbstractBootstrap(AbstractBootstrap bootstrap) {
        group = bootstrap.group;
        channelFactory = bootstrap.channelFactory;
        handler = bootstrap.handler;
        localAddress = bootstrap.localAddress;
        synchronized (bootstrap.options) {
            options.putAll(bootstrap.options);
        }
        attributes.putAll(bootstrap.attributes);
    }


    public final Map.Entry[] optionEntries() {
        synchronized (options) {
            return options.entrySet().toArray(EMPTY_OPTIONS);
        }
    }

    /**
     * Sets the given {@link ChannelOption} to the value. If the {@code obj} is {@code null} the
     * {@link ChannelOption} is removed.
     */
    public final void setOption(ChannelOption channelOption, Object obj) {
        DimenUtils.checkNotNull(channelOption, "option");
        synchronized (options) {
            // A null value removes the option. Putting an existing key again keeps its original
            // place in the map's order.
            if (obj == null) {
                options.remove(channelOption);
            } else {
                options.put(channelOption, obj);
            }
        }
    }

    @Override
    public final String toString() {
        return StringUtil.simpleClassName(this) +
                '(' + ((Bootstrap) this).config + ')';
    }
}
