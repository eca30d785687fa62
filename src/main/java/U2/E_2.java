/*
 * Marker type joining Serializable and raw Comparable, with no members of its own.
 */
package U2;

import java.io.Serializable;

public interface E_2 extends Serializable, Comparable {}
