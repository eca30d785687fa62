/*
 * Container element for the clipPath tag, with a nullable Boolean useUserSpace flag.
 */
package app.svg.path;

public final class ClipPathElement extends ContainerElement implements ElementMarker {
    public Boolean useUserSpace;

    @Override
    public final String getTagName() {
        return "clipPath";
    }
}
