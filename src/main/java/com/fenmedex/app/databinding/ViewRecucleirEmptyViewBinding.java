/*
 * Exposes a LinearLayout through ViewBinding; getRoot hands back the mutable public root field,
 * null until something assigns it.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRecucleirEmptyViewBinding implements ViewBinding {

    public LinearLayout root;
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
