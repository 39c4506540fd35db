/*
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe; its 1.2.0 release needs the support library
 * at run time, which this build does not have): SwipeLayout, a layout whose top child (the surface)
 * can be dragged sideways to uncover the child below it (the bottom view), with open and close.
 * Written from this app's calls.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the right edge is handled here: onLayout pins the bottom view to the right edge, and the
 * surface slides left by at most that view's measured width. AndroidSwipeLayout also offers other
 * drag edges and show modes.
 */
public class SwipeLayout extends FrameLayout {

    public enum Status {
        Middle, Open, Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private float downY;
    private int startLeft;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private Status status = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    /** The top child, which slides. */
    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** The child under the surface, uncovered at the right edge. */
    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }

    public Status getOpenStatus() {
        return status;
    }

    private int dragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    /**
     * Here open() and close() move the surface at once, with no animation, unlike
     * AndroidSwipeLayout, whose open() and close() scroll smoothly by default.
     */
    public void open() {
        moveSurface(-dragDistance());
    }

    public void close() {
        moveSurface(0);
    }

    private void moveSurface(int left) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int old = surface.getLeft();
        if (old == left) {
            updateStatus(left);
            return;
        }
        Status before = status;
        if (left != 0 && before == Status.Close) {
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onStartOpen(this);
            }
        } else if (left == 0 && before != Status.Close) {
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onStartClose(this);
            }
        }
        // The surface jumps by offsetLeftAndRight with no scroller, so every move, including open
        // and close, is a single step.
        surface.offsetLeftAndRight(left - old);
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onUpdate(this, left, 0);
        }
        updateStatus(left);
    }

    private void updateStatus(int left) {
        Status now = left == 0 ? Status.Close : (left == -dragDistance() ? Status.Open : Status.Middle);
        if (now == status) {
            return;
        }
        status = now;
        for (SwipeListener l : new ArrayList<>(listeners)) {
            if (now == Status.Open) {
                l.onOpen(this);
            } else if (now == Status.Close) {
                l.onClose(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int surfaceLeft = getSurfaceView() == null ? 0 : getSurfaceView().getLeft();
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int w = bottomView.getMeasuredWidth();
            bottomView.layout(getWidth() - w, 0, getWidth(), bottomView.getMeasuredHeight());
        }
        View surface = getSurfaceView();
        if (surface != null && status != Status.Close) {
            surface.offsetLeftAndRight(surfaceLeft - surface.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startLeft = getSurfaceView() == null ? 0 : getSurfaceView().getLeft();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startLeft = getSurfaceView() == null ? 0 : getSurfaceView().getLeft();
                return true;
            case MotionEvent.ACTION_MOVE:
                int left = (int) Math.max(-dragDistance(), Math.min(0, startLeft + ev.getX() - downX));
                moveSurface(left);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float xvel = velocityTracker.getXVelocity();
                float yvel = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    l.onHandRelease(this, xvel, yvel);
                }
                View surface = getSurfaceView();
                int current = surface == null ? 0 : surface.getLeft();
                if (current < -dragDistance() / 2 || xvel < -ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 4) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
