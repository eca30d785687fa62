/*
 * ClosedChannelException whose fillInStackTrace returns itself at once, so no stack frames are
 * recorded when it is created.
 */
package U2;

import java.nio.channels.ClosedChannelException;

public final class H0_2 extends ClosedChannelException {
    private static final long serialVersionUID = -2214806025529435136L;

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}
