/*
 * Exposes a LinearLayout root through ViewBinding; getRoot returns the public, non-final field,
 * null until set.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemInfraredTypeBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
