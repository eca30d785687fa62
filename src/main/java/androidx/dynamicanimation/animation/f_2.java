/*
 * Exposes one float property of a View, chosen by an id, for animation code that reads and writes
 * values through FloatPropertyCompat. getValue and setValue pass the View to a and b, where the id
 * is turned into a specific getter or setter.
 */
package androidx.dynamicanimation.animation;

import android.view.View;

public final class f_2 extends FloatPropertyCompat {
    /**
     * The id picks the property: 2 is alpha, 8 scaleX, 9 scaleY, 10 rotation, 11 rotationX, and
     * any other value rotationY.
     */
    public final int a;

    public f_2(String name, int id) {
        super(name);
        this.a = id;
    }

    @Override
    public void setValue(Object object, float value) {
        View view = (View) object;
        // Each branch makes the same call to b, so the property is actually chosen inside b.
        switch (this.a) {
            case 2:
                b(view, value);
                return;
            case 8:
                b(view, value);
                return;
            case 9:
                b(view, value);
                return;
            case 10:
                b(view, value);
                return;
            case 11:
                b(view, value);
                return;
            default:
                b(view, value);
                return;
        }
    }

    @Override
    public float getValue(Object object) {
        View view = (View) object;
        // Each branch makes the same call to a, so the property is actually chosen inside a.
        switch (this.a) {
            case 2:
                return a(view);
            case 8:
                return a(view);
            case 9:
                return a(view);
            case 10:
                return a(view);
            case 11:
                return a(view);
            default:
                return a(view);
        }
    }

    /**
     * Must use the same id mapping as b, so that a read returns the property that a write changes.
     */
    public final float a(View view) {
        switch (this.a) {
            case 2:
                return view.getAlpha();
            case 8:
                return view.getScaleX();
            case 9:
                return view.getScaleY();
            case 10:
                return view.getRotation();
            case 11:
                return view.getRotationX();
            default:
                return view.getRotationY();
        }
    }

    /**
     * An unknown id falls through to rotationY here, just as it does in a.
     */
    public final void b(View view, float value) {
        switch (this.a) {
            case 2:
                view.setAlpha(value);
                return;
            case 8:
                view.setScaleX(value);
                return;
            case 9:
                view.setScaleY(value);
                return;
            case 10:
                view.setRotation(value);
                return;
            case 11:
                view.setRotationX(value);
                return;
            default:
                view.setRotationY(value);
                return;
        }
    }
}
