/*
 * Wraps a root LinearLayout for ViewBinding: getRoot returns the public rootView field as is, and
 * nothing in this class assigns it.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IntellgenceAirCleanerItemlayoutK9c3Binding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
