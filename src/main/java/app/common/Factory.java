/*
 * Declares one no-argument method that returns a newly produced object of any type.
 */
package app.common;

public interface Factory {
    Object create();
}
