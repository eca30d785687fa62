/*
 * Reports a clicked row's position; ActionClickListener's action 0 calls it.
 */
package app.home;

public interface PositionCallback {
    void onPosition(int position);
}
