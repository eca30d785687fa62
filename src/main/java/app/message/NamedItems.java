/*
 * Holds a Limits key, a name and an immutable item list, each read from a field of the given
 * object and cast to its type.
 */
package app.message;

import com.google.common.collect.ImmutableList;

public final class NamedItems {
    public final Limits key;
    public final String name;
    public final ImmutableList items;

    public NamedItems(androidx.appcompat.app.g_2 factory) {
        super();
        final Object key = factory.c;
        this.key = (Limits) key;
        final Object name = factory.b;
        this.name = (String) name;
        this.items = (ImmutableList) factory.d;
    }
}
