/*
 * Turns path commands from a PathDataParser into a list of PathPoint vertices, each carrying the
 * directions of the segments that meet there. current is the vertex under construction. Each
 * drawing command adds the direction toward its next point into current, appends current to
 * segments, and starts a new current at the end point with the incoming direction. lastMoveIndex
 * remembers where each subpath starts, so close() can later merge the closing vertex into it. The
 * first command must be moveTo, because every other command dereferences current.
 */
package app.svg.path;

import java.util.ArrayList;

import pathparser.PathDataParser;

public final class PathSegmentBuilder implements PathSink {
    public PathPoint current = null;
    public boolean controlPending = false;
    public boolean flattening = true;
    public final ArrayList<PathPoint> segments = new ArrayList<>();
    public float lastX;
    public float lastY;
    public int lastMoveIndex = -1;
    // Set by close(): the closing point is merged into the start point of the subpath on the next moveTo or at the end.
    public boolean needsFlush;

    public PathSegmentBuilder(SvgRenderer renderer, PathDataParser parser) {
        if (parser == null) {
            return;
        }
        parser.parse(this);
        // After parsing, the same flush as in moveTo runs, so a path ending in close still merges
        // its last point into the subpath start. The last pending vertex is then appended.
        if (this.needsFlush) {
            this.current.merge(this.segments.get(this.lastMoveIndex));
            this.segments.set(this.lastMoveIndex, this.current);
            this.needsFlush = false;
        }
        if (this.current != null) {
            this.segments.add(this.current);
        }
    }

    @Override // app.svg.path.PathSink
    public void moveTo(float x, float y) {
        if (this.needsFlush) {
            this.current.merge(this.segments.get(this.lastMoveIndex));
            this.segments.set(this.lastMoveIndex, this.current);
            this.needsFlush = false;
        }
        if (this.current != null) {
            this.segments.add(this.current);
        }
        this.lastX = x;
        this.lastY = y;
        this.current = new PathPoint(x, y, 0.0f, 0.0f);
        // The start vertex is appended at the next add, so segments.size() at this moment is the
        // index it will occupy.
        this.lastMoveIndex = this.segments.size();
    }

    @Override // app.svg.path.PathSink
    public void lineTo(float x, float y) {
        // current is changed before it is added, which records the outgoing direction. The new
        // current gets the incoming direction from the point just added.
        this.current.accumulate(x, y);
        this.segments.add(this.current);
        this.current = new PathPoint(x, y, x - this.current.x, y - this.current.y);
        this.needsFlush = false;
    }

    @Override // app.svg.path.PathSink
    public void cubicTo(float x1, float y1, float x2, float y2, float x, float y) {
        // For a plain cubic, the start vertex points toward the first control point and the end
        // vertex takes its direction from the second control point. While arcTo runs, flattening
        // is false, so only the first cubicTo records the start vertex through controlPending;
        // later cubicTo calls in the same arc only replace current.
        if (this.flattening || this.controlPending) {
            this.current.accumulate(x1, y1);
            this.segments.add(this.current);
            this.controlPending = false;
        }
        this.current = new PathPoint(x, y, x - x2, y - y2);
        this.needsFlush = false;
    }

    @Override // app.svg.path.PathSink
    public void quadTo(float x1, float y1, float x, float y) {
        this.current.accumulate(x1, y1);
        this.segments.add(this.current);
        this.current = new PathPoint(x, y, x - x1, y - y1);
        this.needsFlush = false;
    }

    @Override // app.svg.path.PathSink
    public void arcTo(float r1, float r2, float angle, boolean largeArcFlag, boolean sweepFlag, float x2, float y2) {
        // The arc starts at the position of current, not at lastX and lastY, which in this class
        // hold the subpath start.
        this.controlPending = true;
        this.flattening = false;
        SvgRenderer.arcTo(this.current.x, this.current.y, r1, r2, angle, largeArcFlag, sweepFlag, x2, y2, this);
        this.flattening = true;
        this.needsFlush = false;
    }

    @Override // app.svg.path.PathSink
    public void close() {
        // The line goes back to the subpath start kept in lastX and lastY. needsFlush is set after
        // lineTo because lineTo clears it.
        this.segments.add(this.current);
        lineTo(this.lastX, this.lastY);
        this.needsFlush = true;
    }
}
