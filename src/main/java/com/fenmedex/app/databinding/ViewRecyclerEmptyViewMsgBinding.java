/*
 * Wraps the message empty-state layout, which exposes nothing beyond its LinearLayout root. Each
 * inflate overload inflates without attaching, adds to parent only on request, and ends in bind.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.fenmedex.app.R;

public final class ViewRecyclerEmptyViewMsgBinding implements ViewBinding {

    public final LinearLayout root;
    
    public ViewRecyclerEmptyViewMsgBinding(LinearLayout root) {
        this.root = root;
    }
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    
    public static ViewRecyclerEmptyViewMsgBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewRecyclerEmptyViewMsgBinding((LinearLayout) rootView);
    }
    
    public static ViewRecyclerEmptyViewMsgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * A null parent, as the one-argument overload passes, leaves the root's layout_ attributes
     * from the XML unapplied; attachToParent true needs a non-null parent or addView throws.
     */
    public static ViewRecyclerEmptyViewMsgBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_recycler_empty_view_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
