/*
 * Reports when this scroll view reaches its top or bottom edge. After every scroll change,
 * onScrollChanged compares the scroll offset with the height of child 0 and calls the
 * ScrollEdgeListener, if one is set.
 */
package com.fenmedex.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public interface ScrollEdgeListener{
        void onScrollTop();
        void onScrollBottom();
    }
    public ScrollEdgeListener edgeListener;

    public void setChangedListener(ScrollEdgeListener edgeListener){
        this.edgeListener =edgeListener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View view = this.getChildAt(0);
        // The bottom test needs exact equality: a view 800 tall at scrollY 1200 over a 2000-tall
        // child hits the bottom. If the content fits exactly, both callbacks fire in one call.
        if (this.getHeight() + this.getScrollY() ==
                view.getHeight()){
            if (edgeListener != null) {
                edgeListener.onScrollBottom();
            }
        }
        if (this.getScrollY() == 0){
            if (edgeListener != null){
                edgeListener.onScrollTop();
            }
        }
    }
}
