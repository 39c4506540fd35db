/*
 * Measures height against a huge AT_MOST limit so the list sizes to all its items; the >> 2 keeps
 * the size inside a MeasureSpec's 30 size bits.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度按AT_MOST模式测量，以显示全部内容
 */
public class FullRecyclerView extends RecyclerView {

    public FullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
