/*
 * Implements ViewBinding around a LinearLayout; getRoot returns the public root field, null until
 * something sets it.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemHighOrderModeActionBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
