/*
 * Implements ViewBinding with a single public LinearLayout field that getRoot returns as is, null
 * by default.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecycleItemKp5c3SubdevSocketBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
