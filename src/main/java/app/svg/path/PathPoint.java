/*
 * Stores a path vertex and a direction vector built from the unit directions of the segments
 * meeting there. The constructor sets the direction from one normalized vector, accumulate adds
 * the unit vector toward a target, and merge adds another point's direction. When the incoming
 * direction is exactly opposite the current one, the point is marked as a cusp and the direction
 * turns perpendicular instead of summing to zero.
 */
package app.svg.path;

public final class PathPoint {
    public final float x;
    public final float y;
    public float dirX = 0.0f;
    public float dirY = 0.0f;
    public boolean isCusp = false;

    public PathPoint(float pointX, float pointY, float dx, float dy) {
        this.x = pointX;
        this.y = pointY;
        // A zero-length vector is left as direction (0, 0), since it cannot be normalized.
        double preLenSq = (dx * dx) + (dy * dy);
        if (preLenSq != 0.0d) {
            double len = Math.sqrt(preLenSq);
            this.dirX = (float) (dx / len);
            this.dirY = (float) (dy / len);
        }
    }

    public final void accumulate(float tx, float ty) {
        float dx = tx - this.x;
        float dy = ty - this.y;
        double preLenSq = (dx * dx) + (dy * dy);
        if (preLenSq != 0.0d) {
            double len = Math.sqrt(preLenSq);
            dx = (float) (dx / len);
            dy = (float) (dy / len);
        }
        // Example: direction (1, 0) and a target straight behind the point give (-1, 0), so isCusp
        // is set and the direction becomes (0, -1) rather than (0, 0). The test uses exact float
        // equality.
        if (dx == (-this.dirX) && dy == (-this.dirY)) {
            this.isCusp = true;
            this.dirX = -dy;
            this.dirY = dx;
            return;
        }
        // The sum is not normalized, so its length depends on the angle between the two segments.
        this.dirX += dx;
        this.dirY += dy;
    }

    public final void merge(PathPoint next) {
        if (next.dirX == (-this.dirX) && next.dirY == (-this.dirY)) {
            this.isCusp = true;
            this.dirX = -next.dirY;
            this.dirY = next.dirX;
            return;
        }
        this.dirX += next.dirX;
        this.dirY += next.dirY;
    }

    @Override
    public final String toString() {
        return "(" + this.x + "," + this.y + " " + this.dirX + "," + this.dirY + ")";
    }
}
