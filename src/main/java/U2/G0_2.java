/*
 * Event-loop base that keeps a second, tail task queue, drains it in q, and registers channels
 * onto itself in Q. Registration wraps the channel and this loop in a j0_2 and takes its
 * registrar. It fails with an IllegalStateException when the channel is already registered or when
 * the channel state's x check refuses this loop. Otherwise it records this loop in the channel
 * state and runs the registrar's n step, either at once when a() returns true or through execute.
 * The j0_2 is returned in every case, and failures are reported through it instead of being
 * thrown.
 */
package U2;

import java.util.Queue;
import java.util.concurrent.Executor;

public abstract class G0_2 extends k3.I_2 implements p0_2 {
    /**
     * Raises the value that platform.J_2.d gives for the maxPendingTasks key, called with
     * Integer.MAX_VALUE, to at least 16.
     */
    public static final int X = Math.max(16,
            platform.J_2.d("io.grpc.netty.shaded.io.netty.eventLoop.maxPendingTasks", Integer.MAX_VALUE));
    public final Queue Q;

    public G0_2(Executor executor, Queue queue, Queue tailTaskQueue, k3.F_2 handler) {
        super(executor, queue, handler);
        d4.f_2.c(tailTaskQueue, "tailTaskQueue");
        Q = tailTaskQueue;
    }

    @Override
    public final j0_2 Q(o_2 channel) {
        j0_2 registration = new j0_2(channel, this);
        b_2 registrar = (b_2) registration.q.S();
        registrar.getClass();
        IllegalStateException failure;
        // The m flag on the channel state marks an earlier registration, and this check comes
        // before the loop is stored in j.
        if (registrar.d.m) {
            failure = new IllegalStateException("registered to an event loop already");
        } else {
            if (registrar.d.x(this)) {
                registrar.d.j = this;
                // When a() is false, registration is deferred to a task, so n runs later on this
                // loop.
                if (a()) {
                    registrar.n(registration);
                    return registration;
                }
                try {
                    execute(new androidx.appcompat.widget.j_2(registrar, registration, 28));
                    return registration;
                } catch (Throwable t) {
                    d_2.s.h(registrar.d,
                            "Force-closing a channel whose registration task was not accepted by an event loop: {}", t);
                    registrar.e();
                    registrar.d.f.L(null);
                    b_2.o(registration, t);
                    return registration;
                }
            }
            // Reached only when the x check refused this loop. The message carries this loop's
            // concrete class name.
            failure = new IllegalStateException("incompatible event loop type: ".concat(getClass().getName()));
        }
        registration.I(failure);
        return registration;
    }

    @Override
    public final p0_2 next() {
        return this;
    }

    @Override
    public final void q() {
        Queue queue = Q;
        // Takes tasks from the tail queue until k3.I_2.z returns null. A task that throws is
        // logged with its cause, and the drain goes on to the next task.
        Runnable runnable = k3.I_2.z(queue);
        if (runnable != null) {
            do {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    k3.a.b.h(runnable, "A task raised an exception. Task: {}", e);
                }
                runnable = k3.I_2.z(queue);
            } while (runnable != null);
        }
    }
}
