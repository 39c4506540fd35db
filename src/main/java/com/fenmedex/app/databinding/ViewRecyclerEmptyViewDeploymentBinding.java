/*
 * Binds a layout whose only referenced view is its LinearLayout root, with no child lookups. Both
 * inflate overloads inflate the layout detached, add it to parent only on request, then pass it
 * through bind.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.fenmedex.app.R;

public final class ViewRecyclerEmptyViewDeploymentBinding implements ViewBinding {

    public final LinearLayout root;
    
    public ViewRecyclerEmptyViewDeploymentBinding(LinearLayout root) {
        this.root = root;
    }
    
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    
    /**
     * Null is rejected explicitly because the cast below lets null through, which would otherwise
     * yield a binding with a null root; a non-null root of another type fails at the cast.
     */
    public static ViewRecyclerEmptyViewDeploymentBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewRecyclerEmptyViewDeploymentBinding((LinearLayout) rootView);
    }
    
    public static ViewRecyclerEmptyViewDeploymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static ViewRecyclerEmptyViewDeploymentBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_recycler_empty_view_deployment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
