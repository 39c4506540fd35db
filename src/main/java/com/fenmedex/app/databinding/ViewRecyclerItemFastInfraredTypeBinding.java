/*
 * Holds a ConstraintLayout root for ViewBinding; getRoot returns the public, non-final field,
 * which Java defaults to null.
 */
package com.fenmedex.app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemFastInfraredTypeBinding implements ViewBinding {

    public ConstraintLayout root;
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
