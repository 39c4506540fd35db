/*
 * Keeps a clip path for a view, built from a shape style and bounds, and draws content through
 * that path when the subclass says clipping applies. Setting bounds or style rebuilds the path and
 * then pushes state to the view through applyView. Setting active or visible only pushes state.
 * The path stays empty, and drawing stays unclipped, until non-empty bounds and a style have both
 * been set.
 */
package app.ui.clip;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public abstract class ClipLayer {
    public boolean active = false;
    public boolean visible = false;
    public RectF bounds = new RectF();
    public ShapeModel style;

    public final Path clipPath = new Path();

    public boolean isActive() {
        return active;
    }

    public void drawClipped(Canvas canvas, drawing.CanvasUtils.DrawOperation drawer) {
        // Save and restore limit the clip to this one draw, so later drawing on the same canvas is
        // not clipped.
        if (shouldClip() && !clipPath.isEmpty()) {
            canvas.save();
            canvas.clipPath(clipPath);
            drawer.draw(canvas);
            canvas.restore();
            return;
        }

        drawer.draw(canvas);
    }

    public abstract boolean shouldClip();

    public abstract void applyView(View view);

    public void setBounds(View view, RectF bounds) {
        this.bounds = bounds;
        updateShadow();
        applyView(view);
    }

    public void setStyle(View view, ShapeModel style) {
        this.style = style;
        updateShadow();
        applyView(view);
    }

    public void setActive(View view, boolean active) {
        // Skips applyView when the flag is unchanged; setVisible, by contrast, reapplies every
        // time.
        if (active != this.active) {
            this.active = active;
            applyView(view);
        }
    }

    public void setVisible(View view, boolean visible) {
        this.visible = visible;
        applyView(view);
    }

    // Rebuilds the clip path once both the bounds and the shape are known
    public final void updateShadow() {
        if (!bounds.isEmpty() && style != null) {
            ShapePathProvider.getInstance().calculatePath(style, 1f, bounds, clipPath);
        }
    }
}
