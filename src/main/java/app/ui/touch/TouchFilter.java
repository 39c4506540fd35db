package app.ui.touch;

import boundary.TouchGate;

import viewutil.TouchChecks;

import android.graphics.PointF;
import android.view.View;

/**
 * Forwards both checks to the delegate when one is set, otherwise falls back to the built-in checks.
 */
public class TouchFilter implements TouchGate {

    public boolean enabled = true;

    public PointF anchor;

    public TouchGate delegate;

    @Override
    public boolean checkIntercept(View view) {
        if (delegate != null) {
            return delegate.checkIntercept(view);
        } else {
            return TouchChecks.touchesAnchor(view, anchor);
        }
    }

    @Override
    public boolean checkTouch(View view) {
        if (delegate != null) {
            return delegate.checkTouch(view);
        } else {
            return TouchChecks.allowsTouch(view, anchor, enabled);
        }
    }
}
