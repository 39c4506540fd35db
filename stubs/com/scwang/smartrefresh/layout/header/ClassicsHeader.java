/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, served by no registry here):
 * header.ClassicsHeader, a header that shows the pull state as text.
 * Written from this app's calls.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";

    private final TextView title;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        title = new TextView(context);
        title.setText(REFRESH_HEADER_PULLING);
        addView(title);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Only the given text is shown; the library's header also shows an arrow, a progress icon and
     * the last update time.
     */
    @Override
    public void onStateChanged(RefreshLayout layout, String state) {
        title.setText(state);
    }
}
