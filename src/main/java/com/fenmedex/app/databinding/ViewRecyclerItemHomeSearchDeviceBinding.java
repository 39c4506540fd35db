/*
 * Implements ViewBinding with a ConstraintLayout root; getRoot returns the public root field
 * unchanged, and it starts out null.
 */
package com.fenmedex.app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemHomeSearchDeviceBinding implements ViewBinding {

    public ConstraintLayout root;
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
