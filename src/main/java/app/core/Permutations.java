package app.core;

import java.util.ArrayList;

/**
 * Example: size 3 with a two-slot work array collects the 6 ordered pairs; if size is below
 * work.length, nothing is collected.
 */
public final class Permutations {
    public final ArrayList permutations = new ArrayList<>();

    // Fills work from index start with distinct values below size and collects a copy of each complete arrangement.
    public static void generatePermutations(ArrayList permutations, int size, int[] work, int start) {
        if (start >= work.length) {
            // Copy, because later branches overwrite work in place.
            permutations.add(work.clone());
        } else {
            outer:
            for (int i = 0; i < size; i++) {
                // Skip i when an earlier slot already holds it.
                for (int w = 0; w < start; w++) {
                    if (i == work[w]) {
                        continue outer;
                    }
                }
                work[start] = i;
                generatePermutations(permutations, size, work, start + 1);
            }
        }
    }

    public final void addPermutation(Permutation permutation) {
        this.permutations.add(permutation);
    }
}
