/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, served by no registry here):
 * api.RefreshLayout, the layout handed to refresh listeners.
 * Written from this app's calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);
}
