/*
 * Adds picker-wheel behaviour to LinearLayoutManager. After every layout pass and every horizontal
 * scroll, scaleChildren shrinks each visible child, and may fade it, by its distance from the
 * horizontal center. When scrolling goes idle, onScrollStateChanged takes the child with the
 * largest scale as the selection and reports it to ItemSelectedListener only when it changes. The
 * scrollEnabled flag gates both scroll directions. Distance is measured horizontally only, and in
 * vertical orientation scrollHorizontallyBy scrolls nothing.
 */
package com.fenmedex.app.util;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PickerLayoutManager extends LinearLayoutManager {

    public float shrinkFactor = 0.5f;
    public float radiusRatio = 0.9f;
    public boolean scaleAlpha = true;
    public ItemSelectedListener selectedListener;
    public int selectedPosition = RecyclerView.NO_POSITION;
    public boolean scrollEnabled = true;

    public PickerLayoutManager(Context context, int orientation,
                               boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }


    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }


    // Shrinks children linearly with their distance from the horizontal center
    public final void scaleChildren() {
        final float mid = getWidth() / 2.0f;
        // d1 is the distance at which shrinking stops. With width 1000, mid is 500 and d1 is
        // 0.9*500 = 450. A child centered at 725 gets d 225, so s = 1 - 0.5*225/450 = 0.75. Any
        // child 450 or more away is clamped to 1 - shrinkFactor = 0.5.
        final float d1 = radiusRatio * mid;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
            float d = Math.min(d1, Math.abs(mid - childMid));
            float s = -shrinkFactor * d / d1 + 1.0f;
            child.setScaleX(s);
            child.setScaleY(s);

            if (scaleAlpha) {
                child.setAlpha(s);
            }
        }
    }
    public void setScaleAlpha(boolean state) {
        scaleAlpha = state;
    }

    public void setSelectedListener(ItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && selectedListener != null) {
            float mx = 0.0f;
            int pos = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == null) {
                    continue;
                }
                // Keeps the first child with the strictly greatest scaleY, so a later tie does not
                // win. With no children, pos stays 0, getChildAt returns null and nothing is
                // reported.
                if (mx < child.getScaleY()) {
                    mx = child.getScaleY();
                    pos = i;
                }
            }
            View child = getChildAt(pos);
            if (child == null) {
                return;
            }
            // Turns the child index into an adapter position. selectedPosition starts as
            // NO_POSITION, so the first idle state with a child always reports.
            pos = getPosition(child);
            // Selection changed
            if (selectedPosition != pos) {
                selectedPosition = pos;
                selectedListener.onItemSelected(child, pos);
            }
        }
    }
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler
            recycler, RecyclerView.State state) {
        if (getOrientation() == RecyclerView.HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler,
                    state);
            // The children must be rescaled after every offset, or their scale would lag behind
            // the scroll.
            scaleChildren();
            return scrolled;
        } else {
            return 0;
        }
    }
    public interface ItemSelectedListener {
        void onItemSelected(View itemView, int position);
    }
}
