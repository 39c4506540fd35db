/*
 * Holds a ConstraintLayout for ViewBinding; getRoot returns whatever the public root field holds,
 * with Java's default of null.
 */
package com.fenmedex.app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemBoilerCompanionSubdevBinding implements ViewBinding {

    public ConstraintLayout root;
    
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
