/*
 * Variant of TextElement that draws each run along a Path with drawTextOnPath. x is the distance
 * along the path where a run starts, and y, which starts at 0, is the offset from the path. After
 * each run x grows by the fill paint's width, so consecutive runs continue along the same path.
 */
package app.svg.path;

import android.graphics.Canvas;
import android.graphics.Path;

public final class TextPathElement extends TextElement {
    /**
     * Holds the same renderer that is passed to the parent constructor.
     */
    public final SvgRenderer document;
    public final Path path;

    public TextPathElement(float startX, Path path, SvgRenderer document) {
        super(document, startX, 0.0f);
        this.document = document;
        this.path = path;
    }

    @Override // app.svg.path.TextElement
    public final void renderText(String s) {
        if (this.document.canRender()) {
            if (this.document.paintStyle.hasFill) {
                Canvas canvas = this.document.canvas;
                Path path = this.path;
                float hOffset = this.x;
                float vOffset = this.y;
                // Fill is drawn before stroke, so the outline lands on top of the filled glyphs.
                canvas.drawTextOnPath(s, path, hOffset, vOffset, this.document.paintStyle.fillPaint);
            }
            if (this.document.paintStyle.hasStroke) {
                Canvas canvas2 = this.document.canvas;
                Path path2 = this.path;
                float hOffset2 = this.x;
                float vOffset2 = this.y;
                canvas2.drawTextOnPath(s, path2, hOffset2, vOffset2, this.document.paintStyle.strokePaint);
            }
        }
        float offset = this.x;
        this.x = offset + this.document.paintStyle.fillPaint.measureText(s);
    }
}
