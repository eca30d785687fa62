/*
 * Builds an android.graphics.Path by acting as the PathSink that a PathDataParser feeds during
 * construction. Each drawing call goes to the matching Path method and records its end point in
 * lastX and lastY. That point is needed because SVG-style arcs are handed to SvgRenderer.arcTo
 * together with their start point, with this builder as the sink. A null parser leaves the path
 * empty.
 */
package app.svg.path;

import android.graphics.Path;

import pathparser.PathDataParser;

public final class AndroidPathBuilder implements PathSink {
    public final Path path = new Path();
    public float lastX;
    public float lastY;

    public AndroidPathBuilder(PathDataParser parser) {
        if (parser == null) {
            return;
        }
        parser.parse(this);
    }

    @Override // app.svg.path.PathSink
    public void moveTo(float x, float y) {
        this.path.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    @Override // app.svg.path.PathSink
    public void lineTo(float x, float y) {
        this.path.lineTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    @Override // app.svg.path.PathSink
    public void cubicTo(float x1, float y1, float x2, float y2, float x, float y) {
        this.path.cubicTo(x1, y1, x2, y2, x, y);
        this.lastX = x;
        this.lastY = y;
    }

    @Override // app.svg.path.PathSink
    public void quadTo(float x1, float y1, float x, float y) {
        this.path.quadTo(x1, y1, x, y);
        this.lastX = x;
        this.lastY = y;
    }

    @Override // app.svg.path.PathSink
    public void arcTo(float r1, float r2, float angle, boolean largeArcFlag, boolean sweepFlag, float x2, float y2) {
        // lastX and lastY are set to the arc's end point afterwards, whatever calls
        // SvgRenderer.arcTo makes on this sink.
        SvgRenderer.arcTo(this.lastX, this.lastY, r1, r2, angle, largeArcFlag, sweepFlag, x2, y2, this);
        this.lastX = x2;
        this.lastY = y2;
    }

    @Override // app.svg.path.PathSink
    public void close() {
        // close does not change lastX or lastY.
        this.path.close();
    }
}
