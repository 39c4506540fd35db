/*
 * A navigation bar item that takes the Material navigation rail layout and icon margin. When its
 * parent leaves the height unspecified, it grows to at least the spec size.
 */
package app.navrail;

import android.content.Context;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class NavigationRailItem extends NavigationBarItemView {
    @Override
    public int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    public NavigationRailItem(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int autoMeasuredHeight;
        // The superclass must measure first, so that getMeasuredHeight holds the natural height
        // compared below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // When the height is unspecified, take at least the size given by the spec
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            // The larger of the natural height and the spec size wins, so natural 56 with spec 80
            // gives 80. The measured width and its state flags are kept as they are.
            autoMeasuredHeight = Math.max(getMeasuredHeight(), heightSpecSize);
            setMeasuredDimension(getMeasuredWidthAndState(), autoMeasuredHeight);
        }
    }
}
