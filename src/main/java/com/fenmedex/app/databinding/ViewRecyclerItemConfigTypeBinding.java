/*
 * Implements ViewBinding around a LinearLayout root; getRoot returns the public, non-final field,
 * which Java leaves null.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemConfigTypeBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
