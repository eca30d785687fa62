/*
 * Keeps two mutable flags, both starting false, for one fixed owner.
 */
package app.core;

public final class StateHolder {
    public boolean active = false;
    public boolean pending = false;
    public final Owner owner;
    public StateHolder(Owner owner) {
        this.owner = owner;
    }
}
