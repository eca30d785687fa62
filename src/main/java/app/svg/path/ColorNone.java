/*
 * An SvgPaint with no fields, used through its one shared NONE instance.
 */
package app.svg.path;

public final class ColorNone extends SvgPaint {
    public static final ColorNone NONE = new ColorNone();
}
