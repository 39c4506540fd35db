/*
 * Implements ViewBinding around a RelativeLayout; getRoot returns whatever the public root field
 * holds, null by default.
 */
package com.fenmedex.app.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemInfraredTypeNotAddedBinding implements ViewBinding {

    public RelativeLayout root;
    
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
