/*
 * Stand-in for GuideView (com.binioter.guideview, served by no registry here): Guide, a dark mask over the activity with a hole around the target and the components beside it; a tap closes it.
 * Written from this app's calls.
 */
package com.binioter.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder config;
    private boolean checkLocInWindow = true;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    /** true: the target's place is taken in the window; false: on the screen. */
    public void setShouldCheckLocInWindow(boolean check) {
        checkLocInWindow = check;
    }

    public void show(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        if (mask != null && mask.getParent() != null) {
            return;
        }
        mask = new MaskView(activity, targetRect(root));
        root.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null || mask.getParent() == null) {
            return;
        }
        ((ViewGroup) mask.getParent()).removeView(mask);
        mask = null;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }

    private RectF targetRect(ViewGroup root) {
        View target = config.targetView;
        if (target == null) {
            return new RectF();
        }
        int[] location = new int[2];
        int[] rootLocation = new int[2];
        if (checkLocInWindow) {
            target.getLocationInWindow(location);
            root.getLocationInWindow(rootLocation);
        } else {
            target.getLocationOnScreen(location);
            root.getLocationOnScreen(rootLocation);
        }
        float density = root.getResources().getDisplayMetrics().density;
        float left = location[0] - rootLocation[0];
        float top = location[1] - rootLocation[1];
        return new RectF(left - config.paddingLeft * density, top - config.paddingTop * density,
                left + target.getWidth() + config.paddingRight * density,
                top + target.getHeight() + config.paddingBottom * density);
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends FrameLayout {
        private final RectF hole;
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            maskPaint.setColor(0xFF000000);
            maskPaint.setAlpha(config.alpha);
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            LayoutInflater inflater = LayoutInflater.from(context);
            for (Component component : config.components) {
                View view = component.getView(inflater);
                addView(view, place(view, component));
            }
        }

        private LayoutParams place(View view, Component component) {
            float density = getResources().getDisplayMetrics().density;
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            float x;
            float y;
            switch (component.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    x = hole.left - w;
                    y = fit(component, hole.top, hole.bottom, h);
                    break;
                case Component.ANCHOR_RIGHT:
                    x = hole.right;
                    y = fit(component, hole.top, hole.bottom, h);
                    break;
                case Component.ANCHOR_TOP:
                    x = fit(component, hole.left, hole.right, w);
                    y = hole.top - h;
                    break;
                case Component.ANCHOR_OVER:
                    x = fit(component, hole.left, hole.right, w);
                    y = hole.top;
                    break;
                default:
                    x = fit(component, hole.left, hole.right, w);
                    y = hole.bottom;
                    break;
            }
            params.leftMargin = (int) (x + component.getXOffset() * density);
            params.topMargin = (int) (y + component.getYOffset() * density);
            return params;
        }

        private float fit(Component component, float start, float end, int size) {
            switch (component.getFitPosition()) {
                case Component.FIT_END:
                    return end - size;
                case Component.FIT_CENTER:
                    return (start + end - size) / 2f;
                default:
                    return start;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            if (!config.overlayTarget) {
                float radius = config.corner * getResources().getDisplayMetrics().density;
                canvas.drawRoundRect(hole, radius, radius, holePaint);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean inHole = hole.contains(event.getX(), event.getY());
            if (config.outsideTouchable && !inHole) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }
}
