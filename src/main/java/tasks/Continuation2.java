/*
 * Callback run with a finished task; each caller decides what its return value means.
 */
package tasks;

public interface Continuation2
{
    Object then(Task2 task);
}
