/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, served by no registry here):
 * api.RefreshHeader, a header view shown while pulling.
 * Written from this app's calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** The header's state text follows the pull: pulling, release to refresh, refreshing, done. */
    void onStateChanged(RefreshLayout layout, String state);
}
