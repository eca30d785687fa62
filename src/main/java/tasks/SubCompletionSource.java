/*
 * Adds nothing to TaskCompletionSource, so it creates and completes tasks the same way.
 */
package tasks;

public final class SubCompletionSource extends TaskCompletionSource {
}
