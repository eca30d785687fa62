package app.tasks;

/**
 * A kind number (counted from 1) as the index that the switches over kinds compare with (counted from 0): kind 1,
 * the search cache's own, is index 0.
 */
public final class CaseComparator {
    public static int resolveMode(int kind) {
        return kind - 1;
    }
}
