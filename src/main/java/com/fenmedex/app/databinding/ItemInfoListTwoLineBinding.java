/*
 * Wraps a root LinearLayout for ViewBinding: getRoot returns the public rootView field as is, and
 * nothing here assigns it.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemInfoListTwoLineBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
