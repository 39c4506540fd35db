/*
 * Implements ViewBinding with a RelativeLayout root; getRoot returns the public root field as
 * assigned, null by default.
 */
package com.fenmedex.app.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemInfraredTypeAddedBinding implements ViewBinding {

    public RelativeLayout root;
    
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
