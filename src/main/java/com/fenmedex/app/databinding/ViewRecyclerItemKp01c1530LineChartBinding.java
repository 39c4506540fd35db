/*
 * Exposes a LinearLayout through ViewBinding; getRoot returns the public root field directly, null
 * by default.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemKp01c1530LineChartBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
