/*
 * Implements ViewBinding around a LinearLayout root; getRoot returns the public root field
 * unchanged, and it stays null until assigned.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerChartConfigDeviceEmptyViewBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
