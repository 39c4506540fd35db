/*
 * Holds a MaterialCardView as the ViewBinding root; getRoot returns the public root field
 * unchanged, which Java leaves null.
 */
package com.fenmedex.app.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ViewRecyclerItemInfraredTypeButtonBinding implements ViewBinding {

    public MaterialCardView root;
    
    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
