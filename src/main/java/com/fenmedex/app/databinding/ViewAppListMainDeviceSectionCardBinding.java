/*
 * Wraps a root MaterialCardView for ViewBinding: getRoot returns the public rootView field as is,
 * and nothing in this class assigns it.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ViewAppListMainDeviceSectionCardBinding implements ViewBinding {
    @NonNull
    public MaterialCardView rootView;

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }
}
