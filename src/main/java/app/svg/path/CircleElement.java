/*
 * Holds the center coordinates and radius of a circle element as SvgLength values, under the tag
 * name circle.
 */
package app.svg.path;

public final class CircleElement extends ShapeElement {
    public SvgLength centerX;
    public SvgLength centerY;
    public SvgLength radius;

    @Override
    public final String getTagName() {
        return "circle";
    }
}
