/*
 * Wraps a root SwipeLayout for ViewBinding: getRoot returns the public rootView field as is, and
 * nothing here assigns it.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;

public final class ItemInfoListTimeBinding implements ViewBinding {
    @NonNull
    public SwipeLayout rootView;

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }
}
