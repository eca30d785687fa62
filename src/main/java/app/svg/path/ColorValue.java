/*
 * An SvgPaint holding one packed color int. toString prints it as eight hex digits, so BLACK,
 * whose value -16777216 is 0xFF000000, prints as #ff000000.
 */
package app.svg.path;

public final class ColorValue extends SvgPaint {
    public static final ColorValue BLACK = new ColorValue(-16777216);
    public static final ColorValue TRANSPARENT = new ColorValue(0);
    public final int argb;

    public ColorValue(int argb) {
        this.argb = argb;
    }

    @Override
    public final String toString() {
        return String.format("#%08x", Integer.valueOf(this.argb));
    }
}
