/*
 * Client bootstrap that adds a resolver and a remote address to the shared setup. Its init method
 * prepares a new channel: it links the configured handler into the channel's pipeline, applies the
 * option snapshot, then copies the attributes onto the channel. Each instance builds its own
 * BootstrapConfig bound to itself, and clone goes through the copy constructor.
 */
package app.net.bootstrap;

import U2.Channel;
import U2.ChannelHandler;
import U2.ChannelImpl;
import U2.ChannelOption;
import U2.ChannelPipeline;
import U2.ChannelTask;
import U2.PipelineEntry;

import executor.EventExecutor;

import logger.Logger2;

import logging.LoggerFactory;

import resolver.AddressResolverGroup;
import resolver.DefaultAddressResolverGroup;

import preconditions.Preconditions2;

import java.net.SocketAddress;
import java.util.Map;

/**
 * A {@link AbstractBootstrap} that makes it easy to bootstrap a {@link Channel} to use
 * for clients.
 */
public final class Bootstrap extends AbstractBootstrap {

    public static final Logger2 logger = LoggerFactory.getInstance(Bootstrap.class.getName());

    public static final DefaultAddressResolverGroup DEFAULT_RESOLVER = DefaultAddressResolverGroup.INSTANCE;


    public final BootstrapConfig config = new BootstrapConfig(this);

    public volatile AddressResolverGroup resolver = DEFAULT_RESOLVER;
    public volatile SocketAddress remoteAddress;

    public Bootstrap() { }

    public Bootstrap(Bootstrap bootstrap) {
        super(bootstrap);
        resolver = bootstrap.resolver;
        remoteAddress = bootstrap.remoteAddress;
    }


    /**
     * Adds the configured handler to the pipeline, then applies the channel options and attributes.
     */
    public final void init(Channel channel) {
        ChannelPipeline p = ((ChannelImpl) channel).pipeline;
        ChannelHandler handler = ((AbstractBootstrap) config.owner).handler;
        if (handler != null) {
            PipelineEntry entry;
            boolean addNow = false;
            // Links the configured handler in just before the pipeline's tail.
            synchronized (p) {
                ChannelPipeline.checkMultiplicity(handler);
                entry = p.newContext(null, p.generateName(handler), handler);
                // The new entry is spliced into the doubly linked list in front of the tail. All
                // four links are set while holding the pipeline lock, so no other thread sees a
                // half-linked entry.
                PipelineEntry prev = entry.prev = p.tail.prev;
                entry.next = p.tail;
                prev.next = entry;
                p.tail.prev = entry;
                // If the pipeline is not registered, the entry's state moves from 0 to 1 and its
                // handler-added callback is scheduled with the pipeline rather than run now.
                if (!p.registered) {
                    PipelineEntry.HANDLER_STATE_UPDATER.compareAndSet(entry, 0, 1);
                    p.scheduleHandlerAdded(entry, true);
                } else {
                    // On a registered pipeline the callback belongs to the entry's executor.
                    // Inside that loop it runs directly; otherwise a ChannelTask is submitted to
                    // the executor.
                    EventExecutor executor = (EventExecutor) entry.executor();
                    if (executor.inEventLoop()) {
                        addNow = true;
                    } else {
                        PipelineEntry.HANDLER_STATE_UPDATER.compareAndSet(entry, 0, 1);
                        executor.execute(new ChannelTask(p, entry, 3));
                    }
                }
            }
            // The callback runs only after the synchronized block is left, so handler code never
            // runs while the pipeline lock is held.
            if (addNow) {
                p.callHandlerAdded(entry);
            }
        }
        setChannelOptions(channel, optionEntries());
        Map.Entry[] attributeEntries = attributes.entrySet().toArray(EMPTY_ATTRIBUTES);
        for (Map.Entry e : attributeEntries) {
            Preconditions2.verify(e.getKey());
            channel.attr(e.getKey()).set(e.getValue());
        }
    }

    @Override
    public final Object clone() {
        return new Bootstrap(this);
    }

    private static void setChannelOptions(
            Channel channel, Map.Entry[] options) {
        for (Map.Entry e: options) {
            setChannelOption(channel, (ChannelOption) e.getKey(), e.getValue());
        }
    }
    private static void setChannelOption(
            Channel channel, ChannelOption option, Object value) {
        try {
            // A false return means the channel config did not accept the option, which is only
            // logged. Any exception is also caught and logged, so one bad option never stops the
            // rest from being applied.
            if (!channel.config().setOption(option, value)) {
                logger.log(option, "Unknown channel option '{}' for channel '{}'", channel);
            }
        } catch (Throwable t) {
            logger.warn(
                    "Failed to set channel option '{}' with value '{}' for channel '{}'", option, value, channel, t);
        }
    }
}
