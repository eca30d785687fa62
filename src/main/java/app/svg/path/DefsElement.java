/*
 * Container element for the defs tag, with no fields of its own.
 */
package app.svg.path;

public final class DefsElement extends ContainerElement implements ElementMarker {
    @Override
    public final String getTagName() {
        return "defs";
    }
}
