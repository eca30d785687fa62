/*
 * Holds integer range bounds; length() returns end minus start.
 */
package app.geometry;

public final class Span {
    public int start;
    public int offset;
    public int end;
    public int limit;
    public int count;

    public final int length() {
        return end - start;
    }
}
