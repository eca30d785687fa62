/*
 * Gives targets an empty onDestroy and leaves every other Target method to subclasses.
 */
package target;

public abstract class BaseTarget implements Target {
    @Override // target.Target, lifecycle.LifecycleListener
    public final void onDestroy() {
    }
}
