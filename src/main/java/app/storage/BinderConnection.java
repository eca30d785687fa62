/*
 * Hands the IBinder of a bound service to another thread through a queue of capacity one. A
 * waiting thread takes it from binderQueue.
 */
package app.storage;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderConnection implements ServiceConnection {
    public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);
    public boolean bound = false;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            // put blocks while the queue still holds a binder nobody has taken. If the thread is
            // interrupted, this binder is dropped.
            this.binderQueue.put(binder);
        } catch (InterruptedException unused) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
