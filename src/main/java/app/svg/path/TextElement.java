/*
 * Draws a text run at a position on the SvgRenderer's canvas and moves that position on for the
 * next run. renderText draws with the fill paint and then the stroke paint, each only when it is
 * enabled and canRender() allows drawing.
 */
package app.svg.path;

import android.graphics.Canvas;

import presenter.BasePresenter;

public class TextElement extends BasePresenter {
    public final SvgRenderer document;
    public float x;
    public float y;

    public TextElement(SvgRenderer document, float x, float y) {
        super(document);
        this.document = document;
        this.x = x;
        this.y = y;
    }

    public void renderText(String s) {
        if (this.document.canRender()) {
            if (this.document.paintStyle.hasFill) {
                Canvas canvas = this.document.canvas;
                float textX = this.x;
                float textY = this.y;
                canvas.drawText(s, textX, textY, this.document.paintStyle.fillPaint);
            }
            if (this.document.paintStyle.hasStroke) {
                Canvas canvas2 = this.document.canvas;
                float textX2 = this.x;
                float textY2 = this.y;
                canvas2.drawText(s, textX2, textY2, this.document.paintStyle.strokePaint);
            }
        }
        // x advances by the fill paint's width of s even when nothing was drawn, so later runs
        // keep their place. For example, x of 10 and a measured width of 42 give 52.
        float offset = this.x;
        this.x = offset + this.document.paintStyle.fillPaint.measureText(s);
    }
}
