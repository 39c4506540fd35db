/*
 * Implements ViewBinding around a ConstraintLayout; getRoot returns the public root field, which
 * stays null until set.
 */
package com.fenmedex.app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemDetailBinding implements ViewBinding {

    public ConstraintLayout root;
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
