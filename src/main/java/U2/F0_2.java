/*
 * Adds no members beyond those it takes from o_2.
 */
package U2;

public interface F0_2 extends o_2 {}
