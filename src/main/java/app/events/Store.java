/*
 * Declares one abstract put taking an event object, a category string and a data string.
 */
package app.events;

public abstract class Store {
    public abstract void put(Object event, String category, String data);
}
