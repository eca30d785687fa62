/*
 * X_2 variant over a channel and executor whose w always returns true and whose p always returns
 * null.
 */
package U2;

public final class I0_2 extends X_2 {
    @Override
    public final Throwable p() {
        return null;
    }

    @Override
    public final boolean w() {
        return true;
    }

    public I0_2(o_2 channel, k3.l_2 executor) {
        super(channel, executor);
    }
}
