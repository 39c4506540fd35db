/*
 * Implements ViewBinding with a MaterialCardView root; getRoot returns the public root field as
 * assigned, null by default.
 */
package com.fenmedex.app.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ViewRecyclerItemCustomButtonBinding implements ViewBinding {

    public MaterialCardView root;
    
    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
