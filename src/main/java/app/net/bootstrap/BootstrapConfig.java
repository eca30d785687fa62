/*
 * Describes a Bootstrap's configuration as text by adding the resolver and, when it is set, the
 * remote address to the base description.
 */
package app.net.bootstrap;

import mvp.BasePresenter;

import java.net.SocketAddress;

public final class BootstrapConfig extends BasePresenter {

    public BootstrapConfig(AbstractBootstrap bootstrap) {
        super(bootstrap);
    }

    @Override
    public final String toString() {
        StringBuilder buf = new StringBuilder(super.toString());
        // The base text's last character is dropped so the extra fields land before the closing
        // ')' that is added back at the end.
        buf.setLength(buf.length() - 1);
        buf.append(", resolver: ")
                .append(((Bootstrap) owner).resolver);
        SocketAddress remoteAddress = ((Bootstrap) owner).remoteAddress;
        if (remoteAddress != null) {
            buf.append(", remoteAddress: ")
                    .append(remoteAddress);
        }
        return buf.append(')').toString();
    }
}
